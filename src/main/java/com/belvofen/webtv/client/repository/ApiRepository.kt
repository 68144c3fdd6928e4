/*
 * Builds the Retrofit service proxies that subclasses use to reach the backend. The endpoint URL
 * from preferences yields a ConfigApi, which fetches a Config held through InMemoryCacheManager,
 * and that Config supplies the base URLs for the auth, private and public APIs. Each fetched
 * Config is also kept in mConfig and used to set up Sentry error reporting. Every service is built
 * on one of two process-wide OkHttpClient singletons that share one disk cache and one interceptor
 * chain, and only the authenticated client adds token handling.
 */
package com.belvofen.webtv.client.repository

import android.content.Context

import com.belvofen.webtv.client.api.AuthApi
import com.belvofen.webtv.client.api.ConfigApi
import com.belvofen.webtv.client.api.OtaApi
import com.belvofen.webtv.client.api.PrivateApi
import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.SafeTypeAdapterFactory
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.config.Ttl
import com.belvofen.webtv.client.repository.account.AuthAuthenticator
import com.belvofen.webtv.client.repository.account.AuthInterceptor
import com.belvofen.webtv.client.repository.interceptor.ErrorInterceptor
import com.belvofen.webtv.client.repository.interceptor.FirebasePerformanceInterceptor
import com.belvofen.webtv.client.repository.interceptor.GeoblockInterceptor
import com.belvofen.webtv.client.repository.interceptor.HeadersInterceptor
import com.belvofen.webtv.client.repository.interceptor.MediaStreamHeadersInterceptor
import com.belvofen.webtv.client.repository.system.NetworkInterceptor
import com.belvofen.webtv.client.repository.util.AndroidSingleton
import com.belvofen.webtv.client.repository.util.Tls12SocketFactory
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.sentry.android.core.SentryAndroid

import java.lang.reflect.Modifier
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

abstract class ApiRepository(val context: Context) {
    private val prefsRepository: PreferencesRepository = PreferencesRepository.getInstance(context)
    /**
     * Lazy, so the device repository is first created when a config request reads device data on
     * the io scheduler.
     */
    protected val deviceRepository: DeviceRepository by lazy { DeviceRepository.getInstance(context) }
    private var configTtl: Long = TimeUnit.SECONDS.toMillis(Ttl.DEFAULT_CONFIG_TTL)

    /**
     * Holds the most recently fetched config; it stays a default Config() until the first fetch
     * succeeds.
     */
    protected var mConfig = Config()

    /**
     * distinctUntilChanged skips rebuilding when the same URL is emitted again, and cache() shares
     * one upstream subscription and replays the built ConfigApi to later subscribers.
     */
    protected val configApi: Observable<ConfigApi> = prefsRepository
        .getEndpointUrl()
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .distinctUntilChanged()
        .map {
            Retrofit.Builder()
                .client(NoAuthClient.getInstance(context))
                .baseUrl(it)
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(ConfigApi::class.java)
        }
        .cache()

    /**
     * switchMap drops an in-flight config request when a new ConfigApi arrives, and firstOrError
     * keeps only the first config, failing if the stream completes empty; the result is stored
     * under CACHE_CONFIG_KEY with configTtl.
     */
    val config: Observable<Config> = InMemoryCacheManager
        .cache(
            CACHE_CONFIG_KEY,
            configTtl,
            configApi
                .switchMap { api ->
                    api.getConfig(
                        deviceRepository.getDeviceType(),
                        deviceRepository.getPlatform(),
                        deviceRepository.getMac(),
                        deviceRepository.getUuid(),
                        context.packageName,
                        "1.3.44-release",
                        System.currentTimeMillis()
                    )
                        .subscribeOn(Schedulers.io())
                        .doOnNext { config ->
                            mConfig = config
                            // Sentry is initialised again for every config emitted, taking all its
                            // settings from the config.
                            SentryAndroid.init(context) { options ->
                                options.dsn = config.stb.sentry.dsn
                                // A missing environment falls back to "i7App".
                                options.environment = config.stb.sentry.environment ?: "i7App"
                                options.isAttachScreenshot = config.stb.sentry.screenshotsEnabled()
                                options.tracesSampleRate = config.stb.sentry.tracesSampleRate
                                options.sampleRate = config.stb.sentry.sampleRate
                                options.isEnableUserInteractionTracing = config.stb.sentry.isInteractionTracing
                            }
                        }
                }
                .firstOrError()
                .doOnSuccess {
                    // Stores the server-supplied config TTL in configTtl.
                    configTtl = it.cache.ttl.config
                }
        )
        .subscribeOn(Schedulers.io())

