/*
 * Loads the details screen for one TV show and publishes it as a loading, error or content state.
 * setTvShowId starts a load that combines the show, recommendations without this show, and the
 * episode to resume, and each new id cancels the previous load. The current id in tvShowId also
 * drives the favorite flag and the favorite actions, which do nothing until an id is set.
 */
package com.belvofen.webtv.client.modern.model.tv_shows

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.simple.util.Nullable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class TvShowDetailsViewModel(app: Application) : AndroidViewModel(app) {

    private val disposables = CompositeDisposable()

    /**
     * Kept apart from disposables so that switching shows, which clears disposables, does not
     * cancel a favorite change still running.
     */
    private val favoriteDisposables = CompositeDisposable()

    private var errorHandler: Disposable? = null

    private val repository: TvShowsRepository = TvShowsRepository.getInstance(app)

    interface State
    object LoadingState : State
    data class ErrorState(val error: Throwable) : State
    data class ContentState(
        val tvShow: TvShow,
        val recommendedTvShows: List<TvShow>,
        val resumeEpisode: TvShowEpisode?,
        val resumeEpisodeFromStart: Boolean = false,
    ) : State

    /**
     * distinctUntilChanged on state drops repeats, so a ContentState equal by value to the last
     * one, or two LoadingStates in a row, reach subscribers once.
     */
    private val mState: BehaviorSubject<State> = BehaviorSubject.createDefault(LoadingState)
    val state: Observable<State> = mState.distinctUntilChanged()

    private val tvShowId: BehaviorSubject<Nullable<String>> = BehaviorSubject.createDefault(Nullable())
    /**
     * switchMap drops the previous id's favorite stream; while the id is empty, as during reload,
     * subscribers see false.
     */
    val isTvShowFavorite: Observable<Boolean> = tvShowId
        .switchMap { id ->
            if (id.value == null) Observable.just(false)
            else repository.isTvShowFavorite(id.value!!)
        }

    fun setTvShowId(id: String) {
        // Repeating the current id keeps the running load and state untouched.
        if (tvShowId.value?.value == id) return

        tvShowId.onNext(Nullable(id))
        // Cancels the previous show's load.
        disposables.clear()
        mState.onNext(LoadingState)

        val tvShow = repository
            .getTvShow(id)

        val recommendedTvShows = repository
            .getRecommendedTvShows()
            .map { list -> list.filter { it.id != id } }

        // Falls back to the first episode when there is no last watched one
        val resumeEpisode = repository
            .getLastWatchedEpisode(id)
            .flatMapSingle { if (it.isFailure) repository.getFirstEpisode(id).map { first -> first to true } else Single.just(it to false) }

        // Nothing is emitted until all three sources have emitted, then a full ContentState
        // follows each new emission; fromStart is true only when the first episode was used as
        // fallback.
        val content = Observables
            .combineLatest(tvShow, recommendedTvShows, resumeEpisode) { show, recommended, (episode, fromStart) ->
                ContentState(show, recommended, episode.getOrNull(), fromStart)
            }
            .subscribeOn(Schedulers.io())

        // An error from any of the three sources ends this load with ErrorState.
        disposables += content
            .subscribeBy(
                onError = { mState.onNext(ErrorState(it)) },
                onNext = { mState.onNext(it) }
            )
    }

    fun reload() {
        val id = tvShowId.value?.value ?: return
        // Reset the id so that setTvShowId does not skip the same value
        tvShowId.onNext(Nullable())
        setTvShowId(id)
    }

    /** Calls the handler, on the main thread, with each error that ended a load. */
    fun onError(handler: (Throwable) -> Unit) {
        errorHandler?.dispose()
        // Replaces any earlier handler; since state replays its latest value, a new handler is
        // also called for an ErrorState that is already current.
        errorHandler = state.ofType(ErrorState::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe { handler(it.error) }
    }

    fun toggleFavorite() {
        // Returns without effect until setTvShowId has been called.
        val id = tvShowId.value?.value ?: return
        favoriteDisposables += repository.toggleTvShowFavorite(id).subscribe()
    }

    fun addToFavorite() {
        val id = tvShowId.value?.value ?: return
        favoriteDisposables += repository
            .addTvShowToFavorite(id)
            .subscribe()
    }

    fun removeFromFavorite() {
        val id = tvShowId.value?.value ?: return
        favoriteDisposables += repository
            .removeTvShowFromFavorite(id)
            .subscribe()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        favoriteDisposables.clear()
        errorHandler?.dispose()
    }

}
