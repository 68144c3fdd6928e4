/*
 * Builds the home screen as a list of content rows chosen by what the customer may access, and
 * keeps every row fed from repository streams with items at or above PG_ADULT filtered out. load
 * combines the recommended shows with the customer record, posts the chosen rows to rows and
 * switches state to Content on each emission. The three filtered rows each work out which filter
 * options have data and which items the selected option shows. ChannelPlaybackRow follows the
 * current channel and the program airing on it with timers. The lazy rows are built once and
 * reused by every later emission of load.
 */
package com.belvofen.webtv.client.ellas.viewmodel.home

import android.app.Application
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.ellas.util.CombinedDisposable
import com.belvofen.webtv.client.ellas.util.next
import com.belvofen.webtv.client.ellas.util.previous
import com.belvofen.webtv.client.ellas.viewmodel.BaseViewModel
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.getContext
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.simple.util.Nullable
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import com.belvofen.webtv.client.simple.util.toLiveData

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * View model whose init starts load, so rows and state begin updating as soon as it is
 * constructed.
 */
class HomeViewModel(app: Application) : BaseViewModel(app) {

    private val customerRepository = CustomerRepository.getInstance(app)
    private val tvShowsRepository = TvShowsRepository.getInstance(app)
    private val moviesRepository = MoviesRepository.getInstance(app)
    /**
     * Holds rows of different classes in one list, hence List<Any>; order is playback, episodes,
     * movies, channels, recommended, with rows the customer lacks access to left out.
     */
    val rows = MutableLiveData<List<Any>>()
    val state = MutableLiveData<State>(State.Loading())

    /**
     * Created eagerly, unlike the rows below, so its channel and program streams exist even when
     * the customer has no TV channels; the lazy rows are only built the first time load needs
     * them.
     */
    val channelPlaybackRow = ChannelPlaybackRow(getContext())
    val channelsWithFilterRow by lazy { FilteredChannelsRow(getContext()) }
    val episodesWithFilterRow by lazy { FilteredEpisodesRow(getContext()) }
    val filteredMoviesRow by lazy { FilteredMoviesRow(getContext()) }

    init {
        load()
    }

    /**
     * A null or blank id yields a constant 0 without touching the repository; otherwise the
     * fraction is scaled and truncated, so 0.999 becomes 99.
     */
    fun findPlaybackProgress(movieId: String?): LiveData<Int> =
            if (movieId.isNullOrBlank()) MutableLiveData(0)
            else moviesRepository.getMoviePlaybackProgress(movieId)
                    .map { (it * 100).toInt() }
                    .toLiveData()

    fun findPlaybackProgressForEpisode(episodeId: String?): LiveData<Int> =
            if (episodeId.isNullOrBlank()) MutableLiveData(0)
            else tvShowsRepository.getEpisodePlaybackProgress(episodeId)
                    .map { (it * 100).toInt() }
                    .toLiveData()

    /**
     * Resets state to Loading, then emits a fresh row list whenever either the recommended shows
     * or the customer change. Each list reuses the same lazy row instances but builds a new
     * RecommendedTvShowsRow from the latest shows. There is no onError handler; failures go
     * through retryWhen with RetryWithDelay, which resubscribes both sources.
     */
    fun load() {
        state.postValue(State.Loading())
        disposeWhenCleared(
                Observable.combineLatest<List<TvShow>, Customer, List<Any>>(
                        tvShowsRepository.getRecommendedTvShows().map { it.filter { s -> s.pgRating < PG_ADULT } },
                        customerRepository.customer,
                        BiFunction { recommended, customer ->
                            listOfNotNull(
                                    channelPlaybackRow.takeIf { customer.tvChannelsAvailable() },
                                    if (customer.tvShowsAvailable()) episodesWithFilterRow.also {
                                        // Ties the row's own subscriptions to this view model's
                                        // clearing; the movie and channel rows below are
                                        // registered the same way.
                                        disposeWhenCleared(it)
                                    } else null,
                                    if (customer.moviesAvailable()) filteredMoviesRow.also {
                                        disposeWhenCleared(it)
                                    } else null,
                                    if (customer.tvChannelsAvailable()) channelsWithFilterRow.also {
                                        disposeWhenCleared(it)
                                    } else null,
                                    if (customer.tvShowsAvailable()) RecommendedTvShowsRow(getContext(), recommended)
                                    else null
                            )
                        }
                )
                        .retryWhen(RetryWithDelay(10, TimeUnit.SECONDS))
                        .subscribeBy(onNext = {
                            state.postValue(State.Content)
                            rows.postValue(it)
                        }),
                ::load
        )
    }

