/*
 * setSeason combines the season with the show's last watched episode and posts a list: first a
 * DetailsRow, then the show's other seasons. Each emission from either source rebuilds the row,
 * including which episode Play resumes and a new favourite LiveData tied to the show rather than
 * the season. Play and trailer actions go out as one-shot LiveEvents, and errors go to onError.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.simple.util.toLiveData
import com.hadilq.liveevent.LiveEvent
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy

/**
 * A season's details row followed by the other seasons of its show.
 */
class SeasonDetailsViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = TvShowsRepository.getInstance(app)
    private var disposable: Disposable? = null

    /**
     * List<Any?>: a DetailsRow first, then TvShowSeason items.
     */
    val items = MutableLiveData<List<Any?>>()
    val onPlayEpisode = LiveEvent<TvShowEpisode>()
    val onPlayTrailer = LiveEvent<TvShowSeason>()
    val onError = LiveEvent<Throwable>()

    class DetailsRow(
        val season: TvShowSeason,
        val unfinishedEpisode: TvShowEpisode?,
        val isFavorite: MutableLiveData<Boolean>,
        val onActionClick: (Action) -> Unit,
        private val onToggleFavorite: () -> Unit
    ) {
        enum class Action { PLAY, WATCH_TRAILER }

        fun toggleFavorite() = onToggleFavorite()
    }

    fun setSeason(tvShowId: String, seasonId: String) {
        // Disposing first stops an earlier season from overwriting this season's items.
        disposable?.dispose()
        disposable = Observables.combineLatest(repository.getSeason(tvShowId, seasonId), repository.getLastWatchedEpisode(tvShowId))
            .subscribeBy(onError = onError::postValue, onNext = { (season, last) ->
                // The last watched episode counts only when it belongs to this season.
                val unfinished = last.getOrNull()?.takeIf { episode -> season.episodes.any { it.id == episode.id } }
                val row = DetailsRow(season, unfinished, favorite(repository.isTvShowFavorite(tvShowId)), { action ->
                    when (action) {
                        // Resumes the unfinished episode, or else starts the first one; with
                        // neither, nothing is posted. For example, episodes [e1, e2] with e5 last
                        // watched in another season play e1.
                        DetailsRow.Action.PLAY -> (unfinished ?: season.episodes.firstOrNull())?.let(onPlayEpisode::postValue)
                        DetailsRow.Action.WATCH_TRAILER -> onPlayTrailer.postValue(season)
                    }
                }) { repository.toggleTvShowFavorite(tvShowId).subscribeBy(onError = onError::postValue) }
                items.postValue(listOf(row) + season.parent.seasons.filter { it.id != season.id })
            })
    }

    /**
     * Wraps the show's favourite stream as MutableLiveData for the row.
     */
    private fun favorite(isFavorite: Observable<Boolean>) =
        MediatorLiveData<Boolean>().apply { addSource(isFavorite.toLiveData()) { value = it } }

    override fun onCleared() {
        disposable?.dispose()
    }
}
