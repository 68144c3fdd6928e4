/*
 * Supplies live-TV data as RxJava streams: the channel list, its categories, genres, countries and
 * languages, program guides, recordings and playable stream sources, plus per-profile favorite,
 * recent and most-watched lists. Remote data comes from the inherited publicApi and privateApi
 * streams and is gated by the customer's service spec ids. It is then decorated with the config's
 * content base URL, the catch-up windows and the current profile's PG limit. Per-profile channel
 * state lives in AppDatabase's featuredChannelsDao, and per-channel language choices live in two
 * SharedPreferences files. Most derived streams start from tvChannels, so a new customer, config,
 * API instance or profile re-runs the chain beneath them. The database write methods return
 * Completable or Single chains that do nothing until subscribed and do their database work on the
 * IO scheduler.
 */
package com.belvofen.webtv.client.repository

import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.common.IdRequest
import com.belvofen.webtv.client.api.entities.contentgroup.ContentType
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.Window
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.api.entities.productsservices.service.ServiceType
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.database.AppDatabase
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import com.belvofen.webtv.client.repository.database.entity.TvChannelEntity
import com.belvofen.webtv.client.repository.database.entity.getPgLevel
import com.belvofen.webtv.client.repository.util.AndroidSingleton
import com.belvofen.webtv.client.repository.util.ApiException
import com.belvofen.webtv.client.repository.util.add
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import com.belvofen.webtv.client.repository.util.containsAny
import com.belvofen.webtv.client.repository.util.debounceNoDelay
import com.belvofen.webtv.client.repository.util.getServiceSpecIds
import com.belvofen.webtv.client.repository.util.getStringObservable
import com.belvofen.webtv.client.simple.util.Nullable
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.NoSuchElementException
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Properties are initialized in declaration order, so a stream used directly in an initializer
 * must be declared above it; streams declared further down are only referenced inside lambdas,
 * which run at subscription time after construction.
 */
class TvRepository(context: Context) : ApiRepository(context) {
    private val customerRepository = CustomerRepository.getInstance(context)
    private val preferencesRepository = PreferencesRepository.getInstance(context)
    /**
     * Keyed by TV channel id; the value is the language chosen for that channel, and a missing key
     * means no per-channel choice.
     */
    private val audioPreferences = context.getSharedPreferences("audio_tv_preferences", Context.MODE_PRIVATE)
    private val subtitlesPreferences = context.getSharedPreferences("subtitles_tv_preferences", Context.MODE_PRIVATE)

    /**
     * Fetched from the AppDatabase singleton on every access rather than held in a field.
     */
    private val db: AppDatabase
        get() = AppDatabase.getInstance(context)

    /**
     * A cold Single, so each subscriber repeats the customer lookup and, when ids exist, the
     * catch-up window request; it maps channel id to that channel's catch-up window.
     */
    private val catchupChannelsWindow: Single<Map<String, Window>> = customerRepository
        .customer
        .firstOrError()
        .flatMap {
            // Catch-up ids come from the CATCHUP_TV service spec, which is separate from the
            // LIVE_TV ids used for the channel list.
            val ids = it.getServiceSpecIds(ServiceType.CATCHUP_TV, ContentType.TV)
            when {
                // A customer without catch-up service gets an empty map, so every channel and
                // program is treated as having no catch-up window.
                ids.isBlank() -> Single.just(emptyMap())
                else -> publicApi.firstOrError().flatMap { api -> api.getCatchupChannelsWindow(ids) }
            }
        }

    /**
     * The zip lambda builds ((customer, publicApi), (config, windows)), and the destructuring
     * names these p and api: p.first is the customer, p.second the API, api.first the config and
     * api.second the window map.
     */
    internal val tvChannels: Observable<List<TvChannel>> = Observables
        .combineLatest(
            customerRepository.customer,
            publicApi,
            config,
            catchupChannelsWindow.toObservable()
        ) { c, p, cf, w -> c to p to (cf to w) }
        .switchMap { (p, api) ->
            val ids = p.first.getServiceSpecIds(ServiceType.LIVE_TV, ContentType.TV)
            // switchMap drops an in-flight request when any of the four inputs emits again.
            when {
                // No LIVE_TV ids yields an empty channel list without calling the API.
                ids.isBlank() -> Observable.just(emptyList())
                else -> InMemoryCacheManager.cache(key = "tvChannels", ttl = api.first.cache.ttl.channels, value = p
                    .second
                    .getTvChannels(ids)
                    .map { channels ->
                        channels
                            .sortedBy { it.number }
                            .onEach { channel ->
                                channel.backgrounds.forEach { it.path = api.first.content.url + it.path }
                                // Picture paths arrive relative and are prefixed in place with the
                                // config's content URL, e.g. "/logo.png" becomes content.url +
                                // "/logo.png".
                                channel.logos.forEach { it.path = api.first.content.url + it.path }
                                // Only channels the API sent without tags take them from their
                                // category titles.
                                if (channel.tags.isEmpty()) {
                                    // blockingFirst waits on the computation thread until
                                    // categories emits its first list; the titles of the
                                    // categories whose ids the channel lists become its tags.
                                    channel.tags = categories.blockingFirst().filter { it.id in channel.categories }.map { it.title }.toSet()
                                }
                                // A channel missing from the window map, or with a window of 0, is
                                // marked as having no catch-up; only a positive window turns it
                                // on.
                                channel.isCatchupAvailable = (api.second[channel.id]?.window ?: 0L) > 0L
                            }
                    }
                    .subscribeOn(Schedulers.computation())
                    .firstOrError())
            }
        }
        .switchMap { filterChannelsByPgLevel(it) }

