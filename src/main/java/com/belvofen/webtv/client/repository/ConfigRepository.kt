package com.belvofen.webtv.client.repository

import android.content.Context
import com.belvofen.webtv.client.repository.util.AndroidSingleton

/**
 * The server config alone, for code that needs no other repository.
 */
class ConfigRepository(context: Context) : ApiRepository(context) {
    companion object : AndroidSingleton<ConfigRepository>() {
        override fun onCreateInstance(context: Context) = ConfigRepository(context)
    }
}
