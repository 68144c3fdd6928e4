/*
 * Declares Retrofit endpoints for the customer, subscriptions, playback sources and program
 * recordings. The RxJava return type of each method picks the adapter: Single and Observable emit
 * the parsed body, while Completable completes on a 2xx reply and errors otherwise. Paths without
 * a leading slash resolve under the base URL's path, but paths starting with a slash resolve from
 * the host root.
 */
package com.belvofen.webtv.client.api

import com.belvofen.webtv.client.api.entities.common.IdRequest
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.MediaStreamWrapper
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.customer.Subscription
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PrivateApi {

    @GET("client/api/customer")
    fun getCustomer(): Observable<Customer>

    @GET("client/api/subscriptions")
    fun getSubscriptions(): Single<List<Subscription>>

    /**
     * The code is sent as a form-encoded body field named code.
     */
    @FormUrlEncoded
    @POST("client/api/subscription/activate")
    fun activateProduct(@Field("code") code: String): Completable

    @GET("client/api/tutorial/{id}/sources")
    fun getTutorialSource(@Path("id") tutorialId: String): Single<List<MediaStream>>

    /**
     * The leading slash makes this path resolve from the host root, not under the base URL's path.
     */
    @GET("/client/api/catchup/channel/{channelId}/program/{programId}/sources")
    fun getTvProgramSource(@Path("channelId") channelId: String, @Path("programId") programId: String): Single<List<MediaStream>>

    @GET("client/api/v3/vod/movie/{id}/sources")
    fun getMovieSource(@Path("id") id: String): Observable<List<MediaStream>>

    @GET("client/api/vod/movie/{id}/trailer/{index}")
    fun getMovieTrailerSource(@Path("id") id: String, @Path("index") index: Int): Observable<MediaStream>

    @GET("/client/api/v3/vod/tv-show/{tvShowId}/season/{seasonId}/episode/{episodeId}/sources")
    fun getTvShowSources(@Path("tvShowId") tvShowId: String, @Path("seasonId") seasonId: String, @Path("episodeId") episodeId: String): Single<List<MediaStream>>

    @GET("/client/api/v3/vod/tv-show/{tvShowId}/trailer/{trailerIndex}")
    fun getTvShowTrailer(@Path("tvShowId") tvShowId: String, @Path("trailerIndex") trailerIndex: Int): Single<MediaStream>

    /**
     * Resolves from the host root under omf, not under client, because of the leading slash.
     */
    @POST("/omf/api/subscription/{subscriptionId}/cancel")
    fun cancelSubscription(@Path("subscriptionId") id: String): Completable

    /**
     * The IdRequest is serialised as the JSON body, and the reply is a map from string keys to
     * lists of sources.
     */
    @POST("client/api/v3/tv/channels/sources")
    fun getTvSourcesById(@Body idRequest: IdRequest): Observable<Map<String, List<MediaStream>>>

    @POST("client/api/radio/channels/sources")
    fun getRadioSourcesById(@Body idRequest: IdRequest): Observable<List<MediaStreamWrapper>>

    /**
     * Kotlin fills the defaults at the call site, so a call with no arguments requests recordings
     * for profile default with query populate=1&sort=-ts.
     */
    @GET("client/api/customer/profile/{profileId}/tv_program/recordings")
    fun getNpvrRecordings(
        @Path("profileId") profileId: String = "default",
        @Query("populate") populate: Int = 1,
        @Query("sort") sort: String = "-ts"
    ): Single<List<TvChannelProgramRecording>>

    /**
     * profileId comes before the required id, so a Kotlin caller that leaves out profileId must
     * pass programId by name.
     */
    @PUT("client/api/customer/profile/{profileId}/tv_program/recordings/{id}")
    fun recordTvProgram(@Path("profileId") profileId: String = "default", @Path("id") programId: String): Completable

    @PUT("client/api/customer/profile/{profileId}/radio_program/recordings/{id}")
    fun recordRadioProgram(@Path("profileId") profileId: String = "default", @Path("id") programId: String): Completable

    @DELETE("client/api/customer/profile/{profileId}/tv_program/recordings/{id}")
    fun deleteTvProgramRecording(@Path("profileId") profileId: String = "default", @Path("id") id: String): Completable

    @GET("client/api/npvr/channel/{channelId}/program/{programId}/sources")
    fun getProgramRecordingSource(@Path("channelId") channelId: String, @Path("programId") programId: String): Single<List<MediaStream>>
}
