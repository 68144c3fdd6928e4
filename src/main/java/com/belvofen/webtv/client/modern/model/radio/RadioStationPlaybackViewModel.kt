/*
 * Drives radio playback with two station ids: currentStationId follows every zap at once, while
 * stationId is committed only after a delay or a direct set. onCreateState turns the committed id
 * into Loading, Content or Error states by combining repository streams. Each content state
 * rebuilds currentList, and with it the Circular used for zapping. zapNext and zapPrevious are
 * throttled by sampling, step the circular and call setChannelIdInternal. That method posts a
 * Runnable on the main Handler which commits the id, notifies RadioStationTracker and adds the
 * station to recents, and cancelZap and confirmZap drop or run that pending Runnable.
 */
package com.belvofen.webtv.client.modern.model.radio

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.common.ContentInfo
import com.belvofen.webtv.client.api.entities.common.ContentLimits
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannelProgram
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.modern.model.StateViewModel
import com.belvofen.webtv.client.modern.model.TvChannelPlaybackViewModel
import com.belvofen.webtv.client.modern.model.data.PlaybackActionType
import com.belvofen.webtv.client.modern.ui.model.ActionsRow
import com.belvofen.webtv.client.modern.ui.model.ContentState
import com.belvofen.webtv.client.modern.ui.model.CurrentRow
import com.belvofen.webtv.client.modern.ui.model.CurrentStation
import com.belvofen.webtv.client.modern.ui.model.FavoritesRow
import com.belvofen.webtv.client.modern.ui.model.RecentsRow
import com.belvofen.webtv.client.modern.ui.model.RecommendedRow
import com.belvofen.webtv.client.modern.util.Circular
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.InfoRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.RadioRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.repository.system.RadioStationTracker
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.Nullable
import com.belvofen.webtv.client.simple.util.toast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function9
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

@Suppress("RedundantModifier")
class RadioStationPlaybackViewModel(app: Application) : StateViewModel(app) {

    private val radioRepository = RadioRepository.getInstance(app)
    private val preferencesRepository = PreferencesRepository.getInstance(app)
    private val infoRepository = InfoRepository.getInstance(app)
    private val customerRepository = CustomerRepository.getInstance(context)

    /**
     * Committed station, followed by the state, the content status and the tracker; while it is
     * blank, onCreateState stays in LoadingState.
     */
    private val stationId = BehaviorSubject.createDefault("")
    /**
     * Station shown during a zap; setChannelIdInternal sets it at once, while stationId only
     * catches up when the pending action runs.
     */
    internal val currentStationId = BehaviorSubject.createDefault("")
    /**
     * Ordered ids of the group being browsed, set by setCurrentChannels; read only while
     * displayCurrentChannelGroup is on.
     */
    private val currentChannelIds = BehaviorSubject.createDefault(listOf<String>())

    /**
     * Each assignment rebuilds circular, positioned at the station in currentStationId;
     * indexOfFirst gives -1 when that station is not in the list.
     */
    internal var currentList: List<RadioChannel> by Delegates.observable(listOf()) { _, _, stations ->
        circular = Circular(stations, stations.indexOfFirst { it.id == currentStationId.value })
    }

    private val mProgram: BehaviorSubject<List<RadioChannelProgram>> = BehaviorSubject.createDefault(listOf())
    /**
     * Re-reads the latest program list every second, starting at once, so the entry flagged
     * isCurrent is picked again as time passes; switchMap drops the old timer when a new list
     * arrives. An empty list or one with no current entry yields a failure holding
     * NoSuchElementException.
     */
    val currentProgram: Observable<Result<RadioChannelProgram>> = mProgram.switchMap {
        Observable.interval(0, 1, TimeUnit.SECONDS).map { _ -> it }
    }.map { list ->
        list.firstOrNull { it.isCurrent }
    }.map {
        if (it != null) {
            Result.success(it)
        } else {
            Result.failure(NoSuchElementException())
        }
    }

    /**
     * Holds the subscription from onContentRestricted, so a new call replaces the previous one.
     */
    private var contentStatusDisposable: Disposable? = null

    private var loadProgramDisposable: Disposable? = null

    /**
     * Collects the record requests; cleared in onCleared.
     */
    private val disposables = CompositeDisposable()

