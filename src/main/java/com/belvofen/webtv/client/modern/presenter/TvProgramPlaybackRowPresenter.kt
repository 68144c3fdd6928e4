/*
 * Shows a Leanback row of playback controls for a TV program. The presenter inflates a full-width
 * row view, passes PlaybackRow items to its ViewHolder, and stops the holder's refresh loop on
 * unbind. PlaybackRow wraps an ExoPlayerAdapter for position, duration, play state and seeking,
 * and holds next, previous, go-to-live and aspect-ratio callbacks set by its owner. On bind, the
 * ViewHolder wires the buttons and seek bar to the row and starts a Runnable that reposts itself
 * every second to refresh the progress, times and play icon, so every bind needs a matching unbind
 * to remove it.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.ellas.util.postDelayed
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.simple.util.ExoPlayerAdapter
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat
import com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class TvProgramPlaybackRowPresenter : RowPresenter() {
	override fun createRowViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(parent)

	override fun onBindRowViewHolder(vh: RowPresenter.ViewHolder, item: Any) {
		// Holders or items of other types fall back to the base RowPresenter binding.
		if (vh !is ViewHolder || item !is PlaybackRow) {
			super.onBindRowViewHolder(vh, item)
			return
		}
		vh.onBind(item)
	}

	override fun onUnbindRowViewHolder(vh: RowPresenter.ViewHolder) {
		super.onUnbindRowViewHolder(vh)
		(vh as? ViewHolder)?.onUnbind()
	}

	/**
	 * Turns off RowPresenter's built-in select effect for this row.
	 */
	override fun isUsingDefaultSelectEffect(): Boolean = false

	class ViewHolder(parent: ViewGroup) : RowPresenter.ViewHolder(LayoutInflater.from(parent.context)
			.inflate(R.layout.row_tv_program_playback, parent, false)) {
		/**
		 * Formats millisecond positions as clock times. GMT keeps 65000 ms showing as 00:01:05
		 * instead of shifting it by the local offset, and HH wraps after 24 hours.
		 */
		private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).apply {
			timeZone = TimeZone.getTimeZone("GMT")
		}
		private var updateAction: Runnable? = null
		var playAction: Runnable? = null

		init {
			view.layoutParams = ViewGroup.LayoutParams(DeviceRepository.screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
		}

		fun onBind(row: PlaybackRow) {
			val currentProgram = row.program
			// Only a program flagged current counts as live. This decides the fast-forward limit,
			// whether go-to-live is shown, and the source of the secondary progress.
			val isLiveTv = currentProgram?.isCurrent == true

			view.findViewById<View>(R.id.playPause).setOnClickListener {
				row.togglePlay()
				// Refreshing at once updates the icon and progress without waiting up to a second
				// for the next tick.
				updateAction?.run()
			}

			view.findViewById<View>(R.id.fastForward).setOnClickListener {
				val progress = view.findViewById<VideoSeekBar>(R.id.playbackProgress)
				// On live TV the secondary progress holds the program's live position (see
				// updateAction), so forward skips are ignored once playback has caught up to it.
				if (isLiveTv && progress.progress >= progress.secondaryProgress) {
					return@setOnClickListener
				}
				row.fastForward()
				updateAction?.run()
			}

			view.findViewById<View>(R.id.fastBackward).setOnClickListener {
				row.fastBackward()
				updateAction?.run()
			}

			// Retry a few times so the play/pause button ends up focused once the row is laid out
			for (delay in 300L..500L step 100L) {
				// The range gives three attempts, at 300, 400 and 500 ms.
				view.findViewById<View>(R.id.playPause).postDelayed(delay) { it.requestFocus() }
			}

			view.findViewById<View>(R.id.goToLive).visibility = if (isLiveTv) View.VISIBLE else View.GONE
			view.findViewById<View>(R.id.goToLive).setOnClickListener { row.goToLive() }

			view.findViewById<View>(R.id.next).isEnabled = row.canSkipNext
			view.findViewById<View>(R.id.previous).isEnabled = row.canSkipPrevious

			view.findViewById<View>(R.id.next).setOnClickListener { row.next() }
			view.findViewById<View>(R.id.previous).setOnClickListener { row.previous() }

			view.findViewById<View>(R.id.aspectRatio).setOnClickListener { row.changeAspectRatio() }

			view.findViewById<View>(R.id.aspectRatio).onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
				view.findViewById<TextView>(R.id.aspectRatioLabel).isSelected = hasFocus
			}

			// The values are compared by exact float equality, so only ratios computed as 16f/9f
			// or 4f/3f match. Anything else, including the default 0, shows auto.
			view.findViewById<TextView>(R.id.aspectRatioLabel).setText(
					when (row.aspectRatio) {
						16f / 9f -> R.string.sixteen_to_nine
						4f / 3f -> R.string.four_to_three
						else -> R.string.auto
					}
			)

			// Cancels the loop from this holder's previous bind before a new one replaces
			// updateAction, so two loops never run at once.
			view.removeCallbacks(updateAction)

			view.findViewById<VideoSeekBar>(R.id.playbackProgress).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
				override fun onStartTrackingTouch(seekBar: SeekBar) = row.pause()
				override fun onStopTrackingTouch(seekBar: SeekBar) = row.adapter.play()
				override fun onProgressChanged(
						seekBar: SeekBar?,
						progress: Int,
						fromUser: Boolean
				) {
					// Progress values set in updateAction also reach this listener, so only user
					// drags are handled.
					if (!fromUser) return

					// Each drag step cancels the pending resume, pauses, seeks and schedules play
					// 500 ms later. Playback therefore resumes only after the user stops moving
					// the thumb for half a second.
					playAction?.apply { view.removeCallbacks(this) }

					row.pause()
					row.seekTo(progress.toLong())

					playAction = Runnable {
						row.adapter.play()
					}.also { view.postDelayed(it, 500) }
				}
			})

			updateAction = object : Runnable {
				override fun run() {
					view.findViewById<VideoSeekBar>(R.id.playbackProgress).max = row.totalDuration.toInt()
					view.findViewById<VideoSeekBar>(R.id.playbackProgress).progress = row.currentPosition.toInt()
					view.findViewById<VideoSeekBar>(R.id.playbackProgress).secondaryProgress = if (isLiveTv) {
						row.program?.currentPosition?.toInt() ?: 0
					} else {
						row.adapter.bufferedPosition.toInt()
					}

					view.findViewById<TextView>(R.id.currentPosition).text = timeFormat.format(row.currentPosition)
					view.findViewById<TextView>(R.id.totalDuration).text = timeFormat.format(row.totalDuration)

					view.findViewById<ImageViewCompat>(R.id.playPause).setImageResource(
							if (row.isPlaying) R.drawable.exo_icon_pause else R.drawable.exo_icon_play
					)

					// Pauses once the position reaches the duration, for example progress 60000
					// with max 60000.
					if (view.findViewById<VideoSeekBar>(R.id.playbackProgress).progress
							>= view.findViewById<VideoSeekBar>(R.id.playbackProgress).max) {
						row.pause()
					}

					// Removing before reposting keeps only one pending copy, even when run() is
					// called directly from a click handler.
					view.removeCallbacks(this)
					view.postDelayed(this, 1000L)
				}
			}.also { it.run() }
		}

		/**
		 * Without this the loop keeps reposting itself for a recycled holder and keeps updating
		 * its views.
		 */
		fun onUnbind() {
			view.removeCallbacks(updateAction)
		}
	}

	/**
	 * Reads playback state live from the adapter on every access. Navigation and aspect-ratio
	 * actions are delegated to callbacks the owner sets.
	 */
	class PlaybackRow(var adapter: ExoPlayerAdapter, var program: TvChannelProgram? = null) : Row() {
		companion object {
			/**
			 * The skip step is 10000 ms.
			 */
			private val skipDelta = TimeUnit.SECONDS.toMillis(10L)
		}

		val currentPosition: Long
			get() = adapter.getCurrentPosition()

		val totalDuration: Long
			get() = adapter.getDuration()

		val isPlaying: Boolean
			get() = adapter.isPlaying()

		var canSkipNext: Boolean = false
		var canSkipPrevious: Boolean = false

		var aspectRatio: Float = 0f

		/**
		 * Callbacks default to no-ops, so the matching buttons do nothing until a listener is set.
		 */
		private var onNext: () -> Unit = {}
		private var onPrevious: () -> Unit = {}
		private var onChangeAspectRatio: () -> Unit = {}
		private var onGoToLive: () -> Unit = {}

		fun setOnNextListener(onNext: () -> Unit) {
			this.onNext = onNext
		}

		fun setOnPreviousListener(onPrevious: () -> Unit) {
			this.onPrevious = onPrevious
		}

		fun setOnGoTOLiveListener(onGoToLive: () -> Unit) {
			this.onGoToLive = onGoToLive
		}

		fun setOnChangeAspectRatioListener(onChangeAspectRatio: () -> Unit) {
			this.onChangeAspectRatio = onChangeAspectRatio
		}

		fun togglePlay() {
			if (adapter.isPlaying) {
				pause()
			} else adapter.play()
		}

		fun pause() = adapter.pause()

		fun seekTo(position: Long) = adapter.seekTo(position)

		fun fastForward() {
			// Example: at 30000 ms this seeks to 40000 ms. The target is passed to the adapter
			// without clamping.
			seekTo(currentPosition + skipDelta)
		}

		fun fastBackward() {
			seekTo(currentPosition - skipDelta)
		}

		fun next() = onNext()

		fun goToLive() = onGoToLive()

		fun previous() = onPrevious()

		fun changeAspectRatio() = onChangeAspectRatio()
	}
}
