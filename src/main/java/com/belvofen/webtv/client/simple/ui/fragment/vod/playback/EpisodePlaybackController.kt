/*
 * Shows a full-screen, transparent overlay dialog with episode details and playback controls on
 * top of its parent EpisodePlaybackFragment. onCreateView binds each view to the parent's model
 * streams and player state, and it routes button presses back to the fragment or its model. A
 * runnable that re-posts itself polls position, duration and buffer once a second. The seek
 * listener pauses playback while the user scrubs and resumes it when touch ends. lastProgress is
 * set on the first user seek step and cleared by play/pause and seek-bar clicks.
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
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.ui.dialog.TrackSelectionDialog
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.simple.model.data.MenuItemType
import com.belvofen.webtv.client.simple.util.getImageDrawable
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat
import com.belvofen.webtv.client.simple.util.ui.view.SeekBarFloatingViewContainer
import com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar
import com.kennyc.view.MultiStateView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class EpisodePlaybackController : DialogFragment() {

	/**
	 * Formats millisecond values as elapsed clock time. The GMT zone keeps the local offset out,
	 * so 3_725_000 ms renders as "01:02:05"; with HH, values of 24 hours or more wrap back to 00.
	 */
	private val timeFormat: SimpleDateFormat =
		SimpleDateFormat("HH:mm:ss", Locale.getDefault()).apply {
			timeZone = TimeZone.getTimeZone("GMT")
		}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val view = inflater.inflate(R.layout.fragment_episode_playback_controller, container, false)
		// This cast throws ClassCastException under any other parent, so the controller has to be
		// shown from an EpisodePlaybackFragment's child fragment manager.
		val fragment = parentFragment as EpisodePlaybackFragment

		view.findViewById<MultiStateView>(R.id.header).bind(fragment.model.isLoading) { header, isLoading ->
			header.viewState =
				if (isLoading) MultiStateView.VIEW_STATE_LOADING else MultiStateView.VIEW_STATE_CONTENT
		}
		view.findViewById<TextView>(R.id.title).bind(fragment.model.episode) { titleDisplay, episode ->
			titleDisplay.text = episode.title
		}
		view.findViewById<TextView>(R.id.year).bind(fragment.model.episode) { yearDisplay, episode ->
			yearDisplay.text = episode.year.toString()
		}
		view.findViewById<TextView>(R.id.genre).bind(fragment.model.episodeGenre) { genreDisplay, genre ->
			genreDisplay.text = genre
		}
		view.findViewById<TextView>(R.id.description).bind(fragment.model.episode) { descriptionDisplay, episode ->
			descriptionDisplay.text = episode.description
		}
		// When there is no rating, or it has no drawable, the icon is cleared and hidden rather
		// than keeping a previous episode's badge.
		view.findViewById<ImageViewCompat>(R.id.age).bind(fragment.model.episode) { imageViewCompat, titleDetails ->
			val drawable = titleDetails.mpaaRating?.getImageDrawable(imageViewCompat.context)
			imageViewCompat.setImageDrawable(drawable)
			imageViewCompat.isVisible = drawable != null
		}

		// Refreshes position, duration and buffer progress once a second
		view.post(object : Runnable {
			override fun run() {
				view.findViewById<TextView>(R.id.position).text =
					timeFormat.format(fragment.currentPostion)
				view.findViewById<TextView>(R.id.duration).text =
					timeFormat.format(fragment.getDuration())
				// max is set before progress because the seek bar clamps progress to max, and a
				// stale smaller max would cut the position short.
				view.findViewById<VideoSeekBar>(R.id.progress).max = fragment.getDuration().toInt()
				view.findViewById<VideoSeekBar>(R.id.progress).progress =
					fragment.currentPostion.toInt()
				// The secondary track shows how far the player has buffered ahead of the current
				// position.
				view.findViewById<VideoSeekBar>(R.id.progress).secondaryProgress =
					fragment.getBufferedPosition().toInt()

				// Posting this runnable again at the end schedules the next refresh one second
				// after this one finishes.
				view.postDelayed(this, 1000)
			}
		})

		view.findViewById<AppCompatImageButton>(R.id.catalog).setOnClickListener {
			// The overlay closes before the episode list opens, so the list is not drawn
			// underneath it.
			dismissAllowingStateLoss()
			fragment.showMoreEpisodes()
		}

		fragment.model.nextEpisode.observe(viewLifecycleOwner) {
			view.findViewById<AppCompatImageButton>(R.id.next).isEnabled = it != null
		}
		fragment.model.previousEpisode.observe(viewLifecycleOwner) {
			view.findViewById<AppCompatImageButton>(R.id.previous).isEnabled = it != null
		}

		view.findViewById<AppCompatImageButton>(R.id.next).setOnClickListener {
			// Does nothing when there is no next episode; the observer above also disables the
			// button in that case.
			val episode = fragment.model.currentNextEpisode ?: return@setOnClickListener
			// Passes the episode's grandparent id, parent id and own id, so the model switches
			// playback to that episode.
			fragment.model.setEpisodeId(
				episode.parent.parent.id, episode.parent.id, episode.id
			)
		}
		view.findViewById<AppCompatImageButton>(R.id.previous).setOnClickListener {
			val episode = fragment.model.prevEpisode ?: return@setOnClickListener
			fragment.model.setEpisodeId(episode.parent.parent.id, episode.parent.id, episode.id)
		}

		// Emits at once and then every second on the main thread. The subtitle button stays hidden
		// until the track selector has mapped track info.
		val isSubtitlesAvailable = Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
			.map { fragment.adapter.trackSelector.currentMappedTrackInfo != null }
		view.findViewById<AppCompatImageButton>(R.id.subtitles).bind(isSubtitlesAvailable) { button, vis ->
			button.isVisible = vis
		}

		view.findViewById<AppCompatImageButton>(R.id.subtitles).setOnClickListener {
			TrackSelectionDialog(
				requireContext(), fragment.adapter, tvShowId = fragment.model.tvShowId
			).show()
		}

		// Rewind and fast-forward emulate D-pad presses on the seek bar
		view.findViewById<AppCompatImageButton>(R.id.rew).setOnClickListener {
			// Sends a full down-then-up pair, so the seek bar handles it as one complete D-pad
			// press.
			view.findViewById<VideoSeekBar>(R.id.progress).dispatchKeyEvent(
				KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)
			)
			view.findViewById<VideoSeekBar>(R.id.progress).dispatchKeyEvent(
				KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT)
			)
		}

		view.findViewById<AppCompatImageButton>(R.id.ffwd).setOnClickListener {
			view.findViewById<VideoSeekBar>(R.id.progress).dispatchKeyEvent(
				KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)
			)
			view.findViewById<VideoSeekBar>(R.id.progress).dispatchKeyEvent(
				KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT)
			)
		}

		view.findViewById<AppCompatImageButton>(R.id.playPause).bind(
			fragment.isPlaying
		) { imageButton, isPlaying ->
			imageButton.setImageResource(
				if (isPlaying) R.drawable.ic_pause_solid else R.drawable.ic_play_solid
			)
		}
		view.findViewById<AppCompatImageButton>(R.id.playPause).setOnClickListener {
			fragment.togglePlayPause()
			// Clears seek tracking so the next user seek records a fresh lastProgress.
			lastProgress = null
		}

		view.findViewById<TextView>(R.id.speed).bind(fragment.playbackSpeed) { speedDisplay, speedValue ->
			speedDisplay.text = "${speedValue}x"
			// Hidden at normal speed; 1.5f shows "1.5x".
			speedDisplay.isVisible = speedValue != 1f
		}

		// Clicking the seek bar after scrubbing resumes playback and resets seek tracking.
		view.findViewById<VideoSeekBar>(R.id.progress).setOnClickListener {
			fragment.setPlaying(true)
			lastProgress = null
		}

		view.findViewById<TextView>(R.id.seekToTimer).bind(fragment.seekToPosition) { seekerDisplay, seekerValue ->
			seekerDisplay.text = timeFormat.format(seekerValue)
		}
		// Only hides the timer; the seek listener makes it visible again when the user seeks.
		view.findViewById<TextView>(R.id.seekToTimer).bind(fragment.isPlaying) { seekerDisplay, isPlaying ->
			if (isPlaying) seekerDisplay.isVisible = false
		}

		// Hidden entirely when the favorites menu item is not available in this context.
		view.findViewById<AppCompatImageButton>(R.id.isFavorite).isVisible =
			MenuItemType.FAVORITES.isAvailable(requireContext())
		view.findViewById<AppCompatImageButton>(R.id.isFavorite).bind(fragment.model.isTvShowFavorite) { favoriteIcon, isFavoriteValue ->
			favoriteIcon.setSelected(isFavoriteValue)
		}
		view.findViewById<AppCompatImageButton>(R.id.isFavorite).setOnClickListener {
			fragment.model.toggleTvShowFavorite()
		}

		view.findViewById<AppCompatImageButton>(R.id.settings).setOnClickListener {
			// Without a current episode id the settings dialog is not opened.
			val episodeId = fragment.model.episodeId ?: return@setOnClickListener
			TvShowPlaybackSettingsDialogFragment.create(episodeId).show(childFragmentManager)
		}

		view.findViewById<SeekBarFloatingViewContainer>(R.id.floatingContainer)
			.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

				// Last progress this listener saw, used to tell which way the current change
				// moved.
				var prevValue = 0

				override fun onProgressChanged(
					seekBar: SeekBar,
					progress: Int,
					fromUser: Boolean
				) {
					// Computed before the fromUser check, so the once-a-second programmatic
					// updates also refresh prevValue and direction is judged against the real
					// current position.
					val increase = prevValue < progress
					prevValue = progress

					if (!fromUser) return
					fragment.setPlaying(false)
					fragment.seekTo(progress.toLong())
					// Set only on the first user step after a reset, one key increment beyond the
					// new position in the direction of travel: previous 60000, progress 70000,
					// increment 10000 gives 80000.
					if (lastProgress == null) {
						lastProgress = (if (increase) progress + seekBar.keyProgressIncrement
						else progress - seekBar.keyProgressIncrement).toLong()
					}
					// The timer shows the target time while scrubbing, before playback resumes.
					view.findViewById<TextView>(R.id.seekToTimer).isVisible = true
					view.findViewById<TextView>(R.id.seekToTimer).text = timeFormat.format(progress)
				}

				override fun onStartTrackingTouch(seekBar: SeekBar) {
					fragment.setPlaying(false)
				}

				override fun onStopTrackingTouch(seekBar: SeekBar) {
					fragment.setPlaying(true)
				}
			})
		return view
	}

	override fun onStart() {
		super.onStart()
		// Stretches the dialog window to full screen; the window exists by onStart, so the size
		// takes effect.
		dialog?.window?.setLayout(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
		)
	}

	fun show(fm: FragmentManager) {
		// Skips showing when the manager is destroyed or has saved state, where a commit would
		// throw IllegalStateException.
		if (!fm.isDestroyed && !fm.isStateSaved) show(fm, javaClass.name)
	}

	override fun dismissAllowingStateLoss() {
		val fragmentManager = fragmentManager
		// Dismisses only when a live fragment manager is attached; otherwise the call is ignored.
		if (fragmentManager != null && !fragmentManager.isDestroyed) {
			super.dismissAllowingStateLoss()
		}
	}

	/**
	 * Target of the current seek sequence. It stays null until a user seek step sets it, and
	 * play/pause or a seek-bar click clears it again.
	 */
	var lastProgress: Long? = null

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = super.onCreateDialog(savedInstanceState)

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
		// No dimming and a transparent background keep the video fully visible behind the
		// controls.
		dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
		dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		dialog.window?.setWindowAnimations(R.style.movie_playback_controller_animations)

		return dialog
	}

}
