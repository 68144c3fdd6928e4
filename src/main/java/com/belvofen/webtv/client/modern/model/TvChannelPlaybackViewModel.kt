/*
 * Drives a TV channel playback screen: it turns a played channel id into loading, content or error
 * states, and lets the user zap through a circular channel group before a channel is committed.
 * Two id subjects carry the flow. currentChannelId is the channel shown on screen and moves at
 * once on a zap. channelId is the channel actually played and changes only when the delayed or
 * confirmed commit runs. onCreateState reacts to channelId and, as a side effect, refreshes the
 * channel group, the Circular cursor, the playlist URL and mChannel; the zap handlers then walk
 * that cursor. onCleared cancels any pending commit and releases the subscriptions it holds.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.common.ContentInfo
import com.belvofen.webtv.client.api.entities.common.ContentLimits
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.modern.model.data.PlaybackActionType
import com.belvofen.webtv.client.modern.model.data.Row
import com.belvofen.webtv.client.modern.ui.activity.TvChannelPreferencesActivity
import com.belvofen.webtv.client.modern.util.Circular
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.InfoRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.repository.system.TvChannelTracker
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.CategoryPlaylist
import com.belvofen.webtv.client.simple.model.CountryPlayList
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.GenrePlaylist
import com.belvofen.webtv.client.simple.model.LanguagePlaylist
import com.belvofen.webtv.client.simple.model.LatestAddtionsPlaylist
import com.belvofen.webtv.client.simple.model.MostWatchedPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.PopularPlaylist
import com.belvofen.webtv.client.simple.model.RecentPlaylist
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import com.belvofen.webtv.client.simple.model.data.MenuItemType
import com.belvofen.webtv.client.simple.util.toast

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.Date
import java.util.concurrent.TimeUnit

import kotlin.properties.Delegates

class TvChannelPlaybackViewModel(app: Application) : StateViewModel(app) {
    /**
     * Subscription made by onContentRestricted; each call disposes the previous one before
     * replacing it.
     */
    private var contentStatusDisposable: Disposable? = null

    private val tvRepository = TvRepository.getInstance(app)
    private val preferencesRepository = PreferencesRepository.getInstance(app)
    private val infoRepository = InfoRepository.getInstance(app)
    private val customerRepository: CustomerRepository = CustomerRepository.getInstance(context)

    private val handler = Handler(Looper.getMainLooper())
    private val disposables = CompositeDisposable()

    /**
     * Committed channel: the one being played and tracked. Blank means none, and onCreateState
     * then yields only LoadingState.
     */
    private val channelId: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    /**
     * Channel shown on screen. It differs from channelId while a zap waits for its commit, which
     * is what isZapping checks.
     */
    internal val currentChannelId: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    /**
     * Every assignment rebuilds the zapping cursor at the position of the shown channel in the new
     * list; indexOfFirst gives -1 when that channel is not in it.
     */
    private var currentList: List<TvChannel> by Delegates.observable(emptyList()) { _, _, channels ->
        circular = Circular(channels, channels.indexOfFirst { it.id == currentChannelId.value })
    }
    /**
     * Ids of the channel group set by setCurrentChannels or a playlist; onCreateState maps them to
     * channels in this order.
     */
    private val currentChannelIds = BehaviorSubject.createDefault(emptyList<String>())

    /**
     * Programs of the channel last passed to loadEpg, or an empty list after a failed load.
     */
    private val mProgram: BehaviorSubject<List<TvChannelProgram>> =
        BehaviorSubject.createDefault(emptyList())
    /**
     * Re-evaluates isCurrent once a second on the latest list, so the result moves to the next
     * program as time passes without a reload; switchMap restarts the timer for each new list.
     * When no program is current, it emits a failure holding NoSuchElementException.
     */
    val currentProgram: Observable<Result<TvChannelProgram>> = mProgram
        .switchMap { programs ->
            Observable.interval(0, 1, TimeUnit.SECONDS)
                .map { programs }
        }
        .map { programs ->
            programs.firstOrNull { it.isCurrent }?.let { Result.success(it) }
                ?: Result.failure(NoSuchElementException())
        }

    /**
     * Follows the shown channel, so zapping updates it before the commit. Any error, including the
     * one first throws when no channel has the id, turns into completion of this stream without an
     * item.
     */
    val currentChannelObservable: Observable<CurrentChannel> = currentChannelId
        .distinctUntilChanged()
        .switchMap { id ->
            Observables.combineLatest(
                tvRepository.getTvChannels(),
                Observables.combineLatest(
                    tvRepository.getCategories(),
                    tvRepository.getGenres(),
                    tvRepository.getCountries(),
                    tvRepository.getLanguages()
                ) { categories, genres, countries, languages ->
                    ItemData(categories, genres, countries, languages)
                }
            ) { channels, data ->
                CurrentChannel(
                    channels.first { it.id == id },
                    data.categories,
                    data.genres,
                    data.countries,
                    data.languages
                )
            }
        }
        .onErrorResumeNext(Function<Throwable, Observable<CurrentChannel>> { Observable.empty() })
        .distinctUntilChanged()
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Set from config.epg.isEnabled each time onCreateState builds a content state.
     */
    internal val mIsEpgEnabled: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * Channel of the last content state; stays null until one is built.
     */
    internal var mChannel: TvChannel? = null
    private var loadProgramDisposable: Disposable? = null
    private val tvChannelTracker = TvChannelTracker(app)

    /**
     * First URL of the channel's media stream, or null when the source failed or has no URLs.
     */
    private var mPlaylistUrl: String? = null
    val playPauseAction = PlaybackActionType.ActionPlayPause()

    private var liveProgramDisposable: Disposable? = null
    private var playlistDisposable: Disposable? = null

    private val zapNextDisposable: Disposable
    private val zapNextSubject = PublishSubject.create<Unit>()
    private val zapPrevDisposable: Disposable
    private val zapPreviousSubject = PublishSubject.create<Unit>()

    val currentChannel: TvChannel? get() = mChannel

    val playlistUrl: String? get() = mPlaylistUrl

    /**
     * Reads the stored list directly instead of waiting for the once-a-second tick of
     * currentProgram.
     */
    fun getCurrentProgram_2(): TvChannelProgram? = mProgram.value?.firstOrNull { it.isCurrent }

    /**
     * Only real statuses reach action: a blank committed id maps to ContentLimits(-1), which the
     * filter on total drops. switchMap drops the status request of a channel that is no longer
     * committed.
     */
    fun onContentRestricted(action: (ContentLimits) -> Unit) {
        contentStatusDisposable?.dispose()
        contentStatusDisposable = channelId.switchMap {
            if (it.isBlank())
                Observable.just(ContentLimits(-1))
            else
                infoRepository.getContentStatus(ContentInfo(it, ContentInfo.Type.TV))
        }.filter { it.total >= 0 }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { action(it) }
    }

    /**
     * True from the moment a zap moves the shown channel until the commit runs or cancelZap resets
     * it.
     */
    fun isZapping(): Boolean = currentChannelId.value != channelId.value

    fun addChannelToFavorite() {
        val id = currentChannel?.id ?: return
        // Errors are ignored, and the subscription is not kept in any field.
        tvRepository.addChannelToFavorite(id).subscribeBy(onError = {})
    }

    fun removeChannelFromFavorite() {
        val id = currentChannel?.id ?: return
        tvRepository.removeChannelFromFavorite(id).subscribeBy(onError = {})
    }

    fun record() {
        // Recording needs a current program with an id; otherwise the method returns without any
        // toast.
        val program = mProgram.value?.firstOrNull { it.isCurrent } ?: return
        val programId = program.id ?: return
        context.toast(R.string.loading, Toast.LENGTH_SHORT)
        disposables += tvRepository.recordTvProgram(programId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { context.toast(it.findMessage(context)) },
                onComplete = { context.toast(R.string.program_recorded) }
            )
    }

    fun openSettings() {
        // Uses the shown channel, so during a zap the settings open for the channel on screen, not
        // the one playing.
        val id = currentChannelId.value ?: ""
        if (id.isBlank()) return
        TvChannelPreferencesActivity.start(context, id)
    }

    /**
     * Runs once for each distinct committed id. A blank id gives a single LoadingState. Any other
     * id gives LoadingState first, then a ContentState each time any combined source emits, once
     * all of them have emitted. switchMap drops the previous channel's sources on a change.
     */
    override fun onCreateState(): Observable<State> = channelId
        .distinctUntilChanged()
        .switchMap { id ->
            if (id.isBlank())
                Observable.just(LoadingState())
            else
                Observable.concatArrayEager(
                    Observable.just(LoadingState()),
                    Observable.combineLatest(
                        tvRepository.config,
                        tvRepository.getTvChannels(),
                        tvRepository.isTvChannelFavorite(id),
                        tvRepository.getTvChannelSource(id)
                            .map { it as Any }
                            .onErrorReturn { it },
                        preferencesRepository.getDisplayRecentChannels()
                            .switchMap { if (it) tvRepository.recentChannels else Observable.just(emptyList()) },
                        preferencesRepository.getDisplayFavoriteChannels()
                            .switchMap { if (it) tvRepository.favoriteChannels else Observable.just(emptyList()) },
                        preferencesRepository.getDisplayRelatedChannels()
                            .switchMap { if (it) tvRepository.getRelatedChannels(id) else Observable.just(emptyList()) },
                        preferencesRepository.getDisplayCurrentChannelGroup()
                            .switchMap { if (it) currentChannelIds else Observable.just(emptyList()) },
                        Observables.combineLatest(
                            mProgram,
                            customerRepository.currentProfile,
                            customerRepository.customer
                        ),
                        { config, channels, isFavorite, source, recent, favorites, related, currentIds, extra ->
                            val (programs, profile) = extra
                            // The combiner writes shared fields as well as building the state:
                            // mIsEpgEnabled, currentList and through it circular, mPlaylistUrl and
                            // mChannel all change here.
                            mIsEpgEnabled.onNext(config.epg.isEnabled)
                            // Keeps the group's order and drops ids with no matching channel.
                            // Example: ids [c, x, a] with channels a, b, c gives [c, a].
                            currentList = currentIds.mapNotNull { id -> channels.find { it.id == id } }
                            // Fall back to all channels when no channel group is known
                            if (currentList.isEmpty())
                                // This also covers the group preference being off, since that
                                // source then emits an empty list.
                                currentList = channels
                            // A failed source request arrives as a Throwable value, because the
                            // source stream maps errors to items. It then yields a null stream and
                            // becomes sourceError, so a broken source does not end in an
                            // ErrorState.
                            val stream = source as? MediaStream
                            mPlaylistUrl = stream?.urls?.firstOrNull()
                            // first throws when the committed id is missing from the list; that
                            // error reaches onErrorReturn and becomes an ErrorState.
                            channels.first { it.id == id }.let {
                                mChannel = it
                                ContentState(
                                    it,
                                    source as? Throwable,
                                    stream,
                                    CurrentRow(currentList),
                                    ActionsRow(
                                        context,
                                        playPauseAction,
                                        isFavorite,
                                        config.epg.isEnabled,
                                        programs.any { it.isCurrent },
                                        it.isCatchupAvailable,
                                        extra.third.npvrAvailable()
                                    ),
                                    FavoritesRow(favorites),
                                    RecentsRow(recent),
                                    RelatedRow(related),
                                    profile.value
                                )
                            }
                        }
                    )
                )
        }
        .onErrorReturn(::ErrorState)
        .distinctUntilChanged()
        .observeOn(AndroidSchedulers.mainThread())

    init {
        // Zap presses are sampled with the zapping timeout: within each period only the latest
        // press counts, so five presses inside one 300 ms period move one channel, not five. The
        // new channel's programs load at once, while its commit waits for the delay in
        // setChannelIdInternal.
        zapNextDisposable = zapNextSubject.sample(preferencesRepository.getChannelZappingTimeout(), TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A group of fewer than two channels cannot be zapped.
                if (currentList.size < 2) return@subscribe
                circular?.next()?.id?.let {
                    setChannelIdInternal(it)
                    loadEpg(it)
                }
            }
        // Same as the forward path, stepping the cursor backwards.
        zapPrevDisposable = zapPreviousSubject.sample(preferencesRepository.getChannelZappingTimeout(), TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (currentList.size < 2) return@subscribe
                circular?.previous()?.id?.let {
                    setChannelIdInternal(it)
                    loadEpg(it)
                }
            }
    }

    /**
     * Direct selection: loads the programs and commits at once, with no switching delay.
     */
    fun setChannelId(id: String) {
        loadEpg(id)
        setChannelIdInternal(id, false)
    }

    /**
     * Pending commit posted by setChannelIdInternal; null when none waits.
     */
    private var action: Runnable? = null
    /**
     * Cursor over currentList used by the zap handlers; rebuilt whenever currentList is assigned.
     */
    internal var circular: Circular<TvChannel>? = null

    private fun loadEpg(channelId: String) {
        // Dropping the previous request keeps a late reply for an earlier channel from overwriting
        // the list.
        loadProgramDisposable?.dispose()
        loadProgramDisposable = tvRepository.getProgramsForChannel(channelId, Date())
            .subscribeBy(
                onError = { mProgram.onNext(emptyList()) },
                onNext = { mProgram.onNext(it) }
            )
    }

    /**
     * Shows the channel at once and schedules its commit. A new call replaces a pending commit, so
     * after several zaps only the last target is committed.
     */
    private fun setChannelIdInternal(channelId: String, useDelay: Boolean = true) {
        if (currentChannelId.value == channelId) return
        currentChannelId.onNext(channelId)

        action?.let { handler.removeCallbacks(it) }
        action = Runnable {
            // Reports the channel being left as closed before the new one is reported as opened.
            this.channelId.value?.let { tvChannelTracker.notifyChannelClosed(it).subscribe() }
            tvChannelTracker.notifyChannelOpened(channelId).subscribe()
            // Emits the target again because confirmZap resets the shown id through cancelZap
            // before running this. Trace: A plays and a zap shows B; confirmZap shows A, then this
            // shows B and commits B.
            this.currentChannelId.onNext(channelId)

            // Committing drives onCreateState and onContentRestricted.
            this.channelId.onNext(channelId)

            tvRepository.addToRecent(channelId).subscribe()
            // Clearing it leaves nothing for cancelZap or onCleared to remove.
            action = null
        }
        // The delay is the channel switching timeout, separate from the zapping sample period.
        if (useDelay)
            handler.postDelayed(
                action!!,
                preferencesRepository.getChannelSwitchingTimeout()
            )
        else
            action?.run()
    }

    fun zapNext() {
        // The step happens in the init subscription at the next sample tick.
        zapNextSubject.onNext(Unit)
    }

    fun zapPrevious() {
        zapPreviousSubject.onNext(Unit)
    }

    /**
     * Drops the pending commit and shows the playing channel again.
     */
    fun cancelZap() {
        action?.let { handler.removeCallbacks(it) }
        action = null
        currentChannelId.onNext(channelId.value ?: "")
    }

    /**
     * Runs the pending commit at once. cancelZap comes first to remove the posted copy; the
     * runnable then restores the shown id. With nothing pending, this acts as cancelZap alone.
     */
    fun confirmZap() {
        val pending = action
        cancelZap()
        pending?.let { handler.removeCallbacks(it) }
        pending?.run()
        action = null
    }

    /**
     * The group affects CurrentRow and zapping only when the display-current-group preference is
     * on.
     */
    fun setCurrentChannels(ids: List<String>) {
        currentChannelIds.onNext(ids)
    }

    class LoadingState : State

    /**
     * Shown channel with the dictionaries it refers to, as emitted by currentChannelObservable.
     */
    data class CurrentChannel(
        val channel: TvChannel,
        val categories: List<Category>,
        val genres: List<Genre>,
        val countries: List<Country>,
        val languages: List<Language>
    )

    /**
     * Everything the content screen needs. sourceError holds the failure of the source request,
     * and source holds the stream when the request succeeded.
     */
    @Suppress("unused")
    class ContentState(
        val channel: TvChannel,
        val sourceError: Throwable?,
        val source: MediaStream?,
        val currentRow: CurrentRow,
        val actionsRow: ActionsRow,
        val favoritesRow: FavoritesRow,
        val recentsRow: RecentsRow,
        val relatedRow: RelatedRow,
        val profile: Profile?
    ) : State

    class CurrentRow(channels: List<TvChannel>) : Row<TvChannel>(channels)

    class ProgramRow(program: List<TvChannelProgram>) : Row<TvChannelProgram>(program)

    class RelatedRow(channels: List<TvChannel>) : Row<TvChannel>(channels)

    class RecentsRow(channels: List<TvChannel>) : Row<TvChannel>(channels)

    class FavoritesRow(channels: List<TvChannel>) : Row<TvChannel>(channels)

    /**
     * Actions come in a fixed order: guide, favorites, play/pause, subtitles and audio, restart,
     * info, record. Each optional action is added only when its condition holds, and record needs
     * network recording, catch-up and a current program together.
     */
    class ActionsRow(
        context: Context,
        playPauseAction: PlaybackActionType.ActionPlayPause,
        isFavorite: Boolean,
        epgEnabled: Boolean,
        currentProgram: Boolean,
        catchupAvailable: Boolean,
        npvrAvailable: Boolean
    ) : Row<PlaybackActionType>(
        mutableListOf<PlaybackActionType>().apply {
            if (epgEnabled)
                add(PlaybackActionType.ActionProgramGuide)
            if (MenuItemType.FAVORITES.isAvailable(context))
                add(PlaybackActionType.ActionFavorites(isFavorite))
            add(playPauseAction)
            add(PlaybackActionType.ActionSwitchSubtitlesAndAudio)
            if (catchupAvailable)
                add(PlaybackActionType.Restart)
            if (currentProgram)
                add(PlaybackActionType.ActionInfo)
            if (npvrAvailable && catchupAvailable && currentProgram)
                add(PlaybackActionType.ActionRecord)
        }
    )

    override fun onCleared() {
        super.onCleared()

        // The pending commit is removed before the subscriptions are released, so a delayed commit
        // cannot run after clearing. The playing channel is reported as closed.
        currentList = emptyList()
        currentChannelIds.onNext(emptyList())

        channelId.value?.let { tvChannelTracker.notifyChannelClosed(it).subscribe() }

        action?.let { handler.removeCallbacks(it) }
        action = null

        disposables.clear()

        contentStatusDisposable?.dispose()
        contentStatusDisposable = null
        zapNextDisposable.dispose()
        zapPrevDisposable.dispose()
        loadProgramDisposable?.dispose()
        loadProgramDisposable = null
        liveProgramDisposable?.dispose()
        liveProgramDisposable = null
    }

    /** Loads the playing channel's state, its source too, again; the channel and its group stay. */
    fun reload() = super.resetState()

    override fun resetState() {
        // Blanking channelId returns onCreateState to LoadingState and drops the channel's
        // sources; the group is emptied too.
        channelId.onNext("")
        currentChannelIds.onNext(emptyList())
        super.resetState()
    }

    /**
     * Calls onResult on the main thread for each program list of the committed channel, passing
     * the current program or null. A blank id answers null at once and returns an already disposed
     * handle. A new call replaces the earlier request.
     */
    fun getLiveProgram(onResult: (Result<TvChannelProgram?>) -> Unit): Disposable {
        val id = channelId.value ?: ""
        if (id.isBlank()) {
            onResult(Result.success(null))
            return Disposables.disposed()
        }

        liveProgramDisposable?.dispose()
        liveProgramDisposable = tvRepository.getProgramsForChannel(id, Date())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { onResult(Result.failure(it)) },
                onNext = { programs -> onResult(Result.success(programs.firstOrNull { it.isCurrent })) }
            )

        // The handle acts on whatever request the field holds when it is used, so disposing an
        // older handle also ends a newer request.
        return object : Disposable {
            override fun isDisposed(): Boolean = liveProgramDisposable?.isDisposed == true

            override fun dispose() {
                liveProgramDisposable?.dispose()
                liveProgramDisposable = null
            }
        }
    }

    /**
     * Unhandled playlist types leave the channel group untouched. A failed query sets an empty
     * group, and onCreateState then falls back to all channels. A new playlist replaces the previous
     * subscription, and the current one stays in disposables until onCleared.
     */
    fun updateCurrentChannelsWithPlaylist(playlist: Playlist) {
        // The also block runs before += adds the new subscription. The previous playlist
        // subscription is removed first, and CompositeDisposable disposes it on removal.
        disposables += when (playlist) {
            is AllPlaylist -> tvRepository.getTvChannels()
            is SearchPlaylist -> tvRepository.findChannels(playlist.query)
            is PopularPlaylist -> tvRepository.getPopularChannels()
            is LatestAddtionsPlaylist -> tvRepository.getLatestChannels()
            is FavoritePlaylist -> tvRepository.favoriteChannels
            is CategoryPlaylist -> tvRepository.getChannelsByCategory(playlist.category.id)
            is LanguagePlaylist -> tvRepository.getChannelsByLanguage(playlist.language.id)
            is GenrePlaylist -> tvRepository.getChannelsByGenre(playlist.genre.id)
            is CountryPlayList -> tvRepository.getChannelsByCountry(playlist.country.id)
            is RecentPlaylist -> tvRepository.recentChannels
            is MostWatchedPlaylist -> tvRepository.mostWatchedChannels
            else -> return
        }
            .onErrorReturn { emptyList() }
            .subscribe { items -> setCurrentChannels(items.map { it.id }) }
            .also { d ->
                playlistDisposable?.let { disposables.remove(it) }
                playlistDisposable = d
            }
    }

    class ErrorState(val error: Throwable) : State

    /**
     * Bundles the four dictionary lists so the outer combine can join them with the channel list.
     */
    private data class ItemData(
        val categories: List<Category>,
        val genres: List<Genre>,
        val countries: List<Country>,
        val languages: List<Language>
    )
}
