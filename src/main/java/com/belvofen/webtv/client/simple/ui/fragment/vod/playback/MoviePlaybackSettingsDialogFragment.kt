/*
 * Shows a floating panel where the viewer picks an aspect ratio, which MoviesRepository stores per
 * movie id. create puts the id in the arguments, and onCreateView reads it back, binds each of the
 * four ratio options to the stored value and writes a new value on click. Two headers switch a
 * ViewFlipper between its first and second page. onCreateDialog strips the title, dimming and
 * background from the window, onResume fixes its size, and show(fm) commits only while the
 * FragmentManager still accepts transactions.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.playback

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ViewFlipper
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.ui.view.CheckedTextViewCompat
import com.belvofen.webtv.client.simple.util.ui.view.TextViewCompat

class MoviePlaybackSettingsDialogFragment : DialogFragment() {
    companion object {
        /**
         * The id travels in the arguments Bundle, which the framework restores when it recreates
         * the fragment, so a rebuilt instance still finds it in onCreateView.
         */
        fun create(movieId: String): MoviePlaybackSettingsDialogFragment {
            val fragment = MoviePlaybackSettingsDialogFragment()
            fragment.arguments = bundleOf("movieId" to movieId)
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val movieId = arguments?.getString("movieId") ?: ""
        val moviesRepository = MoviesRepository.getInstance(inflater.context)

        val view = inflater.inflate(R.layout.dialog_movie_playback_settings, container, false)

        // The page indexes are fixed: this header shows child 0 and video_quality shows child 1,
        // so the flipper's children in the layout must stay in that order.
        view.findViewById<TextViewCompat>(R.id.aspect_ratio).setOnClickListener {
            view.findViewById<ViewFlipper>(R.id.flipper).displayedChild = 0
        }

        view.findViewById<TextViewCompat>(R.id.video_quality).setOnClickListener {
            view.findViewById<ViewFlipper>(R.id.flipper).displayedChild = 1
        }

        // Each option is checked while the stored ratio matches it
        view.findViewById<CheckedTextViewCompat>(R.id.aspect_ratio_default)
            .bind(moviesRepository.getMovieAspectRatio(movieId)) { checkedView, aspectRatio ->
                checkedView.isChecked = aspectRatio == AspectRatio.ASPECT_RATIO_DEFAULT
            }

        view.findViewById<CheckedTextViewCompat>(R.id.aspect_ratio_auto)
            .bind(moviesRepository.getMovieAspectRatio(movieId)) { checkedView, aspectRatio ->
                checkedView.isChecked = aspectRatio == AspectRatio.ASPECT_RATIO_AUTO
            }

        view.findViewById<CheckedTextViewCompat>(R.id.aspect_ratio_16_9)
            .bind(moviesRepository.getMovieAspectRatio(movieId)) { checkedView, aspectRatio ->
                checkedView.isChecked = aspectRatio == AspectRatio.SIXTEEN_TO_NINE
            }

        view.findViewById<CheckedTextViewCompat>(R.id.aspect_ratio_4_3)
            .bind(moviesRepository.getMovieAspectRatio(movieId)) { checkedView, aspectRatio ->
                checkedView.isChecked = aspectRatio == AspectRatio.FOUR_TO_THREE
            }

        // The click handlers only write the new ratio and never set isChecked, so the check marks
        // change solely through the four bound values above.
        view.findViewById<CheckedTextViewCompat>(R.id.aspect_ratio_default).setOnClickListener {
            moviesRepository.setMovieAspectRatio(movieId, AspectRatio.ASPECT_RATIO_DEFAULT).subscribe()
        }

        view.findViewById<CheckedTextViewCompat>(R.id.aspect_ratio_auto).setOnClickListener {
            moviesRepository.setMovieAspectRatio(movieId, AspectRatio.ASPECT_RATIO_AUTO).subscribe()
        }

        view.findViewById<CheckedTextViewCompat>(R.id.aspect_ratio_16_9).setOnClickListener {
            moviesRepository.setMovieAspectRatio(movieId, AspectRatio.SIXTEEN_TO_NINE).subscribe()
        }

        view.findViewById<CheckedTextViewCompat>(R.id.aspect_ratio_4_3).setOnClickListener {
            moviesRepository.setMovieAspectRatio(movieId, AspectRatio.FOUR_TO_THREE).subscribe()
        }

        return view
    }

    override fun onResume() {
        super.onResume()
        // This runs after the dialog's content is in place and again on every resume, so the fixed
        // width and height from dimension resources override whatever size the window was shown
        // with.
        dialog?.window?.setLayout(
            resources.getDimensionPixelSize(R.dimen.dialog_movie_playback_settings_width),
            resources.getDimensionPixelSize(R.dimen.dialog_movie_playback_settings_height))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AppCompatDialog(requireContext(), theme).apply {
            // With no dimming and a transparent background, only the inflated layout shows over
            // the screen behind. The title feature is requested here, before the DialogFragment
            // sets the content view, because Android rejects that request once content is added.
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    /**
     * The same style is passed to AppCompatDialog in onCreateDialog.
     */
    override fun getTheme() = R.style.AppTheme_Simple

    fun show(fm: FragmentManager) {
        // When the manager is destroyed or has saved its state, the show is skipped silently,
        // because committing a fragment transaction after state is saved throws.
        if (fm.isDestroyed || fm.isStateSaved) return
        show(fm, javaClass.name)
    }
}