    /**
     * Sorted descending by rating. take() throws if historyLength is negative.
     */
    private val popularChannels: Observable<List<TvChannel>> = preferencesRepository.channelsHistoryLength
        .switchMap { historyLength ->
            tvChannels
                .observeOn(Schedulers.computation())
                .map { channels -> channels.sortedByDescending { it.rating }.take(historyLength) }
        }

    /**
     * Channels newest first by creation time, cut to the history length; e.g. with a length of 5
     * and 8 channels, the 5 newest remain, and a list no longer than the length is returned whole.
     */
    private val latestChannels: Observable<List<TvChannel>> = preferencesRepository.channelsHistoryLength
        .switchMap { historyLength ->
            tvChannels
                .observeOn(Schedulers.computation())
                .map { s -> s.sortedByDescending { it.created }.let { if (it.size > historyLength) it.subList(0, historyLength) else it } }
        }

    /**
     * Merged order is the most recent channel first, then most watched, then all recent, then
     * popular. distinctBy keeps the first occurrence of each id, and the result is capped at the
     * history length. For example, with recent [A,B], mostWatched [C,A] and popular [D], a count
     * of 3 gives [A,C,B]. A negative count is treated as 0.
     */
    private val recommendedChannels: Observable<List<TvChannel>> = preferencesRepository.channelsHistoryLength
        .observeOn(Schedulers.computation())
        .switchMap { count ->
            Observables.combineLatest(
                mostWatchedChannels.debounceNoDelay(10L, TimeUnit.MINUTES),
                recentChannels,
                popularChannels
            ) { mostWatched, recent, popular ->
                (listOf(recent.firstOrNull()) + mostWatched + recent + popular)
                    .filterNotNull()
                    .distinctBy { it.id }
                    .take(count.coerceAtLeast(0))
            }
        }

    /**
     * Each emission of the customer, API or config restarts the fetch; results are cached in
     * memory under "tvCategories" with the config's groups TTL.
     */
    internal val categories: Observable<List<Category>> = Observables.combineLatest(customerRepository.customer, publicApi, config) { c, p, cf -> Triple(c, p, cf) }
        .switchMap {
            val ids = it.first.getServiceSpecIds(ServiceType.LIVE_TV, ContentType.TV)
            // Same LIVE_TV gate as tvChannels, so category ids line up with the ids listed on
            // channels.
            when {
                ids.isBlank() -> Observable.just(emptyList())
                else -> InMemoryCacheManager.cache(key = "tvCategories", ttl = it.third.cache.ttl.groups, value = it
                    .second
                    .getTvCategories(ids)
                    .map { categories ->
                        categories.onEach { category ->
                            category.backgrounds.forEach { picture -> picture.path = it.third.content.url + picture.path }
                            // After the picture paths are prefixed, duplicates by id are dropped,
                            // keeping the first, and the list is ordered by the category's order
                            // field.
                            category.posters.forEach { picture -> picture.path = it.third.content.url + picture.path }
                        }.distinctBy { category -> category.id }.sortedBy { category -> category.order }
                    }
                    .subscribeOn(Schedulers.computation())
                    .firstOrError())
            }
        }

    /**
     * Unlike categories, genres keep the API's order and are not de-duplicated.
     */
    internal val genres: Observable<List<Genre>> = Observables.combineLatest(customerRepository.customer, publicApi, config) { c, p, cf -> Triple(c, p, cf) }
        .switchMap {
            val ids = it.first.getServiceSpecIds(ServiceType.LIVE_TV, ContentType.TV)
            when {
                ids.isNotBlank() -> InMemoryCacheManager.cache(key = "tvGenres", ttl = it.third.cache.ttl.groups, value = it
                    .second
                    .getTvGenres(ids)
                    .map { genres ->
                        genres.onEach { genre ->
                            genre.backgrounds.forEach { picture -> picture.path = it.third.content.url + picture.path }
                            genre.posters.forEach { picture -> picture.path = it.third.content.url + picture.path }
                        }
                    }
                    .subscribeOn(Schedulers.computation())
                    .firstOrError())
                else -> Observable.just(emptyList())
            }
        }

    /**
     * Countries are de-duplicated by id and sorted by name; only their images get the content URL
     * prefix.
     */
    internal val countries: Observable<List<Country>> = Observables.combineLatest(customerRepository.customer, publicApi, config) { c, p, cf -> Triple(c, p, cf) }
        .switchMap {
            val ids = it.first.getServiceSpecIds(ServiceType.LIVE_TV, ContentType.TV)
            when {
                ids.isNotBlank() -> InMemoryCacheManager.cache(key = "tvCountries", ttl = it.third.cache.ttl.groups, value = it
                    .second
                    .getTvCountries(ids)
                    .map { countries ->
                        countries.onEach { country -> country.images.forEach { picture -> picture.path = it.third.content.url + picture.path } }
                            .distinctBy { country -> country.id }
                            .sortedBy { country -> country.name }
                    }
                    .subscribeOn(Schedulers.computation())
                    .firstOrError())
                else -> Observable.just(emptyList())
            }
        }

