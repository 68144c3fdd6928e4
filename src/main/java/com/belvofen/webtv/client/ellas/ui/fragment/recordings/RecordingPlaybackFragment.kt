/*
 * Plays a recorded programme in the player supplied by the base fragment. On creation it hands the
 * recording's channel and id to the view model, whose source feeds the player view. Its errors
 * open a non-cancelable dialog that either leaves the screen or retries the lookup. The footer
 * binds time labels to the player's position and duration. Dragging the seek bar pauses playback
 * and resumes it after a pause in input.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentEllasRecordingPlaybackBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BasePlaybackFragment
import com.belvofen.webtv.client.ellas.viewmodel.recordings.RecordingPlaybackViewModel
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.util.findMessage
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class RecordingPlaybackFragment : BasePlaybackFragment() {

	val model by viewModels<RecordingPlaybackViewModel>()

	val args by navArgs<RecordingPlaybackFragmentArgs>()

	private var errorDialog: Dialog? = null

	/**
	 * GMT keeps the millisecond count from being shifted by the local zone, so it formats as
	 * elapsed time: 90000 ms gives "01:30".
	 */
	internal val timeFormat: SimpleDateFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply {
		timeZone = TimeZone.getTimeZone("GMT")
	}

	internal val timeFormatHours: SimpleDateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).apply {
		timeZone = TimeZone.getTimeZone("GMT")
	}

	/**
	 * Lazy because it reads the player view, so it must first be read after that view exists.
	 * 3599000 ms gives "59:59" and 3600000 ms gives "01:00:00".
	 */
	val currentPositionLabel: LiveData<String> by lazy {
		requirePlayerView().liveData.currentPosition.map { position: Long ->
			if (position >= TimeUnit.HOURS.toMillis(1)) timeFormatHours.format(position) else timeFormat.format(position)
		}
	}

	val totalDurationLabel: LiveData<String> by lazy {
		requirePlayerView().liveData.totalDuration.map { duration: Long ->
			if (duration >= TimeUnit.HOURS.toMillis(1)) timeFormatHours.format(duration) else timeFormat.format(duration)
		}
	}

	/**
	 * Null when itemPopulated is null; otherwise stop minus start. 45000 ms gives x_sec with 45,
	 * under 1000 ms gives x_min with 0, and 5400000 ms goes to the hour format with 1 and 30.
	 */
	val durationLabel: String?
		get() = args.recording.itemPopulated?.let { recording ->
			val duration = recording.stop.time - recording.start.time
			when {
				duration < TimeUnit.SECONDS.toMillis(1) -> {
					getString(R.string.x_min, 0)
				}
				duration < TimeUnit.MINUTES.toMillis(1) -> {
					val seconds = TimeUnit.MILLISECONDS.toSeconds(duration)
					getString(R.string.x_sec, seconds)
				}
				duration < TimeUnit.HOURS.toMillis(1) -> {
					val minutes = TimeUnit.MILLISECONDS.toMinutes(duration)
					getString(R.string.x_min, minutes)
				}
				else -> {
					val formatHours = SimpleDateFormat("H'" + getString(R.string.h) + "' mm'" + getString(R.string.min) + "'", Locale.getDefault()).apply {
						timeZone = TimeZone.getTimeZone("GMT")
					}
					formatHours.format(duration)
				}
			}
		}

	/**
	 * Builds a new wrapper with AppTheme_Future on each call.
	 */
	override fun getContext(): Context {
		return ContextThemeWrapper(super.getContext(), R.style.AppTheme_Future)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Observed with the fragment as owner, so these survive view recreation; a source arriving
		// while playerView is null is dropped.
		model.source.observe(this, { source ->
			playerView?.setMediaStream(source)
		})
		// Any earlier dialog is dismissed first so only one error dialog is open.
		model.onError.observe(this, { error ->
			errorDialog?.dismiss()

			errorDialog = AlertDialog.Builder(context)
				.setTitle(R.string.error)
				.setMessage(error.findMessage(context))
				.setPositiveButton(R.string.close) { dialog, which ->
					runCatching {
						// navigateUp throws when no NavController is found, so the fragment
						// manager back stack is popped instead.
						findNavController().navigateUp()
					}.onFailure {
						parentFragmentManager.popBackStack()
					}
				}
				.setNegativeButton(R.string.retry) { dialog, which ->
					init()
				}
				.setCancelable(false)
				.create()

			(errorDialog as AlertDialog).apply {
				// Focus goes to Close when shown, so key navigation starts there.
				setOnShowListener {
					val button = getButton(DialogInterface.BUTTON_POSITIVE)
					button.isFocusable = true
					button.isFocusableInTouchMode = true
					button.requestFocus()
				}
				show()
			}
		})
		// Called after both observers exist so the first source or error is received.
		init()
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// The base view is inflated under AppTheme_Ellas through a cloned inflater.
		val wrappedContext = ContextThemeWrapper(inflater.context, R.style.AppTheme_Ellas)
		return super.onCreateView(inflater.cloneInContext(wrappedContext), container, savedInstanceState)
	}

	override fun onCreateFooterView(
		inflater: LayoutInflater,
		root: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val binding = FragmentEllasRecordingPlaybackBinding.inflate(inflater, root, false).apply {
			lifecycleOwner = this@RecordingPlaybackFragment.viewLifecycleOwner
			fragment = this@RecordingPlaybackFragment
		}
		// One shared instance so removeCallbacks can cancel a pending resume.
		val playProgress = Runnable {
			setControlsVisible(false)
			play()
		}
		binding.playbackProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
			override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
				// Progress set by playback itself is ignored.
				if (!fromUser) {
					return
				}
				pause()
				showControls()
				hideControlsDelayed()
				seekTo(progress.toLong())
				// Resume playback once the user stops seeking for a moment
				binding.playbackProgress.let {
					// Each drag step restarts the 2000 ms timer, so playback resumes 2 s after the
					// last move.
					it.removeCallbacks(playProgress)
					it.postDelayed(playProgress, 2000)
				}
			}

			override fun onStartTrackingTouch(seekBar: SeekBar?) {
				pause()
			}

			override fun onStopTrackingTouch(seekBar: SeekBar?) {
				play()
			}
		})
		return binding.root
	}

	fun settings() {
		setControlsVisible(false)
	}

	fun subtitles() {
		setControlsVisible(false)
		playerView?.subtitleSettings()
	}

	override fun onDestroyView() {
		super.onDestroyView()
		errorDialog?.dismiss()
		errorDialog = null
	}

	/**
	 * Nothing is requested unless both channelId and id are non-null.
	 */
	private fun init() {
		args.recording.itemPopulated?.channelId?.let { channelId ->
			args.recording.itemPopulated?.id?.let { recordingId ->
				model.setRecordingId(channelId, recordingId)
			}
		}
	}

	fun reload() {
		model.reload()
	}
}
