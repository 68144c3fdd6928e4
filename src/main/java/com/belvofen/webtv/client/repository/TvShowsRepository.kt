/*
 * Serves TV show data by combining the remote catalogue API with per-profile viewing state kept in
 * the app database and per-show language choices kept in shared preferences. Catalogue queries
 * start from the current profile's pg rating and combine the customer, the public API client and
 * the config. They derive the VOD TV-show service spec ids, call the API and prefix every image
 * path with the configured content URL. Show, season and episode lookups nest: an episode is
 * loaded after its season and a season after its show, and each is cached in InMemoryCacheManager
 * and linked to its parent. History rows are keyed by item id and customer id, and each write
 * reads the row, changes fields and inserts it back.
 */
package com.belvofen.webtv.client.repository

import android.content.Context
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.contentgroup.ContentType
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.api.entities.productsservices.service.ServiceType
import com.belvofen.webtv.client.repository.database.AppDatabase
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import com.belvofen.webtv.client.repository.database.entity.TvEpisodeEntity
import com.belvofen.webtv.client.repository.database.entity.TvShowEntity
import com.belvofen.webtv.client.repository.database.entity.getPgRating
import com.belvofen.webtv.client.repository.util.AndroidSingleton
import com.belvofen.webtv.client.repository.util.ApiException
import com.belvofen.webtv.client.repository.util.escapeRegex
import com.belvofen.webtv.client.repository.util.getServiceSpecIds
import com.belvofen.webtv.client.repository.util.getStringObservable
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import com.belvofen.webtv.client.simple.util.Nullable
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import java.util.Locale

/**
 * Built through the companion's AndroidSingleton. Several list streams are created as fields
 * during construction, so every caller of their getters shares the same Observable instance.
 */
class TvShowsRepository(context: Context) : ApiRepository(context) {

    private val customerRepository = CustomerRepository.getInstance(context)
    private val db = AppDatabase.getInstance(context)
    private val preferencesRepository = PreferencesRepository.getInstance(context)

    /**
     * Two separate preference files, one for audio and one for subtitles, each map a show id to a
     * language string chosen for that show only.
     */
    private val audioPreferences =
        context.getSharedPreferences("audio_movies_preferences", Context.MODE_PRIVATE)
    private val subtitlesPreferences =
        context.getSharedPreferences("subtitles_movies_preferences", Context.MODE_PRIVATE)
    
    /**
     * A null or blank language removes the show's key instead of storing a blank value, so readers
     * fall back to their blank default. The write goes through apply(), which does not wait for
     * the disk write.
     */
    fun setPreferredAudioLanguage(tvShowId: String, language: String?) {
        audioPreferences.edit()
            .let { if (language.isNullOrBlank()) it.remove(tvShowId) else it.putString(tvShowId, language) }
            .apply()
    }
    
    /**
     * Works the same way as the audio setter, but on the subtitles preference file.
     */
    fun setPreferredSubtitlesLanguage(tvShowId: String, language: String?) {
        subtitlesPreferences.edit()
            .let { if (language.isNullOrBlank()) it.remove(tvShowId) else it.putString(tvShowId, language) }
            .apply()
    }

    /**
     * Reads the key through getStringObservable with a blank default and turns blank into a
     * Nullable holding null. loadEpisodeSource later drops that null with listOfNotNull, so an
     * unset show adds nothing to the language order.
     */
    fun getUserPreferredAudioLanguage(tvShowId: String): Observable<Nullable<String>> {
        return audioPreferences.getStringObservable(tvShowId, "").map { Nullable(it.ifBlank { null }) }
    }
    
    /**
     * Same blank-to-null mapping as the audio reader, over the subtitles file.
     */
    fun getUserPreferredSubtitlesLanguage(tvShowId: String): Observable<Nullable<String>> {
        return subtitlesPreferences.getStringObservable(tvShowId, "").map { Nullable(it.ifBlank { null }) }
    }

    /**
     * Passing a null sort makes getTvShowsSorted use the catalogue sort from the config.
     */
    fun getTvShows(top: Int, skip: Int): Observable<List<TvShow>> {
        return getTvShowsSorted(null, top, skip)
    }

    /**
     * Returns an Observable rather than a Single, so callers get a fresh list whenever the rating,
     * customer, API client or config emits. switchMap and switchMapSingle drop a request still in
     * flight when a newer input arrives, so an older response cannot overwrite a newer one.
     */
    fun getTvShowsSorted(
        sort: String?, top: Int, skip: Int, expand: Boolean = false
    ): Observable<List<TvShow>> {
        // distinctUntilChanged compares only the pg rating. Switching between two profiles with
        // the same rating therefore does not refetch the list.
        return customerRepository.currentProfile.distinctUntilChanged { profile ->
            profile.value.getPgRating(context)
        }.switchMap { currentProfile ->
            Observables.combineLatest(
                customerRepository.customer, publicApi, config
            ) { customer, api, config -> Triple(customer, api, config) }.switchMapSingle {
                // A customer without a matching VOD TV-show service gets a blank spec id string.
                // That case emits an empty list without calling the API.
                val serviceSpecId = it.first.getServiceSpecIds(ServiceType.VOD, ContentType.TV_SHOW)
                if (serviceSpecId.isBlank()) {
                    Single.just(listOf())
                } else {
                    // An explicit sort argument wins over the configured default. For example,
                    // getPopularTvShows passes "-rating" here.
                    val sortField = sort ?: it.third.ui.tvShows.catalog.sort
                    // The positional nulls leave the query, category, genre, language and country
                    // filters unset, in that order. The by-category, by-genre, by-language and
                    // by-country queries fill exactly one of these slots.
                    it.second.getTvShows(
                        serviceSpecId, sortField, null, top, skip, null, null, null, null,
                        currentProfile.value.getPgRating(context), expand
                    ).map { tvShows -> tvShows.fixImageUrls(it.third) }
                }
            }
        }
    }

    fun getPopularTvShows(top: Int, skip: Int): Observable<List<TvShow>> {
        return getTvShowsSorted("-rating", top, skip)
    }

    /**
     * This is the only catalogue query that passes expand = true.
     */
    fun getLatestTvShows(top: Int, skip: Int): Observable<List<TvShow>> {
        return getTvShowsSorted("-created", top, skip, true)
    }

    /**
     * Created once at construction with the first 20 items. It is shared by every caller of the
     * no-argument getLatestTvShows.
     */
    internal val latestTvShows = getLatestTvShows(20, 0)

    fun getLatestTvShows(): Observable<List<TvShow>> = latestTvShows

