/*
 * Builds the movie catalog's side list and tracks which playlist is chosen. playlists starts from
 * reload, which holds one value from the start, so the first subscriber triggers a load. Each
 * retry emits again, and switchMap replaces the earlier combination. The list is rebuilt whenever
 * categories or genres emits, once both have emitted: six fixed playlists, then categories, then
 * genres. A failure goes to errors and ends that round without a new list until retry, and errors
 * reach the UI through the handler set by onError.
 */
package com.belvofen.webtv.client.simple.model.vod.catalog

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.CategoryPlaylist
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.GenrePlaylist
import com.belvofen.webtv.client.simple.model.LatestAddtionsPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.PopularPlaylist
import com.belvofen.webtv.client.simple.model.RecentPlaylist
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/** The movie catalog's playlists (search, fixed lists, categories, genres) and the chosen one. */
class MoviesCatalogViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = MoviesRepository.getInstance(app)
    private val reload = BehaviorSubject.createDefault(Unit)
    private val errors = PublishSubject.create<Throwable>()
    private var errorSubscription: Disposable? = null

    /**
     * Starts at AllPlaylist, and setPlaylist maps null to a new AllPlaylist, so subscribers
     * receive a playlist from the start and never a null one.
     */
    val currentPlaylist = BehaviorSubject.createDefault<Playlist>(AllPlaylist())

    val playlists: Observable<List<Playlist>> = reload.switchMap {
        Observables.combineLatest(repository.categories, repository.genres) { categories, genres ->
            listOf(SearchPlaylist(), AllPlaylist(), RecentPlaylist(), FavoritePlaylist(), PopularPlaylist(), LatestAddtionsPlaylist()) +
                categories.map { CategoryPlaylist(it) } + genres.map { GenrePlaylist(it) }
        }.doOnError(errors::onNext).onErrorResumeNext(Observable.empty())
    }

    fun setPlaylist(playlist: Playlist?) = currentPlaylist.onNext(playlist ?: AllPlaylist())

    fun retry() = reload.onNext(Unit)

    fun onError(handler: (Throwable) -> Unit) {
        errorSubscription?.dispose()
        // Disposing the earlier subscription first means only the latest handler receives errors.
        errorSubscription = errors.observeOn(AndroidSchedulers.mainThread()).subscribe(handler)
    }

    override fun onCleared() {
        errorSubscription?.dispose()
        super.onCleared()
    }
}
