package com.belvofen.webtv.client.repository.util

import java.io.IOException

/**
 * A failed API call: the HTTP status code and the server's message.
 */
class ApiException(message: String?, val code: Int) : IOException(message) {

    companion object {
        /** The ApiException inside the error, its causes or its composite parts, if any. */
        fun get(error: Throwable?): ApiException? = error?.find(ApiException::class.java)
    }
}
