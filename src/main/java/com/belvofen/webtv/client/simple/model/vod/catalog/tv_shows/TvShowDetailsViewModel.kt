package com.belvofen.webtv.client.simple.model.vod.catalog.tv_shows

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.kennyc.view.MultiStateView
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * A TV show with its favourite mark and the episode to go on with: the last one watched, or the
 * first one (from the start) when none was.
 */
class TvShowDetailsViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = TvShowsRepository.getInstance(app)
    private val id = BehaviorSubject.create<String>()
    private val errors = PublishSubject.create<Throwable>()

    interface State {
        val viewState: MultiStateView.ViewState
    }

    object LoadingState : State {
        override val viewState = MultiStateView.ViewState.LOADING
    }

    class ErrorState(val message: String?) : State {
        override val viewState = MultiStateView.ViewState.ERROR
    }

    data class ContentState(
        val tvShow: TvShow,
        val isFavorite: Boolean,
        val resumeEpisode: TvShowEpisode?,
        val resumeEpisodeFromStart: Boolean
    ) : State {
        override val viewState = MultiStateView.ViewState.CONTENT
    }

    /** Setting an id, the same one too, loads that show again. */
    var tvShowId: String?
        get() = id.value
        set(value) = id.onNext(value.orEmpty())

    val state: Observable<State> = id.switchMap { id ->
        val resume = repository.getLastWatchedEpisode(id).flatMapSingle { last ->
            if (last.isSuccess) Single.just(last to false) else repository.getFirstEpisode(id).map { it to true }
        }
        Observables.combineLatest(repository.getTvShow(id, true), repository.isTvShowFavorite(id), resume) { show, favorite, (episode, fromStart) ->
            ContentState(show, favorite, episode.getOrNull(), fromStart) as State
        }
            .startWith(LoadingState)
            .doOnError(errors::onNext)
            .onErrorReturn { ErrorState(it.findMessage(app)) }
    }.replay(1).autoConnect()

    fun onError(handler: (Throwable) -> Unit) {
        errors.observeOn(AndroidSchedulers.mainThread()).subscribe(handler)
    }

    fun toggleFavorite() {
        repository.toggleTvShowFavorite(tvShowId ?: return).subscribe()
    }
}
