/*
 * Serves movie data by merging remote catalog calls with per-profile rows in a local database and
 * per-movie shared preferences. Most catalog methods follow one chain: the current profile's PG
 * rating, the customer, public API and config streams are combined; the customer's movie VOD
 * service ids scope the request; and the image paths returned are prefixed with the content base
 * URL. Streaming variants are usually wrapped in an in-memory cache keyed by name and arguments,
 * while paged variants return a Single taken from the first list produced. Write methods read the
 * current profile once, then load or create a MovieEntity and insert it on the io scheduler.
 * Playback sources pass PIN verification first and are then given the preferred audio, subtitle
 * and aspect-ratio choices.
 */
package com.belvofen.webtv.client.repository

import android.content.Context

import com.belvofen.webtv.client.api.entities.contentgroup.ContentType
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.api.entities.productsservices.service.ServiceType
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.database.AppDatabase
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import com.belvofen.webtv.client.repository.database.entity.MovieEntity
import com.belvofen.webtv.client.repository.database.entity.getPgLevel
import com.belvofen.webtv.client.repository.database.entity.getPgRating
import com.belvofen.webtv.client.repository.util.AndroidSingleton
import com.belvofen.webtv.client.repository.util.getServiceSpecIds
import com.belvofen.webtv.client.repository.util.escapeRegex
import com.belvofen.webtv.client.repository.util.getStringObservable
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import com.belvofen.webtv.client.simple.util.Nullable

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers

import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit.MINUTES

/**
 * publicApi, privateApi, config and context come from ApiRepository. The streaming properties and
 * methods combine publicApi and config as streams, so they re-run when either emits a new value.
 */
class MoviesRepository(context: Context) : ApiRepository(context) {
    companion object : AndroidSingleton<MoviesRepository>() {
        /**
         * Factory handed to AndroidSingleton for building the instance from a Context.
         */
        override fun onCreateInstance(context: Context) = MoviesRepository(context)

        /**
         * Two minutes in milliseconds (120000). For example, an unfinished entry with a total of
         * 5400000 and a position of 5300000 sums to 5420000, which is at least 5400000, so
         * recommendedMovies leaves it out.
         */
        private val WATCHED_MOVIE_POSITION_VISIBILITY_THRESHOLD = MINUTES.toMillis(2)
    }

    /**
     * This is a getter, so AppDatabase.getInstance is called on every access rather than being
     * kept in a field.
     */
    private val db get() = AppDatabase.getInstance(context)
    private val preferenceRepository = PreferencesRepository.getInstance(context)
    /**
     * currentProfile and customer from this repository drive both the parental filtering and the
     * per-profile database rows used below.
     */
    private val customerRepository = CustomerRepository.getInstance(context)
    /**
     * Per-movie audio choices are keyed by movie id. Subtitles live in a separate preferences
     * file, so the same id can hold one value in each.
     */
    private val audioPreferences = context.getSharedPreferences("audio_movies_preferences", Context.MODE_PRIVATE)
    private val subtitlesPreferences = context.getSharedPreferences("subtitles_movies_preferences", Context.MODE_PRIVATE)

    /**
     * Stores or clears the movie-specific audio language. A null or blank value removes the key,
     * so readers fall back to the empty default. apply() writes asynchronously, so a read right
     * after may still see the old value.
     */
    fun setPreferredAudioLanguage(movieId: String, language: String?){
        audioPreferences.edit().let {
            if (language.isNullOrBlank()) {
                it.remove(movieId)
            } else {
                it.putString(movieId, language)
            }
        }.apply()
    }

    /**
     * Same contract as setPreferredAudioLanguage, but writes to the subtitles file.
     */
    fun setPreferredSubtitlesLanguage(movieId: String, language: String?){
        subtitlesPreferences.edit().let {
            if (language.isNullOrBlank()) {
                it.remove(movieId)
            } else {
                it.putString(movieId, language)
            }
        }.apply()
    }

    /**
     * Emits the stored audio language for the movie. The empty default, or any blank value,
     * becomes a Nullable holding null, because an RxJava stream cannot carry null itself.
     * loadMovieSource puts this value ahead of the global primary and secondary preferences.
     */
    fun getUserPreferredAudioLanguage(movieId: String): Observable<Nullable<String>> {
        return audioPreferences.getStringObservable(movieId, "").map {
            Nullable(it.ifBlank { null })
        }
    }

    /**
     * Subtitles counterpart: blank values likewise become an empty Nullable.
     */
    fun getUserPreferredSubtitlesLanguage(movieId: String): Observable<Nullable<String>> {
        return subtitlesPreferences.getStringObservable(movieId, "").map {
            Nullable(it.ifBlank { null })
        }
    }

    /**
     * Re-filters a fixed list whenever the current profile's PG level changes, keeping movies
     * whose pgRating is at or below that level. For example, with level 12 a movie rated 12 stays
     * and one rated 16 is dropped. The key selector means a profile switch that keeps the same
     * level produces no new emission.
     */
    private fun filterMoviesByPgLevel(movies: List<VideoTitle>): Observable<List<VideoTitle>> {
        return customerRepository.currentProfile
            .distinctUntilChanged { profile -> profile.value.getPgLevel(context) }
            .map {
                val pgLevel = it.value.getPgLevel(context)
                // getPgLevel is evaluated again here because the key selector above only decides
                // whether to emit, not what to emit.
                movies.filter { movie -> movie.pgRating <= pgLevel }
            }
    }

    /**
     * Fetches one page of the catalog, using the configured catalog sort when sort is null. The
     * profile's PG rating goes to the server. firstOrError turns the first list from the chain
     * into the Single, so the caller never sees later profile or config changes. An API error
     * fails the Single.
     */
    fun getMovies(top: Int, skip: Int, sort: String?): Single<List<VideoTitle>> {
        return customerRepository.currentProfile
            .distinctUntilChanged { profile -> profile.value.getPgRating(context) }
            .switchMap { profile ->
                Observables.combineLatest(customerRepository.customer, publicApi, config)
                    .switchMapSingle { (customer, api, config) ->
                        val serviceIds = customer.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
                        // When the customer has no movie VOD service ids, an empty page is
                        // returned without a network call.
                        if (serviceIds.isBlank())
                            Single.just(emptyList())
                        else
                            api.getMovies(
                                serviceSpecIDs = serviceIds,
                                sort = sort ?: config.ui.movies.catalog.sort,
                                top = top,
                                skip = skip,
                                pgRating = profile.value.getPgRating(context)
                            ).map {
                                // Response image paths are relative. Each background, poster and
                                // screenshot path is rewritten in place to the content base URL
                                // followed by the path, for example base B and path p/1.jpg give B
                                // followed by p/1.jpg. The two strings are joined exactly as they
                                // are.
                                it.forEach { movie ->
                                    movie.backgrounds.forEach { q ->
                                        q.path = config.content.url + q.path
                                    }
                                    movie.posters.forEach { q ->
                                        q.path = config.content.url + q.path
                                    }
                                    movie.screenshots.forEach { q ->
                                        q.path = config.content.url + q.path
                                    }
                                }

                                // The same list instance is returned, with its items now mutated.
                                it
                            }.subscribeOn(Schedulers.computation())
                    }
            }.firstOrError()
    }

