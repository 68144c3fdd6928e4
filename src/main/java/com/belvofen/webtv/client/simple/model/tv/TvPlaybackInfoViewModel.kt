/*
 * Feeds the overlay shown over live TV from the id subject: setting tvChannelId reloads the
 * channel, restarts a thirty-second poll for the programme on air, and re-evaluates the favourite
 * flag. The channel and the programme are cached in subjects, so getters can read their latest
 * values, and both streams sit in one CompositeDisposable released in onCleared. Lookup failures
 * turn into no emission or an empty result instead of ending the streams.
 */
package com.belvofen.webtv.client.simple.model.tv

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.repository.ConfigRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.simple.util.Nullable
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import java.util.Date
import java.util.concurrent.TimeUnit

/** What the channel overlay shows: the channel, its genre, the programme on air, the favourite mark. */
class TvPlaybackInfoViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = TvRepository.getInstance(app)
    private val config = ConfigRepository.getInstance(app).config
    private val id = BehaviorSubject.create<String>()
    private val disposables = CompositeDisposable()
    private val channel = BehaviorSubject.create<TvChannel>()
    /**
     * Nullable lets "nothing on air" be emitted, since subjects reject null.
     */
    private val program = BehaviorSubject.create<Nullable<TvChannelProgram>>()

    var tvChannelId: String?
        get() = id.value
        set(value) = id.onNext(value.orEmpty())

    init {
        // A failed channel lookup emits nothing, so channel keeps the previous channel's value.
        disposables += id.switchMap { repository.getTvChannel(it).onErrorResumeNext(Observable.empty()) }.subscribe(channel::onNext)
        disposables += id.switchMap { id ->
            Observable.interval(0, 30, TimeUnit.SECONDS).switchMap {
                repository.getProgramsForChannel(id, Date()).take(1)
                    .map { programs -> Nullable(programs.firstOrNull { it.isCurrent }) }
                    .onErrorReturnItem(Nullable())
            }
        }.distinctUntilChanged().subscribe(program::onNext)
    }

    fun getChannel(): BehaviorSubject<TvChannel> = channel

    fun getProgram(): Observable<Nullable<TvChannelProgram>> = program

    /**
     * Reads the cached value without waiting: null before the first poll answers or when nothing
     * is on air.
     */
    fun getCurrentProgram(): TvChannelProgram? = program.value?.value

    /** The channel's first genre. */
    fun getChannelGenre(): Observable<Genre> = channel.switchMap { channel ->
        repository.getGenres().flatMapIterable { genres -> genres.filter { it.id in channel.genres }.take(1) }
    }

    /**
     * Each call builds a new LiveData.
     */
    fun isEpgAvailable(): LiveData<Boolean> = config.map { it.epg.isEnabled }.toLiveData()

    /**
     * Recomputed whenever favoriteChannels emits, and again for a new channel id.
     */
    fun isFavorite(): Observable<Boolean> = id.switchMap { id -> repository.favoriteChannels.map { list -> list.any { it.id == id } } }

    fun toggleFavorite() {
        // Without a channel id the call does nothing; both result and error are ignored.
        disposables += repository.toggleChannelFavorite(tvChannelId ?: return).subscribe({}, {})
    }

    /** Looks up the programme on air now, for a restart; the result holds null when none is. */
    fun getLiveProgram(callback: (Result<TvChannelProgram?>) -> Unit): Disposable =
        repository.getProgramsForChannel(tvChannelId.orEmpty(), Date()).firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ programs -> callback(Result.success(programs.firstOrNull { it.isCurrent })) }, { callback(Result.failure(it)) })

    override fun onCleared() = disposables.clear()
}
