/*
 * Loads one season of a show as a stream of states. Each id pair pushed in starts a fresh load
 * that begins with LoadingState and ends in content or an error, and retry pushes the last pair
 * again.
 */
package com.belvofen.webtv.client.modern.model.tv_shows

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.repository.TvShowsRepository
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** One season of a show with its episodes; retry() loads it again after an error. */
class SeasonDetailsViewModel(app: Application) : AndroidViewModel(app) {

    interface State
    object LoadingState : State
    class ErrorState(val error: Throwable) : State
    class ContentState(val season: TvShowSeason) : State

    private val repository = TvShowsRepository.getInstance(app)
    /**
     * Holds the last pair, so a late subscriber to state starts a load at once.
     */
    private val ids = BehaviorSubject.create<Pair<String, String>>()

    val state: Observable<State> = ids.switchMap { (tvShowId, seasonId) ->
        repository.getSeason(tvShowId, seasonId)
            .map<State> { ContentState(it) }
            .startWith(LoadingState)
            .onErrorReturn { ErrorState(it) }
    }

    fun setSeasonId(tvShowId: String, seasonId: String) = ids.onNext(tvShowId to seasonId)

    fun retry() {
        // Does nothing before setSeasonId, as the subject has no value yet.
        ids.value?.let(ids::onNext)
    }
}
