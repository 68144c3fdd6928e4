/*
 * Declares the catalogue calls that need no sign-in as Retrofit GET endpoints returning RxJava
 * Observable or Single streams. Every path is relative, so Retrofit resolves it against the base
 * URL and keeps that URL's own path; a leading slash would discard it. A nullable query argument
 * passed as null is left out of the URL, which is how the optional sort, paging and rating filters
 * are switched off. Several functions share one path and differ only in the filter they add.
 */
package com.belvofen.webtv.client.api

import com.belvofen.webtv.client.api.entities.common.Ip
import com.belvofen.webtv.client.api.entities.common.Version
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.Window
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.api.entities.contentitem.tutorial.Tutorials
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.api.entities.customer.device.DeviceType
import com.belvofen.webtv.client.api.entities.dictionary.City
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.api.entities.productsservices.serviceprovider.ServiceProvider
import com.belvofen.webtv.client.api.entities.promo.Promo
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The catalogue API, without sign-in. serviceSpecIds is a comma-separated list of the customer's
 * service spec ids; pgRating, when set, leaves out titles rated above it; query is a regular
 * expression "/text/i"; sort is a field name, "-" first for descending.
 */
interface PublicApi {

    /**
     * The body is read into a string-keyed map with no fixed type, so callers choose the keys and
     * cast the values. Being a property, each read of it makes a new stream.
     */
    @get:GET("renewal-info")
    val renewalInfo: Observable<Map<String, Any>>

    /**
     * One provider object rather than a list, and unlike the catalogue calls it takes no service
     * spec ids.
     */
    @get:GET("service-provider")
    val serviceProvider: Observable<ServiceProvider>

    /**
     * The server API version, in Version's single string field.
     */
    @get:GET("version")
    val version: Observable<Version>

    /**
     * The address comes wrapped in Ip's single string field.
     */
    @get:GET("ip")
    val publicIp: Observable<Ip>

    /**
     * country is non-null, so the filter is always sent.
     */
    @GET("dictionary/cities")
    fun getCities(@Query("country") country: String): Single<List<City>>

    /**
     * Takes no arguments and answers one Tutorials object, not a list.
     */
    @GET("tutorials")
    fun getTutorials(): Single<Tutorials>

    /**
     * type is a comma-separated list of content types.
     */
    @GET("promos")
    fun getPromos(
        @Query("serviceSpec") serviceSpec: String,
        @Query("deviceType") deviceType: DeviceType,
        @Query("platform") platform: String,
        @Query("type") type: String?
    ): Observable<List<Promo>>

    /**
     * The unfiltered movie list. With getMovies(ids, null, null, null, null) only serviceSpecIds
     * reaches the URL, since each null optional is dropped.
     */
    @GET("vod/movies")
    fun getMovies(
        @Query("serviceSpecIds") serviceSpecIDs: String,
        @Query("sort") sort: String?,
        @Query("top") top: Int?,
        @Query("skip") skip: Int?,
        @Query("pgRating") pgRating: Int?
    ): Single<List<VideoTitle>>

    /**
     * Same path as getMovies plus one non-null filter. This function and the four after it have
     * identical parameter types, so Kotlin could not tell them apart as overloads; each needs its
     * own name.
     */
    @GET("vod/movies")
    fun getMoviesByCategory(
        @Query("serviceSpecIds") serviceSpecIDs: String,
        @Query("category") categoryId: String,
        @Query("sort") sort: String?,
        @Query("top") top: Int?,
        @Query("skip") skip: Int?,
        @Query("pgRating") pgRating: Int?
    ): Single<List<VideoTitle>>

    /**
     * Adds a country filter to the movie list.
     */
    @GET("vod/movies")
    fun getMoviesByCountry(
        @Query("serviceSpecIds") serviceSpecIDs: String,
        @Query("country") countryId: String,
        @Query("sort") sort: String?,
        @Query("top") top: Int?,
        @Query("skip") skip: Int?,
        @Query("pgRating") pgRating: Int?
    ): Single<List<VideoTitle>>

    /**
     * Adds a language filter to the movie list.
     */
    @GET("vod/movies")
    fun getMoviesByLanguage(
        @Query("serviceSpecIds") serviceSpecIDs: String,
        @Query("language") languageId: String,
        @Query("sort") sort: String?,
        @Query("top") top: Int?,
        @Query("skip") skip: Int?,
        @Query("pgRating") pgRating: Int?
    ): Single<List<VideoTitle>>