    /**
     * Paged getMovies with the sort string fixed to "-rating", passed to the API unchanged.
     */
    fun getPopularMovies(top: Int, skip: Int): Single<List<VideoTitle>> = getMovies(top, skip, "-rating")

    /**
     * Paged getMovies with the sort fixed to "-created"; oldestMovies uses "created" without the
     * minus.
     */
    fun getLatestMovies(top: Int, skip: Int): Single<List<VideoTitle>> = getMovies(top, skip, "-created")

    /**
     * Most-watched list for the current profile, built from local rows. Rows that addMovieToRecent
     * never counted (watchedTimes 0) are dropped, and the rest are ordered by count, so counts 5,
     * 0 and 2 give the 5 first, then the 2. With no profile id the list is empty. The result is
     * then PG-filtered.
     */
    val mostWatchedMovies: Observable<List<VideoTitle>> =
        customerRepository.currentProfile
            .switchMap { profile -> profile.value?.id?.let { db.featuredMoviesDao.all(it).subscribeOn(Schedulers.io()).toObservable() } ?: Observable.just(emptyList()) }
            .map { movies ->
                movies
                    .asSequence()
                    .filter { it.watchedTimes != 0 }
                    .sortedByDescending { it.watchedTimes }
                    .map { it.movieId }
                    .toList()
            }
            .observeOn(Schedulers.io())
            .map {
                // Each id is resolved through getMovie, blocking on the io scheduler one id at a
                // time. A failed lookup falls back to a default VideoTitle, and only titles with a
                // non-blank id are kept, so a missing movie is dropped instead of failing the
                // whole list.
                it.map { id -> getMovie(id).onErrorReturn { VideoTitle() }.blockingFirst() }
                    .filter { movie -> movie.id.isNotBlank() }
            }
            .switchMap { filterMoviesByPgLevel(it) }

    /**
     * Favorites for the current profile, newest first by timeAddedToFavorite. A null time means
     * not a favorite, which is how setMovieFavorite and removeMovieFromFavorites clear the flag.
     * This list is not passed through filterMoviesByPgLevel, unlike the other profile lists.
     */
    val favoriteMovies: Observable<List<VideoTitle>> = customerRepository.currentProfile
        .switchMap { profile -> profile.value?.id?.let { db.featuredMoviesDao.all(it).subscribeOn(Schedulers.io()).toObservable() } ?: Observable.just(emptyList()) }
        .map { movies -> movies.filter { it.timeAddedToFavorite != null }.sortedByDescending { it.timeAddedToFavorite }.map { it.movieId } }
        .observeOn(Schedulers.io())
        .map {
            // Resolved the same way as mostWatchedMovies, so ids that fail to load are left out.
            it.map { id -> getMovie(id).onErrorReturn { VideoTitle() }.blockingFirst() }
                .filter { movie -> movie.id.isNotBlank() }
        }

    /**
     * Recommendations row of at most moviesHistoryLength entries: unfinished movies first, then
     * favorites, then popular ones, then PG-filtered. A new history length restarts the whole
     * chain through switchMap.
     */
    val recommendedMovies: Observable<List<VideoTitle>> = preferenceRepository.moviesHistoryLength.observeOn(Schedulers.computation())
        .switchMap { count ->
            val unfinishedMovies = customerRepository.currentProfile
                .switchMap { profile -> profile.value?.id?.let { db.featuredMoviesDao.all(it).subscribeOn(Schedulers.io()).toObservable() } ?: Observable.just(emptyList()) }
                .map { movies ->
                    movies
                        .filter { it.timeAddedToUnfinished != null }
                        .sortedByDescending { it.timeAddedToUnfinished }
                        .map {
                            // entries within the threshold of their end are dropped
                            if (it.playbackPosition + WATCHED_MOVIE_POSITION_VISIBILITY_THRESHOLD >= it.totalDuration) {
                                // Placeholder for a skipped entry; only items with a non-blank id
                                // pass the filter that follows.
                                VideoTitle()
                            } else {
                                // Blocks until getMovie emits its first value; a failure becomes a
                                // placeholder instead of an error.
                                getMovie(it.movieId).onErrorReturn { VideoTitle() }.blockingFirst()
                            }
                        }
                        .filter { movie -> movie.id.isNotBlank() }
                }
            // combineLatest waits until all three lists have a value, then emits again whenever
            // any of them changes. For example, count 10 with 3 unfinished, 4 favorites and 20
            // popular gives 27 items. If one favorite is also unfinished, distinctBy keeps its
            // first (unfinished) position and leaves 26, of which subList keeps the first 10.
            return@switchMap Observables.combineLatest(
                unfinishedMovies,
                favoriteMovies,
                popularMovies
            ) { a, b, c ->
                (a + b + c).distinctBy { it.id }.let { list ->
                    if (list.size > count) {
                        // subList returns a view of the first count items; a count of 0 gives an
                        // empty list.
                        list.subList(0, count)
                    } else {
                        list
                    }
                }
            }
        }.switchMap { filterMoviesByPgLevel(it) }

    /**
     * Movie categories available to the customer, cached in memory under the fixed key
     * "movieCategories" with the groups TTL. firstOrError hands the cache a single result from the
     * API call.
     */
    val categories: Observable<List<Category>> = Observables.combineLatest(customerRepository.customer, publicApi, config)
        .switchMap { (customer, api, config) ->
            val serviceIds = customer.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
            // The same short-circuit applies: without service ids, no cache call or API request is
            // made.
            if (serviceIds.isBlank())
                Observable.just(emptyList())
            else
                InMemoryCacheManager.cache(
                    "movieCategories",
                    config.cache.ttl.groups,
                    api.getMovieCategories(serviceSpecIDs = serviceIds).map {
                        // Categories carry only posters and backgrounds, and both get the content
                        // base URL prefix.
                        it.forEach { category ->
                            category.posters.forEach { q ->
                                q.path = config.content.url + q.path
                            }
                            category.backgrounds.forEach { q ->
                                q.path = config.content.url + q.path
                            }
                        }
                        it
                    }.firstOrError()
                )
        }

