/*
 * Plays on-demand video chosen by arguments: a movie, one of its trailers, or a show episode. The
 * arguments decide both the source stream and the footer title. reload fetches one MediaStream,
 * sets it on the base player and seeks to "startFrom". onPause saves a film's position when its
 * duration is known. The footer offers play/pause and subtitles, and both Rx requests are disposed
 * in onDestroy.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.databinding.ViewFutureMoviePlaybackFooterBinding
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.toast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * Plays a movie ("movieId", from "startFrom" when given), one of its trailers (with "trailerIndex") or an episode
 * ("tvShowId", "seasonId", "episodeId").
 */
class VodPlaybackFragment : PlaybackFragment() {
    /**
     * Holds the current stream request, so a new reload cancels an earlier one still running.
     */
    private var disposable: Disposable? = null
    /**
     * Holds the title request of the latest footer.
     */
    private var titleDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts in onCreate, before any view exists; setMediaStream keeps the stream
        // until the player is built.
        reload()
    }

    private fun source(): Observable<MediaStream> {
        val args = requireArguments()
        val movieId = args.getString("movieId")
        return when {
            // Without "movieId" this is an episode, and all three episode ids are required, or !!
            // throws.
            movieId == null -> TvShowsRepository.getInstance(requireContext())
                .getEpisodeSource(args.getString("episodeId")!!, args.getString("seasonId")!!, args.getString("tvShowId")!!)
            // With a movie, the presence of "trailerIndex" picks trailer playback over the film
            // itself.
            args.containsKey("trailerIndex") -> MoviesRepository.getInstance(requireContext()).getTrailerSource(movieId, args.getInt("trailerIndex"))
            else -> MoviesRepository.getInstance(requireContext()).getMovieSource(movieId)
        }
    }

    /** The film's or the episode's title. */
    private fun title(): Observable<String> {
        val args = requireArguments()
        val movieId = args.getString("movieId")
        // Uses the same movieId check as source(), so the title always matches what is playing.
        return if (movieId == null) TvShowsRepository.getInstance(requireContext())
            .getEpisode(args.getString("tvShowId")!!, args.getString("seasonId")!!, args.getString("episodeId")!!).map { it.title }
        else MoviesRepository.getInstance(requireContext()).getMovie(movieId).map { it.title }
    }

    /**
     * Called once from onCreate and again on every player error.
     */
    override fun reload() {
        // Cancels any request still running, so an older stream cannot arrive after a newer one.
        disposable?.dispose()
        isLoading.value = true
        // Only the first stream is used; an empty source ends in an error and a toast.
        disposable = source().firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { isLoading.value = false }
            .subscribeBy(onError = { context?.toast(it.findMessage(context)) }, onSuccess = {
                setMediaStream(it)
                // A film resumed from its details starts where it was left
                seekTo(requireArguments().getLong("startFrom"))
            })
    }

    /** A film left part way keeps its position (the last reported: the player has stopped by now), which its details offer to resume from. */
    override fun onPause() {
        // Only a film is saved: a trailer or an episode, or a film with total 0 (duration not yet
        // known), saves nothing.
        val movieId = requireArguments().getString("movieId")
        // This returns at once, because the duration stream starts from a subject that always
        // holds a value.
        val total = duration.blockingFirst()
        if (movieId != null && !requireArguments().containsKey("trailerIndex") && total > 0)
            // A fire-and-forget save whose result and errors are both ignored.
            MoviesRepository.getInstance(requireContext()).setMoviePlaybackPosition(movieId, position.blockingFirst(), total).subscribe({}, {})
        super.onPause()
    }

    override fun onCreateFooterView(inflater: LayoutInflater, root: ViewGroup?, savedInstanceState: Bundle?): View {
        val footer = ViewFutureMoviePlaybackFooterBinding.inflate(inflater, root, false).root
        // The footer is rebuilt with each view, so the previous title request is cancelled before
        // a new one starts.
        titleDisposable?.dispose()
        titleDisposable = title().firstOrError().observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { context?.toast(it.findMessage(context)) }, onSuccess = { footer.findViewById<TextView>(R.id.title).text = it })
        // Decides using the last playing state reported by the player.
        footer.findViewById<View>(R.id.playPause).setOnClickListener { if (playing) pause() else play() }
        footer.findViewById<View>(R.id.subtitles).setOnClickListener {
            // A movie passes movieId and an episode passes tvShowId; the argument not present
            // arrives as null.
            subtitleSettings(movieId = requireArguments().getString("movieId"), tvShowId = requireArguments().getString("tvShowId"))
        }
        return footer
    }

    /**
     * Both requests live for the fragment, not the view, so they are disposed here.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        titleDisposable?.dispose()
    }
}