    // Episodes the profile started but has not finished yet
    private val unfinishedEpisodes = customerRepository.currentProfile.switchMap {
        // With no current profile the list is empty, and the database is not read.
        val customerId = it.value?.id ?: return@switchMap Observable.just(listOf<TvShowEpisode>())
        // The episodes are fetched one after another with blockingFirst on the io thread. An
        // episode that fails to load is left out of the list.
        db.tvShowsDao.all(customerId).subscribeOn(Schedulers.io()).map { tvShowEntities ->
            tvShowEntities.filter { tvShowEntity ->
                tvShowEntity.timeAddedToUnfinished != null && tvShowEntity.lastSeasonId != null
                        && tvShowEntity.lastEpisodeId != null
            }.map { tvShowEntity ->
                getEpisode(
                    tvShowEntity.tvShowId, tvShowEntity.lastSeasonId!!, tvShowEntity.lastEpisodeId!!
                ).onErrorReturn {
                    // A failed lookup yields an empty TvShowEpisode, whose blank id the filter
                    // below removes. Nothing here sorts the result, so episodes follow the row
                    // order from tvShowsDao.all.
                    TvShowEpisode()
                }.blockingFirst()
            }.filter { tvShowEpisode -> tvShowEpisode.id.isNotBlank() }
        }.toObservable()
    }

    fun getUnfinishedEpisodes(): Observable<List<TvShowEpisode>> = unfinishedEpisodes

    /**
     * The history length preference sets both the cap and how many latest and popular shows are
     * requested, half of each. For length 10, five latest and five popular shows are fetched,
     * merged after all favourites and cut to 10. favoriteTvShows is declared further down, but it
     * is only read inside this lambda, which runs on subscription after construction.
     */
    private val recommendedTvShows = preferencesRepository.moviesHistoryLength.observeOn(
        Schedulers.computation()
    ).switchMap { historyLength ->
        Observable.combineLatest(
            favoriteTvShows,
            getLatestTvShows(historyLength / 2, 0),
            getPopularTvShows(historyLength / 2, 0)
        ) { favoriteTvShows, onTheAirTvShows, popularTvShows ->
            val set = hashSetOf<String>()
            (favoriteTvShows + onTheAirTvShows + popularTvShows).filter {
                // HashSet.add returns false for an id already seen, so a duplicate keeps only its
                // first occurrence. Favourites come first, then latest, then popular shows.
                set.add(it.id)
            }.let {
                // The cap is needed because the favourites part is not limited. With an odd length
                // such as 7, integer division requests 3 + 3, so the merged list may stay below
                // the cap.
                if (it.size > historyLength) {
                    it.subList(0, historyLength)
                } else {
                    it
                }
            }
        }
    }

    fun getRecommendedTvShows() = recommendedTvShows

    /**
     * A blank query returns an empty list without calling the API. firstOrError turns the stream
     * into a one-shot request: only the first list is delivered, and later profile or config
     * changes are ignored.
     */
    fun findTvShows(query: String, top: Int? = null, skip: Int? = null): Single<List<TvShow>> {
        return if (query.isBlank()) {
            Single.just(listOf())
        } else {
            customerRepository.currentProfile.distinctUntilChanged { profile ->
                profile.value.getPgRating(context)
            }.switchMap { currentProfile ->
                Observables.combineLatest(
                    customerRepository.customer, publicApi, config
                ) { customer, api, config -> Triple(customer, api, config) }.switchMapSingle {
                    // A blank service spec id gives an empty result, as in getTvShowsSorted.
                    val serviceIds = it.first.getServiceSpecIds(ServiceType.VOD, ContentType.TV_SHOW)
                    if (serviceIds.isBlank()) {
                        Single.just(listOf())
                    } else {
                        // Searches always use the configured catalogue sort; there is no sort
                        // parameter.
                        val sortField = it.third.ui.tvShows.catalog.sort
                        // The query goes into the third slot. It is lowercased with Locale.ROOT,
                        // passed through escapeRegex and wrapped in slashes with an i suffix.
                        it.second.getTvShows(
                            serviceIds,
                            sortField,
                            "/${query.lowercase(Locale.ROOT).escapeRegex()}/i",
                            top,
                            skip,
                            null,
                            null,
                            null,
                            null,
                            currentProfile.value.getPgRating(context),
                            false
                        ).map { tvShows -> tvShows.fixImageUrls(it.third) }
                    }
                }
            }.firstOrError()
        }
    }

    /**
     * Same pipeline as getTvShowsSorted, with the configured sort and the category id in the
     * category slot. firstOrError makes it deliver one list and then finish.
     */
    fun getTvShowsByCategory(categoryId: String, top: Int, skip: Int): Single<List<TvShow>> {
        return customerRepository.currentProfile.distinctUntilChanged { profile ->
            profile.value.getPgRating(context)
        }.switchMap { currentProfile ->
            Observables.combineLatest(
                customerRepository.customer, publicApi, config
            ) { customer, api, config -> Triple(customer, api, config) }.switchMapSingle {
                val serviceSpecIds = it.first.getServiceSpecIds(ServiceType.VOD, ContentType.TV_SHOW)
                if (serviceSpecIds.isBlank()) {
                    Single.just(listOf())
                } else {
                    it.second.getTvShows(
                        serviceSpecIds, it.third.ui.tvShows.catalog.sort, null, top, skip, categoryId,
                        null, null, null, currentProfile.value.getPgRating(context), false
                    ).map { tvShows -> tvShows.fixImageUrls(it.third) }
                }
            }
        }.firstOrError()
    }

    /**
     * Same one-shot pipeline, with the language id in the language slot.
     */
    fun getTvShowsByLanguage(languageId: String, top: Int, skip: Int): Single<List<TvShow>> {
        return customerRepository.currentProfile.distinctUntilChanged { profile ->
            profile.value.getPgRating(context)
        }.switchMap { currentProfile ->
            Observables.combineLatest(
                customerRepository.customer, publicApi, config
            ) { customer, api, config -> Triple(customer, api, config) }.switchMapSingle {
                val serviceSpecIds = it.first.getServiceSpecIds(ServiceType.VOD, ContentType.TV_SHOW)
                if (serviceSpecIds.isBlank()) {
                    Single.just(listOf())
                } else {
                    it.second.getTvShows(
                        serviceSpecIds, it.third.ui.tvShows.catalog.sort, null, top, skip, null,
                        null, languageId, null, currentProfile.value.getPgRating(context), false
                    ).map { tvShows -> tvShows.fixImageUrls(it.third) }
                }
            }
        }.firstOrError()
    }