    /**
     * Same shape as categories, for genres, keyed "movieGenres".
     */
    val genres: Observable<List<Genre>> = Observables.combineLatest(customerRepository.customer, publicApi, config)
        .switchMap { (customer, api, config) ->
            val serviceIds = customer.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
            if (serviceIds.isBlank())
                Observable.just(emptyList())
            else
                InMemoryCacheManager.cache(
                    "movieGenres",
                    config.cache.ttl.groups,
                    api.getMovieGenres(serviceSpecIDs = serviceIds).map {
                        it.forEach { genre ->
                            genre.posters.forEach { q ->
                                q.path = config.content.url + q.path
                            }
                            genre.backgrounds.forEach { q ->
                                q.path = config.content.url + q.path
                            }
                        }
                        it
                    }.firstOrError()
                )
        }

    /**
     * Same as categories, for countries, except that only images are prefixed and the result is
     * sorted by name, so consumers get alphabetical order whatever order the server returns.
     */
    val countries: Observable<List<Country>> = Observables.combineLatest(customerRepository.customer, publicApi, config)
        .switchMap { (customer, api, config) ->
            val serviceIds = customer.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
            if (serviceIds.isBlank())
                Observable.just(emptyList())
            else
                InMemoryCacheManager.cache(
                    "movieCountries",
                    config.cache.ttl.groups,
                    api.getMovieCountries(serviceSpecIDs = serviceIds).map {
                        it.forEach { country ->
                            country.images.forEach { q ->
                                q.path = config.content.url + q.path
                            }
                        }
                        // sortedBy returns a new list; the image paths were already rewritten on
                        // the shared items above.
                        it.sortedBy { country -> country.name }
                    }.firstOrError()
                )
        }

    /**
     * Same as countries but without the sort; the destructured customer is named account here.
     */
    val languages: Observable<List<Language>> = Observables.combineLatest(customerRepository.customer, publicApi, config)
        .switchMap { (account, api, config) ->
            val serviceIds = account.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
            if (serviceIds.isBlank())
                Observable.just(emptyList())
            else
                InMemoryCacheManager.cache(
                    "movieLanguages",
                    config.cache.ttl.groups,
                    api.getMovieLanguages(serviceSpecIDs = serviceIds).map {
                        it.forEach { language ->
                            language.images.forEach { q ->
                                q.path = config.content.url + q.path
                            }
                        }
                        it
                    }.firstOrError()
                )
        }

    /**
     * Recently opened movies for the current profile, newest first by the timeAddedToRecent that
     * addMovieToRecent sets. They are resolved one id at a time like mostWatchedMovies, then
     * PG-filtered.
     */
    val recentMovies: Observable<List<VideoTitle>> = customerRepository.currentProfile
        .switchMap { profile -> profile.value?.id?.let { db.featuredMoviesDao.all(it).subscribeOn(Schedulers.io()).toObservable() } ?: Observable.just(emptyList()) }
        .map { movies ->
            movies.asSequence()
                .filter { it.timeAddedToRecent != null }
                .sortedByDescending { it.timeAddedToRecent }
                .map { it.movieId }
                .toList()
        }
        .observeOn(Schedulers.io())
        .map {
            it.map { id -> getMovie(id).onErrorReturn { VideoTitle() }.blockingFirst() }
                .filter { movie -> movie.id.isNotBlank() }
        }
        .switchMap { filterMoviesByPgLevel(it) }

    /**
     * First 20 movies for "-rating", cached per sort string; recommendedMovies uses this list as
     * its last source.
     */
    val popularMovies: Observable<List<VideoTitle>> = getMovies("-rating")

    val latestMovies: Observable<List<VideoTitle>> = getMovies("-created")

    /**
     * "created" without the minus, set against "-created" in latestMovies.
     */
    val oldestMovies: Observable<List<VideoTitle>> = getMovies("created")

    /**
     * Follows config: each config emission refetches the catalog with the configured catalog sort,
     * and switchMap drops the previous fetch.
     */
    val movies: Observable<List<VideoTitle>> = config.switchMap { getMovies(it.ui.movies.catalog.sort) }

    /**
     * Streaming first page (top 20, skip 0) for one sort, cached under "movies" plus the sort, for
     * example "movies-rating", with the VOD TTL. It restarts when the profile's PG rating changes
     * or when customer, API or config emit. The outer subscribeOn moves the subscription to the io
     * scheduler.
     */
    private fun getMovies(sort: String): Observable<List<VideoTitle>> = customerRepository.currentProfile
        .distinctUntilChanged { profile -> profile.value.getPgRating(context) }
        .switchMap { profile ->
            Observables.combineLatest(customerRepository.customer, publicApi, config)
                .switchMap { (customer, api, config) ->
                    val serviceIds = customer.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
                    if (serviceIds.isBlank())
                        Observable.just(emptyList())
                    else {
                        InMemoryCacheManager.cache(
                            "movies$sort",
                            config.cache.ttl.vod,
                            api.getMovies(
                                serviceSpecIDs = serviceIds,
                                sort = sort,
                                top = 20,
                                skip = 0,
                                pgRating = profile.value.getPgRating(context)
                            ).map {
                                it.forEach { movie ->
                                    movie.backgrounds.forEach { q ->
                                        q.path = config.content.url + q.path
                                    }
                                    movie.posters.forEach { q ->
                                        q.path = config.content.url + q.path
                                    }
                                    movie.screenshots.forEach { q ->
                                        q.path = config.content.url + q.path
                                    }
                                }

                                it
                            }.subscribeOn(Schedulers.computation())
                        )
                    }
                }
        }.subscribeOn(Schedulers.io())

