/*
 * Turns a chosen playlist into its channel list and keeps the ids of favourite channels for quick
 * lookups. loadPlaylist pushes into the playlist subject, and channels switches to the
 * repository's channels for the newest playlist. It raises isLoading before each load and lowers
 * it after each list, then replays the last list to late subscribers. A failed load emits an empty
 * list and passes the error to errors, which reaches the UI only through the handler set by
 * onError. Favourites come from a subscription made at construction.
 */
package com.belvofen.webtv.client.simple.model.tv.catalog

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.tv.channelsOf
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/** The channels of one playlist, with their favourite marks. */
class ChannelsViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = TvRepository.getInstance(app)
    private val disposables = CompositeDisposable()
    private val errors = PublishSubject.create<Throwable>()
    /**
     * Read by isFavorite on each call; empty until the repository's favourite list first emits,
     * then replaced as a whole on each emission.
     */
    private var favorites = emptySet<String>()
    private var errorHandler: Disposable? = null

    val playlist = BehaviorSubject.create<Playlist>()
    val isLoading = BehaviorSubject.createDefault(true)

    /**
     * switchMap disposes a load still running when a new playlist arrives, so a slow earlier
     * playlist cannot overwrite the list of a later one.
     */
    val channels: Observable<List<TvChannel>> = playlist
        .doOnNext { isLoading.onNext(true) }
        .switchMap { repository.channelsOf(it).onErrorResumeNext { e: Throwable -> errors.onNext(e); Observable.just(emptyList()) } }
        .doOnNext { isLoading.onNext(false) }
        .replay(1).autoConnect()

    init {
        disposables += repository.favoriteChannels.subscribe({ list -> favorites = list.map { it.id }.toSet() }, {})
    }

    fun loadPlaylist(playlist: Playlist) = this.playlist.onNext(playlist)

    fun onError(handler: (Throwable) -> Unit) {
        // Disposing the earlier subscription first means only the latest handler receives errors.
        errorHandler?.dispose()
        errorHandler = errors.observeOn(AndroidSchedulers.mainThread()).subscribe(handler)
    }

    fun isFavorite(id: String) = id in favorites

    fun toggleFavorite(id: String) {
        disposables += repository.toggleChannelFavorite(id).subscribe({}, errors::onNext)
    }

    override fun onCleared() {
        disposables.clear()
        errorHandler?.dispose()
    }
}
