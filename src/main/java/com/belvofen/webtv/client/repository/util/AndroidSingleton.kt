package com.belvofen.webtv.client.repository.util

import android.content.Context

/**
 * One instance per process, created on first use from the application context.
 */
abstract class AndroidSingleton<T> {
    @Volatile
    private var instance: T? = null

    fun getInstance(context: Context): T = instance ?: synchronized(this) {
        instance ?: onCreateInstance(context.applicationContext).also { instance = it }
    }

    abstract fun onCreateInstance(context: Context): T
}