    /**
     * Adds a genre filter to the movie list.
     */
    @GET("vod/movies")
    fun getMoviesByGenre(
        @Query("serviceSpecIds") serviceSpecIDs: String,
        @Query("genre") genreId: String,
        @Query("sort") sort: String?,
        @Query("top") top: Int?,
        @Query("skip") skip: Int?,
        @Query("pgRating") pgRating: Int?
    ): Single<List<VideoTitle>>

    /**
     * Searches by the query pattern, e.g. "/space/i" to match that text in any case, together with
     * the usual sort, paging and rating options.
     */
    @GET("vod/movies")
    fun findMovies(
        @Query("serviceSpecIds") serviceSpecIDs: String,
        @Query("query") query: String,
        @Query("sort") sort: String?,
        @Query("top") top: Int?,
        @Query("skip") skip: Int?,
        @Query("pgRating") pgRating: Int?
    ): Single<List<VideoTitle>>

    /**
     * One title by id; no service spec ids or rating filter are sent.
     */
    @GET("vod/movies/{id}")
    fun getMovieById(@Path("id") id: String): Observable<VideoTitle>

    /**
     * Here pgRating is declared before skip, unlike the other paged calls, and both are Int?, so
     * positional arguments must follow this order.
     */
    @GET("vod/movies/{id}/related")
    fun getRelatedMovies(
        @Path("id") id: String,
        @Query("serviceSpecIds") serviceSpecIDs: String,
        @Query("top") top: Int?,
        @Query("pgRating") pgRating: Int?,
        @Query("skip") skip: Int?
    ): Observable<List<VideoTitle>>

    /**
     * Movie categories for the given specs; the movie group calls return Observable, while the
     * tv-show ones return Single.
     */
    @GET("vod/movies/categories")
    fun getMovieCategories(@Query("serviceSpecIds") serviceSpecIDs: String): Observable<List<Category>>

    @GET("vod/movies/genres")
    fun getMovieGenres(@Query("serviceSpecIds") serviceSpecIDs: String): Observable<List<Genre>>

    @GET("vod/movies/countries")
    fun getMovieCountries(@Query("serviceSpecIds") serviceSpecIDs: String): Observable<List<Country>>

    @GET("vod/movies/languages")
    fun getMovieLanguages(@Query("serviceSpecIds") serviceSpecIDs: String): Observable<List<Language>>

    /**
     * Catch-up window per channel id.
     */
    @GET("tv/catchup/windows")
    fun getCatchupChannelsWindow(@Query("serviceSpecIds") serviceSpecIDs: String): Single<Map<String, Window>>

    /**
     * All TV channels for the specs in one list, with no sort, paging or rating arguments.
     */
    @GET("tv/channels")
    fun getTvChannels(@Query("serviceSpecIds") serviceSpecIDs: String): Observable<List<TvChannel>>

    /**
     * TV groups follow the same pattern as the movie ones, one call per group kind, each returning
     * Observable.
     */
    @GET("tv/categories")
    fun getTvCategories(@Query("serviceSpecIds") serviceSpecIDs: String): Observable<List<Category>>

    @GET("tv/genres")
    fun getTvGenres(@Query("serviceSpecIds") serviceSpecIDs: String): Observable<List<Genre>>

    @GET("tv/countries")
    fun getTvCountries(@Query("serviceSpecIds") serviceSpecIDs: String): Observable<List<Country>>

    @GET("tv/languages")
    fun getTvLanguages(@Query("serviceSpecIds") serviceSpecIDs: String): Observable<List<Language>>

    /**
     * Programmes of one local day ("yyyy-MM-dd", the device being offset minutes ahead of UTC) of
     * all channels, by channel id.
     */
    @GET("tv/programs")
    fun getTvChannelPrograms(
        @Query("serviceSpecIds") serviceSpecIDs: String,
        @Query("date") date: String,
        @Query("offset") offset: Long,
        @Query("includeStop") includeStop: Boolean
    ): Single<Map<String, List<TvChannelProgram>>>

    /**
     * Programmes of one channel and local day, in time order.
     */
    @GET("tv/channels/{channelId}/programs")
    fun getTvChannelPrograms(
        @Path("channelId") channelId: String,
        @Query("top") top: Int?,
        @Query("skip") skip: Int?,
        @Query("date") date: String,
        @Query("includeStop") includeStop: Boolean,
        @Query("offset") offset: Long
    ): Single<List<TvChannelProgram>>

