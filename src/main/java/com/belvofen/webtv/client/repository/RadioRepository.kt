/*
 * Turns the current customer, the public API client and the config into reactive radio catalogs.
 * Channels, categories, genres, countries and languages are fetched for the customer's radio
 * service ids, have their picture paths prefixed with the content URL, and are passed through
 * InMemoryCacheManager. The channel list is then filtered by the current profile's parental level,
 * and most other channel views (search, category or genre filters, related channels, single
 * lookups) derive from that one stream. Per-profile favourites, recents and listening stats live
 * in a local table keyed by channel id and profile id; the write methods read the first current
 * profile, upsert a row on the IO scheduler, and do nothing when no profile is set.
 */
package com.belvofen.webtv.client.repository

import android.content.Context
import android.content.SharedPreferences

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.common.IdRequest
import com.belvofen.webtv.client.api.entities.contentgroup.ContentType
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.api.entities.productsservices.service.ServiceType
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.database.AppDatabase
import com.belvofen.webtv.client.repository.database.entity.RadioChannelEntity
import com.belvofen.webtv.client.repository.database.entity.getPgLevel
import com.belvofen.webtv.client.repository.database.entity.getPgRating
import com.belvofen.webtv.client.repository.util.AndroidSingleton
import com.belvofen.webtv.client.repository.util.ApiException
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import com.belvofen.webtv.client.repository.util.containsAny
import com.belvofen.webtv.client.repository.util.debounceNoDelay
import com.belvofen.webtv.client.repository.util.getServiceSpecIds
import com.belvofen.webtv.client.repository.util.getStringObservable
import com.belvofen.webtv.client.simple.util.Nullable

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Observable.just
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables.combineLatest
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit

import kotlin.math.max

/**
 * Provides access to radio and radio channels from API
 * @property audioPreferences Access to preferences for radio channels
 * @property recordingUpdateSubject Subject that notifies when a radio program is recorded
 */
class RadioRepository(context: Context) : ApiRepository(context) {

    /**
     * A custom getter, so AppDatabase.getInstance is called again on every access instead of being
     * stored in a field.
     */
    private val db: AppDatabase
        get() = AppDatabase.getInstance(context)

    private val customerRepository = CustomerRepository.getInstance(context)

    private val preferencesRepository = PreferencesRepository.getInstance(context)

    /**
     * Holds the user's chosen audio language per channel, with the channel id as the key. It is
     * read by getUserPreferredAudioLanguage.
     */
    private val audioPreferences: SharedPreferences =
        context.getSharedPreferences(AUDIO_PREFERENCES, Context.MODE_PRIVATE)

    /**
     * Created with Unit so a new subscriber gets a value at once. recordRadioProgram pushes
     * another Unit after each successful recording.
     */
    private val recordingUpdateSubject = BehaviorSubject.createDefault(Unit)

    /**
     * Re-runs whenever the customer, the API client or the config emits; switchMap drops any fetch
     * still in flight for the old values. In the triple, first is the customer, second the API
     * client and third the config.
     */
    val radioChannels: Observable<List<RadioChannel>> = combineLatest(customerRepository.customer, publicApi, config)
        .switchMap {
            // A blank id string means the customer has no radio service, so an empty list is
            // emitted without calling the API.
            val serviceIds = it.first.getServiceSpecIds(ServiceType.RADIO, ContentType.RADIO)
            if (serviceIds.isBlank()) {
                just(emptyList())
            } else {
                // Cached under the key "radioChannels" with the channels TTL from config;
                // firstOrError turns the API stream's first list into a Single. Channels are
                // sorted by ascending number, and each relative picture path such as "logos/7.png"
                // becomes the content URL followed by "logos/7.png".
                InMemoryCacheManager.cache("radioChannels", it.third.cache.ttl.channels, it.second
                        .getRadioChannels(serviceIds)
                        .map { radioChannels ->
                            radioChannels.sortedBy { channel -> channel.number }
                                .onEach { channel ->
                                    channel.backgrounds.forEach { picture -> picture.path = it.third.content.url + picture.path }
                                    // onEach changes the pictures in place and returns the same
                                    // list, so the sorted list itself flows on to the
                                    // parental-level filter.
                                    channel.logos.forEach { picture -> picture.path = it.third.content.url + picture.path }
                                }
                        }.subscribeOn(Schedulers.computation())
                        .firstOrError()
                )
            }
        }
        .switchMap { filterChannelsByPgLevel(it) }