    /**
     * Paged category listing in the configured catalog sort. Like getMovies, it resolves to the
     * first list and ignores later changes.
     */
    fun getMoviesByCategory(top: Int, skip: Int, categoryId: String): Single<List<VideoTitle>> {
        return customerRepository.currentProfile
            .distinctUntilChanged { profile -> profile.value.getPgRating(context) }
            .switchMap { profile ->
                Observables.combineLatest(customerRepository.customer, publicApi, config)
                    .switchMapSingle { (customer, api, config) ->
                        val serviceIds = customer.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
                        if (serviceIds.isBlank())
                            Single.just(emptyList())
                        else
                            api.getMoviesByCategory(
                                serviceSpecIDs = serviceIds,
                                categoryId = categoryId,
                                sort = config.ui.movies.catalog.sort,
                                top = top,
                                skip = skip,
                                pgRating = profile.value.getPgRating(context)
                            ).map {
                                it.forEach { movie ->
                                    movie.backgrounds.forEach { q ->
                                        q.path = config.content.url + q.path
                                    }
                                    movie.posters.forEach { q ->
                                        q.path = config.content.url + q.path
                                    }
                                    movie.screenshots.forEach { q ->
                                        q.path = config.content.url + q.path
                                    }
                                }

                                it
                            }.subscribeOn(Schedulers.computation())
                    }
            }.firstOrError()
    }

    /**
     * Paged country listing built the same way as the paged category form, with countryId sent to
     * the API.
     */
    fun getMoviesByCountry(top: Int, skip: Int, countryId: String): Single<List<VideoTitle>> {
        return customerRepository.currentProfile
            .distinctUntilChanged { profile -> profile.value.getPgRating(context) }
            .switchMap { profile ->
                Observables.combineLatest(customerRepository.customer, publicApi, config)
                    .switchMapSingle { (customer, api, config) ->
                        val serviceIds = customer.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
                        if (serviceIds.isBlank())
                            Single.just(emptyList())
                        else
                            api.getMoviesByCountry(
                                serviceSpecIDs = serviceIds,
                                countryId = countryId,
                                sort = config.ui.movies.catalog.sort,
                                top = top,
                                skip = skip,
                                pgRating = profile.value.getPgRating(context)
                            ).map {
                                it.forEach { movie ->
                                    movie.backgrounds.forEach { q ->
                                        q.path = config.content.url + q.path
                                    }
                                    movie.posters.forEach { q ->
                                        q.path = config.content.url + q.path
                                    }
                                    movie.screenshots.forEach { q ->
                                        q.path = config.content.url + q.path
                                    }
                                }

                                it
                            }
                    }
            }.firstOrError()
    }

    /**
     * Streaming country listing with no skip and top set to limit, so the default Int.MAX_VALUE
     * asks for everything. The cache key joins countryId and limit, so id 42 with limit 10 gives
     * "moviesByCountry4210".
     */
    fun getMoviesByCountry(countryId: String, limit: Int = Int.MAX_VALUE): Observable<List<VideoTitle>> {
        return customerRepository.currentProfile
            .distinctUntilChanged { profile -> profile.value.getPgRating(context) }
            .switchMap { profile ->
                Observables.combineLatest(customerRepository.customer, publicApi, config)
                    .switchMap { (customer, api, config) ->
                        val serviceIds = customer.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
                        if (serviceIds.isBlank())
                            Observable.just(emptyList())
                        else
                            InMemoryCacheManager.cache(
                                "moviesByCountry$countryId$limit",
                                config.cache.ttl.vod,
                                api.getMoviesByCountry(
                                    serviceSpecIDs = serviceIds,
                                    countryId = countryId,
                                    sort = config.ui.movies.catalog.sort,
                                    top = limit,
                                    skip = null,
                                    pgRating = profile.value.getPgRating(context)
                                ).map {
                                    it.forEach { movie ->
                                        movie.backgrounds.forEach { q ->
                                            q.path = config.content.url + q.path
                                        }
                                        movie.posters.forEach { q ->
                                            q.path = config.content.url + q.path
                                        }
                                        movie.screenshots.forEach { q ->
                                            q.path = config.content.url + q.path
                                        }
                                    }

                                    it
                                }
                            )
                    }
            }
    }

    /**
     * Paged language listing, the same chain as the paged country form, with languageId.
     */
    fun getMoviesByLanguage(top: Int, skip: Int, languageId: String): Single<List<VideoTitle>> {
        return customerRepository.currentProfile
            .distinctUntilChanged { profile -> profile.value.getPgRating(context) }
            .switchMap { profile ->
                Observables.combineLatest(customerRepository.customer, publicApi, config)
                    .switchMapSingle { (customer, api, config) ->
                        val serviceIds = customer.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
                        if (serviceIds.isBlank())
                            Single.just(emptyList())
                        else
                            api.getMoviesByLanguage(
                                serviceSpecIDs = serviceIds,
                                languageId = languageId,
                                sort = config.ui.movies.catalog.sort,
                                top = top,
                                skip = skip,
                                pgRating = profile.value.getPgRating(context)
                            ).map {
                                it.forEach { movie ->
                                    movie.backgrounds.forEach { q ->
                                        q.path = config.content.url + q.path
                                    }
                                    movie.posters.forEach { q ->
                                        q.path = config.content.url + q.path
                                    }
                                    movie.screenshots.forEach { q ->
                                        q.path = config.content.url + q.path
                                    }
                                }

                                it
                            }
                    }
            }.firstOrError()
    }

    /**
     * Streaming language listing cached under "moviesByLanguage" plus languageId and limit, with
     * the same limit rule as the country form.
     */
    fun getMoviesByLanguage(languageId: String, limit: Int = Int.MAX_VALUE): Observable<List<VideoTitle>> {
        return customerRepository.currentProfile
            .distinctUntilChanged { profile -> profile.value.getPgRating(context) }
            .switchMap { profile ->
                Observables.combineLatest(customerRepository.customer, publicApi, config)
                    .switchMap { (customer, api, config) ->
                        val serviceIds = customer.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
                        if (serviceIds.isBlank())
                            Observable.just(emptyList())
                        else
                            InMemoryCacheManager.cache(
                                "moviesByLanguage$languageId$limit",
                                config.cache.ttl.vod,
                                api.getMoviesByLanguage(
                                    serviceSpecIDs = serviceIds,
                                    languageId = languageId,
                                    sort = config.ui.movies.catalog.sort,
                                    top = limit,
                                    skip = null,
                                    pgRating = profile.value.getPgRating(context)
                                ).map {
                                    it.forEach { movie ->
                                        movie.backgrounds.forEach { q ->
                                            q.path = config.content.url + q.path
                                        }
                                        movie.posters.forEach { q ->
                                            q.path = config.content.url + q.path
                                        }
                                        movie.screenshots.forEach { q ->
                                            q.path = config.content.url + q.path
                                        }
                                    }

                                    it
                                }
                            )
                    }
            }
    }

