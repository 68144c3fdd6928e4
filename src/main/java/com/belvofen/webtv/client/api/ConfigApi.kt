/*
 * Declares the single Retrofit GET that fetches the config, its path config resolved against the
 * instance's base URL.
 */
package com.belvofen.webtv.client.api

import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.customer.device.DeviceType
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The config endpoint, at the endpoint URL chosen in the settings.
 */
interface ConfigApi {

    /**
     * All seven arguments travel as query parameters; the Observable emits the converted Config
     * once per subscription.
     */
    @GET("config")
    fun getConfig(
        @Query("deviceType") deviceType: DeviceType,
        @Query("platform") platform: String,
        @Query("mac") mac: String,
        @Query("uuid") uuid: String,
        @Query("packageName") packageName: String,
        @Query("version") version: String,
        @Query("timestamp") timestamp: Long
    ): Observable<Config>
}