    /**
     * Languages are de-duplicated by id and sorted by their order field.
     */
    internal val languages: Observable<List<Language>> = Observables.combineLatest(customerRepository.customer, publicApi, config) { c, p, cf -> Triple(c, p, cf) }
        .switchMap {
            val ids = it.first.getServiceSpecIds(ServiceType.LIVE_TV, ContentType.TV)
            when {
                ids.isNotBlank() -> InMemoryCacheManager.cache(key = "tvLanguages", ttl = it.third.cache.ttl.groups, value = it
                    .second
                    .getTvLanguages(ids)
                    .map { languages ->
                        languages.onEach { language -> language.images.forEach { picture -> picture.path = it.third.content.url + picture.path } }
                            .distinctBy { language -> language.id }
                            .sortedBy { language -> language.order }
                    }
                    .subscribeOn(Schedulers.computation())
                    .firstOrError())
                else -> Observable.just(emptyList())
            }
        }

    /**
     * Starts holding Unit, so the first subscriber to recordedTvPrograms fetches at once; each
     * later onNext from recording or deletion triggers a refetch.
     */
    private val recordingUpdateSubject = BehaviorSubject.createDefault(Unit)

    /**
     * switchMapSingle cancels a fetch still running when a new refresh signal arrives, so only the
     * latest recordings list is delivered.
     */
    private val recordedTvPrograms: Observable<List<TvChannelProgramRecording>> = privateApi
        .switchMap { api -> recordingUpdateSubject.switchMapSingle { api.getNpvrRecordings().attachParent() } }

    /**
     * cache() shares one upstream subscription and replays every list emitted so far to late
     * subscribers, followed by new ones.
     */
    private val cachedRecordings = recordedTvPrograms
        .cache()

    /**
     * A null or blank language removes the channel's entry, so the channel falls back to the
     * profile-wide primary and secondary languages.
     */
    fun setPreferredAudioLanguage(tvChannelId: String, language: String?) {
        audioPreferences.edit {
            if (language.isNullOrBlank()) remove(tvChannelId)
            else putString(tvChannelId, language)
        }
    }

    fun setPreferredSubtitlesLanguage(tvChannelId: String, language: String?) {
        subtitlesPreferences.edit {
            if (language.isNullOrBlank()) remove(tvChannelId)
            else putString(tvChannelId, language)
        }
    }

    /**
     * Programs of all LIVE_TV channels for the local day containing date, flattened into one list.
     */
    fun getAllPrograms(date: Date, includeStop: Boolean = false): Observable<List<TvChannelProgram>> = customerRepository.customer
        .switchMap { customer ->
            val ids = customer.getServiceSpecIds(ServiceType.LIVE_TV, ContentType.TV)
            when {
                ids.isBlank() -> Observable.just(emptyList())
                else -> publicApi.switchMapSingle { api ->
                    val offset = TimeZone.getDefault().rawOffset.toLong()
                    // Shifts the instant by the raw zone offset and formats it in UTC, which
                    // yields the local calendar day without daylight saving. For example, 22:30
                    // UTC with a +3h offset becomes 01:30, so the string is the next day; the
                    // offset is also sent as 180 minutes.
                    val dateString = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
                        .apply { timeZone = TimeZone.getTimeZone("UTC") }
                        .format(date.time + offset)
                    catchupChannelsWindow.flatMap { window ->
                        api.getTvChannelPrograms(ids, dateString, TimeUnit.MILLISECONDS.toMinutes(offset), includeStop)
                            .map { result ->
                                result.values.flatten().apply {
                                    // A channel without a catch-up window passes null here.
                                    forEach { program -> program.setCatchupAvailable(window[program.channelId]) }
                                }
                            }
                    }
                }

            }
        }

    /**
     * The stored default is "", so a missing or blank entry is emitted as an empty Nullable and
     * never as "".
     */
    fun getUserPreferredAudioLanguage(channelId: String): Observable<Nullable<String>> = audioPreferences.getStringObservable(channelId, "")
        .map { s -> Nullable(s.takeIf { it.isNotBlank() }) }

    fun getUserPreferredSubtitlesLanguage(channelId: String): Observable<Nullable<String>> = subtitlesPreferences.getStringObservable(channelId, "")
        .map { s -> Nullable(s.takeIf { it.isNotBlank() }) }

    /**
     * Ordered by priority: the per-channel choice, then primary, then secondary, with nulls and
     * blanks dropped. For example, no channel choice, primary "eng" and blank secondary give
     * ["eng"]; duplicates are not removed.
     */
    fun getPreferredAudioLanguages(channelId: String): Observable<List<String>> = Observables.combineLatest(
        getUserPreferredAudioLanguage(channelId),
        preferencesRepository.primaryAudioLanguage,
        preferencesRepository.secondaryAudioLanguage
    ) { userPreferred, primary, secondary ->
        listOfNotNull(userPreferred.value, primary, secondary).filter { it.isNotBlank() }
    }

    fun getPreferredSubtitlesLanguages(channelId: String): Observable<List<String>> = Observables.combineLatest(
        getUserPreferredSubtitlesLanguage(channelId),
        preferencesRepository.primarySubtitlesLanguage,
        preferencesRepository.secondarySubtitlesLanguage
    ) { userPreferred, primary, secondary ->
        listOfNotNull(userPreferred.value, primary, secondary).filter { it.isNotBlank() }
    }

    /**
     * Filters without switching threads; the getChannelsBy* variants further down do the same
     * filtering on the computation scheduler.
     */
    fun getTvChannelsByCategory(categoryId: String) = tvChannels
        .map { it.filter { c -> categoryId in c.categories } }

