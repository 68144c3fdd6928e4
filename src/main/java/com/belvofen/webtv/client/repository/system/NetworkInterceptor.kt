package com.belvofen.webtv.client.repository.system

import com.belvofen.webtv.client.repository.util.ApiException
import java.io.IOException
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * When the server cannot be reached, a cached answer to the same request is used if there is one.
 */
class NetworkInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return try {
            chain.proceed(request)
        } catch (e: IOException) {
            if (e is ApiException || request.method != "GET") throw e
            try {
                chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build())
            } catch (ignored: IOException) {
                throw e
            }
        }
    }
}
