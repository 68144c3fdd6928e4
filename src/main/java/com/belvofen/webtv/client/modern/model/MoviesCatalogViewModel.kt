/*
 * Loads the movie catalog home screen by joining nine repository streams into one map of
 * playlists. It publishes that map through playlists and a separate loading, content or error
 * state through state. onRefresh runs once from init and can run again. Each run drops the
 * previous subscription before it starts a new one. onCleared releases the subscription when the
 * view model goes away.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.simple.model.Playlist

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class MoviesCatalogViewModel(app: Application) : AndroidViewModel(app) {
    private val moviesRepository = MoviesRepository.getInstance(app)

    private val disposables = CompositeDisposable()

    /**
     * Starts as LoadingState so subscribers see a state before any data arrives.
     */
    private val mState = BehaviorSubject.createDefault<State>(LoadingState)
    private val mPlaylists = BehaviorSubject.createDefault(emptyMap<Playlist, List<Any>>())

    /**
     * LoadingState and ContentState are singletons, so repeated emissions of either are passed on
     * only once in a row.
     */
    val state: Observable<State> = mState.distinctUntilChanged()
    val playlists: Observable<Map<Playlist, List<Any>>> = mPlaylists

    init {
        onRefresh()
    }

    /**
     * The state is reset to LoadingState and the old subscription is cleared first, so results
     * from an earlier refresh cannot overwrite newer ones. combineLatest emits only after all nine
     * sources have emitted at least once. After that, every new value from any source rebuilds the
     * whole map through MoviesCatalogCombiner. Any error ends the subscription with an ErrorState,
     * and playlists keeps its last map.
     */
    fun onRefresh() {
        mState.onNext(LoadingState)
        disposables.clear()
        disposables += Observables.combineLatest(
            moviesRepository.getMovies(TOP, 0, null).toObservable(),
            moviesRepository.getPopularMovies(TOP, 0).toObservable(),
            moviesRepository.getLatestMovies(TOP, 0).toObservable(),
            moviesRepository.recentMovies,
            moviesRepository.favoriteMovies,
            moviesRepository.categories.switchMapSingle {
                // For each category list, up to TOP movies are fetched per category at the same
                // time. The results are keyed by category, so their order does not matter.
                // switchMapSingle abandons a batch that is still running when a new list arrives.
                Observable.fromIterable(it)
                    .flatMapSingle { c ->
                        moviesRepository.getMoviesByCategory(TOP, 0, c.id)
                            .map { c to it }
                    }
                    .toList().map { it.toMap() }
            },
            moviesRepository.genres.switchMapSingle {
                Observable.fromIterable(it)
                    .flatMapSingle { g ->
                        moviesRepository.getMoviesByGenre(TOP, 0, g.id)
                            .map { g to it }
                    }
                    .toList().map { it.toMap() }
            },
            moviesRepository.countries.switchMapSingle {
                Observable.fromIterable(it)
                    .flatMapSingle { c ->
                        moviesRepository.getMoviesByCountry(TOP, 0, c.id)
                            .map { c to it }
                    }
                    .toList().map { it.toMap() }
            },
            moviesRepository.languages.switchMapSingle {
                Observable.fromIterable(it)
                    .flatMapSingle { l ->
                        moviesRepository.getMoviesByLanguage(TOP, 0, l.id)
                            .map { l to it }
                    }
                    .toList().map { it.toMap() }
            },
            ::MoviesCatalogCombiner
        ).subscribeBy(
            onNext = { mState.onNext(ContentState); mPlaylists.onNext(it) },
            onError = { mState.onNext(ErrorState(it)) }
        )
    }

    /**
     * Clearing the disposables here stops repository callbacks from reaching the subjects after
     * the view model is gone.
     */
    override fun onCleared() = super.onCleared()
        .also { disposables.clear() }

    sealed interface State
    object LoadingState : State

    object ContentState : State
    data class ErrorState(val error: Throwable) : State

    /**
     * The number of movies requested for each list and each category, genre, country or language
     * row.
     */
    companion object { private const val TOP = 10 }
}