    fun getTvChannelsByGenre(genreId: String) = tvChannels
        .map { it.filter { c -> genreId in c.genres } }

    fun getTvChannelsByCountry(countryId: String) = tvChannels
        .map { it.filter { c -> countryId in c.countries } }

    fun getTvChannelsByLanguage(languageId: String) = tvChannels
        .map { it.filter { c -> languageId in c.languages } }

    fun getTvChannels() = tvChannels

    fun getPopularChannels() = popularChannels

    fun getLatestChannels() = latestChannels

    /**
     * One channel's programs for the local day of date, each linked to its neighbours; unlike
     * getAllPrograms, stop information is included by default.
     */
    fun getProgramsForChannel(channelId: String, date: Date, includeStop: Boolean = true): Observable<List<TvChannelProgram>> = publicApi.flatMap { api ->
        val offset = TimeZone.getDefault().rawOffset.toLong()
        val dateString = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(date.time + offset)
        // Uses the same raw-offset day string as getAllPrograms; the two nulls fill positional
        // parameters of getTvChannelPrograms.
        val programs = api.getTvChannelPrograms(channelId, null, null, dateString, includeStop, TimeUnit.MILLISECONDS.toMinutes(offset)).toObservable()
        val windows = catchupChannelsWindow.toObservable()
        // Both sources emit once, so this emits a single list whose programs are mutated in place.
        Observables.combineLatest(programs, windows) { p, w ->
            p.onEachIndexed { index, program ->
                program.setCatchupAvailable(w[channelId])
                // Neighbours come from list position, so the first program has no previous and the
                // last has no next, even if other days have programs there.
                program.next = p.getOrNull(index + 1)
                program.previous = p.getOrNull(index - 1)
            }
        }
    }

    /**
     * Matches by the recording's itemId; it re-evaluates for each recordings list that
     * cachedRecordings replays or emits.
     */
    fun isTvProgramRecorded(tvProgramId: String) = cachedRecordings.map { recordings ->
        recordings.firstOrNull { it.itemId == tvProgramId } != null
    }

    /**
     * The source is loaded only after the Completable from PinCodeVerification.verify over the
     * channel's tags completes; an error from it ends the stream without loading.
     */
    fun getTvProgramSource(channelId: String, programId: String) = getTvChannel(channelId)
        .switchMap { PinCodeVerification.verify(it.tags).andThen(loadTvProgramSource(channelId, programId)) }

    fun getRecommendedChannels() = recommendedChannels

    /**
     * A blank query returns an empty list. Otherwise a channel matches on a case-insensitive title
     * substring, or on its number when the whole query parses as an int; e.g. "5" matches channel
     * 5 and any title containing "5".
     */
    fun findChannels(query: String) = if (query.isBlank()) Observable.just(emptyList())
    else tvChannels
        .observeOn(Schedulers.computation())
        .map { channels ->
            channels.filter { channel ->
                channel.title.contains(query, true) || channel.number == query.toIntOrNull()
            }
        }

    fun getCategories(): Observable<List<Category>> = categories

    fun getGenres() = genres

    fun getCountries() = countries

    fun getLanguages() = languages

    /**
     * Waits for the first channel list, then sets each populated recording item's parent to its
     * channel. The parent stays null when the channel is not in the list, including channels
     * removed by the PG filter.
     */
    private fun Single<List<TvChannelProgramRecording>>.attachParent() = tvChannels
        .firstOrError()
        .flatMap { channels ->
            this@attachParent.map { recordings ->
                recordings.onEach { recording ->
                    recording.itemPopulated?.run {
                        // The receiver is itemPopulated, so channelId and parent here refer to the
                        // recorded program, and the lambda's it is the channel.
                        parent = channels.firstOrNull { it.id == channelId }
                    }
                }
            }
        }

    fun getRecordedTvPrograms(): Observable<List<TvChannelProgramRecording>> = recordedTvPrograms

    /**
     * Same PIN gate as getTvProgramSource, but it loads the recording's stream.
     */
    fun getTvProgramRecordingSource(channelId: String, programId: String) = getTvChannel(channelId)
        .switchMap { PinCodeVerification.verify(it.tags).andThen(loadTvProgramRecordingSource(channelId, programId)) }

    /**
     * An empty URL list becomes a 404 ApiException with the localized "temporarily unavailable"
     * text; otherwise the first entry is used and then given the aspect ratio.
     */
    private fun loadTvProgramRecordingSource(channelId: String, programId: String) = privateApi.switchMap {
        it.getProgramRecordingSource(channelId, programId)
            .flatMap { urls ->
                if (urls.isEmpty()) Single.error(ApiException(context.getString(R.string.this_stream_is_temporarily_unavailable), 404))
                else Single.just(urls.first())
            }
            .toObservable()
    }.combineWithAspectRatio(channelId)

    /**
     * Create recording for the EPG program currently live on the channel [tvChannelId]
     *
     * @param tvChannelId - channel, which current live program should be recorded
     */
    fun recordLiveProgram(tvChannelId: String): Completable = getProgramsForChannel(tvChannelId, date = Date())
        .firstOrError()
        .flatMapCompletable { programs -> programs.firstOrNull { it.isCurrent }
            ?.let { recordTvProgram(it.id) }
            ?: Completable.error(ApiException(context.getString(R.string.no_live_program_available), 404))
        }

