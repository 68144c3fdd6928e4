/*
 * A LiveData that runs a background thread while it has active observers, publishing onTick's
 * result on the main thread once per period. The first tick fires as soon as it becomes active.
 * Going inactive interrupts the thread, so ticking pauses until the next activation.
 */
package com.belvofen.webtv.client.future.util

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import java.util.concurrent.TimeUnit

class TimerLiveData<T>(
    private val delay: Long,
    private val timeUnit: TimeUnit,
    private val onTick: () -> T
) : LiveData<T>() {

    companion object {
        // Emits an increasing tick counter on every period.
        fun timer(delay: Long, timeUnit: TimeUnit): LiveData<Long> {
            var t = 0L
            // Post-increment emits 0, 1, 2, and so on; the counter keeps counting across
            // reactivations.
            val onTick = { t++ }
            return TimerLiveData(delay, timeUnit, onTick)
        }
    }

    private var thread: Thread? = null
    private val handler = Handler(Looper.getMainLooper())

    override fun onActive() {
        // Stops any previous thread so only one ticker runs.
        thread?.interrupt()
        thread = object : Thread() {
            override fun run() {
                while (!isInterrupted) {
                    updateValue()
                    try {
                        sleep(timeUnit.toMillis(delay))
                    } catch (e: InterruptedException) {
                        break
                    }
                }
                // Clears the field only if no newer thread has replaced it, so an old thread
                // ending late doesn't drop the current one.
                if (thread === this) thread = null
            }
        }
        thread?.start()
    }

    private fun updateValue() {
        // Posting to the main looper lets onTick and the value setter run on the main thread.
        handler.post { value = onTick() }
    }

    override fun onInactive() {
        thread?.interrupt()
        thread = null
    }
}