    /**
     * Emits the profile's recent channels, newest first. Rows without timeAddedToRecent are
     * dropped, and each remaining row is matched by id against the filtered channel list. Row
     * order is kept, and a row whose channel is missing or hidden by the parental level is
     * skipped. With no profile the list is empty.
     */
    val recentChannels: Observable<List<RadioChannel>> = combineLatest(
        customerRepository.currentProfile
            .switchMap { profile ->
                val id = profile.value?.id ?: return@switchMap just(emptyList())
                // The DAO stream for this profile is subscribed on IO, so each database change
                // re-emits the joined list.
                db.featuredRadioChannelsDao
                    .all(id)
                    .subscribeOn(Schedulers.io())
                    .map { list ->
                        list.filter { it.timeAddedToRecent != null }
                            .sortedByDescending { it.timeAddedToRecent }
                    }
                    .toObservable()
            },
        radioChannels
    ) { entities, channels ->
        entities.mapNotNull { entity -> channels.firstOrNull { it.id == entity.channelId } }
    }.subscribeOn(Schedulers.computation())

    /**
     * The channelsHistoryLength highest-rated channels, best first. A new history length restarts
     * the inner stream. take requires a non-negative count.
     */
    val popularChannels: Observable<List<RadioChannel>> = preferencesRepository
        .channelsHistoryLength
        .switchMap { maxCount ->
            radioChannels
                .observeOn(Schedulers.computation())
                .map { radioChannels ->
                    radioChannels
                        .sortedByDescending { it.rating }
                        .take(maxCount)
                }
        }

    /**
     * The channelsHistoryLength newest channels by created time. subList returns a view of the
     * sorted copy, not of the upstream list.
     */
    val latestChannels: Observable<List<RadioChannel>> = preferencesRepository
        .channelsHistoryLength
        .switchMap { maxCount ->
            radioChannels
                .observeOn(Schedulers.computation())
                .map { radioChannels ->
                    val sorted = radioChannels.sortedByDescending { it.created }
                    // A list already no longer than maxCount is returned whole; for example, 3
                    // channels with maxCount 5 gives all 3.
                    if (sorted.size > maxCount) sorted.subList(0, maxCount) else sorted
                }
        }

    /**
     * Emits the channels with the most listening time for the profile, largest first, joined onto
     * the filtered channel list the same way as recentChannels.
     */
    val mostListenedChannels: Observable<List<RadioChannel>> = combineLatest(
        customerRepository.currentProfile
            .switchMap { profile ->
                val id = profile.value?.id ?: return@switchMap just(emptyList())
                db.featuredRadioChannelsDao
                    .all(id)
                    .subscribeOn(Schedulers.io())
                    .map { list ->
                        list.filter {
                            // A row needs both a most-listened timestamp and some listened time;
                            // rows at zero time are left out even when flagged.
                            it.timeAddedToMostListened != null
                                    && it.listenedTime > 0
                        }
                            .sortedByDescending { it.listenedTime }
                    }
                    .toObservable()
            },
        radioChannels
    ) { entities, channels ->
        entities.mapNotNull { entity -> channels.firstOrNull { it.id == entity.channelId } }
    }.subscribeOn(Schedulers.computation())

    /**
     * Provides access to list of channels added to favorite
     */
    val favoriteChannels: Observable<List<RadioChannel>> = combineLatest(
        customerRepository.currentProfile
            .switchMap { profile ->
                val id = profile.value?.id ?: return@switchMap just(emptyList())
                // Favourites are ordered oldest-added first, the reverse of recentChannels, and a
                // cleared favourite time removes the channel.
                db.featuredRadioChannelsDao
                    .all(id)
                    .subscribeOn(Schedulers.io())
                    .map { list ->
                        list.filter { it.timeAddedToFavorite != null }
                            .sortedBy { it.timeAddedToFavorite }
                    }
                    .toObservable()
            },
        radioChannels
    ) { entities, channels ->
        entities.mapNotNull { entity -> channels.firstOrNull { it.id == entity.channelId } }
    }.subscribeOn(Schedulers.computation())