    /**
     * Create recording for the EPG program with id [id]
     *
     * @param id - id of the EPG program
     */
    fun recordTvProgram(id: String): Completable = privateApi
        .firstOrError()
        .flatMapCompletable { it.recordTvProgram(programId = id) }
        .doOnComplete { recordingUpdateSubject.onNext(Unit) }

    /**
     * On success the refresh signal makes recordedTvPrograms, and so cachedRecordings, fetch the
     * list again.
     */
    fun deleteRecording(id: String): Completable = privateApi
        .firstOrError()
        .flatMapCompletable { it.deleteTvProgramRecording(id = id) }
        .doOnComplete { recordingUpdateSubject.onNext(Unit) }

    /**
     * Looked up by channel id alone; with no stored row, ASPECT_RATIO_DEFAULT is used, and repeats
     * of the same value are suppressed.
     */
    fun geTvChannelLocalAspectRatio(channelId: String): Observable<AspectRatio> = db.featuredChannelsDao.get(channelId)
        .map { (it.firstOrNull()?.aspectRatio ?: AspectRatio.ASPECT_RATIO_DEFAULT) }
        .distinctUntilChanged()
        .toObservable()

    /**
     * Read-modify-write of the channel's row for the current profile: the existing row or a new
     * one gets the ratio and is written back with insert.
     */
    fun setTvChannelAspectRatio(id: String, ratio: AspectRatio): Completable = customerRepository
        .currentProfile
        .firstElement()
        .flatMapCompletable { profile ->
            when (val profileId = profile.value?.id) {
                // Without a current profile id nothing is stored and the Completable still
                // completes.
                null -> Completable.complete()
                else -> Completable
                    .fromAction {
                        (db.featuredChannelsDao.getSingle(id, profileId) ?: TvChannelEntity(id, profileId))
                            .also { it.aspectRatio = ratio }
                            .run(db.featuredChannelsDao::insert)
                    }
                    .subscribeOn(Schedulers.io())
            }
        }

    fun getChannelsByCategory(categoryId: String) = tvChannels
        .observeOn(Schedulers.computation())
        .map { channels -> channels.filter { it.categories.contains(categoryId) } }

    fun getChannelsByCountry(countryId: String) = tvChannels
        .observeOn(Schedulers.computation())
        .map { channels -> channels.filter { it.countries.contains(countryId) } }

    fun getChannelsByLanguage(languageId: String) = tvChannels
        .observeOn(Schedulers.computation())
        .map { channels -> channels.filter { it.languages.contains(languageId) } }

    fun getChannelsByGenre(genreId: String) = tvChannels
        .observeOn(Schedulers.computation())
        .map { channels -> channels.filter { it.genres.contains(genreId) } }

    /**
     * A channel counts as favorite only while its row has timeAddedToFavorite set; with no profile
     * this emits false.
     */
    fun isTvChannelFavorite(tvChannelId: String): Observable<Boolean> = customerRepository.currentProfile
        .switchMap { profile ->
            val profileId = profile.value?.id ?: return@switchMap Observable.just(false)
            db.featuredChannelsDao.all(profileId)
                .subscribeOn(Schedulers.io())
                .map { list -> list.any { it.channelId == tvChannelId && it.timeAddedToFavorite != null } }
                .toObservable()
        }

    /**
     * An unknown id makes the stream fail with NoSuchElementException and the localized "channel
     * not exists" text, which also ends the source chains built on it.
     */
    fun getTvChannel(id: String) = tvChannels
        .observeOn(Schedulers.computation())
        .map { channels -> channels.firstOrNull { it.id == id } ?: throw NoSuchElementException(context.getString(R.string.channel_not_exists)) }

    /**
     * Wrapped in Nullable because an Rx stream cannot emit null when no channel has that number.
     */
    fun findTvChannel(number: Int) = tvChannels
        .observeOn(Schedulers.computation())
        .map { channels -> Nullable(channels.firstOrNull { it.number == number }) }

    /**
     * Pairs the program with the catch-up windows so its catch-up flag is set before it is
     * emitted.
     */
    fun getTvProgram(programId: String) = publicApi.switchMapSingle { api ->
        Singles.zip(catchupChannelsWindow, api.getTvChannelProgram(programId)) { w, p ->
            p.setCatchupAvailable(w[p.channelId])
            p
        }
    }

    /**
     * Searches only today's list for the given channel, so a program from another day yields no
     * result.
     */
    fun getPreviousProgramWithRecord(channelId: String, programId: String) = getProgramsForChannel(channelId, Date())
        .firstOrError()
        .flatMapMaybe { programs ->
            val index = programs.indexOfFirst { it.id == programId }
            // An index below 1 covers both a missing program (-1) and the first program (0); e.g.
            // index 3 emits the program at index 2.
            if (index < 1) Maybe.empty()
            else programs.getOrNull(index - 1)?.let { Maybe.just(it) } ?: Maybe.empty()
        }

    /**
     * Looks up, on the day of date, the program after programId and emits it only if it has
     * already ended.
     */
    private fun getNextProgram(channelId: String, programId: String, date: Date): Maybe<TvChannelProgram> {
        return getProgramsForChannel(channelId, date)
            .firstOrError()
            .flatMapMaybe { programs ->
                if (programs.isEmpty()) Maybe.empty()
                else {
                    val index = programs.indexOfFirst { it.id == programId }
                    // A missing program id and a last program both give null here.
                    val program = if (index < 0) null else programs.getOrNull(index + 1)
                    when {
                        // A following program that is already over is the result.
                        program?.isPast == true -> Maybe.just(program)
                        // A following program that is live or upcoming yields nothing.
                        program != null -> Maybe.empty()
                        // With no following program, the next day is tried while date is earlier
                        // than now, so the recursion stops once the date reaches the present and
                        // then emits nothing.
                        date.before(Date()) -> getNextProgram(channelId, programId, date.add(Calendar.DATE, 1))
                        else -> Maybe.empty()
                    }
                }
            }
    }

