/*
 * Plays a movie or one of its trailers in PlaybackFragment. reload picks the source from the
 * arguments, takes its first value, and on the main thread sets the aspect ratio, the stream with
 * its analytics data, and the start position. On pause, a movie's position and duration are saved;
 * trailers save nothing.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.os.Bundle
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.ui.fragment.PlaybackFragment
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.toast
import com.mux.stats.sdk.core.model.CustomerVideoData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign

/**
 * Plays a movie from where it was left, keeping the position when paused; or, with a trailer
 * index, that trailer from its start.
 */
class MoviePlaybackFragment : PlaybackFragment() {

    private val repository by lazy { MoviesRepository.getInstance(requireContext()) }
    private val disposables = CompositeDisposable()
    private val movieId get() = requireArguments().getString(MOVIE_ID).orEmpty()
    /**
     * Is NO_TRAILER when the argument is missing, which plays the movie.
     */
    private val trailer get() = requireArguments().getInt(TRAILER, NO_TRAILER)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        reload()
    }

    override fun reload() {
        // Drops any load still pending, so only the latest reload sets the stream.
        disposables.clear()
        val source = if (trailer == NO_TRAILER) {
            // combineLatest emits only once both the source and the saved position have a value.
            Observables.combineLatest(repository.getMovieSource(movieId), repository.getMoviePlaybackPosition(movieId))
        } else {
            // A trailer always starts from position 0.
            repository.getTrailerSource(movieId, trailer).map { it to 0L }
        }
        // firstOrError takes one pair and ends; an empty source is reported as an error, which is
        // shown as a toast.
        disposables += source.firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (stream, position) ->
                setAspectRatio(stream.screenRatio)
                setMediaStream(stream, CustomerVideoData().apply {
                    setVideoContentType(if (trailer == NO_TRAILER) "movie" else "trailer")
                    setVideoId("MOVIE:$movieId")
                    setVideoIsLive(false)
                })
                seekTo(position)
            }, { context?.toast(it.findMessage(requireContext())) })
    }

    override fun onPause() {
        if (trailer == NO_TRAILER && getDuration() > 0) {
            // Skipped while duration is 0, before any stream has loaded. This save is not in
            // disposables, so onDestroy does not cancel it.
            repository.setMoviePlaybackPosition(movieId, currentPostion, getDuration()).subscribe({}, {})
        }
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    companion object {
        private const val MOVIE_ID = "movieId"
        private const val TRAILER = "trailer"
        private const val NO_TRAILER = -1

        fun create(movieId: String, trailerIndex: Int = NO_TRAILER) = MoviePlaybackFragment().apply {
            arguments = bundleOf(MOVIE_ID to movieId, TRAILER to trailerIndex)
        }
    }
}