    /**
     * Same one-shot pipeline, with the genre id in the genre slot.
     */
    fun getTvShowsByGenre(genreId: String, top: Int, skip: Int): Single<List<TvShow>> {
        return customerRepository.currentProfile.distinctUntilChanged { profile ->
            profile.value.getPgRating(context)
        }.switchMap { currentProfile ->
            Observables.combineLatest(
                customerRepository.customer, publicApi, config
            ) { customer, api, config -> Triple(customer, api, config) }.switchMapSingle {
                val serviceSpecIds = it.first.getServiceSpecIds(ServiceType.VOD, ContentType.TV_SHOW)
                if (serviceSpecIds.isBlank()) {
                    Single.just(listOf())
                } else {
                    it.second.getTvShows(
                        serviceSpecIds, it.third.ui.tvShows.catalog.sort, null, top, skip, null,
                        genreId, null, null, currentProfile.value.getPgRating(context), false
                    ).map { tvShows -> tvShows.fixImageUrls(it.third) }
                }
            }
        }.firstOrError()
    }

    /**
     * Same one-shot pipeline, with the country id in the country slot.
     */
    fun getTvShowsByCountry(countryId: String, top: Int, skip: Int): Single<List<TvShow>> {
        return customerRepository.currentProfile.distinctUntilChanged { profile ->
            profile.value.getPgRating(context)
        }.switchMap { currentProfile ->
            Observables.combineLatest(
                customerRepository.customer, publicApi, config
            ) { customer, api, config -> Triple(customer, api, config) }.switchMapSingle {
                val serviceSpecIds = it.first.getServiceSpecIds(ServiceType.VOD, ContentType.TV_SHOW)
                if (serviceSpecIds.isBlank()) {
                    Single.just(listOf())
                } else {
                    it.second.getTvShows(
                        serviceSpecIds, it.third.ui.tvShows.catalog.sort, null, top, skip, null,
                        null, null, countryId, currentProfile.value.getPgRating(context), false
                    ).map { tvShows -> tvShows.fixImageUrls(it.third) }
                }
            }
        }.firstOrError()
    }

    /**
     * Filters the first emission of the shared genres stream by id. Ids missing from the catalogue
     * are simply absent from the result, and an empty set gives an empty list.
     */
    fun getGenres(ids: Set<String>): Single<List<Genre>> {
        return genres.map { list -> list.filter { ids.contains(it.id) } }.firstOrError()
    }

    /**
     * The cache key includes the expand flag, so expanded and plain versions of a show are cached
     * apart, with the TTL taken from config.cache.ttl.vod. The API returns a list and only its
     * first item is kept. An empty list makes first() throw NoSuchElementException inside map,
     * which fails the stream.
     */
    fun getTvShow(id: String, expand: Boolean = false): Observable<TvShow> {
        return Observables.combineLatest(publicApi, config) { api, config ->
            api to config
        }.switchMap {
            InMemoryCacheManager.cache(
                "tvShow${id}-${expand}", it.second.cache.ttl.vod,
                it.first.getTvShow(id, expand).map { tvShows ->
                    tvShows.first()
                }.map { tvShow ->
                    tvShow.fixImageUrls(it.second)
                }
            )
        }
    }

    /**
     * Never emits an error and always returns a Result. A show without seasons, or a first season
     * without episodes, gives Result.failure with NoSuchElementException, and any load error is
     * wrapped the same way. Only the first listed season is checked.
     */
    fun getFirstEpisode(tvShowId: String): Single<Result<TvShowEpisode>> {
        return getTvShow(tvShowId).firstOrError().flatMap {
            if (it.seasons.isEmpty()) {
                Single.error(NoSuchElementException())
            } else {
                getSeason(tvShowId, it.seasons.first().id).firstOrError()
            }
        }.flatMap {
            if (it.episodes.isEmpty()) {
                Single.error(NoSuchElementException())
            } else {
                Single.just(it.episodes.first())
            }
        }.map {
            Result.success(it)
        }.onErrorReturn {
            Result.failure(it)
        }
    }
    
    /**
     * The episode is loaded first so its tags can go to PinCodeVerification.verify. andThen
     * subscribes to loadEpisodeSource only after that Completable completes. If verification
     * errors, no source is requested and no history is written.
     */
    fun getEpisodeSource(episodeId: String, seasonId: String, tvShowId: String): Observable<MediaStream> {
        return getEpisode(tvShowId, seasonId, episodeId).switchMap { episode ->
            PinCodeVerification.verify(episode.tags).andThen(loadEpisodeSource(episodeId, seasonId, tvShowId))
        }
    }

