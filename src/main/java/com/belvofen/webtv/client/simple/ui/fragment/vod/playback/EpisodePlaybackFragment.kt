/*
 * Plays a TV show episode through EpisodePlaybackViewModel, which holds the ids and supplies the
 * stream. onCreate registers the error and content-limit handlers and subscribes to the source
 * before setEpisodeId is called, so they are in place for whatever that call sets off. Each stream
 * emitted goes to the base player. When resume was requested, a seek to the last watched position
 * follows. OK opens the episode controller as a child.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.playback

import android.os.Bundle
import android.view.KeyEvent
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.simple.model.vod.EpisodePlaybackViewModel
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.fragment.PlaybackFragment
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.viewModel
import com.mux.stats.sdk.core.model.CustomerVideoData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

/**
 * Plays an episode, with resume from where the show was left; OK shows the episode's controller
 * (next and previous episode, tracks, settings). The position is kept on pause.
 */
class EpisodePlaybackFragment : PlaybackFragment() {
    val model: EpisodePlaybackViewModel by viewModel()
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        model.onError(::showError)
        model.onContentRestricted { limits ->
            val context = context ?: return@onContentRestricted
            Modal.Builder(context)
                .setIcon(R.drawable.ic_error_icon)
                .setColorRes(R.color.color_error)
                .setTitle(R.string.limits_exceeded)
                .setMessage(context.getString(R.string.limits_exceeded_message, context.resources.getQuantityString(R.plurals.devices, limits.total, limits.total)))
                .setPositiveButton(R.string.ok)
                .show()
            close()
        }
        disposables += model.source.observeOn(AndroidSchedulers.mainThread()).subscribe { stream ->
            setAspectRatio(stream.screenRatio)
            setMediaStream(stream, CustomerVideoData().apply {
                setVideoContentType("episode")
                setVideoId("EPISODE:${model.episodeId}")
                setVideoIsLive(false)
            })
            // The seek comes after setMediaStream, so it applies to the stream just set.
            if (args.getBoolean(RESUME)) model.onEpisodeLastWatched(::seekTo)
        }
        // Missing ids become empty strings; the order is show, season, episode.
        model.setEpisodeId(args.getString(TV_SHOW_ID).orEmpty(), args.getString(SEASON_ID).orEmpty(), args.getString(EPISODE_ID).orEmpty())
    }

    override fun reload() = model.reload()

    /** The episodes around this one are in the list playback was started from. */
    fun showMoreEpisodes() = close()

    override fun onKeyDown(code: Int) = when (code) {
        KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
            EpisodePlaybackController().show(childFragmentManager)
            // Consumes the key so the base class does not handle it as well.
            true
        }
        else -> super.onKeyDown(code)
    }

    override fun onPause() {
        // The position is saved only when the duration is positive, and it is read before
        // super.onPause runs.
        if (getDuration() > 0) model.setEpisodeLastWatched(currentPostion, getDuration())
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    companion object {
        private const val EPISODE_ID = "episodeId"
        private const val SEASON_ID = "seasonId"
        private const val TV_SHOW_ID = "tvShowId"
        private const val RESUME = "resume"

        /** With resume, the episode goes on from its last watched position. */
        fun create(episodeId: String, seasonId: String, tvShowId: String, resume: Boolean = false) = EpisodePlaybackFragment().apply {
            arguments = bundleOf(EPISODE_ID to episodeId, SEASON_ID to seasonId, TV_SHOW_ID to tvShowId, RESUME to resume)
        }
    }
}
