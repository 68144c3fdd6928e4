/*
 * Rebuilds each request with a User-Agent made of the package name, a fixed app version, the
 * Android release and the device model, and an Accept-Language from the default locale (e.g.
 * "en-US"). header() replaces any value already set.
 */
package com.belvofen.webtv.client.repository.interceptor

import android.content.Context
import android.os.Build
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Names the app, the device and the user's language on every request.
 */
class HeadersInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .header("User-Agent", "${context.packageName}/1.3.44 (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})")
            .header("Accept-Language", Locale.getDefault().toLanguageTag())
            .build()
    )
}