    /**
     * Starts the search from the program's stop time, so the first day fetched is the day the
     * program ends.
     */
    fun getNextProgram(programId: String) = getTvProgram(programId)
        .firstOrError()
        .flatMapMaybe { program ->
            getNextProgram(channelId = program.channelId, programId = program.id, date = program.stop)
        }

    /**
     * Joins the titles of the channel's categories, genres, countries and languages, in that
     * order; e.g. with ", " this gives "News, Drama, English". Countries without a name are
     * skipped.
     */
    fun getTvChannelGenre(id: String, separator: String) = getTvChannel(id)
        .switchMap { c ->
            Observables.combineLatest(
                categories.map { it.filter { v -> c.categories.contains(v.id) } },
                genres.map { it.filter { v -> c.genres.contains(v.id) } },
                countries.map { it.filter { v -> c.countries.contains(v.id) } },
                languages.map { it.filter { v -> c.languages.contains(v.id) } }
            ) { categories, genres, countries, languages ->
                categories.map { it.title } + genres.map { it.title } + countries.mapNotNull { it.name } + languages.map { it.name }
            }
        }
        .map { it.joinToString(separator) }

    /**
     * The view is logged on every emission, including re-emissions caused by aspect ratio or
     * language preference changes.
     */
    fun getTvChannelSource(channelId: String) = getTvChannel(channelId)
        .switchMap { PinCodeVerification.verify(it.tags).andThen(loadTvChannelSource(channelId)) }
        .doOnNext { AnalyticsTracker.logTvChannelView(channelId) }

    /**
     * Joins the channel's first source with both aspect ratios and both language lists; any later
     * change to these re-emits the same stream object with updated fields.
     */
    private fun loadTvChannelSource(channelId: String): Observable<MediaStream> = Observables.combineLatest(
        privateApi
            .switchMap { api ->
                val exception = ApiException(context.getString(R.string.this_stream_is_temporarily_unavailable), 404)
                // A response without an entry for channelId, or with an empty list for it, becomes
                // a 404 ApiException.
                api.getTvSourcesById(IdRequest(channelId))
                    .switchMap { sources ->
                        sources[channelId]
                            ?.firstOrNull()
                            ?.run { Observable.just(this) }
                            ?: Observable.error(exception)
                    }
            },
        geTvChannelLocalAspectRatio(channelId),
        preferencesRepository.aspectRatio,
        getPreferredAudioLanguages(channelId),
        getPreferredSubtitlesLanguages(channelId)
    ) { stream, channelAspectRatio, globalAspectRatio, audioLanguages, subtitlesLanguages ->
        stream.apply {
            // A channel-level AUTO gives -1, and DEFAULT defers to the global setting, where AUTO
            // also gives -1. Any other channel value wins; e.g. a channel set to a fixed ratio
            // keeps it whatever the global setting is.
            screenRatio = when (channelAspectRatio) {
                AspectRatio.ASPECT_RATIO_AUTO -> -1F
                AspectRatio.ASPECT_RATIO_DEFAULT -> when (globalAspectRatio) {
                    AspectRatio.ASPECT_RATIO_AUTO -> -1F
                    else -> globalAspectRatio.ratio
                }
                else -> channelAspectRatio.ratio
            }
            // Lists come ordered by priority from getPreferredAudioLanguages and
            // getPreferredSubtitlesLanguages.
            preferredAudioLanguages = audioLanguages
            preferredSubtitlesLanguages = subtitlesLanguages
        }
    }

    /**
     * Favorites in the order they were added, oldest first; rows whose channel is missing from
     * tvChannels are dropped.
     */
    val favoriteChannels: Observable<List<TvChannel>> = Observables
        .combineLatest(
            customerRepository
                .currentProfile
                .switchMap { profile ->
                    when (val profileId = profile.value?.id) {
                        // Without a profile the list is empty, but it still passes through
                        // combineLatest, so it waits for tvChannels to emit.
                        null -> Observable.just(emptyList<TvChannelEntity>())
                        else -> db
                            .featuredChannelsDao
                            .all(profileId)
                            .subscribeOn(Schedulers.io())
                            .map {
                                it
                                    .filter { el -> el.timeAddedToFavorite != null }
                                    .sortedBy { el -> el.timeAddedToFavorite }
                            }
                            .toObservable()
                    }
                },
            tvChannels
        ) { entities, channels -> entities.updateFavoriteChannels(channels) }
        .subscribeOn(Schedulers.computation())

    /**
     * Taken from the DAO and not derived from favoriteChannels, so it is not reduced by channels
     * absent from tvChannels.
     */
    val favoriteCount: Observable<Int> = customerRepository
        .currentProfile
        .switchMap { profile ->
            when (val profileId = profile.value?.id) {
                null -> Observable.just(0)
                else -> db
                    .featuredChannelsDao
                    .getFavoriteCount(profileId)
                    .subscribeOn(Schedulers.io())
                    .toObservable()
            }
        }

