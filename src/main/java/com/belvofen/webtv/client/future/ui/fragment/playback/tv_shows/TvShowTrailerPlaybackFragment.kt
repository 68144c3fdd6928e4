/*
 * Plays one trailer of a TV show and backs the playback footer's controls. In onCreate the view
 * model's loading flag, trailer source and error streams are observed before init passes the show
 * id and trailer index from the navigation arguments to the model. Each trailer source is handed
 * to setMediaStream. Inherited duration and position streams are exposed as LiveData and as
 * formatted text for data binding. Dragging the progress bar seeks while paused, and play resumes
 * two seconds after the last drag.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import android.os.Bundle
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
import com.belvofen.webtv.client.databinding.FragmentFutureTvShowTrailerPlaybackBinding
import com.belvofen.webtv.client.future.ui.fragment.playback.PlaybackFragment
import com.belvofen.webtv.client.future.ui.viewmodel.TvShowTrailerPlaybackViewModel
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.toLiveData

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class TvShowTrailerPlaybackFragment : PlaybackFragment() {

    private val args: TvShowTrailerPlaybackFragmentArgs by navArgs()
    val model: TvShowTrailerPlaybackViewModel by viewModels()

    /**
     * Formats a millisecond count as a clock reading. GMT keeps the local offset out, so 3,725,000
     * ms prints as "01:02:05".
     */
    internal val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.ROOT).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }
    /**
     * Used when the value is under an hour, so 125,000 ms prints as "02:05" instead of "00:02:05".
     */
    internal val timeFormatNoHours = SimpleDateFormat("mm:ss", Locale.ROOT).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }

    val durationLiveData: LiveData<Long> = duration.toLiveData()
    val positionLiveData: LiveData<Long> = position.toLiveData()
    val bufferedPositionLiveData: LiveData<Long> = bufferedPosition.toLiveData()

    /**
     * Lazy so that the mapping is built only when something first reads it. The format is picked
     * per value by whole hours, as in the timeFormat example.
     */
    val durationText: LiveData<String> by lazy {
        duration.map { duration ->
            (if (TimeUnit.MILLISECONDS.toHours(duration) > 0) timeFormat else timeFormatNoHours).format(duration)
        }.toLiveData()
    }

    val positionText: LiveData<String> by lazy {
        position.map { duration ->
            (if (TimeUnit.MILLISECONDS.toHours(duration) > 0) timeFormat else timeFormatNoHours).format(duration)
        }.toLiveData()
    }

    // Year, duration and tags of the show, joined by bullets
    val info: LiveData<String> by lazy {
        // switchMap pairs each new show with the live duration, dropping the previous show's
        // pairing. A null show drops the year and tags, and blank tags are left out. For example,
        // year 2019, 125,000 ms and no tags give "2019 • 02:05".
        FutureUtils.switchMap(model.tvShow) { tvShow ->
            durationLiveData.map { duration -> tvShow to duration }
        }.map { (tvShow, duration) ->
            listOfNotNull(
                tvShow?.year?.toString(),
                if (TimeUnit.MILLISECONDS.toHours(duration) > 0) timeFormat.format(duration) else timeFormatNoHours.format(duration),
                tvShow?.tags?.joinToString(", ")?.takeIf { it.isNotBlank() }
            ).joinToString(" • ")
        }
    }

    val isPlayingLiveData: LiveData<Boolean> = isPlaying.toLiveData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        model.isLoading.observe(this) { isLoading.postValue(it) }
        model.trailerSource.observe(this) { setMediaStream(it) }
        // If the fragment is detached there is no context, so the error is ignored. The dialog
        // cannot be dismissed without choosing: retry runs init again, and close leaves the
        // screen.
        model.onError.observe(this) { e ->
            val context = context ?: return@observe
            AlertDialog.Builder(context)
                .setTitle(R.string.error)
                .setMessage(e.findMessage(context))
                .setPositiveButton(R.string.retry) { _, _ -> init() }
                .setNegativeButton(R.string.close) { _, _ -> findNavController().navigateUp() }
                .setCancelable(false)
                .show()
        }

        // Runs after the observers are attached, so the model's first results reach them.
        init()
    }

    override fun reload() {
        model.reload()
    }

    override fun onPlaybackFinished() {
        super.onPlaybackFinished()
        // Leaves the screen once the trailer ends.
        parentFragmentManager.popBackStack()
    }

    fun rev() {
        pause()
        // Pauses, then jumps ten seconds back; ff does the same ten seconds forward.
        seekTo(currentPosition - TimeUnit.SECONDS.toMillis(10L))
    }

    fun ff() {
        pause()
        seekTo(currentPosition + TimeUnit.SECONDS.toMillis(10L))
    }

    fun subtitles() {
        subtitleSettings(tvShowId = args.tvShowId)
    }

    private fun init() {
        model.setTvShowId(args.tvShowId, args.trailerIndex)
    }

    override fun onCreateFooterView(
        inflater: LayoutInflater,
        root: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentFutureTvShowTrailerPlaybackBinding.inflate(inflater, root, false)
        // Lets the layout's binding expressions reach this fragment's methods and LiveData. The
        // lifecycle owner lets bound LiveData update the views.
        binding.fragment = this
        binding.lifecycleOwner = viewLifecycleOwner

        // A single instance is kept so that removeCallbacks can cancel the resume posted by an
        // earlier drag.
        val playRunnable = Runnable { play() }

        binding.playbackProgress.setOnClickListener { playRunnable.run() }
        binding.playbackProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) = pause()
            override fun onStopTrackingTouch(seekBar: SeekBar?) = play()
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

                // Progress changes that are not from the user are skipped. The progress value is
                // passed to seekTo directly as milliseconds.
                if (fromUser) {
                    pause()
                    seekTo(progress.toLong())
                    // Resume playback once the user stops dragging for a while
                    binding.playbackProgress.run {
                        // Dropping the pending resume first restarts the two-second wait on every
                        // move.
                        removeCallbacks(playRunnable)
                        postDelayed(playRunnable, 2000L)
                    }
                }
            }
        })

        return binding.root
    }
}
