/*
 * Shows a warning dialog with a fixed 30-second countdown whose remaining time flows through a
 * BehaviorSubject into the message text. If the countdown ends, the dialog dismisses itself and
 * reports false to onAction; a key event dismisses it and reports true. Instances come from
 * create, which sets the callback, and show(fm) skips showing when the manager is destroyed or has
 * saved its state. The timer starts in onCreate and is cancelled in onDestroy.
 */
package com.belvofen.webtv.client.simple.util

import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.bind

import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

class InactivityWarningDialogFragment : DialogFragment() {

    /**
     * The subject replays its latest value, so the view bound later in onCreateView immediately
     * shows the time already counted since onCreate.
     */
    private val timeLeftSubject = BehaviorSubject.create<Long>()

    private val handler = Handler(Looper.getMainLooper())
    private var timer: CountDownTimer? = null

    /**
     * Holds a no-op unless create supplied a callback.
     */
    private var onAction: (dismissedByUserActivity: Boolean) -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val defaultDelay = TimeUnit.SECONDS.toMillis(30)
        timer = object : CountDownTimer(defaultDelay, 1000L) {
            override fun onFinish() {
                handler.post {
                    timeLeftSubject.onNext(0)
                    dismissAllowingStateLoss()
                    onAction.invoke(false)
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                timeLeftSubject.onNext(millisUntilFinished)
            }
        }.also(CountDownTimer::start)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_inactivity_warning, container, false)

        // Values arrive in milliseconds and are truncated to whole seconds, so 29999 ms displays
        // as 29.
        view.findViewById<TextView>(R.id.message).bind(timeLeftSubject) { timeLeft ->
            text = context.getString(
                R.string.playback_will_be_stopped_in_x_sec,
                TimeUnit.MILLISECONDS.toSeconds(timeLeft)
            )
        }

        return view
    }

    override fun dismissAllowingStateLoss() {
        // Returns quietly when no manager is attached or it is destroyed, and any exception from
        // the dismissal itself is swallowed.
        val manager = fragmentManager ?: return
        if (manager.isDestroyed) return
        kotlin.runCatching {
            super.dismissAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    fun show(fm: FragmentManager) {
        if (fm.isDestroyed || fm.isStateSaved) return
        show(fm, javaClass.simpleName)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) =
        super.onCreateDialog(savedInstanceState)
            .apply {
                // The listener fires for every key and action, consumes the event, and reports the
                // dismissal as caused by user activity.
                setOnKeyListener { _, _, _ ->
                    dismissAllowingStateLoss()
                    onAction.invoke(true)
                    true
                }
            }

    companion object {
        fun create(onAction: (dismissedByUserActivity: Boolean) -> Unit) =
            InactivityWarningDialogFragment()
                .apply { this.onAction = onAction }
    }

}