    /**
     * Fixed snapshot of one recommendation list; the title string is resolved once from resources
     * when the row is built.
     */
    class RecommendedTvShowsRow(context: Context, tvShows: List<TvShow>) : Row<TvShow>() {
        private val title: CharSequence = context.getText(R.string.series_on_demand_for_you)
        private val items: List<TvShow> = tvShows

        override fun getTitle(): CharSequence = title
        override fun getItems(): List<TvShow> = items
    }

    /**
     * Offers LIVE, built from the first two channel categories, and MOST_WATCHED; starts on LIVE.
     */
    class FilteredChannelsRow(context: Context) :
            FilteredRow<TvChannel>(context, FilteredRow.FilterOption.LIVE) {

        private val tvRepository = TvRepository.getInstance(context)

        init {
            // Safe to run here because Kotlin initialises tvRepository above before this init
            // block, and load reads it.
            reload()
        }

        /**
         * Options are derived from the data regardless of the selected option. Example: both
         * categories empty and three most-watched channels gives options [MOST_WATCHED], and if
         * LIVE is still selected the list is empty. switchMap drops the old category queries
         * whenever the category list changes.
         */
        override fun load(option: FilterOption): Observable<LoadResult<TvChannel>> = Observables.combineLatest(
                tvRepository.categories.switchMap {
                    // getOrNull lets a category list with zero or one entry through, with the
                    // missing side treated as an empty channel list.
                    val primary = it.getOrNull(0)
                    val secondary = it.getOrNull(1)

                    val primaryChannels =
                            if (primary == null) Observable.just(emptyList())
                            else tvRepository.getTvChannelsByCategory(primary.id)
                                    .map { it.filter { s -> s.pgRating < PG_ADULT } }

                    val secondaryChannels =
                            if (secondary == null) Observable.just(emptyList())
                            else tvRepository.getTvChannelsByCategory(secondary.id)
                                    .map { it.filter { s -> s.pgRating < PG_ADULT } }

                    Observables.combineLatest(
                            primaryChannels,
                            secondaryChannels
                    )
                },
                tvRepository.mostWatchedChannels.map { it.filter { s -> s.pgRating < PG_ADULT } }
        ) { (primaryList, secondaryList), mostWatched ->
            val options = listOfNotNull(
                    FilterOption.LIVE.takeIf { primaryList.isNotEmpty() || secondaryList.isNotEmpty() },
                    FilterOption.MOST_WATCHED.takeIf { mostWatched.isNotEmpty() }
            )
            // Any option this row does not offer maps to an empty list instead of failing.
            val list = when (option) {
                FilterOption.LIVE -> primaryList + secondaryList
                FilterOption.MOST_WATCHED -> mostWatched
                else -> emptyList()
            }
            LoadResult(options, list)
        }
    }

