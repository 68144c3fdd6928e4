package com.belvofen.webtv.client.repository.interceptor

import com.belvofen.webtv.client.repository.util.ApiException
import com.belvofen.webtv.client.repository.util.toJSONOblect
import okhttp3.Interceptor
import okhttp3.Response

/**
 * An unsuccessful answer fails the call with an ApiException holding its status code and the
 * "message" of its JSON body (else the status text).
 */
class ErrorInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.isSuccessful) return response
        val body = response.body?.string().orEmpty()
        val message = body.toJSONOblect()?.optString("message")?.takeIf { it.isNotBlank() } ?: response.message
        throw ApiException(message, response.code)
    }
}
