/*
 * Drives a movie details screen from one current-id subject: each id change cancels the previous
 * load and emits a loading state, then a content state built from the movie and its related
 * titles, or an error state. setMovieId and back move between ids through a stack of earlier ids,
 * and the favorite actions act on the last loaded movie.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application

import com.belvofen.webtv.client.api.entities.common.Picture
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.MediaClip
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.modern.model.data.Row
import com.belvofen.webtv.client.repository.MoviesRepository

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject

import java.util.Stack

class MovieDetailsViewModel(
        app: Application
) : StateViewModel(app) {
    private val moviesRepository = MoviesRepository.getInstance(app)

    /**
     * Set in the state combiner once both the movie and its related list have arrived; stays null
     * until then, so the favorite actions do nothing before the first load.
     */
    private var currentMovie: VideoTitle? = null
    /**
     * Starts blank, which onCreateState turns into a lone LoadingState.
     */
    private val movieIdSubject = BehaviorSubject.createDefault("")

    // Previously shown movie ids, used by back()
    private val moviesStack = Stack<String>()

    /**
     * switchMap drops the favorite stream of the previous id whenever the id changes.
     */
    val isMovieFavorite = movieIdSubject.switchMap { moviesRepository.isMovieFavorite(it) }

    /**
     * The outer switchMap disposes an in-flight load when a new id arrives, and merge makes
     * LoadingState come first for each non-blank id. combineLatest waits for both repository
     * streams, and onErrorReturn turns a failure of either into an ErrorState that ends that id's
     * stream.
     */
    override fun onCreateState(): Observable<State> = movieIdSubject.distinctUntilChanged()
            .switchMap { id ->
                if (id.isBlank()) Observable.just<State>(LoadingState())
                else Observable.merge(
                        Observable.just<State>(LoadingState()),
                        Observables.combineLatest<VideoTitle, List<VideoTitle>, State>(
                                moviesRepository.getMovie(id),
                                moviesRepository.getRelatedMovies(id)
                        ) { movie, related ->
                            currentMovie = movie
                            // Rows are always in the order trailers, screenshots, related titles.
                            ContentState(movie, listOf(TrailersRow(movie), ScreenshotsRow(movie), RelatedVideosRow(related)))
                        }.onErrorReturn { ErrorState(it) }
                )
            }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Setting the id already shown does nothing; otherwise the old id, unless blank, is pushed so
     * back can return to it, e.g. setting A, then B, then C leaves the stack [A, B].
     */
    fun setMovieId(id: String) {
        val currentId = movieIdSubject.value ?: ""
        if (currentId == id) return
        if (currentId.isNotBlank()) moviesStack.push(currentId)
        movieIdSubject.onNext(id)
    }

    val currentMovieId get() = movieIdSubject.value ?: ""

    fun addToFavorites() {
        currentMovie?.let { moviesRepository.addMovieToFavorites(it.id).subscribe() }
    }

    fun removeFromFavorites() {
        currentMovie?.let { moviesRepository.removeMovieFromFavorites(it.id).subscribe() }
    }

    /**
     * Pops without pushing, so from C with stack [A, B] one back shows B and the next shows A;
     * false tells the caller that nothing is left to return to.
     */
    fun back(): Boolean {
        if (moviesStack.empty()) return false
        movieIdSubject.onNext(moviesStack.pop())
        return true
    }

    class LoadingState : State
    class ContentState(val movie: VideoTitle, val rows: List<Row<*>>) : State
    class ErrorState(val error: Throwable) : State

    class TrailersRow(movie: VideoTitle) : Row<MediaClip>(movie.trailers)
    class ScreenshotsRow(movie: VideoTitle) : Row<Picture>(movie.screenshots)
    class RelatedVideosRow(related: List<VideoTitle>) : Row<VideoTitle>(related)
}
