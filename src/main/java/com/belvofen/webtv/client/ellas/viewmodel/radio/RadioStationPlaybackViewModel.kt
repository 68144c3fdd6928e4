/*
 * Manages radio playback and zapping. Choosing a channel or zapping sets currentChannelId at once,
 * but playingChannelId is posted only after an optional delay. Zap directions become a repeating
 * stream that steps through the channel list and calls setChannelId with the switching delay, so
 * holding a zap moves the selection without starting each station in turn. Each switch replaces
 * the pending stream and channel-lookup disposables, and onCleared releases them.
 */
package com.belvofen.webtv.client.ellas.viewmodel.radio

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.RadioRepository
import com.belvofen.webtv.client.simple.util.Nullable
import com.belvofen.webtv.client.simple.util.toLiveData
import com.hadilq.liveevent.LiveEvent

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

class RadioStationPlaybackViewModel(app: Application) : AndroidViewModel(app) {
    private val radioRepository = RadioRepository.getInstance(app as Context)
    private val preferences = PreferencesRepository.getInstance(app as Context)

    val onError = LiveEvent<Throwable>()

    /**
     * Repository errors become an empty list, so the combineLatest pipelines keep running; with an
     * empty list, both neighbour lookups return null.
     */
    private val channels = radioRepository.radioChannels
        .onErrorReturn { emptyList() }

    val currentChannelId = BehaviorSubject.create<String>()
    val playingChannelId = MutableLiveData<String>()

    private enum class ZapDirection {NEXT, PREVIOUS, NONE}
    private val zapEvent = BehaviorSubject.createDefault(ZapDirection.NONE)

    val stream = MutableLiveData<MediaStream>()

    /**
     * Nullable lets an error become an empty value, which is unwrapped to a null customer instead
     * of ending the stream.
     */
    val customer: LiveData<Customer> = CustomerRepository.getInstance(app as Context)
        .customer.map { Nullable(it) }.onErrorReturn { Nullable() }
        .toLiveData().map { it.value }
    val isLoading = MutableLiveData(false)

    val isCurrentChannelFavorite = currentChannelId
        .switchMap { radioRepository.isRadioChannelFavorite(it) }
        .toLiveData()

    // While a zap direction is held, it is re-emitted after 1 s and then at the zapping timeout interval
    private val zapDisposable = Observables.combineLatest(
        channels,
        zapEvent.distinctUntilChanged().switchMap {
            // NONE emits once and then yields null, which the filter below drops; switchMap
            // cancels the timer of the previous direction.
            if (it == ZapDirection.NONE) Observable.just(it)
            else Observable.merge(
                Observable.just(it),
                Observable.interval(1000, preferences.channelZappingTimeout, TimeUnit.MILLISECONDS).map { _ -> it }
            )
        }
    ) { channels, zap ->
        Nullable(if (zap == ZapDirection.NEXT) getNextChannelId(channels, currentChannelId.value)
            else if (zap == ZapDirection.PREVIOUS) getPrevChannelId(channels, currentChannelId.value)
            else null)
    }.filter { it.value != null }.map { it.value!! }
        .subscribe { setChannelId(it, true) }

    val currentChannel: LiveData<RadioChannel> = Observables.combineLatest(channels, currentChannelId) { list, id ->
        Nullable(list.find { it.id == id })
    }.toLiveData().map { it.value }

    /**
     * Wraps forward: for [a, b, c] with current c, position 3 is out of range, so a is returned;
     * an empty list gives null.
     */
    private fun getNextChannelId(list: List<RadioChannel>, current: String?): String? {
        val currentPosition = list.indexOfFirst { it.id == current }
        val nextPosition = (if (currentPosition < 0) 0 else currentPosition) + 1
        return list.getOrNull(nextPosition)?.id ?: list.firstOrNull()?.id
    }

    /**
     * Wraps backward: for [a, b, c] with current a, position -1 is out of range, so c is returned.
     */
    private fun getPrevChannelId(list: List<RadioChannel>, current: String?): String? {
        val currentPosition = list.indexOfFirst { it.id == current }
        val nextPosition = (if (currentPosition < 0) list.size - 1 else currentPosition) - 1
        return list.getOrNull(nextPosition)?.id ?: list.lastOrNull()?.id
    }

    fun addChannelToFavorite() {
        radioRepository.addChannelToFavorite(currentChannelId.value ?: return).subscribe()
    }

    fun removeChannelFromFavorite() {
        radioRepository.removeChannelFromFavorite(currentChannelId.value ?: return).subscribe()
    }

    fun setChannelId(channelId: String?) = setChannelId(channelId, false)

    /**
     * Only zaps pass true, so manual choices start playing at once, while zapping waits
     * channelSwitchingTimeout ms.
     */
    private fun setChannelId(channelId: String?, delayedMediaSource: Boolean) {
        isLoading.postValue(true)

        // Cancels a pending first-channel lookup so it cannot override this newer choice.
        loadChannelsDisposable?.dispose()
        loadChannelsDisposable = null

        val timeout = if (delayedMediaSource) preferences.channelSwitchingTimeout else 0L

        if (channelId != null) {
            loadStream(channelId, timeout)
            preferences.lastSeenChannelId = channelId
        }
        else {
            // With no id, the first channel of the repository's first emission is used, and
            // lastSeenChannelId is not updated; errors go to onError, and an empty list loads
            // nothing.
            loadChannelsDisposable = radioRepository.radioChannels
                .firstOrError()
                .subscribeBy(
                    onError::postValue,
                    { it.firstOrNull()?.let { channel -> loadStream(channel.id, timeout) } }
                )
        }
    }

    private fun loadStream(channelId: String, delay: Long) {
        // Publishing the id first updates currentChannel and the favorite state, and zapping
        // continues from here before playback begins.
        currentChannelId.onNext(channelId)
        radioRepository.addToRecent(channelId).subscribe()

        // Disposing the earlier delayed emission means only the last of several quick switches
        // reaches playingChannelId.
        loadStreamDisposable?.dispose()
        loadStreamDisposable = Single.just(channelId)
            .delay(delay, TimeUnit.MILLISECONDS)
            .subscribe { playingChannelId.postValue(it) }
    }

    fun retry() {
        // Does nothing before any channel is set.
        setChannelId(currentChannelId.value ?: return, false)
    }

    fun zapNext() {
        zapEvent.onNext(ZapDirection.NEXT)
    }

    fun zapPrevious() {
        zapEvent.onNext(ZapDirection.PREVIOUS)
    }

    fun cancelZap() {
        zapEvent.onNext(ZapDirection.NONE)
    }

    private var loadStreamDisposable: Disposable? = null
    private var loadChannelsDisposable: Disposable? = null

    override fun onCleared() {
        loadStreamDisposable?.dispose()
        loadStreamDisposable = null
        loadChannelsDisposable?.dispose()
        loadChannelsDisposable = null
        zapDisposable.dispose()
    }
}