    /**
     * Offers NEW_ARRIVALS, CONTINUE_WATCHING and MOST_WATCHED, each shown only when its filtered
     * list is non-empty, and starts on NEW_ARRIVALS.
     */
    class FilteredMoviesRow(context: Context) :
            FilteredRow<VideoTitle>(context, FilteredRow.FilterOption.NEW_ARRIVALS) {

        private val moviesRepository = MoviesRepository.getInstance(context)

        init {
            reload()
        }

        /**
         * All three lists must emit once before any result appears. Example: latest has 2 movies,
         * recent 0 and most-watched 5, giving options [NEW_ARRIVALS, MOST_WATCHED]; with
         * CONTINUE_WATCHING selected the row shows an empty list.
         */
        override fun load(option: FilterOption): Observable<LoadResult<VideoTitle>> = Observables.combineLatest(
                moviesRepository.latestMovies.map { it.filter { s -> s.pgRating < PG_ADULT } },
                moviesRepository.recentMovies.map { it.filter { s -> s.pgRating < PG_ADULT } },
                moviesRepository.mostWatchedMovies.map { it.filter { s -> s.pgRating < PG_ADULT } }
        ) { latest, recent, mostWatched ->
            LoadResult(
                    listOfNotNull(
                            FilterOption.NEW_ARRIVALS.takeIf { latest.isNotEmpty() },
                            FilterOption.CONTINUE_WATCHING.takeIf { recent.isNotEmpty() },
                            FilterOption.MOST_WATCHED.takeIf { mostWatched.isNotEmpty() }
                    ),
                    when (option) {
                        FilterOption.NEW_ARRIVALS -> latest
                        FilterOption.CONTINUE_WATCHING -> recent
                        FilterOption.MOST_WATCHED -> mostWatched
                        else -> emptyList()
                    }
            )
        }
    }

    /**
     * Same options as the movie row, but new arrivals come as shows and are turned into episodes.
     */
    class FilteredEpisodesRow(context: Context) :
            FilteredRow<TvShowEpisode>(context, FilteredRow.FilterOption.NEW_ARRIVALS) {

        private val tvShowsRepository = TvShowsRepository.getInstance(context)

        init {
            reload()
        }

        /**
         * The PG filter applies to shows for latest and to episodes for the other two lists.
         */
        override fun load(option: FilterOption): Observable<LoadResult<TvShowEpisode>> = Observables.combineLatest(
                tvShowsRepository.latestTvShows.map { it.filter { s -> s.pgRating < PG_ADULT } },
                tvShowsRepository.recentEpisodes.map { it.filter { s -> s.pgRating < PG_ADULT } },
                tvShowsRepository.mostWatchedEpisodes.map { it.filter { s -> s.pgRating < PG_ADULT } }
        ) { latest, recent, mostWatched ->
            LoadResult(
                    listOfNotNull(
                            FilterOption.NEW_ARRIVALS.takeIf { latest.mapNotNull { it.seasons.firstOrNull()?.episodes?.firstOrNull() }.isNotEmpty() },
                            FilterOption.CONTINUE_WATCHING.takeIf { recent.isNotEmpty() },
                            FilterOption.MOST_WATCHED.takeIf { mostWatched.isNotEmpty() }
                    ),
                    when (option) {
                        // Keeps the first episode of each show's first season; a show with no
                        // seasons or an empty first season is dropped, so 3 shows with one of them
                        // empty yield 2 episodes.
                        FilterOption.NEW_ARRIVALS -> latest.mapNotNull { it.seasons.firstOrNull()?.episodes?.firstOrNull() }
                        FilterOption.CONTINUE_WATCHING -> recent
                        FilterOption.MOST_WATCHED -> mostWatched
                        else -> emptyList()
                    }
            )
        }
    }

    /**
     * Follows the channel to play and its current program; its only subscriptions come from next
     * and previous and are held in compositeDisposable.
     */
    class ChannelPlaybackRow(context: Context) : CombinedDisposable {

        val state = MutableLiveData<State>(State.Loading())

        private val tvRepository = TvRepository.getInstance(context)

        private val allChannels: Observable<List<TvChannel>> =
                tvRepository.tvChannels.map { it.filter { s -> s.pgRating < PG_ADULT } }

