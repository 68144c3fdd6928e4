/*
 * Plays one trailer of a TV show. reload, called in onCreate, asks TvShowsRepository for the
 * trailer at the index in arguments, applies the first stream to the base player and sends errors
 * to showError. OK opens the show's controller as a child.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.playback

import android.os.Bundle
import android.view.KeyEvent
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.simple.ui.fragment.PlaybackFragment
import com.belvofen.webtv.client.simple.util.bundleOf
import com.mux.stats.sdk.core.model.CustomerVideoData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

/** Plays a trailer of a TV show; OK shows the show's controller. */
class TvShowTrailerPlaybackFragment : PlaybackFragment() {
    private val disposables = CompositeDisposable()
    /**
     * Gives an empty string when arguments are missing.
     */
    private val tvShowId get() = arguments?.getString(TV_SHOW_ID).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        reload()
    }

    override fun reload() {
        // Disposes any earlier load so a retry does not apply two streams.
        disposables.clear()
        disposables += TvShowsRepository.getInstance(requireContext())
            .getTvShowTrailerSource(tvShowId, arguments?.getInt(TRAILER) ?: 0)
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ stream ->
                setAspectRatio(stream.screenRatio)
                setMediaStream(stream, CustomerVideoData().apply {
                    setVideoContentType("trailer")
                    setVideoId("TV_SHOW:$tvShowId")
                    setVideoIsLive(false)
                })
            }, ::showError)
    }

    override fun onKeyDown(code: Int) = when (code) {
        KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
            TvShowTrailerPlaybackController.create(tvShowId).show(childFragmentManager)
            // Consumes the key; other keys go to the base class.
            true
        }
        else -> super.onKeyDown(code)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    companion object {
        private const val TV_SHOW_ID = "tvShowId"
        private const val TRAILER = "trailer"

        fun create(tvShowId: String, trailerIndex: Int) = TvShowTrailerPlaybackFragment().apply {
            arguments = bundleOf(TV_SHOW_ID to tvShowId, TRAILER to trailerIndex)
        }
    }
}
