/*
 * Loads the movies of one playlist into movies, either whole or page by page. setPlaylist cancels
 * every load in progress, then picks a source. That is either a paged playlist's first page of
 * PAGE items, or a stream that keeps updating movies as the repository emits. loadMore asks only
 * paged playlists for the next page, offset by the number already shown, and appends it. isLoading
 * covers the first load and isLoadingMore each extra page. Failures go to errors and reach the UI
 * through the handler set by onError, and favourite ids are cached for isMovieFavorite.
 */
package com.belvofen.webtv.client.simple.model.vod.catalog

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.simple.model.CategoryPlaylist
import com.belvofen.webtv.client.simple.model.CountryPlayList
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.GenrePlaylist
import com.belvofen.webtv.client.simple.model.LanguagePlaylist
import com.belvofen.webtv.client.simple.model.LatestAddtionsPlaylist
import com.belvofen.webtv.client.simple.model.MostWatchedPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.PopularPlaylist
import com.belvofen.webtv.client.simple.model.RecentPlaylist
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/** The movies of one playlist; paged lists grow a page at a time by loadMore. */
class MoviesListViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = MoviesRepository.getInstance(app)
    private val disposables = CompositeDisposable()
    /**
     * Holds the first load and page loads of the current playlist, kept apart from disposables so
     * setPlaylist can cancel them without dropping the favourites subscription.
     */
    private val loads = CompositeDisposable()
    private val errorHandler = SerialDisposable()
    private val errors = PublishSubject.create<Throwable>()
    private var favorites = emptySet<String>()

    val playlist = BehaviorSubject.create<Playlist>()
    val movies = BehaviorSubject.create<List<VideoTitle>>()
    val isLoading = BehaviorSubject.createDefault(true)
    val isLoadingMore = BehaviorSubject.createDefault(false)

    init {
        disposables += repository.favoriteMovies.subscribe({ list -> favorites = list.map { it.id }.toSet() }, {})
    }

    /** A page of a paged playlist; null for a playlist that comes whole. */
    private fun page(playlist: Playlist, skip: Int): Single<List<VideoTitle>>? = when (playlist) {
        is PopularPlaylist -> repository.getPopularMovies(PAGE, skip)
        is LatestAddtionsPlaylist -> repository.getLatestMovies(PAGE, skip)
        is CategoryPlaylist -> repository.getMoviesByCategory(PAGE, skip, playlist.category.id)
        is GenrePlaylist -> repository.getMoviesByGenre(PAGE, skip, playlist.genre.id)
        is CountryPlayList -> repository.getMoviesByCountry(PAGE, skip, playlist.country.id)
        is LanguagePlaylist -> repository.getMoviesByLanguage(PAGE, skip, playlist.language.id)
        is SearchPlaylist -> repository.findMovies(playlist.query, PAGE, skip)
        else -> null
    }

    /**
     * Playlists not matched here fall back to the full movie list; paged playlists do not reach
     * this because setPlaylist tries page first.
     */
    private fun whole(playlist: Playlist): Observable<List<VideoTitle>> = when (playlist) {
        is FavoritePlaylist -> repository.favoriteMovies
        is RecentPlaylist -> repository.recentMovies
        is MostWatchedPlaylist -> repository.mostWatchedMovies
        else -> repository.movies
    }

    fun setPlaylist(playlist: Playlist) {
        this.playlist.onNext(playlist)
        // Clearing before starting stops a slower earlier load, or a page still arriving for the
        // previous playlist, from writing into movies after the switch.
        loads.clear()
        isLoading.onNext(true)
        // A paged playlist gives a one-shot Single turned into an Observable; a whole playlist may
        // emit again, and each emission replaces movies.
        val source = page(playlist, 0)?.toObservable() ?: whole(playlist)
        loads += source.observeOn(AndroidSchedulers.mainThread()).subscribe({
            isLoading.onNext(false)
            movies.onNext(it)
        }, {
            isLoading.onNext(false)
            errors.onNext(it)
        })
    }

    fun loadMore() {
        // Returns until the first load has produced a list.
        val shown = movies.value ?: return
        // Also returns for playlists that come whole. The skip is the count already shown: with 80
        // movies shown, the request asks for 40 starting at 80.
        val next = page(playlist.value ?: return, shown.size) ?: return
        // Allows one page load at a time; doFinally clears the flag after success, failure or
        // disposal.
        if (isLoadingMore.value == true) return
        isLoadingMore.onNext(true)
        loads += next.observeOn(AndroidSchedulers.mainThread())
            .doFinally { isLoadingMore.onNext(false) }
            .subscribe({ if (it.isNotEmpty()) movies.onNext(shown + it) }, errors::onNext)
    }

    fun onError(handler: (Throwable) -> Unit) {
        // SerialDisposable disposes the previous handler's subscription when a new one is set, so
        // only the latest handler receives errors.
        errorHandler.set(errors.observeOn(AndroidSchedulers.mainThread()).subscribe(handler))
    }

    fun isMovieFavorite(id: String) = id in favorites

    fun toggleMovieFavorite(id: String) {
        repository.toggleMovieFavorite(id).subscribe({}, errors::onNext)
    }

    override fun onCleared() {
        disposables.clear()
        loads.clear()
        errorHandler.dispose()
    }

    private companion object {
        /**
         * Page size for every paged request made by page.
         */
        const val PAGE = 40
    }
}
