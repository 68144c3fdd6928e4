/*
 * Shows the same aspect-ratio panel for one TV show episode, reading and writing the episode's
 * ratio through TvShowsRepository. create stores the episode id in the arguments. onCreateView
 * reuses the movie panel layout, binds the four ratio options to the stored value and saves a new
 * ratio on click. Two headers flip a ViewFlipper between its first and second page. The window is
 * made titleless, undimmed and transparent in onCreateDialog and is sized from dimension resources
 * in onResume, and show(fm) commits only while the FragmentManager still accepts transactions.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.playback

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ContextThemeWrapper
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
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.ui.view.CheckedTextViewCompat
import com.belvofen.webtv.client.simple.util.ui.view.TextViewCompat

class TvShowPlaybackSettingsDialogFragment : DialogFragment() {
    companion object {
        /**
         * Keeping the id in the arguments Bundle lets a fragment recreated by the framework read
         * the same episode id again.
         */
        fun create(episodeId: String): TvShowPlaybackSettingsDialogFragment {
            val fragment = TvShowPlaybackSettingsDialogFragment()
            fragment.arguments = bundleOf("episodeId" to episodeId)
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If the argument is absent, the id is empty and is still passed to every repository call
        // below.
        val episodeId = arguments?.getString("episodeId") ?: ""
        val tvShowsRepository = TvShowsRepository.getInstance(inflater.context)

        // This inflates the movie panel layout, so every view id looked up below must exist in
        // dialog_movie_playback_settings.
        val view = inflater.inflate(R.layout.dialog_movie_playback_settings, container, false)

        // This header shows flipper child 0 and video_quality shows child 1, so the order of the
        // flipper's children in the layout must match.
        view.findViewById<TextViewCompat>(R.id.aspect_ratio).setOnClickListener {
            view.findViewById<ViewFlipper>(R.id.flipper).displayedChild = 0
        }

        view.findViewById<TextViewCompat>(R.id.video_quality).setOnClickListener {
            view.findViewById<ViewFlipper>(R.id.flipper).displayedChild = 1
        }

        // Each option is checked while the stored ratio matches it
        view.findViewById<CheckedTextViewCompat>(R.id.aspect_ratio_default)
            .bind(tvShowsRepository.getEpisodeAspectRatio(episodeId)) { checkedView, aspectRatio ->
                checkedView.isChecked = aspectRatio == AspectRatio.ASPECT_RATIO_DEFAULT
            }

        view.findViewById<CheckedTextViewCompat>(R.id.aspect_ratio_auto)
            .bind(tvShowsRepository.getEpisodeAspectRatio(episodeId)) { checkedView, aspectRatio ->
                checkedView.isChecked = aspectRatio == AspectRatio.ASPECT_RATIO_AUTO
            }

        view.findViewById<CheckedTextViewCompat>(R.id.aspect_ratio_16_9)
            .bind(tvShowsRepository.getEpisodeAspectRatio(episodeId)) { checkedView, aspectRatio ->
                checkedView.isChecked = aspectRatio == AspectRatio.SIXTEEN_TO_NINE
            }

        view.findViewById<CheckedTextViewCompat>(R.id.aspect_ratio_4_3)
            .bind(tvShowsRepository.getEpisodeAspectRatio(episodeId)) { checkedView, aspectRatio ->
                checkedView.isChecked = aspectRatio == AspectRatio.FOUR_TO_THREE
            }

        // The click handlers only store the chosen ratio for this episode and leave isChecked
        // alone, so the check marks follow the bound values alone.
        view.findViewById<CheckedTextViewCompat>(R.id.aspect_ratio_default).setOnClickListener {
            tvShowsRepository.setEpisodeAspectRatio(episodeId, AspectRatio.ASPECT_RATIO_DEFAULT).subscribe()
        }

        view.findViewById<CheckedTextViewCompat>(R.id.aspect_ratio_auto).setOnClickListener {
            tvShowsRepository.setEpisodeAspectRatio(episodeId, AspectRatio.ASPECT_RATIO_AUTO).subscribe()
        }

        view.findViewById<CheckedTextViewCompat>(R.id.aspect_ratio_16_9).setOnClickListener {
            tvShowsRepository.setEpisodeAspectRatio(episodeId, AspectRatio.SIXTEEN_TO_NINE).subscribe()
        }

        view.findViewById<CheckedTextViewCompat>(R.id.aspect_ratio_4_3).setOnClickListener {
            tvShowsRepository.setEpisodeAspectRatio(episodeId, AspectRatio.FOUR_TO_THREE).subscribe()
        }

        return view
    }

    /**
     * The superclass is handed a ContextThemeWrapper built with getTheme(), that is
     * Theme_AppCompat, instead of the raw host context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(ContextThemeWrapper(context, theme))
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, after the dialog content exists, so the fixed pixel size from
        // the movie panel's dimension resources is applied to the shown window.
        dialog?.window?.setLayout(
            resources.getDimensionPixelSize(R.dimen.dialog_movie_playback_settings_width),
            resources.getDimensionPixelSize(R.dimen.dialog_movie_playback_settings_height))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AppCompatDialog(requireContext(), theme).apply {
            // Both the AppCompat and the framework title requests are made here, before the
            // DialogFragment sets the content view, because a window feature cannot be requested
            // after content is added.
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
            // Without dimming and with a transparent window background, only the layout itself
            // covers the screen behind.
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    /**
     * This theme is also what onCreateDialog passes to AppCompatDialog and what onAttach wraps the
     * context in.
     */
    override fun getTheme() = R.style.Theme_AppCompat

    fun show(fm: FragmentManager) {
        // When the manager is destroyed or has saved its state, nothing is shown, because a
        // transaction committed after state is saved throws.
        if (fm.isDestroyed || fm.isStateSaved) return
        show(fm, javaClass.name)
    }
}
