/*
 * Loads a show together with the stream source of one of its trailers. It keeps the ids so reload
 * can repeat the request, and it tracks progress in isLoading.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy

/** A show and the source of one of its trailers. */
class TvShowTrailerPlaybackViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = TvShowsRepository.getInstance(app)
    private var tvShowId: String? = null
    private var trailerIndex = 0
    private var disposable: Disposable? = null

    val isLoading = MutableLiveData(false)
    val tvShow = MutableLiveData<TvShow?>()
    val trailerSource = MutableLiveData<MediaStream>()
    val onError = LiveEvent<Throwable>()

    fun setTvShowId(tvShowId: String, trailerIndex: Int) {
        this.tvShowId = tvShowId
        this.trailerIndex = trailerIndex
        // The old request is disposed before isLoading is set. Disposing runs its doFinally, which
        // posts false, and posting true afterwards replaces that pending value.
        disposable?.dispose()
        isLoading.postValue(true)
        // zip pairs the nth show with the nth source, so values are posted only once both streams
        // have emitted.
        disposable = Observables.zip(repository.getTvShow(tvShowId), repository.getTvShowTrailerSource(tvShowId, trailerIndex))
            .doFinally { isLoading.postValue(false) }
            .subscribeBy(onError = onError::postValue, onNext = { (show, source) ->
                tvShow.postValue(show)
                trailerSource.postValue(source)
            })
    }

    /**
     * Before any setTvShowId call there is nothing to repeat, so it returns without effect.
     */
    fun reload() {
        setTvShowId(tvShowId ?: return, trailerIndex)
    }

    override fun onCleared() {
        disposable?.dispose()
    }
}