    /**
     * Records the start of playback, then emits one MediaStream built by the combiner from the
     * show, season, source, both aspect ratios and both language order lists. It emits again
     * whenever one of those inputs changes.
     */
    private fun loadEpisodeSource(episodeId: String, seasonId: String, tvShowId: String): Observable<MediaStream> {
        // Runs once, before the combined stream is subscribed. It stamps the show and episode rows
        // as recent and adds one to the show's watchedTimes, creating either row if it is missing.
        // It blocks on the profile and DAO reads, so it is moved to the io scheduler.
        val playbackStarted = Completable.fromAction {
            // With no current profile nothing is recorded, but source loading still goes on.
            val customer = customerRepository.currentProfile.blockingFirst().value ?: return@fromAction
            val show = db.tvShowsDao[tvShowId, customer.id].blockingFirst().firstOrNull()
                ?: TvShowEntity(tvShowId, customer.id)
            val episode = db.tvEpisodesDao[episodeId, customer.id].blockingFirst().firstOrNull()
                ?: TvEpisodeEntity(episodeId, customer.id)
            show.timeAddedToRecent = System.currentTimeMillis()
            // Each playback start counts as one viewing. mostWatchedTvShows and
            // mostWatchedEpisodes sort on this counter.
            show.watchedTimes += 1
            // The episode row reuses the show's timestamp, so both rows carry the same recent
            // time.
            episode.timeAddedToRecent = show.timeAddedToRecent
            db.tvShowsDao.insert(show)
            db.tvEpisodesDao.insert(episode)
        }.subscribeOn(Schedulers.io())
        val tvShow = getTvShow(tvShowId)
        val tvShowSeason = getSeason(tvShowId, seasonId)
        // Only the first source is used. An empty list becomes an ApiException with code 404 and
        // the localised unavailability message, which errors the whole combined stream.
        val sources = privateApi.switchMapSingle { api ->
            api.getTvShowSources(tvShowId, seasonId, episodeId)
                .flatMap { if (it.isNotEmpty()) Single.just(it.first()) else Single.error(ApiException(context.getString(R.string.this_stream_is_temporarily_unavailable), 404)) }
        }
        val episodeAspect = getEpisodeAspectRatio(episodeId)
        val appAspect = preferencesRepository.aspectRatio
        val userLang = getUserPreferredAudioLanguage(tvShowId)
        val primaryLang = preferencesRepository.primaryAudioLanguage
        val secondaryLang = preferencesRepository.secondaryAudioLanguage
        // Preference order is the per-show choice, then the primary language, then the secondary
        // one, with null and blank entries dropped. For example, user null, primary "en" and
        // secondary blank give ["en"]. All three unset give an empty list.
        val languages = Observables.combineLatest(userLang, primaryLang, secondaryLang) { user, primary, secondary ->
            listOfNotNull(user.value, primary.ifBlank { null }, secondary.ifBlank { null })
        }
        val userSub = getUserPreferredSubtitlesLanguage(tvShowId)
        val primarySub = preferencesRepository.primarySubtitlesLanguage
        val secondarySub = preferencesRepository.secondarySubtitlesLanguage
        // Built the same way as the audio list, from the subtitle preferences.
        val subtitles = Observables.combineLatest(userSub, primarySub, secondarySub) { user, primary, secondary ->
            listOfNotNull(user.value, primary.ifBlank { null }, secondary.ifBlank { null })
        }
        // combineLatest emits only after all seven sources have emitted at least once. After that
        // it re-emits on any change, such as a new language preference or aspect ratio.
        return playbackStarted.andThen(
            Observable.combineLatest(
                tvShow, tvShowSeason, sources, episodeAspect, appAspect, languages, subtitles,
                LoadEpisodeSourceCombiner3<TvShow, TvShowSeason, MediaStream, AspectRatio, AspectRatio, List<String>, List<String>, MediaStream>()
            )
        )
    }
    
    /**
     * The trailer is requested only after PinCodeVerification.verify completes for the show's
     * tags.
     */
    fun getTvShowTrailerSource(id: String, trailerIndex: Int): Observable<MediaStream> {
        return getTvShow(id).switchMap { tvShow ->
            PinCodeVerification.verify(tvShow.tags).andThen(loadTvShowTrailerSource(id, trailerIndex))
        }
    }

    /**
     * Uses the private API client, with trailerIndex passed straight through.
     */
    private fun loadTvShowTrailerSource(id: String, trailerIndex: Int): Observable<MediaStream> {
        return privateApi.switchMapSingle { api ->
            api.getTvShowTrailer(id, trailerIndex)
        }
    }

    /**
     * Runs the same rating, customer, API and config pipeline, but calls the related-shows
     * endpoint for the given show id.
     */
    fun getRelatedTvShows(id: String, top: Int, skip: Int): Single<List<TvShow>> {
        return customerRepository.currentProfile.distinctUntilChanged { profile ->
            profile.value.getPgRating(context)
        }.switchMap { currentProfile ->
            Observables.combineLatest(
                customerRepository.customer, publicApi, config
            ) { customer, api, config -> Triple(customer, api, config) }.switchMapSingle {
                val serviceSpecId = it.first.getServiceSpecIds(ServiceType.VOD, ContentType.TV_SHOW)
                if (serviceSpecId.isBlank()) {
                    Single.just(listOf())
                } else {
                    it.second.getRelatedTvShows(
                        id, serviceSpecId, top, skip,
                        currentProfile.value.getPgRating(context)
                    ).map { tvShows -> tvShows.fixImageUrls(it.third) }
                }
            }
        }.firstOrError().onErrorResumeNext {
            // A 404, as read by ApiException.get, means no related shows and becomes an empty
            // list. Any other error, or an error ApiException.get cannot read, passes through
            // unchanged.
            val error = ApiException.get(it)
            if (error != null && error.code == 404) {
                Single.just(listOf<TvShow>())
            } else {
                Single.error<List<TvShow>>(it)
            }
        }
    }

    /**
     * Shared category stream. The three-source RxKotlin combineLatest yields a Triple of customer,
     * API client and config. Results are cached under a fixed key for config.cache.ttl.groups.
     * Every poster and background path gets the content URL prefix.
     */
    private val categories =
        Observables.combineLatest(customerRepository.customer, publicApi, config).switchMap {
            val serviceSpecId = it.first.getServiceSpecIds(ServiceType.VOD, ContentType.TV_SHOW)
            if (serviceSpecId.isBlank()) {
                Observable.just(listOf())
            } else {
                InMemoryCacheManager.cache(
                    "tvShowCategories", it.third.cache.ttl.groups,
                    it.second.getTvShowCategories(serviceSpecId).map { list ->
                        list.onEach { category ->
                            category.posters.forEach { poster -> poster.path = it.third.content.url + poster.path }
                            category.backgrounds.forEach { bg -> bg.path = it.third.content.url + bg.path }
                        }
                    }
                )
            }
        }

    fun getCategories(): Observable<List<Category>> = categories

    /**
     * Shared language stream, cached like the categories. Only language image paths are prefixed.
     */
    private val languages =
        Observables.combineLatest(customerRepository.customer, publicApi, config).switchMap {
            val serviceSpecId = it.first.getServiceSpecIds(ServiceType.VOD, ContentType.TV_SHOW)
            if (serviceSpecId.isBlank()) {
                Observable.just(listOf())
            } else {
                InMemoryCacheManager.cache(
                    "tvShowLanguages", it.third.cache.ttl.groups,
                    it.second.getTvShowLanguages(serviceSpecId).map { list ->
                        list.onEach { language ->
                            language.images.forEach { img -> img.path = it.third.content.url + img.path }
                        }
                    }
                )
            }
        }

    fun getLanguages(): Observable<List<Language>> = languages

    /**
     * Shared genre stream, cached like the categories, with poster and background paths prefixed.
     * getGenres(ids) filters its first emission.
     */
    private val genres =
        Observables.combineLatest(customerRepository.customer, publicApi, config).switchMap {
            val serviceSpecId = it.first.getServiceSpecIds(ServiceType.VOD, ContentType.TV_SHOW)
            if (serviceSpecId.isBlank()) {
                Observable.just(listOf())
            } else {
                InMemoryCacheManager.cache(
                    "tvShowGenres", it.third.cache.ttl.groups,
                    it.second.getTvShowGenres(serviceSpecId).map { list ->
                        list.onEach { genre ->
                            genre.posters.forEach { poster -> poster.path = it.third.content.url + poster.path }
                            genre.backgrounds.forEach { bg -> bg.path = it.third.content.url + bg.path }
                        }
                    }
                )
            }
        }

