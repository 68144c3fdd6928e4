/*
 * Loads one program's playback by fetching channel, program and stream together and posting them
 * as a set. setTvProgram remembers both ids so reload can repeat the request, and each call
 * disposes the previous one. isLoading brackets each request.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.repository.TvRepository
import com.hadilq.liveevent.LiveEvent

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy

class TvProgramPlaybackViewModel(app: Application) : AndroidViewModel(app) {
    private var tvChannelId: String? = null
    private var tvProgramId: String? = null
    private var disposable: Disposable? = null
    private val tvRepository = TvRepository.getInstance(app)

    val tvChannel = MutableLiveData<TvChannel>()
    val tvProgram = MutableLiveData<TvChannelProgram>()
    val stream = MutableLiveData<MediaStream>()
    val isLoading = MutableLiveData(false)
    val onError = LiveEvent<Throwable>()

    /**
     * Does nothing until setTvProgram has stored both ids.
     */
    fun reload() {
        val tvChannelId = tvChannelId ?: return
        val tvProgramId = tvProgramId ?: return
        setTvProgram(tvChannelId, tvProgramId)
    }

    fun setTvProgram(tvChannelId: String, tvProgramId: String) {
        this.tvChannelId = tvChannelId
        this.tvProgramId = tvProgramId
        // The disposed request's doFinally posts false before true is posted below, so true is the
        // later value.
        disposable?.dispose()
        isLoading.postValue( true)
        // zip waits for one item from each source, and any error fails the whole request into
        // onError. doFinally clears loading on completion, error or disposal.
        disposable = Observables.zip(
            tvRepository.getTvChannel(tvChannelId),
            tvRepository.getTvProgram(tvProgramId),
            tvRepository.getTvProgramSource(tvChannelId, tvProgramId)
        )
            .doFinally { isLoading.postValue( false) }
            .subscribeBy(
                onError = onError::postValue,
                onNext = { (channel, program, stream) ->
                    tvChannel.postValue(channel)
                    tvProgram.postValue(program)
                    this.stream.postValue(stream)
                }
            )
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        disposable = null
    }
}
