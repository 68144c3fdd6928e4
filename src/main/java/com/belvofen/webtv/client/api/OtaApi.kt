package com.belvofen.webtv.client.api

import com.belvofen.webtv.client.api.entities.common.OtaInfo
import com.belvofen.webtv.client.api.entities.customer.device.DeviceType
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The update server of an OTA channel.
 */
interface OtaApi {

    /**
     * The path names the update.json of this app on the channel; the device details let the
     * server pick the update that fits.
     */
    @GET
    fun getOtaInfo(
        @Url path: String,
        @Query("deviceType") deviceType: DeviceType,
        @Query("platform") platform: String,
        @Query("brand") brand: String,
        @Query("model") model: String,
        @Query("os") os: String,
        @Query("ethernetMac") ethernetMac: String,
        @Query("wifiMac") wifiMac: String,
        @Query("versionCode") versionCode: Int,
        @Query("signature") signatureHash: String?
    ): Single<OtaInfo>
}
