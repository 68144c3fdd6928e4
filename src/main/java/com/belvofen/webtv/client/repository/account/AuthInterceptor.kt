/*
 * Adds the stored account's token as the Authorization header to each outgoing OkHttp request,
 * rebuilt with the same method and body. If no account is stored, it throws ApiException with code
 * 401 before the request is sent.
 */
package com.belvofen.webtv.client.repository.account

import android.content.Context
import com.belvofen.webtv.client.repository.util.ApiException
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(private val context: Context) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder().method(request.method, request.body)
        val account = Account.get(context) ?: throw ApiException("User is not authenticated", 401)
        builder.header("Authorization", account.toString())
        return chain.proceed(builder.build())
    }

}