    /**
     * Provides access to the list of recommended channels
     */
    val recommendedChannels: Observable<List<RadioChannel>> = preferencesRepository
        .channelsHistoryLength
        .observeOn(Schedulers.computation())
        .switchMap { count ->
            val debouncedPopular = mostListenedChannels.debounceNoDelay(10, TimeUnit.MINUTES)
            // Builds the list as: the newest recent channel, then most listened, then recent, then
            // popular, keeping the first of each id. Example with count 5, recent [A,B],
            // mostListened [B,C] and popular [A,D,E,F] gives [A,B,C,D,E]. With no recents the
            // leading null is filtered out. max stops a negative count reaching take.
            combineLatest(debouncedPopular, recentChannels, popularChannels) { mostListened, recent, popular ->
                (listOf(recent.firstOrNull()) + mostListened + recent + popular)
                    .filterNotNull()
                    .distinctBy(RadioChannel::id)
                    .take(max(count, 0))
            }
        }

    /**
     * Cached under "radioCategories" with the groups TTL. Duplicate ids keep their first entry,
     * and the result is ordered by Category.order.
     */
    val categories: Observable<List<Category>> = combineLatest(customerRepository.customer, publicApi, config)
        .switchMap {
            val serviceIds = it.first.getServiceSpecIds(ServiceType.RADIO, ContentType.RADIO)
            if (serviceIds.isBlank()) {
                just(emptyList())
            } else {
                InMemoryCacheManager.cache("radioCategories", it.third.cache.ttl.groups, it.second
                        .getRadioCategories(serviceIds)
                        .map { categories ->
                            categories.onEach { category ->
                                category.backgrounds.forEach { picture -> picture.path =
                                    it.third.content.url + picture.path }
                                category.posters.forEach { picture -> picture.path =
                                    it.third.content.url + picture.path }
                            }.distinctBy(Category::id)
                                .sortedBy(Category::order)
                        }.subscribeOn(Schedulers.computation())
                        .firstOrError()
                )
            }
        }

    /**
     * Cached under "radioGenres" with the groups TTL. Unlike categories, genres are neither
     * de-duplicated nor sorted, so the API order is kept.
     */
    val genres: Observable<List<Genre>> = combineLatest(customerRepository.customer, publicApi, config)
        .switchMap {
            val serviceIds = it.first.getServiceSpecIds(ServiceType.RADIO, ContentType.RADIO)
            if (serviceIds.isBlank()) {
                just(emptyList())
            } else {
                InMemoryCacheManager.cache("radioGenres", it.third.cache.ttl.groups, it.second
                        .getRadioGenres(serviceIds)
                        .map { genres ->
                            genres.onEach { genre ->
                                genre.backgrounds.forEach { picture -> picture.path =
                                    it.third.content.url + picture.path }
                                genre.posters.forEach { picture -> picture.path =
                                    it.third.content.url + picture.path }
                            }
                        }.subscribeOn(Schedulers.computation())
                        .firstOrError()
                )
            }
        }

    /**
     * Cached under "radioCountries" with the groups TTL. Duplicate ids keep their first entry, and
     * the result is sorted by name.
     */
    val countries: Observable<List<Country>> = combineLatest(customerRepository.customer, publicApi, config)
        .switchMap {
            val serviceIds = it.first.getServiceSpecIds(ServiceType.RADIO, ContentType.RADIO)
            if (serviceIds.isBlank()) {
                just(emptyList())
            } else {
                InMemoryCacheManager.cache("radioCountries", it.third.cache.ttl.groups, it.second
                        .getRadioCountries(serviceIds)
                        .map { countries ->
                            countries.onEach { country ->
                                country.images.forEach { picture -> picture.path =
                                    it.third.content.url + picture.path }
                            }
                                .distinctBy(Country::id)
                                .sortedBy(Country::name)
                        }.subscribeOn(Schedulers.computation())
                        .firstOrError()
                )
            }
        }