    private val radioStationTracker = RadioStationTracker(app)

    private val zapNextSubject = PublishSubject.create<Unit>()
    private val zapPreviousSubject = PublishSubject.create<Unit>()

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Pending commit of a zap, posted on the main looper; null when none is waiting.
     */
    private var action: Runnable? = null

    val currentStation get() = mStation

    /**
     * Set as a side effect of currentChannelObservable to the station matching currentStationId,
     * or to null when none matches.
     */
    internal var mStation: RadioChannel? = null

    /**
     * sample emits only the last press in each channelZappingTimeout window, so several quick
     * presses move one step per window instead of one per press. Lists under two stations are not
     * zapped, and each step goes through setChannelIdInternal with its delay.
     */
    private val zapNextDisposable = zapNextSubject.sample(
        preferencesRepository.channelZappingTimeout,
        TimeUnit.MILLISECONDS
    ).observeOn(AndroidSchedulers.mainThread()).subscribe { _ ->
        if (currentList.size < 2) return@subscribe
        val channel = circular?.next() ?: return@subscribe
        setChannelIdInternal(channel.id ?: return@subscribe)
    }

    /**
     * Same as zapNextDisposable, but steps circular backwards.
     */
    private val zapPrevDisposable = zapPreviousSubject.sample(
        preferencesRepository.channelZappingTimeout,
        TimeUnit.MILLISECONDS
    ).observeOn(AndroidSchedulers.mainThread()).subscribe { _ ->
        if (currentList.size < 2) return@subscribe
        val channel = circular?.previous() ?: return@subscribe
        setChannelIdInternal(channel.id ?: return@subscribe)
    }

    /**
     * Follows currentStationId, not stationId, so the shown station changes during a zap before
     * the commit. For each id it joins the channel list with categories, genres, countries and
     * languages; an id not in the list gives a CurrentStation with a null station. Any error ends
     * the stream quietly through an empty observable.
     */
    val currentChannelObservable: Observable<CurrentStation> = currentStationId.distinctUntilChanged()
        .switchMap { channelId ->
            Observable.combineLatest(
                radioRepository.radioChannels,
                Observables.combineLatest(
                    radioRepository.categories,
                    radioRepository.genres,
                    radioRepository.countries,
                    radioRepository.languages
                ) { categories, genres, countries, languages ->
                    ItemData(categories, genres, countries, languages)
                },
                BiFunction<List<RadioChannel>, ItemData, CurrentStation> { channels, data ->
                    val station = channels.firstOrNull { it.id == channelId }
                    mStation = station
                    CurrentStation(station, data.categories, data.genres, data.countries, data.languages)
                }
            )
        }
        .onErrorResumeNext { _: Throwable -> Observable.empty() }
        .distinctUntilChanged()
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * True while a zap is shown but not yet committed, e.g. stationId A and currentStationId B.
     */
    fun isZapping() = currentStationId.value != stationId.value

    val playPauseAction = PlaybackActionType.ActionPlayPause()

    /**
     * Replaces any earlier listener. A blank committed id yields ContentLimits(-1) instead of a
     * request, and only limits whose total is zero or more reach action, on the main thread; each
     * new stationId switches to that station's status.
     */
    fun onContentRestricted(action: (ContentLimits) -> Unit) {
        contentStatusDisposable?.dispose()
        contentStatusDisposable =
            stationId.switchMap { id ->
                if (id.isBlank()) {
                    Observable.just(ContentLimits(-1))
                } else {
                    infoRepository.getContentStatus(ContentInfo(id, ContentInfo.Type.RADIO))
                }
            }.filter { view ->
                view.total >= 0
            }.observeOn(AndroidSchedulers.mainThread()).subscribe { view ->
                action(view)
            }
    }

    fun addChannelToFavorite() {
        // Uses the shown station, which during a zap may differ from the committed one; returns
        // when there is none.
        val id = currentStation?.id ?: return
        radioRepository.addChannelToFavorite(id).subscribe()
    }

    fun removeChannelFromFavorite() {
        val id = currentStation?.id ?: return
        radioRepository.removeChannelFromFavorite(id).subscribe()
    }

