/*
 * Builds the TV show catalog as one map from playlist to titles, published as a loading, error or
 * content state. Loading starts on creation and again on each reload, which cancels the previous
 * load. Five fixed lists plus one list per genre and per category are fetched and merged in a
 * fixed display order, and a failure in any fetch turns the whole screen into ErrorState.
 */
package com.belvofen.webtv.client.modern.model.tv_shows

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.simple.model.CategoryPlaylist
import com.belvofen.webtv.client.simple.model.GenrePlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class TvShowsCatalogViewModel(app: Application) : AndroidViewModel(app) {

    private val repository: TvShowsRepository = TvShowsRepository.getInstance(app)
    private val disposables = CompositeDisposable()

    interface State
    object LoadingState : State
    data class ErrorState(val error: Throwable) : State
    data class ContentState(val playlists: Map<Playlist, List<VideoTitle>>) : State

    private val mState: BehaviorSubject<State> = BehaviorSubject.createDefault(LoadingState)
    val state: Observable<State> = mState.distinctUntilChanged()

    init {
        reload()
    }

    fun reload() {
        mState.onNext(LoadingState)
        disposables.clear()

        val tvShows = repository.getTvShows(TOP, 0)
        val popularTvShows = repository.getPopularTvShows(TOP, 0)
        val latestTvShows = repository.getLatestTvShows(TOP, 0)
        val recentTvShows = repository.getRecentTvShows()
        val favoriteTvShows = repository.getFavoriteTvShows()

        // switchMapSingle cancels the per-genre fetches of an older genre list when a new one
        // arrives; the fetches run concurrently, so toList collects pairs in completion order, and
        // an empty genre list still yields an empty map, letting the catalog load.
        val tvShowsByGenres = repository
            .getGenres()
            .switchMapSingle { genres ->
                Observable.fromIterable(genres)
                    .flatMapSingle { genre ->
                        repository.getTvShowsByGenre(genre.id, TOP, 0)
                            .map { videoTitles -> GenrePlaylist(genre) to videoTitles }
                    }
                    .toList()
                    .map { playlists -> playlists.toMap() }
            }

        // Same shape as the genre branch, keyed by CategoryPlaylist.
        val tvShowsByCategories = repository
            .getCategories()
            .switchMapSingle { categories ->
                Observable.fromIterable(categories)
                    .flatMapSingle { category ->
                        repository.getTvShowsByCategory(category.id, TOP, 0)
                            .map { videoTitles -> CategoryPlaylist(category) to videoTitles }
                    }
                    .toList()
                    .map { playlists -> playlists.toMap() }
            }

        // Emits only after all seven sources have emitted, then rebuilds the whole map whenever
        // any of them emits again.
        val all = Observables
            .combineLatest(
                tvShows,
                popularTvShows,
                latestTvShows,
                recentTvShows,
                favoriteTvShows,
                tvShowsByGenres,
                tvShowsByCategories,
            ) { all, popular, latest, recent, favorite, genres, categories ->
                val map = LinkedHashMap<Playlist, List<VideoTitle>>()
                // The LinkedHashMap's insertion order sets display order: Recent, Favorite, Top,
                // Popular, Latest, then genres and categories; a later put with an equal key
                // overwrites the value but keeps the first position.
                map[Playlist.Recent] = recent
                map[Playlist.Favorite] = favorite
                map[Playlist.Top] = all
                map[Playlist.Popular] = popular
                map[Playlist.Latest] = latest
                map.putAll(genres)
                map.putAll(categories)
                ContentState(map)
            }

        disposables += all
            .subscribeBy(
                onError = { mState.onNext(ErrorState(it)) },
                onNext = { mState.onNext(it) }
            )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    companion object {
        /**
         * Passed together with 0 to each paged repository call in reload.
         */
        const val TOP = 20
    }

}
