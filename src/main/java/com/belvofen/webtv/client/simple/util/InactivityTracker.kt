/*
 * Runs a countdown that restarts on each key press and, once the full delay passes without input,
 * calls onUserInactivity on the main thread. A lifecycle observer creates the warning dialog at
 * ON_CREATE, starts the countdown at ON_RESUME and stops it at ON_PAUSE, so the dialog exists
 * before start or stop touch it. In the final timeBeforeShowWarning milliseconds each tick shows
 * the dialog with the seconds left. A key-down in the dialog calls notifyKeyPressed, which hides
 * the dialog and starts a fresh countdown.
 */
package com.belvofen.webtv.client.simple.util

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.belvofen.webtv.client.R

import java.util.concurrent.TimeUnit

class InactivityTracker(
    lifecycleOwner: LifecycleOwner,
    private val delay: Long = TimeUnit.HOURS.toMillis(4),
    private val timeBeforeShowWarning: Long = TimeUnit.SECONDS.toMillis(10),
    private val onUserInactivity: () -> Unit
) {
    private val handler = Handler(Looper.getMainLooper())
    private val lifecycleObserver: LifecycleObserver
    private var timer: CountDownTimer? = null

    internal lateinit var dialog: WarningDialog

    init {
        lifecycleObserver = object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate() {
                // A Fragment owner supplies its context; any other owner is cast straight to
                // Context, and that cast throws if the owner is not one.
                val context = (lifecycleOwner as? Fragment)?.requireContext() ?: lifecycleOwner as Context
                dialog = WarningDialog(context, this@InactivityTracker)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                start()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                stop()
            }
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }

    internal fun start() {
        // Stopping first cancels any earlier timer so two countdowns never tick at once; it also
        // touches the lateinit dialog, so calling start before ON_CREATE throws.
        stop()
        timer = object : CountDownTimer(delay, 1000L) {
            override fun onFinish() {
                dialog.dismiss()
                // The callback is queued on the main looper, so a stop() before it runs still
                // removes it through removeCallbacksAndMessages.
                handler.post(onUserInactivity)
            }

            override fun onTick(millisUntilFinished: Long) {
                // Show the countdown warning only in the last part of the delay
                if (millisUntilFinished <= timeBeforeShowWarning) {
                    // With the defaults (4 hours, 10 s), ticks come once a second and the dialog
                    // appears once 10000 ms or less remain; toSeconds truncates, so 9500 ms shows
                    // as 9.
                    handler.post {
                        dialog.setDisplayedTime(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished))
                        dialog.show()
                    }
                }
            }
        }.also(CountDownTimer::start)
    }

    internal fun stop() {
        // Clearing every pending post keeps a queued show or inactivity callback from firing after
        // the countdown is stopped.
        handler.removeCallbacksAndMessages(null)
        dialog.dismiss()

        timer?.cancel()
        timer = null
    }

    fun notifyKeyPressed() {
        stop()
        start()
    }

    class WarningDialog(context: Context, private val tracker: InactivityTracker) :
        AppCompatDialog(
            context,
            R.style.Theme_AppCompat_Dialog
        ) {
        init {
            setContentView(R.layout.fragment_inactivity_warning)
        }

        fun setDisplayedTime(seconds: Long) {
            findViewById<TextView>(R.id.message)?.text =
                context.getString(R.string.playback_will_be_stopped_in_x_sec, seconds)
        }

        /**
         * Only key-down events restart the countdown and are consumed; key-up and other actions go
         * to the default handling.
         */
        override fun dispatchKeyEvent(event: KeyEvent): Boolean {
            return if (event.action == KeyEvent.ACTION_DOWN) {
                tracker.notifyKeyPressed()
                true
            } else {
                super.dispatchKeyEvent(event)
            }
        }
    }
}
