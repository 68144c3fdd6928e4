/*
 * Plays one TV program chosen by navigation arguments, passing the view model's loading state,
 * errors and stream into the shared PlaybackFragment player. onCreate attaches observers and then
 * calls init, which asks the model for the channel and program; each stream the model emits goes
 * to setMediaStream. The footer layout is inflated with data binding pointing at this fragment, so
 * its views call rev, ff, togglePlayPause and subtitles and read the LiveData fields below for
 * progress and time labels. Dragging the seek bar pauses, seeks, and resumes playback two seconds
 * after the last change.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentFutureTvProgramPlaybackBinding
import com.belvofen.webtv.client.future.ui.fragment.playback.PlaybackFragment
import com.belvofen.webtv.client.future.ui.viewmodel.TvProgramPlaybackViewModel
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.toLiveData

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class TvProgramPlaybackFragment : PlaybackFragment() {

    private val args by navArgs<TvProgramPlaybackFragmentArgs>()

    val model by viewModels<TvProgramPlaybackViewModel>()

    private var errorDialog: Dialog? = null

    override fun reload() {
        model.reload()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        model.isLoading.observe(this) {
            isLoading.postValue(it)
        }

        // Any earlier dialog is dismissed first, so repeated errors leave one dialog on screen.
        // Retry re-runs init with the same arguments, Close navigates up, and the dialog cannot be
        // cancelled, so the user must choose one. Nothing is shown when the fragment has no
        // context.
        model.onError.observe(this) {
            errorDialog?.dismiss()

            context?.let { context ->
                errorDialog = AlertDialog.Builder(context)
                    .setTitle(R.string.error)
                    .setMessage(it.findMessage(context))
                    .setPositiveButton(R.string.retry) { dialog, which ->
                        init()
                    }
                    .setNegativeButton(R.string.close) { dialog, which ->
                        findNavController().navigateUp()
                    }
                    .setCancelable(false)
                    .show()
            }
        }

        model.stream.observe(this) { stream ->
            setMediaStream(stream)
        }

        init()
    }

    private fun init() {
        model.setTvProgram(args.channelId, args.programId)
    }

    /**
     * The dialog is tied to the view, so it is dismissed and the reference cleared when the view
     * goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        errorDialog?.dismiss()
        errorDialog = null
    }

    /**
     * Steps back 10 000 ms from the current position; ff below steps forward by the same amount.
     */
    fun rev() {
        seekTo(currentPosition - TimeUnit.SECONDS.toMillis(10))
    }

    fun togglePlayPause() {
        if (playing) {
            pause()
        } else {
            play()
        }
    }

    fun ff() {
        seekTo(currentPosition + TimeUnit.SECONDS.toMillis(10))
    }

    fun subtitles() {
        subtitleSettings()
    }

    fun settings() {
        // no settings implemented
    }

    override fun onCreateFooterView(
        inflater: LayoutInflater,
        root: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentFutureTvProgramPlaybackBinding.inflate(inflater, root, false)

        // The view lifecycle owner lets bound LiveData update the layout only while the view
        // exists; the fragment variable gives the layout access to this fragment's methods and
        // fields.
        binding.lifecycleOwner = this.viewLifecycleOwner
        binding.fragment = this

        // A single runnable instance is kept so removeCallbacks can cancel a resume that is still
        // pending.
        val playRunnable = Runnable {
            play()
        }

        binding.playbackProgress.setOnClickListener {
            playRunnable.run()
        }

        binding.playbackProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress set by code rather than the user is ignored, so position updates do not
                // trigger seeks.
                if (!fromUser) {
                    return
                }

                pause()
                seekTo(progress.toLong())

                // Each user change cancels the pending resume and posts a new one, so playback
                // resumes 2000 ms after the last change: changes at 0 ms and 1500 ms resume at
                // 3500 ms.
                binding.playbackProgress.removeCallbacks(playRunnable)
                binding.playbackProgress.postDelayed(playRunnable, 2000)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                pause()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                play()
            }
        })

        binding.playPause.postRequestFocus()

        return binding.root
    }

    /**
     * GMT keeps a millisecond count formatted as elapsed time with no local offset; 75 000 ms
     * prints 01:15.
     */
    private val timeFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }

    private val timeFormatHours = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }

    /**
     * Lazy, so the model's program is mapped only when the binding first reads the label.
     */
    val durationLabel by lazy {
        model.tvProgram.map(durationLabelMapper(this))
    }

    val durationLiveData = duration.toLiveData()

    val positionLivaData = position.toLiveData()

    val bufferedPositionLiveData = bufferedPosition.toLiveData()

    val currentPositionLabel by lazy {
        position.map {
            // One hour or more switches to HH:mm:ss: 3 725 000 ms prints 01:02:05, while 59
            // minutes prints as mm:ss.
            if (TimeUnit.MILLISECONDS.toHours(it) > 0) {
                timeFormatHours.format(it)
            } else {
                timeFormat.format(it)
            }
        }.toLiveData()
    }

    val totalDurationLabel by lazy {
        duration.map {
            if (TimeUnit.MILLISECONDS.toHours(it) > 0) {
                timeFormatHours.format(it)
            } else {
                timeFormat.format(it)
            }
        }.toLiveData()
    }

    val isPlayingLiveData = isPlaying.toLiveData()
}
