/*
 * Builds streams of server data on the publicApi and config streams it inherits: API version,
 * public IP, OTA update info and content-limit checks. Version and IP calls restart on each new
 * PublicApi through switchMap. OTA info pairs the stored channel id with the config and uses only
 * the first pair. Content status polls the private API through this class's own OkHttp client for
 * as long as at least one subscriber stays attached.
 */
package com.belvofen.webtv.client.repository

import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Build
import android.util.Log
import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.common.ContentInfo
import com.belvofen.webtv.client.api.entities.common.ContentLimits
import com.belvofen.webtv.client.api.entities.common.Ip
import com.belvofen.webtv.client.api.entities.common.OtaInfo
import com.belvofen.webtv.client.api.entities.common.Version
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.repository.account.AuthInterceptor
import com.belvofen.webtv.client.repository.interceptor.HeadersInterceptor
import com.belvofen.webtv.client.repository.util.AndroidSingleton
import com.belvofen.webtv.client.repository.util.toJSONOblect
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor

class InfoRepository(context: Context): ApiRepository(context) {
    companion object: AndroidSingleton<InfoRepository>() {
        override fun onCreateInstance(context: Context) = InfoRepository(context)
    }

    private val preferencesRepository = PreferencesRepository.getInstance(context)
    /**
     * Interceptors run in order: headers, then auth, then logging, so the logger sees each request
     * after the other two have run; bodies are logged only when the app is debuggable.
     */
    private val client = OkHttpClient
        .Builder()
        .addInterceptor(HeadersInterceptor(context))
        .addInterceptor(AuthInterceptor(context))
        .addInterceptor(HttpLoggingInterceptor().setLevel(
            if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) HttpLoggingInterceptor.Level.BODY
            else HttpLoggingInterceptor.Level.NONE
        ))
        .build()

    private fun apiVersionSource(api: PublicApi): ObservableSource<Version> {
        return api
            .version
    }

    /**
     * Each new PublicApi from upstream cancels the pending version call and starts one on the new
     * instance; publicIp below works the same way.
     */
    val apiVersion: Observable<Version> = publicApi
        .observeOn(Schedulers.io())
        .switchMap(::apiVersionSource)
        .subscribeOn(Schedulers.io())

    private fun publicIpSource(api: PublicApi): ObservableSource<String> {
        return api
            .publicIp
            .map { ipAddress(it) }
    }

    private fun ipAddress(ip: Ip): String {
        return ip.ip
    }

    val publicIp: Observable<String> = publicApi
        .observeOn(Schedulers.io())
        .switchMap(::publicIpSource)
        .subscribeOn(Schedulers.io())

    private fun otaInfoSource(context: Context, pair: Pair<String, Config>): SingleSource<OtaInfo> {
        // A channel whose id equals the stored channel id is used unless its URL is null or blank;
        // otherwise the config's default otaUrl applies.
        val url = pair.second.ota.android.channels.firstOrNull {
            it.id == pair.first
        }?.url?.takeUnless(String::isBlank) ?: pair.second.ota.android.otaUrl
        val uri = Uri.parse(url)
        val baseUrl = uri.scheme + "://" + uri.encodedAuthority
        val path = uri.path + context.packageName
        // The request goes to the path plus /update.json; the reply is rebased onto baseUrl plus
        // path through copyWithBaseUrl, and errors are logged and still passed on.
        return getOtaApi(baseUrl)
            .getOtaInfo(
                path + "/update.json",
                deviceRepository.deviceType,
                deviceRepository.platform,
                Build.BRAND,
                Build.MODEL,
                "Android ${Build.VERSION.RELEASE}",
                deviceRepository.ethernetMac,
                deviceRepository.wifiMac,
                10344999,
                deviceRepository.signatureHash
            )
            .map { it.copyWithBaseUrl(baseUrl + path) }
            .doOnError { Log.w("OTA", it) }
    }

    /**
     * firstOrError takes only the first pair of channel id and config, so later changes to either
     * do not trigger a new fetch; each subscription makes its own request.
     */
    val otaInfo: Single<OtaInfo> = Observables
        .combineLatest(preferencesRepository.otaChannelId, config)
        .firstOrError()
        .flatMap { otaInfoSource(context, it) }
        .subscribeOn(Schedulers.io())

    /**
     * Each call gets its own counter, shared by all subscribers of the returned observable, and
     * takeWhile checks it on every tick. With an interval of 30, the first check runs at once,
     * then every 30 seconds.
     */
    fun getContentStatus(contentInfo: ContentInfo): Observable<ContentLimits> {
        // Polling stops once no subscriber is left
        var subscribers = 0
        // A new config cancels the running poll and starts one with the new limits; missing or
        // disabled limits, or an interval of 0, emit a single ContentLimits(-1).
        // distinctUntilChanged drops any result equal to the one before it.
        return config
            .switchMap { config ->
                config.limits
                    ?.takeIf { it.isEnabled && it.interval > 0 }
                    ?.let { limits ->
                        Observable
                            .interval(0, limits.interval, TimeUnit.SECONDS)
                            .takeWhile { subscribers > 0 }
                            .observeOn(Schedulers.io())
                            .map { fetchContentLimits(config, contentInfo, it) }
                    }  ?: Observable.just(ContentLimits(-1))
            }
            .distinctUntilChanged()
            .doOnDispose { subscribers-- }
            .doOnSubscribe { subscribers++ }
    }

    /**
     * POSTs an empty body to the private API's online endpoint for this content. Only a 403 whose
     * JSON code is ExceededDeviceLimit yields the parsed limits; every other outcome becomes
     * ContentLimits(-1).
     */
    private fun fetchContentLimits(config: Config, contentInfo: ContentInfo, tick: Long): ContentLimits {
        val url = config.api.privateApi.url + "/client/api/customer/device/online?" +
                "contentId=${contentInfo.contentId}&" +
                "contentType=${contentInfo.contentType}"
        val request = Request
            .Builder()
            .post(ByteArray(0).toRequestBody(null, 0, 0))
            .url(url)
            .build()
        // Any exception thrown by the call yields a null response, so it becomes ContentLimits(-1)
        // and does not end the polling stream.
        val response = runCatching { client.newCall(request).execute() }.getOrNull()
        // takeUnless keeps the code only when it is 403, so this test is true only for a 403 and
        // false for any other code or a null response.
        if (response?.code?.takeUnless { it != 403 } == 403) {
            val json = response?.body?.string()?.toJSONOblect()
            if (json?.optString("code", null) != "ExceededDeviceLimit") return ContentLimits(-1)
            // A missing or malformed limits object also gives ContentLimits(-1).
            return runCatching {
                json
                    ?.opt("limits")
                    ?.toString()
                    ?.let { GSON.fromJson(it, ContentLimits::class.java) }
            }.getOrNull() ?: ContentLimits(-1)
        } else {
            // Responses other than 403 are closed here, since their body is never read.
            response?.close()
            return ContentLimits(-1)
        }
    }
}