    fun record() {
        // Records the program flagged current in the latest list, and does nothing when none is
        // current or it has no id. A loading toast shows first, then one for success or the
        // error's message.
        val program = mProgram.value?.firstOrNull { it.isCurrent } ?: return
        val id = program.id ?: return
        context.toast(R.string.loading, Toast.LENGTH_SHORT)
        disposables += radioRepository.recordRadioProgram(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    context.toast(it.findMessage(context))
                }, onComplete = {
                    context.toast(R.string.program_recorded)
                }
            )
    }

    override fun onCreateState(): Observable<State> {
        // Only a changed committed id restarts the pipeline; switchMap drops the previous
        // station's streams.
        return stationId.distinctUntilChanged().switchMap { id ->
            if (id.isBlank()) {
                Observable.just(TvChannelPlaybackViewModel.LoadingState())
            } else {
                val configObservable = radioRepository.config
                val radioChannelsObservable = radioRepository.radioChannels
                val isFavoriteObservable = radioRepository.isRadioChannelFavorite(id)

                // The source is widened to Any and an error becomes the value itself, so a failed
                // source still yields a ContentState with error set instead of ending
                // combineLatest.
                val sourceObservable = radioRepository.getRadioChannelSource(id)
                    .map<Any> { it }
                    .onErrorReturn { it }

                // Each row takes its repository stream only while its display preference is on,
                // and an empty list otherwise; switchMap re-subscribes when the preference flips.
                val recommendedObservable = preferencesRepository.displayRecommendedChannels
                    .switchMap {
                        if (it) radioRepository.recommendedChannels else Observable.just(emptyList())
                    }

                val recentObservable = preferencesRepository.displayRecentChannels.switchMap {
                    if (it) radioRepository.recentChannels else Observable.just(emptyList())
                }
                val favoritesObservable = preferencesRepository.displayFavoriteChannels.switchMap {
                    if (it) radioRepository.favoriteChannels else Observable.just(emptyList())
                }
                val currentObservable = preferencesRepository.displayCurrentChannelGroup.switchMap {
                    if (it) currentChannelIds else Observable.just(emptyList())
                }

                val currentProfile = customerRepository.currentProfile
                // LoadingState comes first, then content states once all nine combined sources
                // have emitted.
                Observable.concatArrayEager(
                    Observable.just(TvChannelPlaybackViewModel.LoadingState()),
                    Observable.combineLatest(configObservable,
                        radioChannelsObservable,
                        isFavoriteObservable,
                        sourceObservable,
                        recommendedObservable,
                        recentObservable,
                        favoritesObservable,
                        currentObservable,
                        currentProfile,
                        object : Function9<Config, List<RadioChannel>, Boolean, Any, List<RadioChannel>, List<RadioChannel>, List<RadioChannel>, List<String>, Nullable<Profile>, State> {
                            override fun apply(
                                config: Config,
                                radioChannels: List<RadioChannel>,
                                isFavorite: Boolean,
                                source: Any,
                                recommended: List<RadioChannel>,
                                recent: List<RadioChannel>,
                                favorites: List<RadioChannel>,
                                currentIds: List<String>,
                                profile: Nullable<Profile>,
                            ): State {
                                // Keeps the order of currentIds and drops ids missing from
                                // radioChannels, e.g. ids [b, x, a] with channels a and b give [b,
                                // a].
                                val newList = ArrayList<RadioChannel>().apply {
                                    currentIds.forEach { gid ->
                                        val match = radioChannels.firstOrNull { it.id == gid }
                                        if (match != null) add(match)
                                    }
                                }
                                currentList = newList
                                // With no matching group, the whole channel list is used so
                                // zapping still has stations; each assignment rebuilds circular.
                                if (currentList.isEmpty()) {
                                    currentList = radioChannels
                                }

                                // Only the stream's first URL is kept for getPlaylistUrl; a failed
                                // source sets it to null.
                                mPlaylistUrl = (source as? MediaStream)?.urls?.firstOrNull()
                                // first throws when the committed station is not in the list, and
                                // the outer onErrorReturn turns that into an ErrorState.
                                val data = radioChannels.first { it.id == id }
                                return ContentState(
                                    info = data,
                                    error = source as? Throwable,
                                    stream = source as? MediaStream,
                                    recommended = RecommendedRow(recommended),
                                    current = CurrentRow(currentList),
                                    ctrl = ActionsRow(context, playPauseAction, isFavorite, data.isCatchupAvailable),
                                    favorites = FavoritesRow(favorites),
                                    recents = RecentsRow(recent),
                                    profile = profile.value
                                )
                            }
                        }

                    )
                )
            }
        }.onErrorReturn {
            // Any error, the lookup above included, becomes a single ErrorState, after which this
            // stream completes.
            TvChannelPlaybackViewModel.ErrorState(it)
        }.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Direct selection: the commit runs at once, without channelSwitchingTimeout.
     */
    fun setChannelId(id: String) {
        setChannelIdInternal(id, false)
    }

    /**
     * The shown id changes at once and the commit waits in action; a new call removes the earlier
     * pending action. So zapping A to B to C quickly commits only C, and the tracker closes A and
     * opens C. A call with the id already shown returns early.
     */
    private fun setChannelIdInternal(id: String, useDelay: Boolean = true) {
        if (currentStationId.value == id) return
        currentStationId.onNext(id)
        action?.let {
            handler.removeCallbacks(it)
        }
        action = Runnable {
            // Closes the committed station before opening the new one; a blank committed id has
            // nothing to close.
            stationId.value?.takeIf { it.isNotBlank() }?.let { radioStationTracker.notifyChannelClosed(it).subscribe() }
            radioStationTracker.notifyChannelOpened(id).subscribe()

            // Set again because cancelZap may have reverted the shown id before confirmZap runs
            // this action.
            currentStationId.onNext(id)
            stationId.onNext(id)
            radioRepository.addToRecent(id)
                .subscribe()
            action = null
        }
        if (useDelay) {
            handler.postDelayed(action!!, preferencesRepository.channelSwitchingTimeout)
        } else {
            // Without delay the commit runs right here, on the caller's thread.
            action?.run()
        }
    }

    fun zapNext() {
        zapNextSubject.onNext(Unit)
    }

    fun zapPrevious() {
        zapPreviousSubject.onNext(Unit)
    }

    /**
     * Drops the pending commit and shows the committed station again; stationId stays as it was.
     */
    fun cancelZap() {
        action?.let { handler.removeCallbacks(it) }
        action = null
        currentStationId.onNext(stationId.value ?: "")
    }

    fun confirmZap() {
        // keep the pending switch, cancelZap() clears it
        val pending = action
        // cancelZap reverts the shown id for a moment, then the pending action sets both ids to
        // the zapped station and commits it at once.
        cancelZap()
        pending?.let { handler.removeCallbacks(it) }
        pending?.run()
        action = null
    }

    /**
     * Cursor over currentList used for zapping; null until currentList is first assigned.
     */
    internal var circular: Circular<RadioChannel>? = null

    fun setCurrentChannels(ids: List<String>) {
        currentChannelIds.onNext(ids)
    }

    override fun onCleared() {
        super.onCleared()
        currentList = emptyList()
        currentChannelIds.onNext(emptyList())
        action?.let { handler.removeCallbacks(it) }
        action = null
        // Ends the tracker session of the committed station before the subscriptions are released.
        stationId.value?.takeIf { it.isNotBlank() }?.let { radioStationTracker.notifyChannelClosed(it).subscribe() }
        disposables.clear()
        contentStatusDisposable?.dispose()
        contentStatusDisposable = null
        zapNextDisposable.dispose()
        zapPrevDisposable.dispose()

        loadProgramDisposable?.dispose()
        loadProgramDisposable = null
    }

    /** Loads the playing station's state, its source too, again; the station and its group stay. */
    fun reload() = super.resetState()

    /**
     * Blanking the committed id puts onCreateState back into LoadingState and stops content status
     * requests; reload calls the base method directly, so the station is kept there.
     */
    override fun resetState() {
        stationId.onNext("")
        currentChannelIds.onNext(emptyList())
        super.resetState()
    }

    /**
     * Groups the four lookup lists combined in currentChannelObservable.
     */
    private data class ItemData(
        val categories: List<Category>,
        val genres: List<Genre>,
        val countries: List<Country>,
        val languages: List<Language>
    )

    /**
     * Returns the URL kept by the last content state, or null when the source failed or had none.
     */
    fun getPlaylistUrl() = mPlaylistUrl

    private var mPlaylistUrl: String? = null
}