    /**
     * Reads the first stored row for the id and returns its totalDuration. A missing row, a read
     * error or a zero duration all count as unknown and return defaultValue; for example, a stored
     * 0 with defaultValue 5400000 yields 5400000.
     */
    fun getMovieDuration(id: String, defaultValue: Long = 0): Observable<Long> {
        return db.featuredMoviesDao.get(id)
            .onErrorReturn { emptyList() }
            .map { list -> list.firstOrNull()?.totalDuration?.takeIf { it != 0L } ?: defaultValue }
            .toObservable()
    }

    /**
     * Gives the resume position, or 0 when there is no row or fewer than 60000 ms would remain.
     * For example, with a total of 5400000, position 5350000 fails 5350000 < 5340000 and returns
     * 0, while position 5000000 is returned as it is.
     */
    fun getMoviePlaybackPosition(id: String): Observable<Long> {
        return db.featuredMoviesDao.get(id)
            .onErrorReturn { emptyList() }
            .map { list -> list.firstOrNull()?.takeIf { it.playbackPosition < it.totalDuration - MINUTES.toMillis(1) }?.playbackPosition ?: 0L } // Do not return if totalDuration - playbackPosition < 1 minute
            .toObservable()
    }

    /**
     * Progress as a fraction of the stored duration, for example 2700000 of 5400000 gives 0.5. It
     * returns -1 when the movie has no row. It re-queries on every profile emission, although the
     * query itself takes only the movie id.
     */
    fun getMoviePlaybackProgress(movieId: String): Observable<Float> = customerRepository.currentProfile
        .switchMap { profile -> db.featuredMoviesDao.get(movieId).subscribeOn(Schedulers.io()).toObservable() }
        .map { entries ->
            val entry = entries.firstOrNull()
            if (entry == null) {
                -1f    // not watched movie
            } else {
                entry.playbackPosition.toFloat() / entry.totalDuration
            }
        }

    /**
     * Records a playback position for the current profile, creating the row if needed. With no
     * profile id, or with a profile stream that ends empty under firstElement, nothing is written
     * and the Completable just completes.
     */
    fun setMoviePlaybackPosition(id: String, position: Long, duration: Long): Completable {
        return customerRepository.currentProfile
            .firstElement()
            .flatMapCompletable { profile ->
                val profileId = profile.value?.id
                if (profileId == null) {
                    Completable.complete()
                } else {
                    Completable.fromAction {
                        val entity = db.featuredMoviesDao.getSingle(id, profileId) ?: MovieEntity(id, profileId)
                        // a position within the last minute counts as finished
                        entity.playbackPosition = if (duration - position < MINUTES.toMillis(1)) 0 else position
                        // The duration is stored even when the position was reset; for example,
                        // position 5350000 of 5400000 leaves 50000 and stores position 0 with
                        // duration 5400000.
                        entity.totalDuration = duration
                        // Refreshed on every save, so the most recently played movie sorts first
                        // in the unfinished part of recommendedMovies.
                        entity.timeAddedToUnfinished = System.currentTimeMillis()
                        // insert receives either the loaded row or a new one; the other fields of
                        // a loaded row, such as the favorite time and aspect ratio, are carried
                        // over unchanged.
                        db.featuredMoviesDao.insert(entity)
                        // Logs the position exactly as passed in, not the possibly reset value
                        // stored above.
                        AnalyticsTracker.logMovieWatched(id, position)
                    }.subscribeOn(Schedulers.io())
                }
            }
    }

    /**
     * Loads one movie by id from the public API, cached under "movie" plus the id with the VOD
     * TTL, and refetches when the API or config changes. The profile-based lists call it once for
     * each stored id.
     */
    fun getMovie(id: String): Observable<VideoTitle> {
        return Observables.combineLatest(publicApi, config) { api, config -> api to config }
            .switchMap { (api, config) ->
                InMemoryCacheManager.cache(
                    "movie$id",
                    config.cache.ttl.vod,
                    api.getMovieById(
                        id = id
                    ).map {
                        // image paths are relative to the content base url
                        it.backgrounds.forEach { q ->
                            q.path = config.content.url + q.path
                        }
                        it.posters.forEach { q ->
                            q.path = config.content.url + q.path
                        }
                        it.screenshots.forEach { q ->
                            q.path = config.content.url + q.path
                        }

                        it
                    }
                        .subscribeOn(Schedulers.computation())
                        .firstOrError()
                )
            }.subscribeOn(Schedulers.io())
    }

    /**
     * Related movies within the profile's PG rating, with limit and offset sent to the API as top
     * and skip. The results are not cached, and removing the source movie can leave a page one
     * item short of limit.
     */
    fun getRelatedMovies(movieId: String, limit: Int = 25, offset: Int = 0): Observable<List<VideoTitle>> {
        return customerRepository.currentProfile
            .distinctUntilChanged { profile -> profile.value.getPgRating(context) }
            .switchMap { profile ->
                Observables.combineLatest(customerRepository.customer, publicApi, config).switchMap { (customer, api, config) ->
                    val serviceIds = customer.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
                    if (serviceIds.isBlank())
                        Observable.just(emptyList())
                    else
                        api.getRelatedMovies(serviceSpecIDs = serviceIds, id = movieId, top = limit, pgRating = profile.value.getPgRating(context), skip = offset).map {
                            // Drops the movie itself, so ids 7, 3 and 9 requested for movie 3
                            // become 7 and 9.
                            val related = it.filter { movie ->
                                movie.id != movieId
                            }
                            related.forEach { q ->
                                q.backgrounds.forEach { q1 ->
                                    q1.path = config.content.url + q1.path
                                }
                                q.posters.forEach { q1 ->
                                    q1.path = config.content.url + q1.path
                                }
                                q.screenshots.forEach { q1 ->
                                    q1.path = config.content.url + q1.path
                                }
                            }

                            related
                        }
                }
            }
    }

    /**
     * Resolves the playable stream. getMovie supplies the tags, PinCodeVerification.verify must
     * complete before loadMovieSource is subscribed, and each emitted stream is logged as a view.
     * A new movie emission restarts the verification through switchMap.
     */
    fun getMovieSource(id: String): Observable<MediaStream> {
        return getMovie(id).switchMap {
            PinCodeVerification.verify(it.tags).andThen(loadMovieSource(id))
        }.doOnNext {
            AnalyticsTracker.logMovieView(id)
        }
    }