    /**
     * One programme by its own id; the channel is not part of the path.
     */
    @GET("tv/programs/{id}")
    fun getTvChannelProgram(@Path("id") id: String): Single<TvChannelProgram>

    /**
     * The short overload of radio/channels: only the specs are sent and the result is an
     * Observable, while the five-argument one below returns a Single.
     */
    @GET("radio/channels")
    fun getRadioChannels(@Query("serviceSpecIds") serviceSpecIDs: String): Observable<List<RadioChannel>>

    /**
     * Sorted, paged and rating-filtered form of the same request.
     */
    @GET("radio/channels")
    fun getRadioChannels(
        @Query("serviceSpecIds") serviceSpecIDs: String,
        @Query("sort") sort: String?,
        @Query("top") top: Int?,
        @Query("skip") skip: Int?,
        @Query("pgRating") pgRating: Int?
    ): Single<List<RadioChannel>>

    /**
     * Radio groups mirror the TV and movie group calls.
     */
    @GET("radio/categories")
    fun getRadioCategories(@Query("serviceSpecIds") serviceSpecIDs: String): Observable<List<Category>>

    @GET("radio/genres")
    fun getRadioGenres(@Query("serviceSpecIds") serviceSpecIDs: String): Observable<List<Genre>>

    @GET("radio/countries")
    fun getRadioCountries(@Query("serviceSpecIds") serviceSpecIDs: String): Observable<List<Country>>

    @GET("radio/languages")
    fun getRadioLanguages(@Query("serviceSpecIds") serviceSpecIDs: String): Observable<List<Language>>

    /**
     * expand also sends each show's seasons with their episodes.
     */
    @GET("vod/tv-shows")
    fun getTvShows(
        @Query("serviceSpecIds") serviceSpecIDs: String,
        @Query("sort") sort: String?,
        @Query("query") query: String?,
        @Query("top") top: Int?,
        @Query("skip") skip: Int?,
        @Query("category") categoryId: String?,
        @Query("genre") genreId: String?,
        @Query("language") languageId: String?,
        @Query("country") countryId: String?,
        @Query("pgRating") pgRating: Int?,
        @Query("expand") expand: Boolean
    ): Single<List<TvShow>>

    /**
     * Answers a list holding the one show.
     */
    @GET("vod/tv-shows/{id}")
    fun getTvShow(@Path("id") id: String, @Query("expand") expand: Boolean): Single<List<TvShow>>

    /**
     * Show and season ids both travel in the path; answers the one season.
     */
    @GET("vod/tv-shows/{showId}/seasons/{seasonId}")
    fun getTvShowSeason(@Path("showId") tvShowId: String, @Path("seasonId") seasonId: String): Single<TvShowSeason>

    /**
     * Addresses one episode through its show and season ids.
     */
    @GET("vod/tv-shows/{showId}/seasons/{seasonId}/episodes/{episodeId}")
    fun getTvShowEpisode(
        @Path("showId") tvShowId: String,
        @Path("seasonId") seasonId: String,
        @Path("episodeId") episodeId: String
    ): Single<TvShowEpisode>

    /**
     * Related shows; unlike getRelatedMovies, skip precedes pgRating here, matching the other
     * paged calls.
     */
    @GET("vod/tv-shows/{id}/related")
    fun getRelatedTvShows(
        @Path("id") id: String,
        @Query("serviceSpecIds") serviceSpecIDs: String,
        @Query("top") top: Int?,
        @Query("skip") skip: Int?,
        @Query("pgRating") pgRating: Int?
    ): Single<List<TvShow>>

    /**
     * Tv-show group lists are Single rather than Observable.
     */
    @GET("vod/tv-shows/categories")
    fun getTvShowCategories(@Query("serviceSpecIds") serviceSpecIDs: String): Single<List<Category>>

    @GET("vod/tv-shows/languages")
    fun getTvShowLanguages(@Query("serviceSpecIds") serviceSpecIDs: String): Single<List<Language>>

    @GET("vod/tv-shows/genres")
    fun getTvShowGenres(@Query("serviceSpecIds") serviceSpecIDs: String): Single<List<Genre>>

    @GET("vod/tv-shows/countries")
    fun getTvShowCountries(@Query("serviceSpecIds") serviceSpecIDs: String): Single<List<Country>>
}
