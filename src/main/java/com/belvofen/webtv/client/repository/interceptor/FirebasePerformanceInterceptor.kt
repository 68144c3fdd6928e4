/*
 * Records each HTTP call made through an OkHttp client as a Firebase Performance HTTP metric,
 * keyed by full URL and upper-cased method. Each metric holds the request size, status code,
 * response content type and response size.
 */
package com.belvofen.webtv.client.repository.interceptor

import com.google.firebase.perf.FirebasePerformance
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

class FirebasePerformanceInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val metric = FirebasePerformance.getInstance().newHttpMetric(
            chain.request().url.toString(), chain.request().method.uppercase(Locale.ROOT)
        )
        metric.start()
        metric.setRequestPayloadSize(chain.request().body?.contentLength() ?: 0)
        // The timer runs from start() until proceed() returns the response. It therefore covers
        // the network call but not later reading of the body.
        val response = chain.proceed(chain.request())

        metric.setHttpResponseCode(response.code)
        metric.setResponseContentType(response.body?.contentType()?.toString() ?: "")
        metric.setResponsePayloadSize(response.body?.contentLength() ?: 0)
        metric.stop()

        return response
    }
}
