/*
 * Searches TV shows by name and exposes the result as a State that maps onto a MultiStateView
 * state. search stores the query and cancels running loads. For a blank query it resets to an
 * empty content state; otherwise it shows loading and fetches the first page. loadMore fetches the
 * page after the shows in the current content state and emits the combined list. Before a page is
 * shown, each found show's favourite flag is read once into favorites, which isTvShowFavorite and
 * toggleTvShowFavorite use.
 */
package com.belvofen.webtv.client.simple.model.vod.catalog.tv_shows

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.kennyc.view.MultiStateView
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

/** TV shows found by name, a page at a time; a blank query finds nothing. */
class TvShowsSearchViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = TvShowsRepository.getInstance(app)
    private val disposables = CompositeDisposable()
    private val toggles = CompositeDisposable()
    private var query = ""
    private val favorites = HashMap<String, Boolean>()

    interface State {
        val viewState: MultiStateView.ViewState
    }

    object LoadingState : State {
        override val viewState = MultiStateView.ViewState.LOADING
    }

    class ErrorState(val error: Throwable) : State {
        override val viewState = MultiStateView.ViewState.ERROR
    }

    class ContentState(val tvShows: List<TvShow>) : State {
        /**
         * An empty list shows the EMPTY view, so a search with no hits and the blank-query reset
         * look the same.
         */
        override val viewState = if (tvShows.isEmpty()) MultiStateView.ViewState.EMPTY else MultiStateView.ViewState.CONTENT
    }

    val state = BehaviorSubject.createDefault<State>(ContentState(emptyList()))
    val isLoading = BehaviorSubject.createDefault(false)

    fun search(query: String) {
        this.query = query
        disposables.clear()
        // The reset comes after disposables.clear, so a page still loading for the previous query
        // cannot replace it.
        if (query.isBlank()) return state.onNext(ContentState(emptyList()))
        state.onNext(LoadingState)
        load(emptyList())
    }

    fun refresh() = search(query)

    /** The next page after the shows found so far. */
    fun loadMore() {
        // Works only from a content state; while loading or after an error nothing is requested.
        val shown = (state.value as? ContentState)?.tvShows ?: return
        // isLoading keeps two page requests for the same offset from overlapping.
        if (query.isBlank() || isLoading.value == true) return
        load(shown)
    }

    private fun load(shown: List<TvShow>) {
        isLoading.onNext(true)
        // Skip equals the shows found so far; with 40 shown, the next request starts at 40.
        disposables += repository.findTvShows(query, PAGE, shown.size)
            .flatMap { found -> watchFavorites(found).andThen(Single.just(found)) }
            .doFinally { isLoading.onNext(false) }
            .subscribeBy(
                onError = { state.onNext(ErrorState(it)) },
                onSuccess = { state.onNext(ContentState(shown + it)) }
            )
    }

    private fun watchFavorites(shows: List<TvShow>) = Observable.fromIterable(shows)
        .flatMap { show -> repository.isTvShowFavorite(show.id).take(1).doOnNext { favorites[show.id] = it } }
        .ignoreElements()

    fun isTvShowFavorite(id: String) = favorites[id] == true

    fun toggleTvShowFavorite(id: String) {
        val was = isTvShowFavorite(id)
        // The local mark flips at once and is set back to its old value if the repository reports
        // an error.
        favorites[id] = !was
        toggles += repository.toggleTvShowFavorite(id).subscribeBy(onError = { favorites[id] = was })
    }

    override fun onCleared() {
        disposables.clear()
        toggles.clear()
    }

    private companion object {
        const val PAGE = 40
    }
}
