/*
 * Declares the authentication calls for Retrofit, which builds the implementation. Each method is
 * one HTTP request on a path relative to the base URL of the Retrofit instance that creates it.
 * Every call returns an RxJava Single or Observable, and Retrofit's RxJava adapter sends the
 * request only when that stream is subscribed. Nine calls carry the device fields uuid,
 * deviceType, model, platform, brand, serial and mac. updateCustomer and getAuthCodeForOtherDevice
 * carry none and take an Authorization header instead, as refreshToken does besides its device
 * fields.
 */
package com.belvofen.webtv.client.api

import com.belvofen.webtv.client.api.entities.auth.AuthToken
import com.belvofen.webtv.client.api.entities.auth.AuthorizationCode
import com.belvofen.webtv.client.api.entities.auth.OtherDeviceAuthData
import com.belvofen.webtv.client.api.entities.auth.OtherDeviceAuthRequest
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.customer.device.DeviceType
import com.belvofen.webtv.client.repository.AuthRepository
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Sign-in and sign-up, on the private API's URL but without the stored account. Every call
 * describes the device, so the server can bind codes and tokens to it.
 */
interface AuthApi {

    /**
     * The only GET among the device calls, so the device fields travel in the query string.
     * deviceType is turned into text by the instance's string converter, or by toString() if none
     * matches.
     */
    @GET("client/api/auth/methods")
    fun getAuthMethods(
        @Query("uuid") uuid: String,
        @Query("deviceType") deviceType: DeviceType,
        @Query("platform") platform: String,
        @Query("brand") brand: String,
        @Query("model") model: String,
        @Query("serial") serial: String,
        @Query("mac") mac: String
    ): Single<AuthRepository.AuthMethods>

    @FormUrlEncoded
    @POST("client/api/auth/code")
    fun getAuthCode(
        @Field("uuid") uuid: String,
        @Field("deviceType") deviceType: DeviceType,
        @Field("model") model: String,
        @Field("platform") platform: String,
        @Field("brand") brand: String,
        @Field("serial") serial: String,
        @Field("mac") mac: String
    ): Observable<AuthorizationCode>

    /**
     * Answers 408 while the code is not confirmed yet.
     */
    @FormUrlEncoded
    @POST("client/api/auth/token")
    fun getToken(
        @Field("code") code: String,
        @Field("uuid") uuid: String,
        @Field("deviceType") deviceType: DeviceType,
        @Field("model") model: String,
        @Field("platform") platform: String,
        @Field("brand") brand: String,
        @Field("serial") serial: String,
        @Field("mac") mac: String
    ): Observable<AuthToken>

    /**
     * Sends a one-time code to the e-mail address; the token names that code in getOTPToken.
     */
    @FormUrlEncoded
    @POST("client/api/auth/email")
    fun getEmailToken(
        @Field("email") email: String,
        @Field("uuid") uuid: String,
        @Field("deviceType") deviceType: DeviceType,
        @Field("model") model: String,
        @Field("platform") platform: String,
        @Field("brand") brand: String,
        @Field("serial") serial: String,
        @Field("mac") mac: String
    ): Observable<AuthToken>

    /**
     * token and code are non-null, so both always appear in the form body, unlike the nullable
     * fields of updateCustomer, which can be left out.
     */
    @FormUrlEncoded
    @POST("client/api/auth/email/token")
    fun getOTPToken(
        @Field("token") token: String,
        @Field("code") code: String,
        @Field("uuid") uuid: String,
        @Field("deviceType") deviceType: DeviceType,
        @Field("model") model: String,
        @Field("platform") platform: String,
        @Field("brand") brand: String,
        @Field("serial") serial: String,
        @Field("mac") mac: String
    ): Observable<AuthToken>

    /**
     * Exchanges a voucher for an AuthToken. login and phone are non-null, so the form carries them
     * even when a caller passes empty strings.
     */
    @FormUrlEncoded
    @POST("client/api/auth/voucher")
    fun getVoucherToken(
        @Field("voucher") voucher: String,
        @Field("login") login: String,
        @Field("phone") phone: String,
        @Field("uuid") uuid: String,
        @Field("deviceType") deviceType: DeviceType,
        @Field("model") model: String,
        @Field("platform") platform: String,
        @Field("brand") brand: String,
        @Field("serial") serial: String,
        @Field("mac") mac: String
    ): Observable<AuthToken>

    @FormUrlEncoded
    @POST("client/api/auth/password")
    fun getLoginPasswordToken(
        @Field("username") userName: String,
        @Field("password") password: String,
        @Field("uuid") uuid: String,
        @Field("deviceType") deviceType: DeviceType,
        @Field("model") model: String,
        @Field("platform") platform: String,
        @Field("brand") brand: String,
        @Field("serial") serial: String,
        @Field("mac") mac: String
    ): Observable<AuthToken>

    /**
     * bearer is nullable: Retrofit leaves the header out when it is null and sends a non-null
     * value as written, so any scheme prefix the server expects must already be in it. The refresh
     * token itself goes in the form body.
     */
    @FormUrlEncoded
    @POST("client/api/auth/refresh")
    fun refreshToken(
        @Header("Authorization") bearer: String?,
        @Field("refreshToken") refreshToken: String,
        @Field("uuid") uuid: String,
        @Field("deviceType") deviceType: DeviceType,
        @Field("model") model: String,
        @Field("platform") platform: String,
        @Field("brand") brand: String,
        @Field("serial") serial: String,
        @Field("mac") mac: String
    ): Observable<AuthToken>

    /**
     * Returns a Single where the other token calls return Observables; both deliver one AuthToken
     * per request.
     */
    @FormUrlEncoded
    @POST("client/api/auth/signup")
    fun signUpEmail(
        @Field("password") password: String,
        @Field("login") login: String,
        @Field("uuid") uuid: String,
        @Field("deviceType") deviceType: DeviceType,
        @Field("model") model: String,
        @Field("platform") platform: String,
        @Field("brand") brand: String,
        @Field("serial") serial: String,
        @Field("mac") mac: String
    ): Single<AuthToken>

    /**
     * Fields left null are not changed. The token is passed explicitly, since a fresh sign-up has
     * no stored account yet.
     */
    @FormUrlEncoded
    @POST("client/api/customer/update")
    fun updateCustomer(
        @Header("Authorization") authToken: String?,
        @Field("title") title: String?,
        @Field("firstName") firstName: String?,
        @Field("lastName") lastName: String?,
        @Field("middleName") middleName: String?,
        @Field("prefix") prefix: String?,
        @Field("suffix") suffix: String?,
        @Field("billingAddress") billingAddress: String?,
        @Field("billingAddressCity") billingAddressCity: String?,
        @Field("billingAddressZip") billingAddressZip: String?,
        @Field("billingAddressCountry") billingAddressCountry: String?,
        @Field("billingAddressState") billingAddressState: String?,
        @Field("address") address: String?,
        @Field("addressCity") addressCity: String?,
        @Field("addressZip") addressZip: String?,
        @Field("addressCountry") addressCountry: String?,
        @Field("addressState") addressState: String?
    ): Single<Customer>

    @POST("client/api/auth/other-device")
    fun getAuthCodeForOtherDevice(
        @Header("Authorization") bearer: String?,
        @Body request: OtherDeviceAuthRequest
    ): Single<OtherDeviceAuthData>
}