    /**
     * Most recently opened channels first, as stamped by addToRecent.
     */
    val recentChannels: Observable<List<TvChannel>> = Observables
        .combineLatest(
            customerRepository
                .currentProfile
                .switchMap { profile ->
                    when (val profileId = profile.value?.id) {
                        null -> Observable.just(emptyList<TvChannelEntity>())
                        else -> db
                            .featuredChannelsDao
                            .all(profileId)
                            .subscribeOn(Schedulers.io())
                            .map {
                                it
                                    .filter { el -> el.timeAddedToRecent != null }
                                    .sortedByDescending { el -> el.timeAddedToRecent }
                            }
                            .toObservable()
                    }
                },
            tvChannels
        ) { entities, channels -> entities.updateRecentChannels(channels) }
        .subscribeOn(Schedulers.computation())

    /**
     * Counted after the join with tvChannels, so only channels still present are included.
     */
    val recentCount: Observable<Int> = recentChannels.map { it.size }

    /**
     * Only channels stamped by addToMostWatched that also have a positive watched time are kept,
     * longest watched first.
     */
    val mostWatchedChannels: Observable<List<TvChannel>> = Observables
        .combineLatest(
            customerRepository
                .currentProfile
                .switchMap { profile ->
                    when (val profileId = profile.value?.id) {
                        null -> Observable.just(emptyList<TvChannelEntity>())
                        else -> db
                            .featuredChannelsDao
                            .all(profileId)
                            .subscribeOn(Schedulers.io())
                            .map {
                                // updateMostWatchedChannels applies the same filter and order
                                // again after the join.
                                it
                                    .filter { el -> el.timeAddedToMostWatched != null && el.watchedTime > 0L }
                                    .sortedByDescending { el -> el.watchedTime }
                            }
                            .toObservable()
                    }
                },
            tvChannels
        ) { entities, channels -> entities.updateMostWatchedChannels(channels) }
        .subscribeOn(Schedulers.computation())

    val mostWatchedCount: Observable<Int> = mostWatchedChannels.map { it.size }

    /**
     * Channels sharing at least one category with the given channel, excluding that channel itself
     * and duplicate ids.
     */
    fun getRelatedChannels(channelId: String) = getTvChannel(channelId)
        .observeOn(Schedulers.computation())
        .map { it.categories }
        .switchMap { categories -> tvChannels.map { it.filter { tvChannel -> categories.containsAny(tvChannel.categories) } } }
        .map { it.distinctBy { c -> c.id }.filterNot { c -> c.id == channelId } }

    /**
     * Stamps the channel's row with the current time; the new timestamp moves it to the front of
     * recentChannels.
     */
    fun addToRecent(id: String): Completable = customerRepository
        .currentProfile
        .firstElement()
        .flatMapCompletable { profile ->
            when (val profileId = profile.value?.id) {
                null -> Completable.complete()
                else -> Completable
                    .fromAction {
                        (db.featuredChannelsDao.getSingle(id, profileId) ?: TvChannelEntity(id, profileId))
                            .also { it.timeAddedToRecent = System.currentTimeMillis() }
                            .run(db.featuredChannelsDao::insert)
                    }
                    .subscribeOn(Schedulers.io())
            }
        }

    /**
     * Stores the time as given; a value of 0 or less takes the channel out of mostWatchedChannels.
     */
    fun setChannelWatchedTime(id: String, time: Long): Completable = customerRepository
        .currentProfile
        .firstElement()
        .flatMapCompletable { profile ->
            when (val profileId = profile.value?.id) {
                null -> Completable.complete()
                else -> Completable
                    .fromAction {
                        (db.featuredChannelsDao.getSingle(id, profileId) ?: TvChannelEntity(id, profileId))
                            .also { it.watchedTime = time }
                            .run(db.featuredChannelsDao::insert)
                    }
                    .subscribeOn(Schedulers.io())
            }
        }

    /**
     * Sets the most-watched stamp; the channel shows up there only once setChannelWatchedTime has
     * stored a positive time.
     */
    fun addToMostWatched(id: String): Completable = customerRepository
        .currentProfile
        .firstElement()
        .flatMapCompletable { profile ->
            when (val profileId = profile.value?.id) {
                null -> Completable.complete()
                else -> Completable
                    .fromAction {
                        (db.featuredChannelsDao.getSingle(id, profileId) ?: TvChannelEntity(id, profileId))
                            .also { it.timeAddedToMostWatched = System.currentTimeMillis() }
                            .run(db.featuredChannelsDao::insert)
                    }
                    .subscribeOn(Schedulers.io())
            }
        }

    /**
     * Flips the favorite stamp and emits the new state, true when it is now a favorite. Without a
     * profile it emits false and writes nothing.
     */
    fun toggleChannelFavorite(id: String): Single<Boolean> = customerRepository
        .currentProfile
        .firstOrError()
        .flatMap { profile ->
            when (val profileId = profile.value?.id) {
                null -> Single.just(false)
                else -> Single
                    .fromCallable {
                        (db.featuredChannelsDao.getSingle(id, profileId) ?: TvChannelEntity(id, profileId))
                            .also { it.timeAddedToFavorite = if (it.timeAddedToFavorite == null) System.currentTimeMillis() else null }
                            .also(db.featuredChannelsDao::insert)
                            .run { timeAddedToFavorite != null }
                    }
                    .subscribeOn(Schedulers.io())
                    .doOnSuccess { AnalyticsTracker.logTvChannelFavorite(id, it) }
            }
        }

