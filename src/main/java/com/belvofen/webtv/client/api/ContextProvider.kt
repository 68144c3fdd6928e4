package com.belvofen.webtv.client.api

import android.annotation.SuppressLint
import android.content.Context
import androidx.startup.Initializer

/**
 * Keeps the application context from process start (an androidx.startup initializer, declared in
 * the manifest), for code that has no context at hand.
 */
class ContextProvider : Initializer<Context> {

    override fun create(context: Context): Context = context.applicationContext.also { applicationContext = it }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    companion object {
        @SuppressLint("StaticFieldLeak")
        private lateinit var applicationContext: Context

        @JvmStatic
        fun getApplicationContext(): Context = applicationContext
    }
}
