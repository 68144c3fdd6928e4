/*
 * Drives live TV playback. The selected channel id sits in a BehaviorSubject, and the current
 * program, its progress, the favorite flag and the channel itself are all derived from it. Every
 * selection, whether direct, by retry or by zapping, goes through setChannelId and then
 * loadStream. loadStream updates the id at once, but posts the actual stream start
 * (playingChannelId, recents, tracking, last seen) to a main-thread Handler, possibly after a
 * delay. Only the newest scheduled start survives, and onCleared cancels pending work and ends
 * tracking.
 */
package com.belvofen.webtv.client.ellas.viewmodel.tv

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.system.TvChannelTracker
import com.belvofen.webtv.client.simple.util.Nullable
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import com.belvofen.webtv.client.simple.util.toLiveData
import com.hadilq.liveevent.LiveEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import kotlinx.parcelize.Parcelize
import java.util.Date
import java.util.concurrent.TimeUnit

class TvChannelPlaybackViewModel(
    app : Application
) :
    AndroidViewModel(app) {

    /**
     * NONE is the default; when sampled it maps to null and is filtered out, so it never changes
     * the channel.
     */
    private enum class ZapDirection {
        NEXT, PREVIOUS, NONE
    }

    /**
     * Chooses which channel list zapping walks through; being Parcelable, a choice can travel in a
     * Bundle.
     */
    sealed class ChannelsFilterType : Parcelable {
        @Parcelize
        object ALL : ChannelsFilterType()

        @Parcelize
        object FAVORITE : ChannelsFilterType()

        @Parcelize
        object TOP : ChannelsFilterType()

        @Parcelize
        object RECENT : ChannelsFilterType()

        @Parcelize
        data class Category(val categoryId: String) : ChannelsFilterType()

        @Parcelize
        data class Language(val languageId: String) : ChannelsFilterType()

        @Parcelize
        data class Genre(val genreId: String) : ChannelsFilterType()
    }

    // REPOSITORY
    private val tvRepository: TvRepository = TvRepository.getInstance(app)
    private val preferences: PreferencesRepository = PreferencesRepository.getInstance(app)

    /**
     * Pending lookup of the first channel when setChannelId receives null; it is disposed on every
     * new selection and in onCleared.
     */
    private var loadChannelsDisposable: Disposable? = null
    /**
     * Last scheduled stream start; it is removed from the handler before a new one is posted, so
     * only the newest selection takes effect.
     */
    private var loadStreamRunnable: Runnable? = null
    private var recordDisposable: Disposable? = null

    // LIVE DATA
    val onError = LiveEvent<Throwable>()

    /**
     * Full channel list, resubscribed through RetryWithDelay with a one-second delay when it
     * fails.
     */
    private val channels = tvRepository.tvChannels.retryWhen(RetryWithDelay(1, TimeUnit.SECONDS))

    /**
     * Changes as soon as a channel is selected, while playingChannelId changes only when the
     * stream start actually runs.
     */
    val currentChannelId = BehaviorSubject.create<String>()
    val playingChannelId = MutableLiveData<String?>()

    /**
     * Has an initial value so combineLatest in zapDisposable can emit as soon as a channel list
     * arrives.
     */
    private val zapEvent = BehaviorSubject.createDefault(ZapDirection.NONE)

    private val tracker = TvChannelTracker(app)

    private val handler = Handler(Looper.getMainLooper())

    private val channelsFilterType = BehaviorSubject.createDefault<ChannelsFilterType>(ChannelsFilterType.ALL)

    /**
     * Programs are fetched only after the id has stayed unchanged for channelSwitchingTimeout ms;
     * switchMap drops the previous channel's query.
     */
    val currentProgram: LiveData<TvChannelProgram?> =
        currentChannelId
            .debounce(preferences.channelSwitchingTimeout, TimeUnit.MILLISECONDS)
            .switchMap {
                tvRepository
                    .getProgramsForChannel(it, Date())
                    .retryWhen(RetryWithDelay(1, TimeUnit.SECONDS))
                    // Re-emitted every minute, so the program on air is picked again when one ends.
                    .switchMap { programs -> Observable.interval(0, 1, TimeUnit.MINUTES).map { programs } }
            }
            .toLiveData()
            .map { it.firstOrNull { program -> program.isCurrent } }

    // share of the current program's duration that has already elapsed
    val currentProgramProgress: LiveData<Float> = FutureUtils.switchMap(currentProgram) { program ->
        MutableLiveData(program?.let {
            // Example: a 10:00–11:00 program viewed at 10:15 gives 900000 / 3600000 = 0.25; a zero
            // or negative duration yields 0. The value is computed when currentProgram emits, not
            // continuously.
            val duration = it.stop.time - it.start.time
            if (duration > 0) (System.currentTimeMillis() - it.start.time).toFloat() / duration else 0f
        } ?: 0f)
    }

    /**
     * Errors become an empty Nullable, so the LiveData shows null instead of the stream
     * terminating; RxJava 2 cannot emit null itself.
     */
    val customer: LiveData<Customer?> =
        CustomerRepository.getInstance(app).customer.map { Nullable(it) }.onErrorReturn { Nullable() }
            .toLiveData()
            .map { it.value }

    /**
     * Posted true at the start of every channel selection.
     */
    val isLoading = MutableLiveData<Boolean>(false)

    val onRecordError = LiveEvent<Throwable>()
    val onRecordSuccess = LiveEvent<Any?>()

    /**
     * switchMap re-queries for each channel id and drops the previous channel's favorite stream.
     */
    val isCurrentChannelFavorite =
        currentChannelId.switchMap {
            tvRepository.isTvChannelFavorite(it)
        }.toLiveData()

    // OBSERVABLES
    private val zapDisposable =
        Observables
            .combineLatest(
                channelsFilterType.switchMap {
                    // Each filter change switches to that list's stream; combineLatest pairs the
                    // newest list with the newest sampled direction.
                    when (it) {
                        ChannelsFilterType.ALL ->
                            channels
                        ChannelsFilterType.FAVORITE ->
                            tvRepository.favoriteChannels
                        ChannelsFilterType.TOP ->
                            tvRepository.mostWatchedChannels
                        ChannelsFilterType.RECENT ->
                            tvRepository.recentChannels
                        is ChannelsFilterType.Category ->
                            tvRepository.getTvChannelsByCategory(it.categoryId)
                        is ChannelsFilterType.Language ->
                            tvRepository.getTvChannelsByLanguage(it.languageId)
                        is ChannelsFilterType.Genre ->
                            tvRepository.getTvChannelsByGenre(it.genreId)
                    }.retryWhen(RetryWithDelay(1, TimeUnit.SECONDS))
                },
                zapEvent
                    .sample(preferences.channelZappingTimeout, TimeUnit.MILLISECONDS)
            ) { list, direction ->
                Nullable(
                    when (direction) {
                        // Reads currentChannelId at combine time, so the step is relative to the
                        // channel selected when the sample fires.
                        ZapDirection.NEXT -> getNextChannelId(list, currentChannelId.value)
                        ZapDirection.PREVIOUS -> getPrevChannelId(list, currentChannelId.value)
                        else -> null
                    }
                )
            }
            .filter {
                // Removes NONE results and empty-list results, so the !! below never sees null.
                it.value != null
            }
            .map {
                it.value!!
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Passing true delays the stream start by channelSwitchingTimeout, so a quick
                // further zap replaces it before playback.
                setChannelId(it, true)
            }

    // FUNCTIONS
    fun filterChannelsBy(filter: ChannelsFilterType) {
        channelsFilterType.onNext(filter)
    }

    fun toggleChannelFavorite() {
        // Does nothing until a channel has been selected; the toggle's subscription is not kept.
        tvRepository.toggleChannelFavorite(currentChannelId.value ?: return).subscribe()
    }

    fun recordCurrentProgram() {
        // An earlier record request is dropped, so only the latest one reports success or error.
        recordDisposable?.dispose()
        recordDisposable = tvRepository.recordTvProgram(currentProgram.value?.id ?: return)
            .subscribeBy(
                onError = onRecordError::postValue,
                onComplete = {
                    onRecordSuccess.postValue(null)
                }
            )
    }

    /**
     * Direct selections start the stream without delay.
     */
    fun setChannelId(channelId: String?) {
        setChannelId(channelId, false)
    }

    /**
     * Example with [a,b,c]: from b, index 1+1 gives c; from c, index 3 is out of range and wraps
     * to a; an unknown id counts as index 0, giving b; an empty list gives null.
     */
    private fun getNextChannelId(channels: List<TvChannel>, channelId: String?): String? {
        var index = channels.indexOfFirst { it.id == channelId }
        if (index < 0) {
            index = 0
        }
        index += 1
        return channels.getOrNull(index)?.id ?: channels.firstOrNull()?.id
    }

    /**
     * Example with [a,b,c]: from b gives a; from a, index -1 wraps to c; an unknown id counts as
     * the last index 2, giving b; an empty list gives null.
     */
    private fun getPrevChannelId(channels: List<TvChannel>, channelId: String?): String? {
        var index = channels.indexOfFirst { it.id == channelId }
        if (index < 0) {
            index = channels.size-1
        }
        index -= 1
        return channels.getOrNull(index)?.id ?: channels.lastOrNull()?.id
    }

    /**
     * A null id plays the first channel of a single emission of tvChannels, and an empty list
     * leaves nothing selected; lookup errors go to onError.
     */
    private fun setChannelId(channelId: String?, delayedMediaSource: Boolean) {
        isLoading.postValue(true)
        loadChannelsDisposable?.dispose()
        loadChannelsDisposable = null
        val delay: Long = if (delayedMediaSource) preferences.channelSwitchingTimeout else 0
        if (channelId != null) {
            loadStream(channelId, delay)
        } else {
            loadChannelsDisposable =
                tvRepository.tvChannels
                    .firstOrError()
                    .subscribeBy(
                        onError = onError::postValue,
                        onSuccess = {
                            val first = it.firstOrNull() ?: return@subscribeBy
                            loadStream(first.id, delay)
                        }
                    )
        }
    }

    /**
     * Skipped while no channel id exists; the tracker result is fire-and-forget.
     */
    fun channelWatchingStarted() {
        tracker.notifyChannelOpened(currentChannelId.value ?: return).subscribe()
    }

    fun channelWatchingFinished()  {
        tracker.notifyChannelClosed(currentChannelId.value ?: return).subscribe()
    }

    private fun loadStream(channelId: String, delay: Long) {
        // Must run before the id changes, because channelWatchingFinished reads currentChannelId
        // to close the previous channel.
        channelWatchingFinished()

        // Updated immediately, so the program debounce and zap steps use the new channel even
        // while the start is still waiting.
        currentChannelId.onNext(channelId)

        // drop a pending load of the previous channel before scheduling the new one
        loadStreamRunnable?.let {
            handler.removeCallbacks(it)
        }
        val runnable = Runnable {
            playingChannelId.postValue(channelId)
            tvRepository.addToRecent(channelId)
                .subscribe()
            channelWatchingStarted()
            preferences.lastSeenChannelId = channelId
        }
        loadStreamRunnable = runnable
        // With no delay the start runs synchronously on the calling thread.
        if (delay > 0) {
            handler.postDelayed(runnable, delay)
        } else {
            runnable.run()
        }
    }

    fun retry() {
        // Reloads the current channel without delay; does nothing if none has been selected yet.
        val channelId = currentChannelId.value ?: return
        setChannelId(channelId, false)
    }

    fun zapNext() {
        // Directions are sampled at channelZappingTimeout, so several calls within one interval
        // collapse into the last one.
        zapEvent.onNext(ZapDirection.NEXT)
    }

    fun zapPrevious() {
        zapEvent.onNext(ZapDirection.PREVIOUS)
    }

    fun cancelZap() {
        // Replaces a pending direction before the next sample, so no channel change follows.
        zapEvent.onNext(ZapDirection.NONE)
    }

    /**
     * Emits null while the id is not found in the full channel list.
     */
    val currentChannel: LiveData<TvChannel?> =
        Observables.combineLatest(channels, currentChannelId) { list, id -> Nullable(list.find { it.id == id }) }
            .toLiveData()
            .map { it.value }

    override fun onCleared() {
        // Cancels the pending stream start and first-channel lookup, stops zapping and reports the
        // channel as closed.
        loadStreamRunnable?.let {
            handler.removeCallbacks(it)
        }
        loadChannelsDisposable?.dispose()
        loadChannelsDisposable = null
        zapDisposable.dispose()
        channelWatchingFinished()
    }
}