    /**
     * Overwrites any existing favorite time, which moves an existing favorite to the end of
     * favoriteChannels.
     */
    fun addChannelToFavorite(id: String): Completable = customerRepository
        .currentProfile
        .firstElement()
        .flatMapCompletable { profile ->
            when (val profileId = profile.value?.id) {
                null -> Completable.complete()
                else -> Completable
                    .fromAction {
                        (db.featuredChannelsDao.getSingle(id, profileId) ?: TvChannelEntity(id, profileId))
                            .also { it.timeAddedToFavorite = System.currentTimeMillis() }
                            .run(db.featuredChannelsDao::insert)
                    }
                    .subscribeOn(Schedulers.io())
                    .doOnComplete { AnalyticsTracker.logTvChannelFavorite(id, true) }
            }
        }

    /**
     * When the channel has no row yet, a new row with no favorite time is written.
     */
    fun removeChannelFromFavorite(id: String): Completable = customerRepository
        .currentProfile
        .firstElement()
        .flatMapCompletable { profile ->
            when (val profileId = profile.value?.id) {
                null -> Completable.complete()
                else -> Completable
                    .fromAction {
                        (db.featuredChannelsDao.getSingle(id, profileId) ?: TvChannelEntity(id, profileId))
                            .also { it.timeAddedToFavorite = null }
                            .run(db.featuredChannelsDao::insert)
                    }
                    .subscribeOn(Schedulers.io())
                    .doOnComplete { AnalyticsTracker.logTvChannelFavorite(id, false) }
            }
        }

    /**
     * A failed window request is turned into an empty map, so the result is false instead of an
     * error; it is also false for a channel without a window.
     */
    fun isCatchupAvailable(channelId: String, start: Date, stop: Date): LiveData<Boolean> = catchupChannelsWindow
        .onErrorReturn { emptyMap() }
        .toLiveData()
        .map { w ->
            w[channelId]?.isCatchupWindow(stop = stop, date = start) ?: false
        }

    /**
     * The single instance is reached through AndroidSingleton; onCreateInstance builds it from the
     * given Context.
     */
    companion object : AndroidSingleton<TvRepository>() {
        override fun onCreateInstance(context: Context) = TvRepository(context)
    }

    /**
     * Fails with a 404 ApiException when the list is empty or its first entry has no URLs;
     * otherwise the first entry is used and given the aspect ratio.
     */
    private fun loadTvProgramSource(channelId: String, programId: String) = privateApi.switchMap {
        it.getTvProgramSource(channelId, programId)
            .flatMap { urls ->
                if (urls.isEmpty() || urls.first().urls.isEmpty()) Single.error(
                    ApiException(context.getString(R.string.this_stream_is_temporarily_unavailable), 404)
                )
                else Single.just(urls.first())
            }
            .toObservable()
    }.combineWithAspectRatio(channelId)

    /**
     * Keeps channels whose pgRating does not exceed the current profile's level, and runs again
     * for the same list whenever the profile changes.
     */
    private fun filterChannelsByPgLevel(channels: List<TvChannel>): Observable<List<TvChannel>> {
        return customerRepository.currentProfile.map {
            val pgLevel = it.value.getPgLevel(context)
            channels.filter { channel -> channel.pgRating <= pgLevel }
        }
    }

    /**
     * Works on a copy, so the caller's list stays unchanged.
     */
    private fun List<TvChannelEntity>.updateFavoriteChannels(channels: List<TvChannel>) = toMutableList().run {
        removeAll { channel -> channel.timeAddedToFavorite == null }
        // Rows are already free of null times here, so sortBy orders them oldest first.
        sortBy { it.timeAddedToFavorite }
        // Each row is matched to a channel by id; rows with no match are dropped, and the cost is
        // rows times channels.
        mapNotNull { channel -> channels.firstOrNull { it.id == channel.channelId } }
    }

    private fun List<TvChannelEntity>.updateRecentChannels(channels: List<TvChannel>) = toMutableList().run {
        removeAll { channel -> channel.timeAddedToRecent == null }
        sortByDescending { it.timeAddedToRecent }
        mapNotNull { channel -> channels.firstOrNull { it.id == channel.channelId } }
    }

    private fun List<TvChannelEntity>.updateMostWatchedChannels(channels: List<TvChannel>) = toMutableList().run {
        // A row needs both the most-watched stamp and a positive watched time; e.g. a time of 0
        // removes it.
        removeAll { channel -> channel.timeAddedToMostWatched == null || channel.watchedTime <= 0L }
        sortByDescending { it.watchedTime }
        mapNotNull { channel -> channels.firstOrNull { it.id == channel.channelId } }
    }

    /**
     * Applies the same screen-ratio rule as loadTvChannelSource to a program or recording stream,
     * without the language lists.
     */
    private fun Observable<MediaStream>.combineWithAspectRatio(channelId: String) = Observables.combineLatest(
        this,
        geTvChannelLocalAspectRatio(channelId),
        preferencesRepository.aspectRatio,
    ) { stream, channelAspectRatio, globalAspectRatio ->
        stream.apply {
            // -1 stands for AUTO at either level; a channel set to DEFAULT uses the global ratio.
            screenRatio = when (channelAspectRatio) {
                AspectRatio.ASPECT_RATIO_AUTO -> -1F
                AspectRatio.ASPECT_RATIO_DEFAULT -> when (globalAspectRatio) {
                    AspectRatio.ASPECT_RATIO_AUTO -> -1F
                    else -> globalAspectRatio.ratio
                }
                else -> channelAspectRatio.ratio
            }
        }
    }
}
