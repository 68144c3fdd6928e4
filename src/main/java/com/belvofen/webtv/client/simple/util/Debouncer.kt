package com.belvofen.webtv.client.simple.util

import android.os.Handler
import android.os.Looper
import java.io.Closeable

/**
 * Runs only the last of quickly repeated actions, once none has come for the delay. Runs on the
 * main thread; close drops the pending one.
 */
class Debouncer : Closeable {
    private val handler = Handler(Looper.getMainLooper())

    fun debounce(delayMillis: Long, action: () -> Unit) {
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(action, delayMillis)
    }

    override fun close() = handler.removeCallbacksAndMessages(null)
}