    fun getGenres(): Observable<List<Genre>> = genres

    /**
     * Shared country stream, cached like the categories. Only country image paths are prefixed.
     */
    private val countries =
        Observables.combineLatest(customerRepository.customer, publicApi, config).switchMap {
            val serviceSpecId = it.first.getServiceSpecIds(ServiceType.VOD, ContentType.TV_SHOW)
            if (serviceSpecId.isBlank()) {
                Observable.just(listOf())
            } else {
                InMemoryCacheManager.cache(
                    "tvShowCountries", it.third.cache.ttl.groups,
                    it.second.getTvShowCountries(serviceSpecId).map { list ->
                        list.onEach { country ->
                            country.images.forEach { img -> img.path = it.third.content.url + img.path }
                        }
                    }
                )
            }
        }

    fun getCountries(): Observable<List<Country>> = countries

    /**
     * Emits true only when the profile's row for the show has a favourite time. It emits false
     * when there is no row or no profile, and distinctUntilChanged drops repeated values.
     */
    fun isTvShowFavorite(id: String): Observable<Boolean> {
        return customerRepository.currentProfile.switchMap {
            val customer = it.value ?: return@switchMap Observable.just(false)
            db.tvShowsDao["${id}", customer.id].subscribeOn(Schedulers.io()).map {
                it.firstOrNull()?.timeAddedToFavorite != null
            }.distinctUntilChanged().toObservable()
        }
    }

    /**
     * Reads the row once, then copies it with the current time, or null when unsetting, and
     * inserts the copy. A missing row is built with the three-argument TvShowEntity constructor,
     * which carries the favourite time. Without a profile it completes and does nothing.
     */
    fun setTvShowFavorite(id: String, isFavorite: Boolean): Completable {
        return customerRepository.currentProfile.firstElement().flatMapCompletable {
            val customerId = it.value?.id ?: return@flatMapCompletable Completable.complete()
            db.tvShowsDao["${id}", customerId].subscribeOn(Schedulers.io()).firstOrError()
                .doOnSuccess {
                    val time = if (isFavorite) System.currentTimeMillis() else null
                    val entity = it.firstOrNull()?.copy(timeAddedToFavorite = time)
                        ?: TvShowEntity(id, customerId, time)
                    db.tvShowsDao.insert(entity)
                }
                .ignoreElement()
        }
    }

    /**
     * Flips the stored state: a set favourite time is cleared, and an unset one becomes the
     * current time. Calling it twice restores the original state, apart from the timestamp.
     */
    fun toggleTvShowFavorite(id: String): Completable {
        return customerRepository.currentProfile.firstElement().flatMapCompletable {
            val customerId = it.value?.id ?: return@flatMapCompletable Completable.complete()
            db.tvShowsDao["${id}", customerId].subscribeOn(Schedulers.io()).firstElement()
                .doOnSuccess {
                    val entity = it.firstOrNull() ?: TvShowEntity(id, customerId)
                    entity.timeAddedToFavorite = if (entity.timeAddedToFavorite != null) null else System.currentTimeMillis()
                    db.tvShowsDao.insert(entity)
                }
                .ignoreElement()
        }
    }

    /**
     * Always sets a fresh favourite time. Re-adding a show moves it to the front of
     * favoriteTvShows, which sorts by this time.
     */
    fun addTvShowToFavorite(id: String): Completable {
        return customerRepository.currentProfile.firstElement().flatMapCompletable {
            val customerId = it.value?.id ?: return@flatMapCompletable Completable.complete()
            db.tvShowsDao["${id}", customerId].subscribeOn(Schedulers.io()).firstElement()
                .doOnSuccess {
                    val entity = it.firstOrNull() ?: TvShowEntity(id, customerId)
                    entity.timeAddedToFavorite = System.currentTimeMillis()
                    db.tvShowsDao.insert(entity)
                }
                .ignoreElement()
        }
    }

    /**
     * Clears the favourite time and still inserts the row, creating one if none exists.
     */
    fun removeTvShowFromFavorite(id: String): Completable {
        return customerRepository.currentProfile.firstElement().flatMapCompletable {
            val customerId = it.value?.id ?: return@flatMapCompletable Completable.complete()
            db.tvShowsDao["${id}", customerId].subscribeOn(Schedulers.io()).firstElement()
                .doOnSuccess {
                    val entity = it.firstOrNull() ?: TvShowEntity(id, customerId)
                    entity.timeAddedToFavorite = null
                    db.tvShowsDao.insert(entity)
                }
                .ignoreElement()
        }
    }

    /**
     * Gives 0 when there is no profile or no row, or when the row's pointer is a different
     * episode. Only the stored pointer episode has a resume position. After setLastWatchedEpisode
     * advances the pointer, the episode just watched reads 0.
     */
    fun getLastWatchedEpisodePosition(id: String, episodeId: String): Maybe<Long> {
        return customerRepository.currentProfile.firstElement().flatMap {
            val customerId = it.value?.id ?: return@flatMap Maybe.just(0L)
            db.tvShowsDao["${id}", customerId].subscribeOn(Schedulers.io()).firstElement()
                .map {
                    val entity = it.firstOrNull()
                    when {
                        entity == null -> 0L
                        entity.lastEpisodeId == episodeId -> entity.lastEpisodePosition
                        else -> 0L
                    }
                }
        }
    }

    /**
     * Keeps emitting as the profile or the show row changes. Without a profile it gives a failure
     * holding a plain Exception. A missing row, episode pointer or season pointer gives a failure
     * with NoSuchElementException, and so does an episode load error.
     */
    fun getLastWatchedEpisode(tvShowId: String): Observable<Result<TvShowEpisode>> {
        return customerRepository.currentProfile.switchMap {
            val customerId = it.value?.id ?: return@switchMap Observable.just(Result.failure<TvShowEpisode>(Exception()))
            db.tvShowsDao[tvShowId, customerId].subscribeOn(Schedulers.io()).toObservable().flatMapSingle {
                val failure = Result.failure<TvShowEpisode>(NoSuchElementException())
                val entity = it.firstOrNull()
                val episodeId = entity?.lastEpisodeId
                val seasonId = entity?.lastSeasonId
                when {
                    entity == null || episodeId == null || seasonId == null ->
                                Single.just(failure)
                    else ->
                        getEpisode(tvShowId, seasonId, episodeId).map {
                            Result.success(it)
                        }.onErrorReturn {
                            failure
                        }.firstOrError()
                }
            }
        }
    }

