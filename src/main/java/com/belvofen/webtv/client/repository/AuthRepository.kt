/*
 * Turns the authorization and public API streams from ApiRepository into Rx calls for device
 * sign-in and sign-up. These calls list auth methods, get authorization codes, swap codes, OTPs,
 * vouchers, emails or passwords for tokens, update the customer, log out and look up cities.
 * Almost every request carries the same device identity: uuid, type, platform, serial and MAC from
 * deviceRepository, plus Build.BRAND and Build.MODEL. Most calls take an api from authApi, run one
 * request, and narrow the result to a Single with firstOrError, logging a login to
 * AnalyticsTracker on success. Of the token calls, only signUpEmail writes the new token into
 * Account; logOut clears Account, the local database and the device repository state.
 */
package com.belvofen.webtv.client.repository

import android.content.Context
import android.os.Build
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.auth.AuthMethod
import com.belvofen.webtv.client.api.entities.auth.AuthorizationCode
import com.belvofen.webtv.client.api.entities.auth.OtherDeviceAuthRequest
import com.belvofen.webtv.client.api.entities.auth.SignInMethod
import com.belvofen.webtv.client.api.entities.auth.SignUpMethod
import com.belvofen.webtv.client.api.entities.customer.device.DeviceType
import com.belvofen.webtv.client.api.entities.dictionary.City
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.database.AppDatabase
import com.belvofen.webtv.client.repository.util.AndroidSingleton
import com.belvofen.webtv.client.repository.util.ApiException
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

/**
 * Needs a Context so it can read string resources and Account state, and pass the Context on to
 * AppDatabase and DeviceRepository.
 */
class AuthRepository(context: Context) : ApiRepository(context) {

    /**
     * Companion that supplies the shared instance, with onCreateInstance building it from the
     * given Context.
     */
    companion object : AndroidSingleton<AuthRepository>() {

        /**
         * Compared by exact, case-sensitive equality against the name of each sign-in and sign-up
         * method in AuthMethods.hasAuthMethod.
         */
        const val AUTH_METHOD_QR_CODE = "QR_CODE"

        override fun onCreateInstance(context: Context) = AuthRepository(context)
    }

    /**
     * Every api emitted by authApi triggers a fresh getAuthMethods call, and switchMapSingle drops
     * a pending call for an older api. Sign-in methods come before sign-up methods in the joined
     * list, and distinctUntilChanged suppresses a list equal to the one before it.
     */
    val authMethods: Observable<List<AuthMethod>> = authApi.switchMapSingle { api ->
        api.getAuthMethods(
                deviceRepository.uuid,
                deviceRepository.deviceType,
                deviceRepository.platform,
                Build.BRAND,
                Build.MODEL,
                deviceRepository.serial,
                deviceRepository.mac
        )
                .map { it.signInMethods + it.signUpMethods }
    }.subscribeOn(Schedulers.io()).distinctUntilChanged()

    /**
     * Unlike authMethods, getAuthCode is switched to as an Observable, so this stream can deliver
     * several codes per api; a code equal to the previous one is not emitted again.
     */
    val authCode: Observable<AuthorizationCode> = authApi
            .switchMap { api ->
                api.getAuthCode(
                        deviceRepository.uuid,
                        deviceRepository.deviceType,
                        model = Build.MODEL,
                        platform = deviceRepository.platform,
                        brand = Build.BRAND,
                        serial = deviceRepository.serial,
                        mac = deviceRepository.mac
                )
            }
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged()

    /**
     * The bearer is the stored account token, or null with no account. A null deviceType falls
     * back to deviceRepository's value. firstOrError makes this one call against the first api,
     * and it errors if authApi completes without emitting.
     */
    fun refreshToken(refreshToken: String, deviceType: DeviceType?) =
            authApi.flatMap { api ->
                api.refreshToken(
                        bearer = Account.get(context)?.token,
                        refreshToken = refreshToken,
                        uuid = deviceRepository.uuid,
                        deviceType = deviceType ?: deviceRepository.deviceType,
                        model = Build.MODEL,
                        platform = deviceRepository.platform,
                        brand = Build.BRAND,
                        serial = deviceRepository.serial,
                        mac = deviceRepository.mac
                )
            }.firstOrError()

