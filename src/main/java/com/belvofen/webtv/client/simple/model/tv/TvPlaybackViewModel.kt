/*
 * Controls live playback. setTvChannel loads the channel, its stream and the current profile
 * together and hands them to the onMediaStreamLoaded callback, while a separate request reports
 * content limits. The chosen playlist drives a shared, replayed channel list that zapping steps
 * through. Screens register callbacks for channel change, stream, errors and restrictions, each a
 * no-op by default. Stream and limits requests have their own disposables, so a new channel
 * cancels the old ones; recent updates and zaps go into the shared CompositeDisposable.
 */
package com.belvofen.webtv.client.simple.model.tv

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.common.ContentInfo
import com.belvofen.webtv.client.api.entities.common.ContentLimits
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.InfoRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject

/**
 * Live TV: the channel playing, its stream for the current profile, zapping through the playlist's
 * channels and the device limit of the account.
 */
class TvPlaybackViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = TvRepository.getInstance(app)
    private val customerRepository = CustomerRepository.getInstance(app)
    private val infoRepository = InfoRepository.getInstance(app)
    private val disposables = CompositeDisposable()
    private var streamDisposable: Disposable? = null
    private var limitsDisposable: Disposable? = null
    private val playlist = BehaviorSubject.createDefault<Playlist>(AllPlaylist())
    /**
     * replay(1).autoConnect() connects on first use and keeps the latest list, so a later zap does
     * not ask for it again; a new playlist restarts the lookup through switchMap.
     */
    private val channels = playlist.switchMap { repository.channelsOf(it) }.replay(1).autoConnect()

    private var channelChange: (String) -> Unit = {}
    private var streamLoaded: (TvChannel, MediaStream, Profile?) -> Unit = { _, _, _ -> }
    private var errorHandler: (Throwable) -> Unit = {}
    private var contentRestricted: (ContentLimits) -> Unit = {}

    val isLoading = BehaviorSubject.createDefault(false)

    var channelId: String? = null
        private set

    /** The address of the stream playing, for error reports. */
    var playlistUrl: String? = null
        private set

    fun onChannelChange(action: (String) -> Unit) {
        channelChange = action
    }

    fun onMediaStreamLoaded(action: (TvChannel, MediaStream, Profile?) -> Unit) {
        streamLoaded = action
    }

    fun onError(handler: (Throwable) -> Unit) {
        errorHandler = handler
    }

    fun onContentRestricted(action: (ContentLimits) -> Unit) {
        contentRestricted = action
    }

    fun setPlaylist(playlist: Playlist) = this.playlist.onNext(playlist)

    /**
     * Plays the channel, unless it already plays and force is false; showInfo hands the change to
     * onChannelChange.
     */
    fun setTvChannel(id: String, showInfo: Boolean = false, force: Boolean = false) {
        // A repeated request for the playing channel is ignored unless forced, as reload does.
        if (id == channelId && !force) return
        channelId = id
        // Cleared until the new stream arrives, so an error report never names the previous
        // channel's address.
        playlistUrl = null
        isLoading.onNext(true)
        // Disposing the pending request first means only the latest channel's stream can reach
        // streamLoaded.
        streamDisposable?.dispose()
        // firstOrError takes the first combination once all three sources have emitted; if any
        // source fails first, errorHandler runs.
        streamDisposable = Observables.combineLatest(repository.getTvChannel(id), repository.getTvChannelSource(id), customerRepository.currentProfile)
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (channel, stream, profile) ->
                isLoading.onNext(false)
                playlistUrl = stream.urls.firstOrNull()
                // The channel is recorded as recent only after its stream has loaded; failures of
                // that update are ignored.
                disposables += repository.addToRecent(id).subscribe({}, {})
                streamLoaded(channel, stream, profile.value)
            }, {
                isLoading.onNext(false)
                errorHandler(it)
            })
        limitsDisposable?.dispose()
        // Only statuses with a total of zero or more reach onContentRestricted; errors are
        // ignored.
        limitsDisposable = infoRepository.getContentStatus(ContentInfo(id, ContentInfo.Type.TV))
            .filter { it.total >= 0 }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ contentRestricted(it) }, {})
        // The change is announced at once, before the stream has loaded.
        if (showInfo) channelChange(id)
    }

    fun switchToNextChannel() = switchBy(1)

    fun switchToPrevChannel() = switchBy(-1)

    /** The channel step places away in the playlist, round from its end to its start. */
    private fun switchBy(step: Int) {
        disposables += channels.firstElement().observeOn(AndroidSchedulers.mainThread()).subscribe({ list ->
            if (list.isEmpty()) return@subscribe
            // If the current channel is not in the list, index is -1: with 10 channels, next gives
            // (-1 + 1 + 10) % 10 = 0, the first, and previous gives (-1 - 1 + 10) % 10 = 8.
            val index = list.indexOfFirst { it.id == channelId }
            setTvChannel(list[(index + step + list.size) % list.size].id, true)
        }, errorHandler)
    }

    fun reload() {
        // Does nothing before any channel was set.
        setTvChannel(channelId ?: return, force = true)
    }

    override fun onCleared() {
        disposables.clear()
        // The two request disposables are outside the composite, so they are disposed here
        // separately.
        streamDisposable?.dispose()
        limitsDisposable?.dispose()
    }
}