    /**
     * The season is loaded first so that the episode can point to it through parent. A new show or
     * season emission therefore resolves the episode again. The cache key joins the three ids and
     * uses the vod TTL.
     */
    fun getEpisode(
            tvShowId: String, tvShowSeasonId: String, episodeId: String
    ): Observable<TvShowEpisode> {
        return getSeason(tvShowId, tvShowSeasonId).switchMap { season ->
            Observables.combineLatest(
                publicApi, config
            ) { api, config -> api to config }.switchMap {
                InMemoryCacheManager.cache(
                    "episode${tvShowId}${tvShowSeasonId}${episodeId}", it.second.cache.ttl.vod,
                    it.first.getTvShowEpisode(tvShowId, tvShowSeasonId, episodeId)
                        .map { episode ->
                            episode.apply { parent = season }
                        }
                        .map { episode ->
                            episode.fixImageUrls(it.second)
                        }
                )
            }
        }
    }

    /**
     * Works over the expanded show, with seasons flattened in their listed order, so the episode
     * after a season's last one is the next season's first. An unknown id gives indexOfFirst -1,
     * and -1 + 1 = 0 returns the show's first episode. The last episode gives an empty Nullable.
     */
    fun getNextEpisode(tvShowId: String, episodeId: String): Observable<Nullable<TvShowEpisode>> {
        val tvShow = getTvShow(tvShowId, expand = true)
        return tvShow.map {
            val allEpisodes = it.seasons.flatMap { seasons -> seasons.episodes }
            val currentEpisodeIndex = allEpisodes.indexOfFirst { episode ->
                episode.id == episodeId
            }
            Nullable(allEpisodes.getOrNull(currentEpisodeIndex + 1))
        }
    }

    /**
     * An unknown id gives index -1 - 1 = -2, and getOrNull returns an empty Nullable. The first
     * episode of the show also has nothing before it.
     */
    fun getPreviousEpisode(tvShowId: String, episodeId: String): Observable<Nullable<TvShowEpisode>> {
        val tvShow = getTvShow(tvShowId, expand = true)
        return tvShow.map {
            val allEpisodes = it.seasons.flatMap { seasons -> seasons.episodes }
            val currentEpisodeIndex = allEpisodes.indexOfFirst { episode ->
                episode.id == episodeId
            }
            Nullable(allEpisodes.getOrNull(currentEpisodeIndex - 1))
        }
    }

    /**
     * parent is set before the image paths are fixed, so the season links to its show. The
     * season's own episodes are fixed through fixImageUrls as well. Results are cached per show
     * and season id with the vod TTL.
     */
    fun getSeason(tvShowId: String, tvShowSeasonId: String): Observable<TvShowSeason> {
        return getTvShow(tvShowId).switchMap { tvShow ->
            Observables.combineLatest(
                publicApi, config
            ) { api, config -> api to config }.switchMap {
                InMemoryCacheManager.cache(
                    "tvShowSeason$tvShowId$tvShowSeasonId", it.second.cache.ttl.vod,
                    it.first.getTvShowSeason(tvShowId, tvShowSeasonId)
                        .map { season ->
                            season.parent = tvShow
                            season
                        }
                        .map { season ->
                            season.fixImageUrls(it.second)
                        }
                )
            }
        }
    }

    /**
     * Falls back to ASPECT_RATIO_DEFAULT when there is no profile or no stored row for the
     * episode.
     */
    fun getEpisodeAspectRatio(episodeId: String): Observable<AspectRatio> {
        return customerRepository.currentProfile.switchMap {
            val customerId = it.value?.id ?: return@switchMap Observable.just(AspectRatio.ASPECT_RATIO_DEFAULT)
            db.tvEpisodesDao[episodeId, customerId].subscribeOn(Schedulers.io()).map {
                it.firstOrNull()?.aspectRatio ?: AspectRatio.ASPECT_RATIO_DEFAULT
            }.toObservable()
        }
    }

    /**
     * Creates the episode row if needed and stores only the aspect ratio, leaving the other fields
     * as they were.
     */
    fun setEpisodeAspectRatio(episodeId: String, aspectRatio: AspectRatio): Completable {
        return customerRepository.currentProfile.firstElement().flatMapCompletable {
            val customerId = it.value?.id ?: return@flatMapCompletable Completable.complete()
            db.tvEpisodesDao[episodeId, customerId].subscribeOn(Schedulers.io()).firstElement()
                .doOnSuccess {
                    val entity = it.firstOrNull() ?: TvEpisodeEntity(episodeId, customerId)
                    entity.aspectRatio = aspectRatio
                    db.tvEpisodesDao.insert(entity)
                }
                .ignoreElement()
        }
    }

    /**
     * Keeps rows stopped before their recorded duration that still have season and episode
     * pointers, most watchedTimes first. A row with position 0 and duration 0 is left out, because
     * 0 < 0 is false. Each row is then resolved by blocking on getEpisode, and failed loads are
     * removed through their blank id.
     */
    internal val mostWatchedEpisodes =
        customerRepository.currentProfile.switchMap {
            val customerId = it.value?.id ?: return@switchMap Observable.just(listOf())
            db.tvShowsDao.all(customerId).subscribeOn(Schedulers.io()).toObservable()
        }.map { tvShowEntities ->
            tvShowEntities.asSequence().filter { tvShowEntity ->
                tvShowEntity.lastEpisodePosition < tvShowEntity.lastEpisodeDuration
                        && tvShowEntity.lastSeasonId != null && tvShowEntity.lastEpisodeId != null
            }.sortedByDescending {
                it.watchedTimes
            }.toList()
        }.map { tvShowEntities ->
            tvShowEntities.map { tvShowEntity ->
                getEpisode(
                    tvShowEntity.tvShowId, tvShowEntity.lastSeasonId!!, tvShowEntity.lastEpisodeId!!
                ).onErrorReturn {
                    TvShowEpisode()
                }.blockingFirst()
            }.filter { tvShowEpisode -> tvShowEpisode.id.isNotBlank() }
        }

    fun getMostWatchedEpisodes(): Observable<List<TvShowEpisode>> {
        return mostWatchedEpisodes
    }

