/*
 * Builds the favourites screen's state from three favourite lists. Whenever any list changes, the
 * non-empty ones become rows in the order channels, movies, shows. The stream starts with
 * LoadingState, turns an error into ErrorState and delivers on the main thread.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.modern.model.data.Row
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables

/** The profile's favourite channels, movies and shows, one row each; empty kinds get no row. */
class FavoritesViewModel(app: Application) : StateViewModel(app) {

    private val tvRepository = TvRepository.getInstance(app)
    private val moviesRepository = MoviesRepository.getInstance(app)
    private val tvShowsRepository = TvShowsRepository.getInstance(app)

    /**
     * combineLatest waits until all three sources have emitted, so LoadingState stays until then.
     * After an error the stream ends with ErrorState, and later changes to the lists aren't seen.
     */
    override fun onCreateState(): Observable<State> = Observables.combineLatest(
        tvRepository.favoriteChannels,
        moviesRepository.favoriteMovies,
        tvShowsRepository.getFavoriteTvShows()
    ) { channels, movies, tvShows ->
        val rows = listOf(FavoriteChannelsRow(channels), FavoriteMoviesRow(movies), FavoriteTvShowsRow(tvShows))
            .filter { it.isNotEmpty() }
        // With no channels, two movies and no shows, this gives a ContentState with one
        // FavoriteMoviesRow; with all three lists empty it gives EmptyState.
        if (rows.isEmpty()) EmptyState else ContentState(rows)
    }
        .startWith(LoadingState)
        .onErrorReturn { ErrorState(it) }
        .observeOn(AndroidSchedulers.mainThread())

    object LoadingState : State
    object EmptyState : State
    class ErrorState(val error: Throwable) : State
    class ContentState(val rows: List<Row<*>>) : State

    class FavoriteChannelsRow(channels: List<TvChannel>) : Row<TvChannel>(channels)
    class FavoriteMoviesRow(movies: List<VideoTitle>) : Row<VideoTitle>(movies)
    class FavoriteTvShowsRow(tvShows: List<TvShow>) : Row<TvShow>(tvShows)
}
