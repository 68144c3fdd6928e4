/*
 * Shows one recording in a dialog, starts its playback and reacts to error and deletion events
 * from the view model. The binding receives this fragment, from which the layout can reach play.
 * Observers are registered in onCreate with the fragment as owner, so they stay in place when the
 * view is rebuilt.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentFutureRecordingDetailsBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.RecordingPlaybackFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.RecordingPlaybackFragmentArgs
import com.belvofen.webtv.client.future.ui.viewmodel.RecordingDetailsViewModel
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.replace

class RecordingDetailsFragment : DialogFragment() {
  val args: RecordingDetailsFragmentArgs by navArgs()
  val model: RecordingDetailsViewModel by viewModels()

  fun play() {
    // Any exception while building or running the navigation, such as a missing NavController,
    // falls through to replacing the fragment directly, and the same recording reaches playback
    // either way.
    runCatching {
      val directions =
          RecordingDetailsFragmentDirections.actionRecordingDetailsToTvProgramRecordingPlayback(
          args.recording)
      findNavController().navigateSafe(directions)
    }.onFailure {
      replace(RecordingPlaybackFragment().apply {
        // The Bundle comes from the same args class the playback screen reads, so it matches the
        // navigation route's arguments.
        arguments = RecordingPlaybackFragmentArgs(args.recording).toBundle()
      })
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    model.onError.observe(this) {
      // The fragment may already be detached when an error arrives, and the Toast needs a Context.
      if (context == null) return@observe
      Toast.makeText(context, it.findMessage(context), Toast.LENGTH_LONG).show()
    }
    model.onRecordingDeleted.observe(this) {
      // After deletion there is nothing left to show, so the dialog navigates up; without a
      // NavController it dismisses itself, allowing state loss so that a dismiss after state
      // saving does not throw.
      runCatching {
        findNavController().navigateUp()
      }.onFailure {
        dismissAllowingStateLoss()
      }
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    // Dims the screen behind the dialog to 40% and clears the window background, so that only the
    // layout's own drawing shows.
    dialog.window?.setDimAmount(0.4f)
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    return dialog
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    val binder = FragmentFutureRecordingDetailsBinding.inflate(
        inflater.cloneInContext(ContextThemeWrapper(inflater.context, R.style.AppTheme_Future)),
        container,
        false)
    // Lets LiveData-bound expressions in the layout update while the view exists.
    binder.lifecycleOwner = viewLifecycleOwner
    binder.fragment = this
    return binder.root
  }
}