    /**
     * Keeps finished shows: a recent time, no unfinished time, a pointer set and a position equal
     * to the duration, newest first. Episodes are resolved and filtered as in mostWatchedEpisodes.
     */
    internal val recentEpisodes =
        customerRepository.currentProfile.switchMap {
            val customerId = it.value?.id ?: return@switchMap Observable.just(listOf())
            db.tvShowsDao.all(customerId).subscribeOn(Schedulers.io()).toObservable()
        }.map { tvShowEntities ->
            tvShowEntities.asSequence().filter {
                it.timeAddedToRecent != null && it.timeAddedToUnfinished == null
                        && it.lastEpisodeId != null
                        && it.lastEpisodePosition == it.lastEpisodeDuration
            }.sortedByDescending {
                it.timeAddedToRecent
            }.toList()
        }.map { tvShowEntities ->
            tvShowEntities.map { tvShowEntity ->
                getEpisode(
                    tvShowEntity.tvShowId, tvShowEntity.lastSeasonId!!, tvShowEntity.lastEpisodeId!!
                ).onErrorReturn {
                    TvShowEpisode()
                }.blockingFirst()
            }.filter { tvShowEpisode -> tvShowEpisode.id.isNotBlank() }
        }

    fun getRecentEpisodes(): Observable<List<TvShowEpisode>> {
        return recentEpisodes
    }

    /**
     * Keeps shows with a recent time but no episode pointer, such as rows cleared by
     * clearLastWatchedEpisode, newest first. Each id is then resolved by blocking on getTvShow.
     */
    private val recentTvShows =
        customerRepository.currentProfile.switchMap {
            val customerId = it.value?.id ?: return@switchMap Observable.just(listOf())
            db.tvShowsDao.all(customerId).subscribeOn(Schedulers.io()).toObservable()
        }.map { tvShowEntities ->
            tvShowEntities.asSequence().filter {
                it.timeAddedToRecent != null && it.lastEpisodeId == null
            }.sortedByDescending {
                it.timeAddedToRecent
            }.map {
                it.tvShowId
            }.toList()
        }.map { tvShowIds ->
            tvShowIds.map { tvShowId ->
                getTvShow(tvShowId).onErrorReturn {
                    TvShow()
                }.blockingFirst()
            }.filter { tvShow -> tvShow.id.isNotBlank() }
        }

    fun getRecentTvShows(): Observable<List<TvShow>> {
        return recentTvShows
    }

    /**
     * Keeps shows with at least one recorded playback start, ordered by that count. A failed load
     * gives an empty TvShow whose blank id the filter removes.
     */
    private val mostWatchedTvShows =
        customerRepository.currentProfile.switchMap {
            val customerId = it.value?.id ?: return@switchMap Observable.just(listOf())
            db.tvShowsDao.all(customerId).subscribeOn(Schedulers.io()).toObservable()
        }.map { tvShowEntities ->
            tvShowEntities.asSequence().filter {
                it.watchedTimes > 0
            }.sortedByDescending {
                it.watchedTimes
            }.map {
                it.tvShowId
            }.toList()
        }.map { tvShowIds ->
            tvShowIds.map { tvShowId ->
                getTvShow(tvShowId).onErrorReturn {
                    TvShow()
                }.blockingFirst()
            }.filter { tvShow -> tvShow.id.isNotBlank() }
        }

    fun getMostWatchedTvShows(): Observable<List<TvShow>> {
        return mostWatchedTvShows
    }

    /**
     * Emits -1 for a show with no row and 0 when there is no profile. Otherwise it emits position
     * divided by duration; for example, 900_000 of 2_700_000 gives about 0.333.
     */
    fun getTvShowUnwatchedProgress(tvShowId: String): Observable<Float> {
        return customerRepository.currentProfile.switchMap {
            val customerId = it.value?.id ?: return@switchMap Observable.just(0F)
            db.tvShowsDao["${tvShowId}", customerId].subscribeOn(Schedulers.io()).map {
                val entity = it.firstOrNull()
                when {
                    entity == null -> -1F
                    else -> (entity.lastEpisodePosition / entity.lastEpisodeDuration.toDouble()).toFloat()
                }
            }.toObservable()
        }
    }

    /**
     * distinctUntilChanged keeps repeated database emissions of the same position from reaching
     * subscribers.
     */
    fun getEpisodePlaybackPosition(episodeId: String): Observable<Long> {
        return customerRepository.currentProfile.switchMap {
            val customerId = it.value?.id ?: return@switchMap Observable.just(0L)
            db.tvEpisodesDao[episodeId, customerId].subscribeOn(Schedulers.io()).map {
                it.firstOrNull()?.playbackPosition ?: 0L
            }.toObservable()
        }.distinctUntilChanged()
    }

    /**
     * Stores the position and total duration together on the episode row, creating the row if
     * needed.
     */
    fun setEpisodePlaybackPositionAndDuration(
            episodeId: String, playbackPosition: Long, duration: Long
    ): Completable {
        return customerRepository.currentProfile.firstElement().flatMapCompletable {
            val customerId = it.value?.id ?: return@flatMapCompletable Completable.complete()
            db.tvEpisodesDao[episodeId, customerId].subscribeOn(Schedulers.io()).firstElement()
                .doOnSuccess {
                    val entity = it.firstOrNull() ?: TvEpisodeEntity(episodeId, customerId)
                    entity.playbackPosition = playbackPosition
                    entity.totalDuration = duration
                    db.tvEpisodesDao.insert(entity)
                }
                .ignoreElement()
        }
    }

    /**
     * Emits -1 when there is no row; the empty list emitted without a profile also leads here.
     * Otherwise it divides position by total duration, so 600 of 2400 gives 0.25.
     */
    fun getEpisodePlaybackProgress(episodeId: String): Observable<Float> {
        return customerRepository.currentProfile.switchMap {
            val customerId = it.value?.id ?: return@switchMap Observable.just(listOf())
            db.tvEpisodesDao[episodeId, customerId].subscribeOn(Schedulers.io()).toObservable()
        }.map {
            val episode = it.firstOrNull()
            when {
                episode == null -> -1F
                else -> episode.playbackPosition / episode.totalDuration.toFloat()
            }
        }
    }

    /**
     * Looks the episode up among the show rows as their last episode, not in the episode table.
     * Only an episode held as some show's pointer has a duration; any other gives -1.
     */
    fun getEpisodeDuration(episodeId: String): Observable<Long> {
        return customerRepository.currentProfile.switchMap {
            val customerId = it.value?.id ?: return@switchMap Observable.just(listOf())
            db.tvShowsDao.all(customerId).subscribeOn(Schedulers.io()).toObservable()
        }.map { list ->
            list.firstOrNull{ it.lastEpisodeId == episodeId }.let {
                when {
                    it == null -> -1L
                    else -> it.lastEpisodeDuration
                }
            }
        }
    }