    /**
     * Cached under "radioLanguages" with the groups TTL. Duplicate ids keep their first entry, and
     * the result is sorted by order.
     */
    val languages: Observable<List<Language>> = combineLatest(customerRepository.customer, publicApi, config)
        .switchMap {
            val serviceIds = it.first.getServiceSpecIds(ServiceType.RADIO, ContentType.RADIO)
            if(serviceIds.isBlank()) {
                just(emptyList())
            } else {
                InMemoryCacheManager.cache("radioLanguages", it.third.cache.ttl.groups, it.second
                        .getRadioLanguages(serviceIds)
                        .map { languages ->
                            languages.onEach { language ->
                                language.images.forEach { picture -> picture.path =
                                    it.third.content.url + picture.path }
                            }
                                .distinctBy(Language::id)
                                .sortedBy(Language::order)
                        }.subscribeOn(Schedulers.computation())
                        .firstOrError()
                )
            }
        }

    /**
     * Add radio channel to favorite channels
     * @param id Radio channel identifier
     */
    fun addChannelToFavorite(id: String): Completable = customerRepository.currentProfile
        .firstElement()
        .flatMapCompletable {
            // Without a profile it completes at once. It writes nothing and logs no analytics,
            // because doFinally is attached only to the inner Completable.
            val profileId = it.value?.id ?: return@flatMapCompletable Completable.complete()
            Completable.fromAction {
                // Loading the existing row keeps its recent and most-listened data; writing the
                // whole entity back changes only the favourite time.
                val entity = db.featuredRadioChannelsDao.getSingle(id, profileId)
                    ?: RadioChannelEntity(id, profileId)
                entity.timeAddedToFavorite = System.currentTimeMillis()
                // doFinally runs on completion, error or disposal, so the analytics event is
                // logged even if the insert fails.
                db.featuredRadioChannelsDao.insert(entity)
            }.subscribeOn(Schedulers.io())
                .doFinally { AnalyticsTracker.logRadioChannelFavorite(id, true) }
        }

    /**
     * Remove radio channel from favorite channels
     * @param id Radio channel identifier
     */
    fun removeChannelFromFavorite(id: String): Completable = customerRepository.currentProfile
        .firstElement()
        .flatMapCompletable {
            val profileId = it.value?.id ?: return@flatMapCompletable Completable.complete()
            Completable.fromAction {
                // The row is kept and only its favourite time is cleared. If no row exists, a new
                // one is written with no favourite time.
                val entity = db.featuredRadioChannelsDao.getSingle(id, profileId)
                    ?: RadioChannelEntity(id, profileId)
                entity.timeAddedToFavorite = null
                db.featuredRadioChannelsDao.insert(entity)
            }.subscribeOn(Schedulers.io())
                .doFinally { AnalyticsTracker.logRadioChannelFavorite(id, false) }
        }

    /**
     * Provides the source to play given radio channel
     * @param channelId Radio channel id
     */
    fun getRadioChannelSource(channelId: String): Observable<MediaStream> =
        combineLatest(
            privateApi.switchMap {
                // Built before the request and thrown from map when the response has no wrapper or
                // the first wrapper has no sources, which errors the stream with code 404 and a
                // localized message.
                val error = ApiException(
                    context.getString(R.string.this_stream_is_temporarily_unavailable),
                    404
                )
                // Only the first source of the first wrapper is used; any other wrappers and
                // sources are ignored.
                it.getRadioSourcesById(
                    IdRequest(channelId)
                )
            .map { mediaStreamWrappers -> mediaStreamWrappers.firstOrNull()?.sources?.firstOrNull() ?: throw error } },
            getPreferredAudioLanguages(channelId)
        ) { stream, _ -> stream }
            .doOnNext {
                // The preferred-language list is combined only to make the stream re-emit, and its
                // value is dropped. A view is logged on each emission, including emissions caused
                // by a language change.
                AnalyticsTracker.logRadioChannelView(channelId)
            }