    /**
     * Combines the preferred audio and subtitle languages, the aspect-ratio settings and the
     * private API source into one MediaStream.
     */
    private fun loadMovieSource(id: String): Observable<MediaStream> {
        // Priority list: the movie-specific choice, then primary, then secondary, with blanks
        // removed. For example, none, "en" and "" give just "en".
        val preferredAudioLanguages = Observables.combineLatest(
            getUserPreferredAudioLanguage(id),
            preferenceRepository.primaryAudioLanguage,
            preferenceRepository.secondaryAudioLanguage
        ) { movieSpecific, primary, secondary ->
            listOfNotNull(
                movieSpecific.value,
                primary.ifBlank { null },
                secondary.ifBlank { null }
            )
        }

        // Built the same way as the audio list, from the subtitle preferences.
        val preferredSubtitlesLanguages = Observables.combineLatest(
            getUserPreferredSubtitlesLanguage(id),
            preferenceRepository.primarySubtitlesLanguage,
            preferenceRepository.secondarySubtitlesLanguage
        ) { movieSpecific, primary, secondary ->
            listOfNotNull(movieSpecific.value, primary.ifBlank { null }, secondary.ifBlank { null })
        }
        // Per-movie override; ASPECT_RATIO_DEFAULT here means fall back to the global preference
        // read on the next line.
        val aspectRatio = getMovieAspectRatio(id)
        val aspectRatioDefault = preferenceRepository.aspectRatio
        // The API returns a list of sources and only the first is used. An empty list throws
        // NoSuchElementException, which errors the combined stream.
        val movieSource = privateApi.switchMap { api ->
            api.getMovieSource(id)
                .map {
                    it.firstOrNull() ?: throw NoSuchElementException()
                }.subscribeOn(Schedulers.io())
        }.subscribeOn(Schedulers.io())

        // combineLatest emits only once all five sources have a value, then again whenever any of
        // them changes, running the selection again on the same stream object.
        return Observables.combineLatest(
            preferredAudioLanguages,
            preferredSubtitlesLanguages,
            aspectRatio,
            aspectRatioDefault,
            movieSource
        ) { audioLanguages, subtitlesLanguages, movieRatio, defaultRatio, stream ->
            // select the first preferred language the stream offers
            audioLanguages.firstOrNull { language -> stream.audios.any { it.languageId.equals(language, true) } }?.let { language ->
                stream.audios.forEach { q ->
                    q.selected = q.languageId.equals(language, true)
                }
            }
            // Subtitles follow the same rule. If the stream offers no preferred language, the
            // selected flags from the server are left untouched.
            subtitlesLanguages.firstOrNull { language -> stream.subtitles.any { it.languageId.equals(language, true) } }?.let { language ->
                stream.subtitles.forEach { q ->
                    q.selected = q.languageId.equals(language, true)
                }
            }
            // With movie ratio ASPECT_RATIO_DEFAULT and global preference X, the result is X; any
            // other stored movie ratio wins over the preference. copy leaves the rest of the
            // configuration as it was.
            stream.configuration = stream.configuration.copy(
                aspectRatio = if (movieRatio == AspectRatio.ASPECT_RATIO_DEFAULT) defaultRatio else movieRatio
            )
            stream
        }
    }

    /**
     * Marks the movie as opened now and counts one more watch for the current profile, creating a
     * row with watchedTimes 1 if none exists; an existing count of 2 becomes 3. These fields feed
     * recentMovies and mostWatchedMovies.
     */
    fun addMovieToRecent(id: String): Completable {
        return customerRepository.currentProfile
            .firstElement()
            .flatMapCompletable { profile ->
                val profileId = profile.value?.id
                if (profileId == null) {
                    Completable.complete()
                } else {
                    Completable.fromAction {
                        val timeAddedToRecent = System.currentTimeMillis()
                        // apply mutates the loaded row, so its playback, favorite and aspect-ratio
                        // fields stay in the entity passed to insert.
                        val entity = db.featuredMoviesDao.getSingle(id, profileId)?.apply {
                            this.timeAddedToRecent = timeAddedToRecent
                            watchedTimes = watchedTimes + 1
                        } ?: MovieEntity(
                            id,
                            profileId,
                            timeAddedToRecent = timeAddedToRecent,
                            watchedTimes = 1
                        )
                        db.featuredMoviesDao.insert(entity)
                    }.subscribeOn(Schedulers.io())
                }
            }
    }