    /**
     * Shows with a favourite time, the most recently favourited first. Each id is resolved by
     * blocking on getTvShow, and failed loads are dropped.
     */
    private val favoriteTvShows =
        customerRepository.currentProfile.switchMap {
            val customerId = it.value?.id ?: return@switchMap Observable.just(listOf())
            db.tvShowsDao.all(customerId).subscribeOn(Schedulers.io()).toObservable()
        }.map {
            it.asSequence().filter {
                it.timeAddedToFavorite != null
            }.sortedByDescending {
                it.timeAddedToFavorite
            }.map {
                it.tvShowId
            }.toList()
        }.map { tvShowIds ->
            tvShowIds.map { tvShowId ->
                getTvShow(tvShowId).onErrorReturn {
                    TvShow()
                }.blockingFirst()
            }.filter { tvShow -> tvShow.id.isNotBlank() }
        }

    fun getFavoriteTvShows(): Observable<List<TvShow>> {
        return favoriteTvShows
    }

    /**
     * Reads the row synchronously with getSingle inside fromAction, on the io scheduler. It keeps
     * the season id and duration but clears the pointer, the position and the unfinished time.
     * That removes the show from unfinishedEpisodes and from getLastWatchedEpisode results.
     */
    fun clearLastWatchedEpisode(tvShowId: String): Completable {
        return customerRepository.currentProfile.firstElement().flatMapCompletable {
            val customerId = it.value?.id ?: return@flatMapCompletable Completable.complete()
            Completable.fromAction {
                val entity = (db.tvShowsDao.getSingle(tvShowId, customerId)
                    ?: TvShowEntity(tvShowId, customerId)).apply {
                    lastEpisodeId = null
                    lastEpisodePosition = 0L
                    timeAddedToUnfinished = null
                }
                db.tvShowsDao.insert(entity)
            }.subscribeOn(Schedulers.io())
        }
    }

    /**
     * Saves the resume point for a show. When more than LAST_WATCHED_EPISODE_THRESHOLD of the
     * episode was watched, the stored pointer moves to the next episode of the same season. The
     * season id and duration stored are always the ones passed in. When the pointer moves, the
     * stored position is 0. For example, position 2_500_000 of duration 2_700_000 gives about 0.926, which is
     * above 0.92, so the pointer advances. The duration > 0 check keeps a zero duration from being
     * divided.
     */
    fun setLastWatchedEpisode(
        tvShowId: String, seasonId: String, episodeId: String, position: Long, duration: Long
    ): Completable {
        return customerRepository.currentProfile.firstElement().flatMapCompletable {
            val customerId = it.value?.id ?: return@flatMapCompletable Completable.complete()
            db.tvShowsDao["${tvShowId}", customerId].subscribeOn(Schedulers.io()).firstElement()
                .flatMap {
                    // The pointer is first set to the incoming episode. The non-advancing branch
                    // keeps it, so the position check further down stores the real position.
                    val entity = (it.firstOrNull() ?: TvShowEntity(tvShowId, customerId))
                        .apply { lastEpisodeId = episodeId }
                    when {
                        // An almost finished episode moves the pointer to the next one of the season
                        duration > 0L && position / duration.toFloat() > LAST_WATCHED_EPISODE_THRESHOLD ->
                            getSeason(tvShowId, seasonId).firstElement().map {
                                val episodes = it.episodes
                                // A missing episode id gives index 0, so the pointer goes to the
                                // season's first episode. For the last of 10 episodes, index 9 + 1
                                // = 10 is out of range, and the fallback also picks the first
                                // episode.
                                val episodeIndex = episodes.indexOfFirst { it.id == episodeId }
                                    .let { if (it >= 0) it + 1 else 0 }
                                val newEpisodeId = episodes.getOrNull(episodeIndex)
                                    ?: episodes.firstOrNull()
                                // If the season has no episodes, newEpisodeId is null and the
                                // pointer stays on the passed episode.
                                entity.copy(lastEpisodeId = "${newEpisodeId?.id ?: episodeId}")
                            }
                        else -> Maybe.just(entity)
                    }
                }
                .doOnSuccess {
                    it.apply {
                        lastSeasonId = seasonId
                        // Equal ids mean the pointer did not move, so the real position is kept. A
                        // one-episode season is one such case: index 0 + 1 = 1 falls back to the
                        // same first episode.
                        lastEpisodePosition = if (lastEpisodeId == episodeId) position else 0L
                        lastEpisodeDuration = duration
                        // Every save marks the show unfinished and recent at the same moment.
                        // unfinishedEpisodes relies on the unfinished time, and recentEpisodes
                        // only lists rows where it is null.
                        timeAddedToUnfinished = System.currentTimeMillis()
                        timeAddedToRecent = System.currentTimeMillis()
                    }
                    db.tvShowsDao.insert(it)
                }
                .ignoreElement()
        }
    }

    /**
     * The companion acts as the singleton holder, and onCreateInstance builds the repository from
     * the given context.
     */
    companion object : AndroidSingleton<TvShowsRepository>() {
        const val LAST_WATCHED_EPISODE_THRESHOLD = 0.92f
        override fun onCreateInstance(context: Context) = TvShowsRepository(context)

        /**
         * Mutates the object in place and returns it. Each poster, background and screenshot path
         * gets config.content.url prepended. A season recurses into its episodes and a show into
         * its seasons, so one call on an expanded show fixes the whole tree. A second call on the
         * same object adds the prefix again.
         */
        private fun <T : VideoTitle> T.fixImageUrls(config: Config): T = apply {
            this.posters.forEach { poster ->
                poster.path = config.content.url + poster.path
            }
            this.backgrounds.forEach { bg ->
                bg.path = config.content.url + bg.path
            }
            this.screenshots.forEach { sc ->
                sc.path = config.content.url + sc.path
            }
            if (this is TvShowSeason) {
                this.episodes.forEach { ep -> ep.fixImageUrls(config) }
            } else if (this is TvShow) {
                this.seasons.forEach { se -> se.fixImageUrls(config) }
            }
        }

        /**
         * Applies the single-item version to every element and returns the same list.
         */
        private fun <T : VideoTitle> List<T>.fixImageUrls(config: Config) = apply {
            this.forEach { it.fixImageUrls(config) }
        }
    }
}
