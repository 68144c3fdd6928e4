/*
 * Plays a past programme given by the channel and programme ids in arguments. reload, called in
 * onCreate, takes the first stream from TvRepository and hands it to the base player along with
 * analytics data. onCreateView lays the controls over the base view and ties each one to player
 * state or repository data. Moving to another programme, or back to live, replaces this fragment
 * with a new one instead of changing the stream in place. All subscriptions share one
 * CompositeDisposable, cleared on reload and on destroy.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv.playback

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.FragmentProgramPlaybackBinding
import com.belvofen.webtv.client.future.ui.dialog.TrackSelectionDialog
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.ui.fragment.PlaybackFragment
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.replace
import com.mux.stats.sdk.core.model.CustomerVideoData
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Plays a past programme of a channel (catch-up) under its controls: play/pause, seek, the
 * programme before or after, subtitles, and back to the live channel.
 */
class ProgramPlaybackFragment : PlaybackFragment() {
    private val repository by lazy { TvRepository.getInstance(requireContext()) }
    private val disposables = CompositeDisposable()
    /**
     * Missing arguments give an empty id, not null.
     */
    private val channelId get() = arguments?.getString(CHANNEL_ID).orEmpty()
    private val programId get() = arguments?.getString(PROGRAM_ID).orEmpty()
    /**
     * Formats a millisecond count as elapsed time. In GMT the value is not shifted by the local
     * zone, so 3_725_000 ms reads 01:02:05.
     */
    private val elapsedFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("GMT") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        reload()
    }

    override fun reload() {
        // clear disposes the earlier load but keeps the container usable, so a stream still
        // loading from an earlier call is not applied as well.
        disposables.clear()
        disposables += repository.getTvProgramSource(channelId, programId)
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ stream ->
                setAspectRatio(stream.screenRatio)
                setMediaStream(stream, CustomerVideoData().apply {
                    setVideoContentType("catchup")
                    // The analytics id names both the channel and the programme.
                    setVideoId("PROGRAM:$channelId:$programId")
                    setVideoIsLive(false)
                })
            }, ::showError)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base class builds the player view. The controls are inflated into it with
        // attachToParent true, so root already holds them.
        val root = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup
        val binding = FragmentProgramPlaybackBinding.inflate(inflater, root, true)
        binding.playPause.bind(isPlaying) { isActivated = it }
        binding.playPause.setOnClickListener { togglePlayPause() }
        binding.fastForward.setOnClickListener { seekTo(currentPostion + SEEK_STEP) }
        // Rewind is clamped at 0, so a 30 s step back from 12_000 ms goes to 0, not -18_000.
        // Fast-forward is not clamped here.
        binding.fastBackward.setOnClickListener { seekTo(maxOf(0L, currentPostion - SEEK_STEP)) }
        binding.goLive.setOnClickListener { replace(TvPlaybackFragment.create(channelId, AllPlaylist()), true) }
        binding.next.setOnClickListener { open(repository.getNextProgram(programId)) }
        binding.previous.setOnClickListener { open(repository.getPreviousProgramWithRecord(channelId, programId)) }
        binding.cc.setOnClickListener { TrackSelectionDialog(requireContext(), adapter, tvChannelId = channelId).show() }
        binding.currentPosition.bind(currentPosition) { text = elapsedFormat.format(it) }
        binding.totalDuration.bind(duration) { text = elapsedFormat.format(it) }
        binding.progress.bind(currentPosition) { progress = it.toInt() }
        binding.progress.bind(duration) { max = it.toInt() }
        // The channel is requested twice, once for its name and once for its logo.
        binding.channelName.bind(repository.getTvChannel(channelId)) { text = it.title }
        binding.logo.bind(repository.getTvChannel(channelId)) { loadUrl(it.logos.firstOrNull()?.path, R.drawable.ic_tv_channel_placeholder) }
        binding.programName.bind(repository.getTvProgram(programId)) { program ->
            val timeFormat = DateFormat.getTimeFormat(context)
            text = program.title
            binding.programTime.text = "${timeFormat.format(program.start)} - ${timeFormat.format(program.stop)}"
            binding.programDescription.text = program.description
        }
        // Posted so the focus request runs after this method returns and the view is attached,
        // which puts focus on play/pause first.
        binding.playPause.post { binding.playPause.requestFocus() }
        return root
    }

    /** Plays the programme found in place of this one; none found leaves this one playing. */
    private fun open(program: Maybe<TvChannelProgram>) {
        disposables += program.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ replace(create(it.channelId, it.id), true) }, ::showError)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops pending loads and programme lookups from calling back into a destroyed
        // fragment.
        disposables.clear()
    }

    companion object {
        private const val CHANNEL_ID = "channelId"
        private const val PROGRAM_ID = "programId"
        /**
         * Thirty seconds in milliseconds, used for each fast-forward or rewind press.
         */
        private const val SEEK_STEP = 30_000L

        fun create(channelId: String, programId: String) = ProgramPlaybackFragment().apply {
            arguments = bundleOf(CHANNEL_ID to channelId, PROGRAM_ID to programId)
        }
    }
}