    /**
     * Streaming category listing with no top or skip, cached under "moviesByCategory" plus
     * categoryId with the VOD TTL.
     */
    fun getMoviesByCategory(categoryId: String): Observable<List<VideoTitle>> {
        return customerRepository.currentProfile
            .distinctUntilChanged { profile -> profile.value.getPgRating(context) }
            .switchMap { profile ->
                Observables.combineLatest(customerRepository.customer, publicApi, config)
                    .switchMap { (customer, api, config) ->
                        val serviceIds = customer.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)

                        if (serviceIds.isBlank())
                            Observable.just(emptyList())
                        else
                            InMemoryCacheManager.cache(
                                "moviesByCategory$categoryId",
                                config.cache.ttl.vod,
                                api.getMoviesByCategory(
                                    serviceSpecIDs = serviceIds,
                                    categoryId = categoryId,
                                    sort = config.ui.movies.catalog.sort,
                                    top = null,
                                    skip = null,
                                    pgRating = profile.value.getPgRating(context)
                                ).map {
                                    it.forEach { movie ->
                                        movie.backgrounds.forEach { q ->
                                            q.path = config.content.url + q.path
                                        }
                                        movie.posters.forEach { q ->
                                            q.path = config.content.url + q.path
                                        }
                                        movie.screenshots.forEach { q ->
                                            q.path = config.content.url + q.path
                                        }
                                    }

                                    it
                                }.subscribeOn(Schedulers.computation())
                            )
                    }.subscribeOn(Schedulers.io())
            }
    }

    /**
     * Resolves the movie's genre ids against the full genres list, keeping the catalog's order and
     * skipping ids the catalog lacks. It re-emits when either the movie or the genres list
     * changes. The id extraction runs on the computation scheduler and the results are delivered
     * on io.
     */
    fun getMovieGenres(id: String): Observable<List<Genre>> {
        return getMovie(id).observeOn(Schedulers.computation()).map { it.genres }.switchMap { ids ->
            genres.map { genres ->
                genres.filter { it.id in ids }
            }
        }.observeOn(Schedulers.io())
    }

    /**
     * Same lookup for category ids against categories.
     */
    fun getMovieCategories(id: String): Observable<List<Category>> {
        return getMovie(id).observeOn(Schedulers.computation()).map { it.categories }.switchMap { ids ->
            categories.map { categories ->
                categories.filter { it.id in ids }
            }
        }.observeOn(Schedulers.io())
    }

    /**
     * Same lookup for country ids against countries, which are already sorted by name.
     */
    fun getMovieCountries(id: String): Observable<List<Country>> {
        return getMovie(id).observeOn(Schedulers.computation()).map { it.countries }.switchMap { ids ->
            countries.map { countries ->
                countries.filter { it.id in ids }
            }
        }.observeOn(Schedulers.io())
    }

    /**
     * Same lookup for language ids against languages.
     */
    fun getMovieLanguages(id: String): Observable<List<Language>> {
        return getMovie(id).observeOn(Schedulers.computation()).map { it.languages }.switchMap { ids ->
            languages.map { languages ->
                languages.filter { it.id in ids }
            }
        }.observeOn(Schedulers.io())
    }

    /**
     * Streaming genre listing with no paging, cached under "moviesByGenre" plus genreId.
     */
    fun getMoviesByGenre(genreId: String): Observable<List<VideoTitle>> {
        return customerRepository.currentProfile
            .distinctUntilChanged { profile -> profile.value.getPgRating(context) }
            .switchMap { profile ->
                Observables.combineLatest(customerRepository.customer, publicApi, config)
                    .switchMap { (customer, api, config) ->
                        val serviceIds = customer.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)

                        if (serviceIds.isBlank())
                            Observable.just(emptyList())
                        else
                            InMemoryCacheManager.cache(
                                "moviesByGenre$genreId",
                                config.cache.ttl.vod,
                                api.getMoviesByGenre(
                                    serviceSpecIDs = serviceIds,
                                    genreId = genreId,
                                    sort = config.ui.movies.catalog.sort,
                                    top = null,
                                    skip = null,
                                    pgRating = profile.value.getPgRating(context)
                                ).map {
                                    it.forEach { movie ->
                                        movie.backgrounds.forEach { q ->
                                            q.path = config.content.url + q.path
                                        }
                                        movie.posters.forEach { q ->
                                            q.path = config.content.url + q.path
                                        }
                                        movie.screenshots.forEach { q ->
                                            q.path = config.content.url + q.path
                                        }
                                    }

                                    it
                                }.subscribeOn(Schedulers.computation())
                            )
                    }.subscribeOn(Schedulers.io())
            }
    }

    /**
     * Paged genre listing; a null sort falls back to the configured catalog sort.
     */
    fun getMoviesByGenre(top: Int, skip: Int, genreId: String, sort: String? = null): Single<List<VideoTitle>> {
        return customerRepository.currentProfile
            .distinctUntilChanged { profile -> profile.value.getPgRating(context) }
            .switchMap { profile ->
                Observables.combineLatest(customerRepository.customer, publicApi, config)
                    .switchMapSingle { (customer, api, config) ->
                        val serviceIds = customer.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
                        if (serviceIds.isBlank()) {
                            Single.just(emptyList())
                        } else {
                            api.getMoviesByGenre(
                                serviceSpecIDs = serviceIds,
                                genreId = genreId,
                                sort = sort ?: config.ui.movies.catalog.sort,
                                top = top,
                                skip = skip,
                                pgRating = profile.value.getPgRating(context)
                            ).map {
                                it.forEach { movie ->
                                    movie.backgrounds.forEach { q ->
                                        q.path = config.content.url + q.path
                                    }
                                    movie.posters.forEach { q ->
                                        q.path = config.content.url + q.path
                                    }
                                    movie.screenshots.forEach { q ->
                                        q.path = config.content.url + q.path
                                    }
                                }

                                it
                            }.subscribeOn(Schedulers.computation())
                        }
                    }
            }.firstOrError()
    }

    /**
     * Searches titles one page at a time. The query is passed through escapeRegex and wrapped
     * between slashes with an i suffix before being sent with the catalog sort and the PG rating.
     */
    fun findMovies(query: String, top: Int, skip: Int): Single<List<VideoTitle>> {
        return customerRepository.currentProfile
            .distinctUntilChanged { profile -> profile.value.getPgRating(context) }
            .switchMap { profile ->
                Observables.combineLatest(customerRepository.customer, publicApi, config)
                    .switchMapSingle { (customer, api, config) ->
                        val serviceIds = customer.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
                        if (serviceIds.isBlank())
                            Single.just(emptyList())
                        else
                            api.findMovies(
                                serviceIds,
                                "/${query.escapeRegex()}/i",
                                config.ui.movies.catalog.sort,
                                top,
                                skip,
                                profile.value.getPgRating(context)
                            ).map {
                                it.forEach { movie ->
                                    movie.backgrounds.forEach { q ->
                                        q.path = config.content.url + q.path
                                    }
                                    movie.posters.forEach { q ->
                                        q.path = config.content.url + q.path
                                    }
                                    movie.screenshots.forEach { q ->
                                        q.path = config.content.url + q.path
                                    }
                                }

                                it
                            }.subscribeOn(Schedulers.computation())
                    }
            }.firstOrError()
    }

    /**
     * Streaming search with no paging. The query is lowercased for both the pattern and the cache
     * key, so "Dune" and "dune" share the key "moviesByQuerydune".
     */
    fun findMovies(query: String): Observable<List<VideoTitle>> {
        return customerRepository.currentProfile
            .distinctUntilChanged { profile -> profile.value.getPgRating(context) }
            .switchMap { profile ->
                Observables.combineLatest(customerRepository.customer, publicApi, config)
                    .switchMap { (customer, api, config) ->
                        val serviceIds = customer.getServiceSpecIds(ServiceType.VOD, ContentType.MOVIE)
                        if (serviceIds.isBlank())
                            Observable.just(emptyList())
                        else
                            InMemoryCacheManager.cache(
                                "moviesByQuery${query.lowercase()}",
                                config.cache.ttl.vod,
                                api.findMovies(
                                    serviceIds,
                                    "/${query.lowercase().escapeRegex()}/i",
                                    config.ui.movies.catalog.sort,
                                    null,
                                    null,
                                    profile.value.getPgRating(context)
                                ).map {
                                    it.forEach { movie ->
                                        movie.backgrounds.forEach { q ->
                                            q.path = config.content.url + q.path
                                        }
                                        movie.posters.forEach { q ->
                                            q.path = config.content.url + q.path
                                        }
                                        movie.screenshots.forEach { q ->
                                            q.path = config.content.url + q.path
                                        }
                                    }

                                    it
                                }.subscribeOn(Schedulers.computation())
                            )
                    }.subscribeOn(Schedulers.io())
            }
    }

    /**
     * Same PIN gate as getMovieSource, followed by the trailer at the given index.
     */
    fun getTrailerSource(movieId: String, index: Int): Observable<MediaStream> {
        return getMovie(movieId).switchMap {
            PinCodeVerification.verify(it.tags).andThen(loadTrailerSource(movieId, index))
        }
    }

    /**
     * Trailer stream with only the aspect ratio resolved, using the movie override unless it is
     * ASPECT_RATIO_DEFAULT. No audio or subtitle selection is applied.
     */
    private fun loadTrailerSource(movieId: String, index: Int): Observable<MediaStream> {
        val aspectRatio = getMovieAspectRatio(movieId)
        val defaultAspectRatio = preferenceRepository.aspectRatio

        val trailerSource = privateApi.observeOn(Schedulers.computation())
            .switchMap { it.getMovieTrailerSource(id = movieId, index = index) }
            .observeOn(Schedulers.io())

        return Observables.combineLatest(aspectRatio, defaultAspectRatio, trailerSource) { a, d, stream ->
            stream.configuration = stream.configuration.copy(aspectRatio = if (a == AspectRatio.ASPECT_RATIO_DEFAULT) d else a)
            stream
        }
    }

    /**
     * True while the current profile has a row for the movie with a non-null timeAddedToFavorite;
     * false when there is no profile id.
     */
    fun isMovieFavorite(id: String): Observable<Boolean> {
        return customerRepository.currentProfile.switchMap { profile ->
            val profileId = profile.value?.id ?: return@switchMap Observable.just(false)
            db.featuredMoviesDao.all(profileId)
                .subscribeOn(Schedulers.io())
                .map { list ->
                    list.any { it.movieId == id && it.timeAddedToFavorite != null }
                }
                .toObservable()
        }
    }

    /**
     * Sets or clears the favorite state. Favoriting stamps the current time, so re-favoriting
     * moves the movie to the top of favoriteMovies. firstOrError turns a profile stream that ends
     * without a value into an error, unlike the firstElement used by the other writers.
     */
    fun setMovieFavorite(id: String, isFavorite: Boolean): Completable {
        return customerRepository.currentProfile.firstOrError()
            .flatMapCompletable { profile ->
                val profileId = profile.value?.id
                if (profileId == null) {
                    Completable.complete()
                } else {
                    Completable.fromAction {
                        val entity = (db.featuredMoviesDao.getSingle(id, profileId) ?: MovieEntity(id, profileId)).apply {
                            timeAddedToFavorite = if (isFavorite) System.currentTimeMillis() else null
                        }
                        db.featuredMoviesDao.insert(entity)
                    }.subscribeOn(Schedulers.io())
                }
            }
    }

    /**
     * Flips the favorite state and returns the new value, logging it to analytics. With no profile
     * id it returns false without writing.
     */
    fun toggleMovieFavorite(id: String): Single<Boolean> {
        return customerRepository.currentProfile.firstOrError()
            .flatMap { profile ->
                val profileId = profile.value?.id
                if (profileId == null) {
                    Single.just(false)
                } else {
                    Single.fromCallable {
                        val entity = (db.featuredMoviesDao.getSingle(id, profileId) ?: MovieEntity(id, profileId)).apply {
                            if (timeAddedToFavorite == null) {
                                timeAddedToFavorite = System.currentTimeMillis()
                            } else {
                                timeAddedToFavorite = null
                            }
                        }
                        db.featuredMoviesDao.insert(entity)

                        // Read from the entity just inserted, so it reflects the state that was
                        // written.
                        entity.timeAddedToFavorite != null
                    }.subscribeOn(Schedulers.io()).doOnSuccess {
                        AnalyticsTracker.logMovieFavorite(id, it)
                    }
                }
            }
    }

    /**
     * Whenever there is a profile id, stamps the current time even if the movie is already a
     * favorite, then logs true once the write completes.
     */
    fun addMovieToFavorites(id: String): Completable {
        return customerRepository.currentProfile.firstElement()
            .flatMapCompletable { profile ->
                val profileId = profile.value?.id
                if (profileId == null) {
                    Completable.complete()
                } else {
                    Completable.fromAction {
                        db.featuredMoviesDao.insert(db.featuredMoviesDao.getSingle(id, profileId)?.apply {
                            timeAddedToFavorite = System.currentTimeMillis()
                        } ?: MovieEntity(
                            id,
                            profileId,
                            timeAddedToFavorite = System.currentTimeMillis()
                        ))
                    }.subscribeOn(Schedulers.io())
                        .doOnComplete { AnalyticsTracker.logMovieFavorite(id, true) }
                }
            }
    }

    /**
     * Clears the favorite time. When no row exists, it inserts a fresh MovieEntity for the id and
     * profile instead.
     */
    fun removeMovieFromFavorites(id: String): Completable {
        return customerRepository.currentProfile.firstElement()
            .flatMapCompletable { profile ->
                val profileId = profile.value?.id
                if (profileId == null) {
                    Completable.complete()
                } else {
                    Completable.fromAction {
                        db.featuredMoviesDao.insert(db.featuredMoviesDao.getSingle(id, profileId)?.apply {
                            timeAddedToFavorite = null
                        } ?: MovieEntity(id, profileId))
                    }.subscribeOn(Schedulers.io())
                        .doOnComplete { AnalyticsTracker.logMovieFavorite(id, false) }
                }
            }
    }

    /**
     * Reads the first row for the id; no row yields ASPECT_RATIO_DEFAULT, which both source
     * loaders treat as using the global preference. Unlike getMovieDuration, a read error is
     * passed on.
     */
    fun getMovieAspectRatio(id: String): Observable<AspectRatio> {
        return db.featuredMoviesDao.get(id)
            .map { movies -> movies.firstOrNull()?.aspectRatio ?: AspectRatio.ASPECT_RATIO_DEFAULT }
            .toObservable()
    }

    /**
     * Saves a per-movie ratio for the current profile, creating the row when it is absent and
     * keeping the other fields of an existing one.
     */
    fun setMovieAspectRatio(id: String, ratio: AspectRatio): Completable {
        return customerRepository.currentProfile.firstElement()
            .flatMapCompletable { profile ->
                val profileId = profile.value?.id
                if (profileId == null) {
                    Completable.complete()
                } else {
                    Completable.fromAction {
                        db.featuredMoviesDao.insert(
                            db.featuredMoviesDao.getSingle(id, profileId)?.apply {
                                this.aspectRatio = ratio
                            } ?: MovieEntity(
                                id,
                                profileId,
                                aspectRatio = ratio
                            )
                        )
                    }.subscribeOn(Schedulers.io())
                }
            }
    }
}
