/*
 * Drives live TV playback around one current-channel-id subject, from which the shown channel, the
 * program on air, that program's progress and the favorite flag are all derived. setChannelId
 * publishes the id at once and loads the stream after an optional delay. Zapping is a separate
 * pipeline: a direction, combined with the channel list, repeats on a timer until cancelled, and
 * each step calls setChannelId with the switching delay. Each of the channel, stream and record
 * loads keeps one disposable, which is replaced on each call so only the latest request posts, and
 * all are disposed in onCleared.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.simple.util.Nullable
import com.belvofen.webtv.client.simple.util.toLiveData
import com.hadilq.liveevent.LiveEvent

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

import java.util.Date
import java.util.concurrent.TimeUnit

class TvPlaybackViewModel(app: Application) : AndroidViewModel(app) {
    private val tvRepository: TvRepository = TvRepository.getInstance(app)
    private val preferences: PreferencesRepository = PreferencesRepository.getInstance(app)
    val onError = LiveEvent<Throwable>()

    /**
     * Errors become an empty list so the combineLatest pipelines below keep running; with no
     * channels the zap helpers return null, which is filtered out.
     */
    private val channels: Observable<List<TvChannel>> = tvRepository.getTvChannels()
            .onErrorReturn { emptyList() }

    /**
     * Holds the latest id; new subscribers get it at once, and .value is read synchronously by the
     * zap helpers, retry, favorites and recording.
     */
    private val currentChannelId: BehaviorSubject<String> = BehaviorSubject.create()
    /**
     * Starts at NONE so combineLatest can emit as soon as channels arrive; NONE maps to null and
     * is dropped.
     */
    private val zapEvent = BehaviorSubject.createDefault(ZapDirection.NONE)

    val mediaStream: MutableLiveData<MediaStream> = MutableLiveData()
    /**
     * switchMap drops the previous channel's schedule; find picks the program whose [start, stop)
     * holds the current time, or null when none does.
     */
    val currentProgram = currentChannelId
        .switchMap { channelId ->
            tvRepository.getProgramsForChannel(channelId, Date())
                .onErrorReturn { emptyList() }
                // Re-emitted every minute, so the program on air is picked again when one ends.
                .switchMap { programs -> Observable.interval(0, 1, TimeUnit.MINUTES).map { programs } }
        }
        .toLiveData()
        .map { programs ->
            programs.find { program ->
                val now = Date().time
                program.start!!.time <= now && now < program.stop!!.time
            }
        }
    /**
     * A one-second ticker yields the elapsed fraction, e.g. start 10:00, stop 11:00, now 10:15
     * gives 900 / 3600 = 0.25; no program gives 0.
     */
    val currentProgramProgress = FutureUtils.switchMap(currentProgram) { program ->
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .toLiveData()
            .map { _ ->
                program ?: return@map 0f
                // Times are truncated to whole seconds, and 1.0f forces float division.
                val endTimeSec = program.stop!!.time / 1000
                val startTimeSec = program.start!!.time / 1000
                val localTimeSec = Date().time / 1000
                val localTimeInterval = localTimeSec - startTimeSec
                val interval = endTimeSec - startTimeSec
                return@map 1.0f * localTimeInterval / interval
            }
    }
    /**
     * Errors become an empty Nullable, since RxJava 2 does not allow null items, so the LiveData
     * shows null instead of ending.
     */
    val customer = CustomerRepository.getInstance(app).customer
        .map { Nullable(it) }
        .onErrorReturn { Nullable(null) }
        .toLiveData()
        .map { nCustomerPublic ->
            nCustomerPublic.value
        }

    val isLoading = MutableLiveData(false)

    val onRecordError = LiveEvent<Throwable>()
    val onRecordSuccess = LiveEvent<Any>()

    private var loadChannelsDisposable: Disposable? = null
    private var loadStreamDisposable: Disposable? = null
    private var recordDisposable: Disposable? = null

    /**
     * Re-queried for each channel id; switchMap drops the previous channel's answer.
     */
    val isCurrentChannelFavorite = currentChannelId
        .switchMap { channelId: String ->
            tvRepository.isTvChannelFavorite(channelId)
        }
        .toLiveData()

    /**
     * distinctUntilChanged keeps a repeated zapNext from restarting the timer. A direction steps
     * at once, then after 1000 ms, then every zapping timeout, e.g. zapNext at 0 ms steps at 0,
     * 1000 and then 1000 + timeout ms. A new channel list also re-applies the current direction.
     */
    private val zapDisposable = Observables
        .combineLatest(
            channels,
            zapEvent
                .distinctUntilChanged()
                .switchMap { event: ZapDirection ->
                    if (event == ZapDirection.NONE) {
                        Observable.just(event)
                    } else {
                        Observable.merge(
                            Observable.just(event),
                            Observable.interval(1000, preferences.getChannelZappingTimeout(), TimeUnit.MILLISECONDS)
                                .map { event }
                        )
                    }
                }
        ) { channels: List<TvChannel>, event: ZapDirection ->
            @Suppress("CascadeIf")
            when {
                // Each step reads currentChannelId.value, which setChannelId updates
                // synchronously, so successive ticks move one channel each.
                event == ZapDirection.NEXT -> Nullable(getNextChannelId(channels))
                event == ZapDirection.PREVIOUS -> Nullable(getPrevChannelId(channels))
                else -> Nullable(null)
            }
        }
        .filter { channelIdN -> channelIdN.value != null }
        .map { channelIdN -> channelIdN.value!! }
        .subscribe { channelId ->
            setChannelId(channelId = channelId, delayedMediaSource = true)
        }

    val currentChannel = Observables.combineLatest(channels, currentChannelId) { channels, currentChannelId ->
            Nullable(channels.find { channel -> channel.id == currentChannelId })
        }
        .toLiveData()
        .map { channelN -> channelN.value }

    private enum class ZapDirection { NEXT, PREVIOUS, NONE }

    /**
     * Wraps from the last channel to the first. An unknown current id jumps to index 1: with three
     * channels, the current at index 2 gives index 3, then the first channel.
     */
    private fun getNextChannelId(channels: List<TvChannel>): String? {
        val currentChannelIndex = channels.indexOfFirst { it.id == currentChannelId.value }
        val nextChannelIndex = if (currentChannelIndex < 0) 1 else currentChannelIndex + 1
        return channels.getOrNull(nextChannelIndex)?.id ?: channels.firstOrNull()?.id
    }

    private fun getPrevChannelId(channels: List<TvChannel>): String? {
        val currentChannelIndex = channels.indexOfFirst { it.id == currentChannelId.value }
        // An unknown current id gives size - 2; index 0 gives -1, which getOrNull turns into the
        // last channel.
        val previousChannelIndex = if (currentChannelIndex < 0) channels.size - 2 else currentChannelIndex - 1
        return channels.getOrNull(previousChannelIndex)?.id ?: channels.lastOrNull()?.id
    }

    /**
     * Returns the subject itself, not a snapshot of its value.
     */
    fun getCurrentChannelId() = currentChannelId

    fun setChannelId(channelId: String?) {
        setChannelId(channelId = channelId, delayedMediaSource = false)
    }

    /**
     * The delay applies only to the stream fetch; the id is published at once so the channel,
     * program and favorite views update immediately. A null id falls back to the first channel in
     * the list.
     */
    private fun setChannelId(channelId: String?, delayedMediaSource: Boolean) {
        isLoading.postValue(true)
        loadChannelsDisposable?.dispose()
        loadChannelsDisposable = null
        val mediaSourceDelay = if (delayedMediaSource) {
            preferences.getChannelSwitchingTimeout()
        } else {
            0L
        }

        if (channelId != null) {
            currentChannelId.onNext(channelId)
            loadStream(channelId, mediaSourceDelay)
            // The last seen id is stored only for explicit ids, not in the first-channel fallback.
            preferences.setLastSeenChannelId(channelId)
        } else {
            loadChannelsDisposable = tvRepository.getTvChannels()
                .firstOrError()
                .subscribeBy(
                    onError = { error ->
                        isLoading.postValue(false)
                        onError.postValue(error)
                    },
                    onSuccess = { channels ->
                        channels.firstOrNull()?.let { channel ->
                            currentChannelId.onNext(channel.id)
                            // When the list is empty, the elvis branch clears the loading flag
                            // instead.
                            loadStream(channel.id, mediaSourceDelay)
                        } ?: isLoading.postValue(false)
                    }
                )
        }
    }

    /**
     * Disposing the previous fetch means rapid zapping loads only the last channel. The delay runs
     * after the source arrives, and doOnEvent clears loading on success or error.
     */
    private fun loadStream(channelId: String, delay: Long) {
        loadStreamDisposable?.dispose()
        loadStreamDisposable = tvRepository.getTvChannelSource(channelId = channelId)
            .firstOrError()
            .delay(delay, TimeUnit.MILLISECONDS)
            .doOnEvent { _, _ -> isLoading.postValue(false) }
            .subscribeBy(
                onError = onError::postValue,
                onSuccess = mediaStream::postValue
            )
    }

    /**
     * Does nothing until a channel id exists.
     */
    fun toggleChannelFavorite() {
        tvRepository.toggleChannelFavorite(currentChannelId.value ?: return)
            .subscribeBy(onError = onError::postValue)
    }

    /**
     * Returns early when no program is on air; onRecordSuccess carries null as a bare signal.
     */
    fun recordCurrentProgram() {
        recordDisposable?.dispose()
        recordDisposable = tvRepository.recordTvProgram(
            id = currentProgram.value?.id ?: return
        )
            .subscribeBy(
                onError = onRecordError::postValue,
                onComplete = { onRecordSuccess.postValue(null) }
            )
    }

    /**
     * Reloads the current channel without delay; does nothing before the first id.
     */
    fun retry() {
        val channelId = currentChannelId.value ?: return
        setChannelId(channelId = channelId, delayedMediaSource = false)
    }

    /**
     * While already zapping NEXT, this call is filtered by distinctUntilChanged and does not
     * restart the timer.
     */
    fun zapNext() {
        zapEvent.onNext(ZapDirection.NEXT)
    }

    fun zapPrevious() {
        zapEvent.onNext(ZapDirection.PREVIOUS)
    }

    /**
     * NONE swaps the repeating interval for a single NONE, which stops stepping.
     */
    fun cancelZap() {
        zapEvent.onNext(ZapDirection.NONE)
    }

    override fun onCleared() {
        loadStreamDisposable?.dispose()
        loadStreamDisposable = null
        loadChannelsDisposable?.dispose()
        loadChannelsDisposable = null
        recordDisposable?.dispose()
        recordDisposable = null
        zapDisposable.dispose()
    }
}