        /**
         * Uses the most recent allowed channel, falling back to the first allowed channel, and
         * emits only when the chosen id changes, so a repeated list with the same channel does not
         * restart the program lookup.
         */
        private val mCurrentChannel: Observable<Nullable<TvChannel>> =
                Observables.combineLatest(
                        tvRepository.recentChannels.map { it.filter { s -> s.pgRating < PG_ADULT } },
                        allChannels
                ) { recent, all -> Nullable(recent.firstOrNull() ?: all.firstOrNull()) }
                        .distinctUntilChanged { n -> n.value?.id }

        /**
         * The daily outer interval reruns the chain so getProgramsForChannel is asked again with a
         * new Date(). Inside, a one-second tick rechecks which program isCurrent and emits only
         * when that program changes. replay(1).refCount() shares one upstream between
         * currentProgram and currentProgramProgress and replays the latest value to a late
         * subscriber.
         */
        private val mCurrentProgram: Observable<Nullable<TvChannelProgram>> =
                Observable.interval(0, 1, TimeUnit.DAYS)
                        .switchMap {
                            mCurrentChannel.switchMap { nullableChannel ->
                                if (nullableChannel.isNull)
                                    // With no channel at all, an empty Nullable is emitted so
                                    // observers see null instead of waiting.
                                    Observable.just(Nullable<TvChannelProgram>(null))
                                else {
                                    val channelId = nullableChannel.requireValue().id
                                    tvRepository
                                            .getProgramsForChannel(channelId, Date())
                                            .switchMap { programs ->
                                                Observable.interval(0, 1, TimeUnit.SECONDS)
                                                        .map { _ -> Nullable(programs.firstOrNull { it.isCurrent() }) }
                                                        .distinctUntilChanged { n -> n.value }
                                            }
                                }
                            }
                                    .retryWhen(RetryWithDelay(10, TimeUnit.SECONDS))
                        }
                        .replay(1)
                        .refCount()

        /**
         * Unwraps the Nullable, so observers get null when no channel qualifies.
         */
        val currentChannel = mCurrentChannel.toLiveData().map { it.value }
        val currentProgram = mCurrentProgram.toLiveData().map { it.value }
        /**
         * Ticks every second while a program is current. Example: a currentPositionPercent of
         * 0.375 gives 37 after truncation; no program gives 0.
         */
        val currentProgramProgress = mCurrentProgram
                .switchMap { program -> Observable.interval(0, 1, TimeUnit.SECONDS).map { _ -> program.value?.currentPositionPercent?.times(100)?.toInt() ?: 0 } }
                .toLiveData()

        private val compositeDisposable = CompositeDisposable()

        override fun getDisposables(): List<Disposable> = listOf(compositeDisposable)

        /**
         * Returns false only when no current channel is known yet. Otherwise it returns true at
         * once, and the switch happens later: the first snapshot of allowed channels is searched
         * for the neighbour, which goes to addToRecent. If there is no neighbour, nothing is
         * written, and errors are swallowed by onErrorComplete.
         */
        fun next(): Boolean {
            val id = currentChannel.value?.id ?: return false
            compositeDisposable += allChannels
                    .firstOrError()
                    .flatMapCompletable {
                        tvRepository.addToRecent(it.next { this.id == id }?.id ?: return@flatMapCompletable Completable.complete())
                    }
                    .onErrorComplete()
                    .subscribe()
            return true
        }

        fun previous(): Boolean {
            // Same as next() in the other direction, through previous.
            val id = currentChannel.value?.id ?: return false
            compositeDisposable += allChannels
                    .firstOrError()
                    .flatMapCompletable {
                        tvRepository.addToRecent(it.previous { this.id == id }?.id ?: return@flatMapCompletable Completable.complete())
                    }
                    .onErrorComplete()
                    .subscribe()
            return true
        }
    }

    companion object {
        // Content rated at or above this value is hidden from the home rows
        private const val PG_ADULT = 1800
    }
}