    /**
     * authApi and privateApi both target the private API URL, but authApi uses the client without
     * token handling; each config emission builds a fresh Retrofit instance.
     */
    protected val authApi: Observable<AuthApi> = config.map {
        Retrofit.Builder()
            .client(NoAuthClient.getInstance(context))
            .baseUrl(it.api.privateApi.url)
            .addConverterFactory(GsonConverterFactory.create(GSON))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(AuthApi::class.java)
    }

    protected val privateApi: Observable<PrivateApi> = config.map {
        Retrofit.Builder()
            .client(AuthClient.getInstance(context))
            .baseUrl(it.api.privateApi.url)
            .addConverterFactory(GsonConverterFactory.create(GSON))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(PrivateApi::class.java)
    }

    protected val publicApi: Observable<PublicApi> = config.map {
        Retrofit.Builder()
            .client(NoAuthClient.getInstance(context))
            .baseUrl(it.api.publicApi.url)
            .addConverterFactory(GsonConverterFactory.create(GSON))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(PublicApi::class.java)
    }

    /**
     * The reified type picks the service interface, and auth picks AuthClient over NoAuthClient.
     */
    private inline fun <reified T> getApi(baseUrl: String, auth: Boolean): T =
        Retrofit.Builder()
            .client(if (auth) AuthClient.getInstance(context) else NoAuthClient.getInstance(context))
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(GSON))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(T::class.java)

    /**
     * Builds an OTA service for any caller-given base URL on the unauthenticated client.
     */
    protected fun getOtaApi(baseUrl: String): OtaApi =
        Retrofit.Builder()
            .client(NoAuthClient.getInstance(context))
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(GSON))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(OtaApi::class.java)

    companion object {
        private const val CACHE_CONFIG_KEY = "config"

        // Volatile makes the write inside the synchronized block visible to the unlocked first
        // read in getHttpCache.
        @Volatile
        private var httpCache: Cache? = null

        private fun getHttpCache(context: Context): Cache =
            httpCache ?: synchronized(this) {
                // Double-checked locking creates only one Cache per process, so both clients share
                // it on cacheDir; its size is 10 × 1024 × 1024 = 10,485,760 bytes.
                httpCache ?: Cache(context.cacheDir, 10L * 1024 * 1024).also { httpCache = it }
            }

        // Excludes transient and static fields from serialisation, registers
        // SafeTypeAdapterFactory and parses leniently.
        val GSON: Gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH-mm-ss.SSS'Z'")
            .excludeFieldsWithModifiers(Modifier.TRANSIENT, Modifier.STATIC)
            .registerTypeAdapterFactory(SafeTypeAdapterFactory())
            .setLenient()
            .create()

        // OkHttp runs application interceptors in the order they are added, so AuthClient's
        // AuthInterceptor runs after this chain. Each timeout is one minute, and callTimeout
        // bounds the whole call including retries.
        private fun getBaseClientBuilder(context: Context): OkHttpClient.Builder =
            Tls12SocketFactory.enableTls12OnPreLollipop(
                OkHttpClient.Builder()
                    .cache(getHttpCache(context)) // 10 MB
                    .connectTimeout(1, TimeUnit.MINUTES)
                    .writeTimeout(1, TimeUnit.MINUTES)
                    .readTimeout(1, TimeUnit.MINUTES)
                    .callTimeout(1, TimeUnit.MINUTES)
                    .addInterceptor(GeoblockInterceptor(context))
                    .addInterceptor(MediaStreamHeadersInterceptor())
                    .addInterceptor(NetworkInterceptor())
                    .protocols(listOf(Protocol.HTTP_1_1, Protocol.HTTP_2))
                    .addInterceptor(HeadersInterceptor(context))
                    .addInterceptor(FirebasePerformanceInterceptor())
                    .addInterceptor(ErrorInterceptor())
                    .addInterceptor(HttpLoggingInterceptor().apply {
                        // Level NONE makes the logging interceptor write nothing.
                        level = HttpLoggingInterceptor.Level.NONE
                    })
            )

        // Shared plain client, used for config, auth and OTA calls.
        object NoAuthClient : AndroidSingleton<OkHttpClient>() {
            override fun onCreateInstance(context: Context): OkHttpClient = getBaseClientBuilder(context).build()
        }

        // OkHttp consults the authenticator when a response demands authentication, and
        // AuthInterceptor runs last in the chain.
        object AuthClient : AndroidSingleton<OkHttpClient>() {
            override fun onCreateInstance(context: Context): OkHttpClient =
                getBaseClientBuilder(context)
                    .authenticator(AuthAuthenticator.getInstance(context))
                    .addInterceptor(AuthInterceptor(context))
                    .build()
        }
    }
}
