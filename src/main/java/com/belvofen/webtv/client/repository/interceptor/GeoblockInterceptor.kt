/*
 * Turns HTTP 451 into an ApiException with the localised geoblocking message, whether the status
 * arrives as a response or as an exception.
 */
package com.belvofen.webtv.client.repository.interceptor

import android.content.Context
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.util.ApiException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Content refused for the user's region fails with the geoblocking message.
 */
class GeoblockInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = try {
            chain.proceed(chain.request())
        } catch (e: ApiException) {
            // A later interceptor such as ErrorInterceptor may already have thrown for this
            // status. A 451 keeps its code but gets the geoblocking text, and other codes are
            // rethrown as they are.
            if (e.code in errorCodes) throw ApiException(context.getString(R.string.geoblocking_error), e.code)
            throw e
        }
        if (response.code in errorCodes) {
            // Closed before throwing, because no caller receives this response to close it.
            response.close()
            throw ApiException(context.getString(R.string.geoblocking_error), response.code)
        }
        return response
    }

    companion object {
        /** 451 Unavailable For Legal Reasons. */
        val errorCodes = listOf(451)
    }
}
