/*
 * Turns a stream of queries into search states. Each distinct query switches to a new combined
 * search over channels, movies, shows and radio, and that cancels the previous search. find()
 * pushes a query and may record it in the history; back() pops the current entry and pushes the
 * one before it. searchFlags is read when a query starts, so a change affects only later queries.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.modern.ui.fragment.SearchFragment
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.RadioRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject

/**
 * Searches the kinds of content [searchFlags] names for [query]. A search made at once (not while
 * typing) is remembered, and [back] returns to the one before it.
 */
class SearchViewModel(app: Application) : StateViewModel(app) {

    var searchFlags = SearchFragment.FIND_ALL

    /**
     * The initial query is blank, so the first state is ContentState, with no search.
     */
    private val queries = BehaviorSubject.createDefault("")
    private val history = mutableListOf<String>()

    val query: String? get() = queries.value

    fun find(query: String, remember: Boolean) {
        // A query made while typing is searched but not recorded, so back() skips it.
        if (remember) history += query
        queries.onNext(query)
    }

    /** Goes back to the search made before the current one; false when there is none. */
    fun back(): Boolean {
        // The last history entry is the current search, so going back needs at least two entries.
        // With history [news, film], back() drops film, searches news again and returns true; a
        // second back() returns false.
        if (history.size < 2) return false
        history.removeAt(history.lastIndex)
        // distinctUntilChanged drops this query when it equals the current one, for example after
        // typing that same text, so no new search starts.
        queries.onNext(history.last())
        return true
    }

    /**
     * Flags are bits tested with and. A kind that isn't selected yields an empty list at once, so
     * combineLatest doesn't wait on it.
     */
    private fun <T : Any> search(flag: Int, find: () -> Observable<List<T>>): Observable<List<T>> =
        if (searchFlags and flag != 0) find() else Observable.just(emptyList())

    override fun onCreateState(): Observable<State> = queries.distinctUntilChanged().switchMap { query ->
        if (query.isBlank()) return@switchMap Observable.just<State>(ContentState())
        // When every list is empty the state is EmptyState. startWith shows LoadingState while the
        // searches run. An error becomes ErrorState for this query only, since it is caught inside
        // switchMap and the next query searches again.
        Observables.combineLatest(
            search(SearchFragment.FIND_CHANNELS) { TvRepository.getInstance(context).findChannels(query) },
            search(SearchFragment.FIND_MOVIES) { MoviesRepository.getInstance(context).findMovies(query) },
            search(SearchFragment.FIND_TV_SHOWS) { TvShowsRepository.getInstance(context).findTvShows(query).toObservable() },
            search(SearchFragment.FIND_RADIO) { RadioRepository.getInstance(context).findStations(query) }
        ) { channels, movies, tvShows, stations ->
            if (channels.isEmpty() && movies.isEmpty() && tvShows.isEmpty() && stations.isEmpty()) EmptyState
            else SearchResultsState(channels, movies, tvShows, stations)
        }
            .startWith(LoadingState)
            .onErrorReturn { ErrorState(it) }
    }.observeOn(AndroidSchedulers.mainThread())

    class ContentState : State
    object LoadingState : State
    object EmptyState : State
    class ErrorState(val error: Throwable) : State
    class SearchResultsState(
        val channels: List<TvChannel>,
        val movies: List<VideoTitle>,
        val tvShows: List<TvShow>,
        val stations: List<RadioChannel>
    ) : State
}
