package com.belvofen.webtv.client.repository.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Stream sources carry short-lived tokens, so their answers are never taken from or put into the
 * HTTP cache.
 */
class MediaStreamHeadersInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val isSource = request.url.encodedPath.trimEnd('/').endsWith("/sources") || "/trailer/" in request.url.encodedPath
        return chain.proceed(if (isSource) request.newBuilder().header("Cache-Control", "no-store").build() else request)
    }
}