    /**
     * Provides access to the list of radio channels
     * @param top Number of channels to return
     * @param skip Number of channels to skip
     * @param sort Sort order; when null the configured catalog sort is used
     */
    fun getRadioChannels(top: Int, skip: Int, sort: String?): Single<List<RadioChannel>> =
        customerRepository.currentProfile
            .distinctUntilChanged { it.value.getPgRating(context) }
            .switchMap { profile ->
                combineLatest(customerRepository.customer, publicApi, config)
                    .switchMapSingle {
                        // distinctUntilChanged on the profile's rating means a profile switch
                        // re-queries only when the rating differs. The final firstOrError takes
                        // the first page and then unsubscribes, so later changes are not
                        // delivered.
                        val serviceIds =
                            it.first.getServiceSpecIds(ServiceType.RADIO, ContentType.RADIO)
                        if (serviceIds.isBlank()) {
                            Single.just(emptyList())
                        } else {
                            // When sort is null, the movies catalog sort from config is used. The
                            // rating goes to the server, so this path does not use
                            // filterChannelsByPgLevel or the in-memory cache.
                            it.second.getRadioChannels(
                                serviceIds,
                                sort ?: it.third.ui.movies.catalog.sort,
                                top,
                                skip,
                                profile.value.getPgRating(context)
                            ).map { channels ->
                                channels.onEach { channel ->
                                    channel.backgrounds.forEach { picture ->
                                        picture.path = it.third.content.url + picture.path
                                    }
                                    channel.logos.forEach { picture ->
                                        picture.path = it.third.content.url + picture.path
                                    }
                                }
                            }.subscribeOn(Schedulers.computation())
                        }
                    }
            }
            .firstOrError()

    /**
     * Record radio program
     * @param id Radio program identifier
     */
    fun recordRadioProgram(id: String): Completable = privateApi
        .firstOrError()
        .flatMapCompletable { it.recordRadioProgram(programId = id) }
        .doOnComplete { recordingUpdateSubject.onNext(Unit) }

    /**
     * The stored value defaults to an empty string, and a blank value becomes Nullable(null),
     * meaning no user choice for that channel.
     */
    fun getUserPreferredAudioLanguage(channelId: String): Observable<Nullable<String>> =
        audioPreferences.getStringObservable(channelId, defValue = "")
            .map { Nullable(it.takeIf(String::isNotBlank)) }

    /**
     * Provides access to the list of preferred audio languages of channel
     * @param channelId
     */
    fun getPreferredAudioLanguages(channelId: String): Observable<List<String>> =
        combineLatest(
            getUserPreferredAudioLanguage(channelId),
            preferencesRepository.primaryAudioLanguage,
            preferencesRepository.secondaryAudioLanguage
        ) { value, primary, secondary -> listOfNotNull(value.value, primary, secondary) }

    /**
     * Emits the filtered list again only when the profile's parental level changes. For example,
     * level 12 with channel ratings 0, 12 and 16 keeps the first two.
     */
    private fun filterChannelsByPgLevel(channels: List<RadioChannel>): Observable<List<RadioChannel>> =
        customerRepository.currentProfile
            .distinctUntilChanged { it.value.getPgLevel(context) }
            .map {
                val level = it.value.getPgLevel(context)
                channels.filter { radioChannel ->
                    radioChannel.pGRating <= level
                }
            }

    /**
     * Provides a list of stations by search query
     * @param query Search query
     */
    fun findStations(query: String): Observable<List<RadioChannel>> = when {
        // A blank query returns an empty list at once and never subscribes to radioChannels.
        query.isBlank() -> just(listOf())
        else -> radioChannels
            .observeOn(Schedulers.computation())
            .map {
                // The query is parsed lazily, so only when a title does not match. Titles match
                // case-insensitively by substring, and numbers must match exactly: "10" matches
                // channel 10 and any title containing "10", but not channel 101 unless its title
                // contains "10".
                val number by lazy { query.toIntOrNull() }
                it.filter { channel ->
                    channel.title.contains(query, true)
                            || number?.let { n -> n == channel.number } == true
                }
            }
    }