    /**
     * One-shot check against the first api: it fetches the methods and answers true if any sign-in
     * or sign-up method has exactly this name.
     */
    fun hasAuthMethod(name: String) = authApi.firstOrError().flatMap { api ->
        api.getAuthMethods(
                deviceRepository.uuid,
                deviceRepository.deviceType,
                deviceRepository.platform,
                Build.BRAND,
                Build.MODEL,
                deviceRepository.serial,
                deviceRepository.mac
        ).map { it.hasAuthMethod(name) }
    }

    fun hasQrCodeAuthMethod() = hasAuthMethod(AUTH_METHOD_QR_CODE)

    /**
     * Polls getToken for the given code. Only an HTTP 408 from ApiException leads to a wait and a
     * retry, and the retries stop once an account is logged in. Any other error, or no
     * ApiException code, fails the Single at once. The first token fires the login analytics
     * event.
     */
    fun logInWithCode(code: String) =
            authApi.observeOn(Schedulers.io())
                    .switchMap { api ->
                        val startTime = System.currentTimeMillis()

                        api.getToken(
                                code = code,
                                uuid = deviceRepository.uuid,
                                deviceType = deviceRepository.deviceType,
                                model = Build.MODEL,
                                platform = deviceRepository.platform,
                                brand = Build.BRAND,
                                serial = deviceRepository.serial,
                                mac = deviceRepository.mac
                        )
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.computation())
                                .retry { error ->
                                    when (ApiException.get(error)?.code) {
                                        // Example: an attempt that times out 30 s after the start
                                        // waits 5 s, one at 90 s waits 10 s, and one at 150 s or
                                        // later waits 20 s before the next attempt.
                                        HttpURLConnection.HTTP_CLIENT_TIMEOUT -> {
                                            var sleepTime = 5

                                            val waitTime = System.currentTimeMillis() - startTime
                                            // A negative waitTime, for example after the wall
                                            // clock moves back, matches neither range and so gets
                                            // the 20 s branch.
                                            if (waitTime in 0 until TimeUnit.SECONDS.toMillis(60)) {
                                                sleepTime = 5
                                            } else if (waitTime in TimeUnit.SECONDS.toMillis(60) until TimeUnit.SECONDS.toMillis(2 * 60)) {
                                                sleepTime = 10
                                            } else {
                                                sleepTime = 20
                                            }

                                            // Blocking sleep inside the retry predicate; the next
                                            // attempt starts only after it returns, so the wait
                                            // sets the spacing between attempts.
                                            Thread.sleep(TimeUnit.SECONDS.toMillis(sleepTime.toLong()))

                                            // stop trying to receive token if user is already logged in
                                            !Account.isLoggedIn(context)
                                        }
                                        else -> false
                                    }
                                }
                    }.distinctUntilChanged().firstOrError()
                    .subscribeOn(Schedulers.io())
                    .doOnSuccess { AnalyticsTracker.logLogin() }

    /**
     * Same timeout polling and back-off as logInWithCode, but it swaps the given token and code
     * through getOTPToken.
     */
    fun logInWithOTPCode(token: String, code: String) =
            authApi.observeOn(Schedulers.io())
                    .switchMap { api ->
                        val startTime = System.currentTimeMillis()

                        // startTime is captured just above per api emission, so the 60 s and 120 s
                        // limits count from the first OTP attempt.
                        api.getOTPToken(
                                token = token,
                                code = code,
                                uuid = deviceRepository.uuid,
                                deviceType = deviceRepository.deviceType,
                                model = Build.MODEL,
                                platform = deviceRepository.platform,
                                brand = Build.BRAND,
                                serial = deviceRepository.serial,
                                mac = deviceRepository.mac
                        )
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.computation())
                                .retry { error ->
                                    when (ApiException.get(error)?.code) {
                                        // Only 408 causes a retry; example: a timeout at 70 s
                                        // elapsed waits 10 s, then the request is resubscribed
                                        // unless an account is already logged in.
                                        HttpURLConnection.HTTP_CLIENT_TIMEOUT -> {
                                            var sleepTime = 5

                                            val waitTime = System.currentTimeMillis() - startTime
                                            if (waitTime in 0 until TimeUnit.SECONDS.toMillis(60)) {
                                                sleepTime = 5
                                            } else if (waitTime in TimeUnit.SECONDS.toMillis(60) until TimeUnit.SECONDS.toMillis(2 * 60)) {
                                                sleepTime = 10
                                            } else {
                                                sleepTime = 20
                                            }

                                            Thread.sleep(TimeUnit.SECONDS.toMillis(sleepTime.toLong()))

                                            // stop trying to receive token if user is already logged in
                                            !Account.isLoggedIn(context)
                                        }
                                        else -> false
                                    }
                                }
                    }.distinctUntilChanged().firstOrError()
                    .subscribeOn(Schedulers.io())
                    .doOnSuccess { AnalyticsTracker.logLogin() }

    /**
     * A single request with no retry: the first token from the first api is the result, and any
     * error fails the Single.
     */
    fun loginWithEmail(email: String) =
            authApi.switchMap { api ->
                api.getEmailToken(
                        email = email,
                        uuid = deviceRepository.uuid,
                        deviceType = deviceRepository.deviceType,
                        model = Build.MODEL,
                        platform = deviceRepository.platform,
                        brand = Build.BRAND,
                        serial = deviceRepository.serial,
                        mac = deviceRepository.mac
                )
            }.distinctUntilChanged().firstOrError()
                    .subscribeOn(Schedulers.io())
                    .doOnSuccess { AnalyticsTracker.logLogin() }

    /**
     * The email is sent as the login parameter; both email and phone are passed through unchanged,
     * default values included.
     */
    fun logInWithVoucher(voucher: String, email: String = "", phone: String = "") =
            authApi
                    .switchMap { api ->
                        api.getVoucherToken(
                                voucher,
                                login = email,
                                phone = phone,
                                uuid = deviceRepository.uuid,
                                deviceType = deviceRepository.deviceType,
                                model = Build.MODEL,
                                platform = deviceRepository.platform,
                                brand = Build.BRAND,
                                serial = deviceRepository.serial,
                                mac = deviceRepository.mac
                        )
                    }
                    .distinctUntilChanged()
                    .firstOrError()
                    .subscribeOn(Schedulers.io())
                    .doOnSuccess { AnalyticsTracker.logLogin() }

    /**
     * Requests an authorization code for another device. The request holds this device's identity
     * and is authorized with the stored account token, which is null when no account exists.
     */
    fun getAuthDataForOtherDevice() =
            authApi.firstOrError().flatMap { api ->
                api.getAuthCodeForOtherDevice(Account.get(context)?.token, OtherDeviceAuthRequest().apply {
                    device.uuid = deviceRepository.uuid
                    device.type = deviceRepository.deviceType
                    device.model = Build.MODEL
                    device.platform = deviceRepository.platform
                    device.brand = Build.BRAND
                    device.serial = deviceRepository.serial
                    device.mac = deviceRepository.mac
                })
            }

    /**
     * Every field is optional and passed in the same position order to api.updateCustomer.
     * authToken is explicit so signUpEmail can send a token that has not yet been saved in
     * Account. The first response from any api is the result.
     */
    fun updateCustomer(
            authToken: String? = null,
            title: String? = null,
            firstName: String? = null,
            lastName: String? = null,
            middleName: String? = null,
            prefix: String? = null,
            suffix: String? = null,
            billingAddress: String? = null,
            billingAddressCity: String? = null,
            billingAddressZip: String? = null,
            billingAddressCountry: String? = null,
            billingAddressState: String? = null,
            address: String? = null,
            addressCity: String? = null,
            addressZip: String? = null,
            addressCountry: String? = null,
            addressState: String? = null
    ) = authApi.switchMapSingle { api ->
        api.updateCustomer(
                authToken,
                title,
                firstName,
                lastName,
                middleName,
                prefix,
                suffix,
                billingAddress,
                billingAddressCity,
                billingAddressZip,
                billingAddressCountry,
                billingAddressState,
                address,
                addressCity,
                addressZip,
                addressCountry,
                addressState)
    }
            .firstOrError()
            .subscribeOn(Schedulers.io())

    /**
     * The city is not part of the sign-up request. It is used only afterwards to fill in both the
     * billing and home address fields of the new customer.
     */
    fun signUpEmail(
            email: String,
            password: String,
            city: City? = null
    ) = authApi.switchMapSingle { api ->
        api.signUpEmail(
                password = password,
                login = email,
                uuid = deviceRepository.uuid,
                deviceType = deviceRepository.deviceType,
                model = Build.MODEL,
                platform = deviceRepository.platform,
                brand = Build.BRAND,
                serial = deviceRepository.serial,
                mac = deviceRepository.mac
        )
    }
            .distinctUntilChanged()
            .firstOrError()
            .subscribeOn(Schedulers.io())
            .flatMap { authToken ->
                if (city != null) {
                    // The header is built from tokenType and accessToken with one space between
                    // them; for example, tokenType Bearer and accessToken abc give "Bearer abc".
                    updateCustomer(
                            authToken = "${authToken.tokenType} ${authToken.accessToken}",
                            billingAddressCity = city.name,
                            billingAddressCountry = city.country,
                            billingAddressState = city.region,
                            addressCity = city.name,
                            addressCountry = city.country,
                            addressState = city.region
                    ).flatMap { customer ->
                        config.firstOrError().map { config ->
                            InMemoryCacheManager.cache("customer", config.cache.ttl.account, Single.just(customer))
                            // Hands on the token from sign-up, not the customer, so both branches
                            // give the same type to doOnSuccess.
                            authToken
                        }
                    }
                } else {
                    // With no city, the customer update and caching are skipped and the token goes
                    // straight on.
                    Single.just(authToken)
                }
            }
            .doOnSuccess { authToken ->
                AnalyticsTracker.logLogin()
                // Runs only once the optional customer update and config lookup have succeeded; if
                // either fails, the Single fails, no account is saved and no login is logged.
                Account.set(context, Account(authToken))
            }

    /**
     * Username and password are passed by position; unlike signUpEmail, the token returned here is
     * not stored in Account by this method.
     */
    fun logInWithPassword(userName: String, password: String) =
            authApi.switchMap { api ->
                api.getLoginPasswordToken(
                        userName,
                        password,
                        uuid = deviceRepository.uuid,
                        deviceType = deviceRepository.deviceType,
                        model = Build.MODEL,
                        platform = deviceRepository.platform,
                        brand = Build.BRAND,
                        serial = deviceRepository.serial,
                        mac = deviceRepository.mac
                )
            }.distinctUntilChanged().firstOrError()
                    .subscribeOn(Schedulers.io())
                    .doOnSuccess { AnalyticsTracker.logLogin() }

    /**
     * fromCallable defers the work until subscription, so nothing is cleared unless the
     * Completable is subscribed. An exception from any step ends it with an error and skips the
     * steps after it.
     */
    fun logOut() =
            Completable
                    .fromCallable {
                        // The account is cleared first, then the local database is wiped, and then
                        // the device repository is restarted.
                        Account.set(context, null)
                        AppDatabase.clearAfterLogOut(context)
                        DeviceRepository.getInstance(context).restart()
                    }
                    .subscribeOn(Schedulers.io())

    /**
     * The country comes from a string resource. A blank value returns an empty list without any
     * network call; otherwise the cities come from the first api that publicApi emits.
     */
    fun getCities(): Single<List<City>> {
        val country = context.getString(R.string.register_country)
        if (country.isBlank()) {
            return Single.just(emptyList())
        }

        return publicApi
                .switchMapSingle { api ->
                    api.getCities(country)
                }
                .firstOrError()
    }

    /**
     * Keeps sign-in and sign-up methods in separate lists. hasAuthMethod searches both by exact
     * name and returns false when both lists are empty.
     */
    data class AuthMethods(
            val signInMethods: List<SignInMethod>,
            val signUpMethods: List<SignUpMethod>
    ) {
        fun hasAuthMethod(name: String) = (signInMethods + signUpMethods).any { it.name == name }
    }
}
