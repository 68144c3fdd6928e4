/*
 * A full-screen transparent dialog overlay for movie playback. It shows movie details from
 * MovieDetailsViewModel and playback state from the parent MoviePlaybackFragment, and sends user
 * actions back to that parent. The lastProgress field is shared by the seek bar listener, the
 * position filter, the play/pause and seek-bar clicks and the dialog key listener. It is set on
 * the first user seek step and cleared when playback resumes or Back restores the old position.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.playback

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.SeekBar

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.ui.dialog.TrackSelectionDialog
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.data.MenuItemType
import com.belvofen.webtv.client.simple.model.vod.MovieDetailsViewModel
import com.belvofen.webtv.client.simple.ui.activity.MainActivity
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.getImageDrawable
import com.kennyc.view.MultiStateView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables

import kotlinx.android.synthetic.main.fragment_movie_playback_controller.view.*

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class MoviePlaybackController : DialogFragment() {

    companion object {

        /**
         * The movie id travels in the fragment arguments so it survives recreation; movieId reads
         * it back and yields an empty string when it is missing.
         */
        fun create(movieId: String) = MoviePlaybackController().apply {
            arguments = bundleOf("id" to movieId)
        }
    }

    lateinit var model: MovieDetailsViewModel

    /**
     * Formatting in GMT makes millisecond positions print as elapsed time: 3723000 ms becomes
     * 01:02:03 instead of being shifted by the local time zone offset.
     */
    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }

    private val movieId
        get() = arguments?.getString("id").orEmpty()

    /**
     * The cast throws if this dialog is hosted under any parent fragment other than
     * MoviePlaybackFragment.
     */
    private val controller
        get() = parentFragment as MoviePlaybackFragment

    // Position to return to when the user cancels a seek with the back key
    private var lastProgress: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        model = ViewModelProviders.of(this)[MovieDetailsViewModel::class.java]
        model.movieId = movieId
        // Errors open a modal whose retry button calls model.retry; if the fragment has no context
        // at that moment, nothing is shown.
        model.onError {
            Modal.Builder(context ?: return@onError)
                    .setColorRes(R.color.color_error)
                    .setIcon(R.drawable.ic_error_icon)
                    .setTitle(R.string.error)
                    .setMessage(it.findMessage(context ?: return@onError))
                    .setPositiveButton(R.string.retry) { model.retry() }
                    .setNegativeButton(R.string.cancel)
                    .show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_movie_playback_controller, container, false)

        view.header.bind(model.isLoading) {
            viewState = if (it) MultiStateView.VIEW_STATE_LOADING else MultiStateView.VIEW_STATE_CONTENT
        }
        view.poster.bind(model.movie) {
            loadUrl(it.posters.firstOrNull()?.path, R.drawable.ic_video_title_placeholder)
        }
        view.title.bind(model.movie) { text = it.title }
        view.year.bind(model.movie) { text = it.year?.toString() }
        view.genre.bind(model.genre) { text = it }
        view.description.bind(model.movie) { text = it.description }

        // Polls whether the player has track info to offer subtitle selection
        val subtitlesAvailable = Observable.interval(0L, 1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .map {
                    // The interval emits at once and then every second on the main thread, so the
                    // subtitles button appears as soon as the player reports mapped track info.
                    controller.adapter.trackSelector.getCurrentMappedTrackInfo() != null
                }

        view.subtitles.bind(subtitlesAvailable) { isVisible = it }

        view.subtitles.setOnClickListener {
            // The id comes from the loaded movie, so it is null if the details have not arrived
            // yet.
            TrackSelectionDialog(requireContext(), controller.adapter, movieId = model.movie.value?.id).show()
        }

        view.age.bind(model.movie) {
            val drawable = it.mpaaRating?.getImageDrawable(context)
            setImageDrawable(drawable)
            isVisible = drawable != null
        }
        // While a seek is pending, player position updates are dropped so the label stays put and
        // seekToTimer shows the target instead.
        val positionSource = controller.currentPosition.filter { lastProgress == null }
        view.position.bind(positionSource) {
            text = timeFormat.format(it)
        }
        view.duration.bind(controller.duration) {
            text = timeFormat.format(it)
        }
        view.speedDown.setOnClickListener {
            // blockingFirst reads the current speed synchronously. Halving is allowed only above
            // 1x, so from 4x the steps are 2x and then 1x, and a click at 1x does nothing.
            val currentSpeed = controller.playbackSpeed.blockingFirst()
            if (currentSpeed > 1F) {
                controller.setPlaybackSpeed(currentSpeed / 2F)
            }
        }
        view.speedUp.setOnClickListener {
            val currentSpeed = controller.playbackSpeed.blockingFirst()
            // Doubling is allowed only below 16x, so 8x goes to 16x and a further click is
            // ignored.
            if (currentSpeed < 16F) {
                controller.setPlaybackSpeed(currentSpeed * 2F)
            }
        }
        view.rew.setOnClickListener {
            // Sends a full D-pad left press to the seek bar, so rewind moves it by its key
            // increment exactly as a remote key would.
            view.progress.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
            view.progress.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT))
        }
        view.ffwd.setOnClickListener {
            view.progress.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
            view.progress.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT))
        }
        view.playPause.bind(controller.isPlaying) { isSelected = it }
        view.playPause.setOnClickListener {
            controller.togglePlayPause()
            // Toggling clears any pending seek, so Back no longer jumps to the pre-seek position.
            lastProgress = null
        }
        view.progress.bind(Observables.combineLatest(controller.currentPosition, controller.bufferedPosition, controller.duration)
                .filter { controller.isPlaying.blockingFirst() }) {
            max = it.third.toInt()
            progress = it.first.toInt()
            secondaryProgress = it.second.toInt()
        }
        view.speed.bind(controller.playbackSpeed) { text = "${it}x" }
        // Clicking the seek bar commits the seek: playback resumes and the saved return position
        // is dropped.
        view.progress.setOnClickListener {
            controller.setPlaying(true)
            lastProgress = null
        }
        view.seekToTimer.bind(controller.seekToPosition) {
            text = timeFormat.format(it)
        }
        // The seek target timer is visible only while playback is paused.
        view.seekToTimer.bind(controller.isPlaying) { isGone = it }
        view.isFavorite.bind(model.isFavorite) { isSelected = it }
        view.isFavorite.setOnClickListener {
            model.toggleFavorite()
        }
        // The favorite button is hidden wherever the favorites menu item is unavailable.
        view.isFavorite.isGone = !MenuItemType.FAVORITES.isAvailable(requireContext())

        view.settings.setOnClickListener {
            MoviePlaybackSettingsDialogFragment.create(movieId)
                    .show(childFragmentManager)
        }

        view.floatingContainer.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            // Tracks the last progress value, including programmatic changes, so the direction of
            // the next user step can be worked out.
            var prevValue = 0

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                controller.setPlaying(false)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                controller.setPlaying(true)
            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // dir is true for a forward step.
                val dir = prevValue < progress
                prevValue = progress

                // Programmatic updates from the position binding only refresh prevValue and never
                // trigger a seek.
                if (!fromUser) return

                controller.setPlaying(false)
                controller.seekTo(progress.toLong())

                // Remember the position before the first seek step
                if (lastProgress == null) {
                    // The first user step saves the position it started from. For example, with an
                    // increment of 10000, a forward step that lands at 70000 stores 60000. Later
                    // steps leave the value alone until it is cleared.
                    lastProgress = (if (dir) progress - seekBar.keyProgressIncrement
                    else progress + seekBar.keyProgressIncrement).toLong()
                }
                view.seekToTimer.visibility = View.VISIBLE
                view.seekToTimer.text = timeFormat.format(progress)
            }
        })

        return view
    }

    /**
     * Dismissal is skipped when the fragment has no manager or its manager is already destroyed.
     */
    override fun dismissAllowingStateLoss() {
        val fragmentManager = fragmentManager ?: return
        if (!fragmentManager.isDestroyed) {
            super.dismissAllowingStateLoss()
        }
    }

    /**
     * The window has no title, no dimming and a transparent background, so the video behind stays
     * fully visible.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) = super.onCreateDialog(savedInstanceState).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setWindowAnimations(R.style.movie_playback_controller_animations)
        setOnKeyListener { _, keyCode, event ->
            if(currentFocus is EditText){
                return@setOnKeyListener false
            }

            // When MainActivity exposes a channel switcher, every key goes to it and the
            // Back-restore logic below is never reached.
            val channelSwitcher = MainActivity.get(this@MoviePlaybackController)?.channelSwitcher
            if (channelSwitcher != null) {
                return@setOnKeyListener channelSwitcher.dispatchKeyEvent(event)
            }

            // Back during a seek returns to the position before seeking
            var handled = false
            // Back pressed during a pending seek seeks to the saved position, resumes playback and
            // consumes the event. Other keys, or Back with no pending seek, return false and get
            // the default handling.
            lastProgress?.let { progress ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    lastProgress = null
                    controller.seekTo(progress)
                    controller.setPlaying(true)
                    handled = true
                }
            }
            handled
        }
    }

    override fun onResume() {
        super.onResume()
        // Stretches the dialog window to fill the screen each time the dialog resumes.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun show(fm: FragmentManager) {
        // Showing is skipped when the manager is destroyed or has saved its state, because
        // committing a fragment transaction after state is saved throws.
        if (!fm.isDestroyed && !fm.isStateSaved)
            show(fm, MoviePlaybackController::class.java.name)
    }
}
