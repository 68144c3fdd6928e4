/*
 * Loads what is needed to play one TV program and exposes it as LiveData. setTvProgram remembers
 * the channel and program ids, which reload uses to repeat the request, and cancels any earlier
 * request before it combines the channel, program and stream lookups. nextTvProgram finds the
 * program that follows a given one and passes it to setTvProgram. Failures go to the onError
 * event, and isLoading is cleared when either request ends.
 */
package com.belvofen.webtv.client.ellas.viewmodel.tv

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.repository.TvRepository
import com.hadilq.liveevent.LiveEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy

class TvProgramPlaybackViewModel(app: Application) : AndroidViewModel(app) {
    val tvChannel = MutableLiveData<TvChannel>()
    val tvProgram = MutableLiveData<TvChannelProgram>()
    val stream: MutableLiveData<MediaStream> = MutableLiveData()
    val isLoading = MutableLiveData(false)
    val onError = LiveEvent<Throwable>()

    private val tvRepository = TvRepository.getInstance(app)
    /**
     * Handle of the current setTvProgram request; it is replaced on each call.
     */
    private var disposable: Disposable? = null
    /**
     * Handle of the current next-program lookup, kept apart so that this lookup can be cancelled
     * without stopping a playback load.
     */
    private var programDisposable: Disposable? = null
    private var tvChannelId: String? = null
    private var tvProgramId: String? = null

    fun reload() {
        // Returns silently if setTvProgram has never been called.
        val channelId = tvChannelId ?: return
        val programId = tvProgramId ?: return
        setTvProgram(channelId, programId)
    }

    fun setTvProgram(tvChannelId: String, tvProgramId: String) {
        this.tvChannelId = tvChannelId
        this.tvProgramId = tvProgramId
        isLoading.postValue(true)
        // Cancels the previous load, so a slower earlier response cannot overwrite the new
        // program.
        disposable?.dispose()

        // zip emits only once all three lookups have produced a value; an error from any of them
        // ends the whole request in onError.
        disposable = Observables.zip(
            tvRepository.getTvChannel(tvChannelId),
            tvRepository.getTvProgram(tvProgramId),
            tvRepository.getTvProgramSource(tvChannelId, tvProgramId)
        )
            .doFinally {
                // Runs on success, on error and on disposal, so the flag does not stay true after
                // a cancelled load.
                isLoading.postValue(false)
            }
            .subscribeBy(
                onError = onError::postValue,
                onNext = { (tvChannel, tvProgram, stream) ->
                    this.tvChannel.postValue(tvChannel)
                    this.tvProgram.postValue(tvProgram)
                    this.stream.postValue(stream)
                }
            )
    }

    fun nextTvProgram(tvProgramId: String, onNothingFound: () -> Unit) {
        programDisposable?.dispose()
        // Completing without a value means there is no next program and calls onNothingFound. A
        // program that is found is observed on the main thread and loaded with the channel id it
        // carries.
        programDisposable = tvRepository.getNextProgram(tvProgramId)
            .doFinally { isLoading.postValue(false) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = onError::postValue,
                onComplete = onNothingFound
            ) {
                setTvProgram(it.channelId, it.id)
            }
    }

    override fun onCleared() {
        super.onCleared()
        // Both subscriptions are disposed, so nothing is posted after the view model is cleared.
        programDisposable?.dispose()
        disposable?.dispose()
        programDisposable = null
        disposable = null
    }
}