    /**
     * Add radio channel to recent
     */
    fun addToRecent(id: String): Completable = customerRepository.currentProfile
        .firstElement()
        .flatMapCompletable {
            // The same per-profile upsert as the favourite methods, but no analytics event is
            // logged.
            val profileId = it.value?.id ?: return@flatMapCompletable Completable.complete()
            Completable.fromAction {
                val entity = db.featuredRadioChannelsDao.getSingle(id, profileId)
                    ?: RadioChannelEntity(id, profileId)
                // This timestamp orders recentChannels newest first and picks the channel that
                // leads recommendedChannels.
                entity.timeAddedToRecent = System.currentTimeMillis()
                db.featuredRadioChannelsDao.insert(entity)
            }.subscribeOn(Schedulers.io())
        }

    /**
     * Provides access to the list of related radio channels
     * @param channelId Radio channel id to which related channel should be listed
     */
    fun getRelatedChannels(channelId: String): Observable<List<RadioChannel>> =
        getRadioChannel(channelId)
            .observeOn(Schedulers.computation())
            .map(RadioChannel::categories)
            .switchMap { categoryIds ->
                radioChannels
                    .map { channels ->
                        channels.filter { channel ->
                            categoryIds.containsAny(channel.categories)
                        }
                    }
            }
            .map {
                // Keeps channels that share at least one category with the given channel, without
                // the channel itself. If that channel is absent, getRadioChannel errors and so
                // does this stream.
                it.distinctBy(RadioChannel::id)
                    .filter { channel -> channel.id != channelId }
            }

    /**
     * Provides a radio chanel by id
     * @param id Radio channel id
     */
    fun getRadioChannel(id: String): Observable<RadioChannel> = radioChannels
        .observeOn(Schedulers.computation())
        .map {
            // Searches the parental-filtered list, so a channel hidden by the profile's level also
            // produces this NoSuchElementException with its localized message.
            it.firstOrNull { channel -> channel.id == id }
                ?: throw NoSuchElementException(context.getString(
                    R.string.channel_not_exists
                ))
        }

    /**
     * @param radioChannelId
     * @return true if radio channel is in favorites list of user
     */
    fun isRadioChannelFavorite(radioChannelId: String): Observable<Boolean> =
        customerRepository.currentProfile
            .switchMap { profile ->
                val id = profile.value?.id ?: return@switchMap just(false)
                // True only when this profile has a row for the channel with a favourite time set.
                // Without a profile the result is false.
                db.featuredRadioChannelsDao
                    .all(id)
                    .subscribeOn(Schedulers.io())
                    .map { list ->
                        list.any { it.channelId == radioChannelId && it.timeAddedToFavorite != null }
                    }
                    .toObservable()
            }

    /**
     * The category, genre, country and language lookups all filter the parental-filtered channel
     * list by exact id membership and re-emit whenever that list changes.
     */
    fun getRadioChannelsByCategory(categoryId: String): Observable<List<RadioChannel>> =
        radioChannels.map {
            it.filter { radioChannel -> radioChannel.categories.contains(categoryId) }
        }

    fun getRadioChannelsByGenre(genreId: String): Observable<List<RadioChannel>> =
        radioChannels.map {
            it.filter { radioChannel -> radioChannel.genres.contains(genreId) }
        }

    fun getRadioChannelsByCountry(countryId: String): Observable<List<RadioChannel>> =
        radioChannels.map {
            it.filter { radioChannel -> radioChannel.countries.contains(countryId) }
        }

    fun getRadioChannelsByLanguage(languageId: String): Observable<List<RadioChannel>> =
        radioChannels.map {
            it.filter { radioChannel -> radioChannel.languages.contains(languageId) }
        }

    /**
     * onCreateInstance is the factory given to AndroidSingleton to build the repository from a
     * Context.
     */
    companion object : AndroidSingleton<RadioRepository>() {

        /**
         * The name of the SharedPreferences file behind audioPreferences.
         */
        const val AUDIO_PREFERENCES = "audio_tv_preferences"

        const val RADIO_CHANNELS_KEY = "radioLanguages"

        override fun onCreateInstance(context: Context): RadioRepository = RadioRepository(context)
    }
}
