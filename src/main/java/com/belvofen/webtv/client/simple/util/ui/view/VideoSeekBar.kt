/*
 * A seek bar for video positions whose key step grows while the user keeps pressing. Each press
 * uses the current delta, and a repeating task doubles it every 3 seconds up to 4 minutes. A pause
 * of 250 ms without a press resets it to 15 seconds. Media rewind and fast-forward keys are
 * treated as the left and right arrows.
 */
package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatSeekBar
import com.belvofen.webtv.client.R
import java.util.concurrent.TimeUnit

class VideoSeekBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    var disableIncrementalSpeedChange: Boolean = false
    /**
     * Steps are in milliseconds, so they match progress only when max is also set in milliseconds.
     */
    private val minDelta: Long = TimeUnit.SECONDS.toMillis(15)
    private val maxDelta: Long = TimeUnit.MINUTES.toMillis(4)
    private var delta = minDelta
    private val resetDeltaAction = Runnable { resetDelta() }
    private var isIncrementActionPosted = false
    private val incrementDeltaAction = object: Runnable {
        override fun run() {
            // Starting from 15 s, the step goes to 30, 60, 120 and then 240 s, where it stays at
            // the cap.
            delta = if (delta >= maxDelta) maxDelta else delta.times(2)
            if (isIncrementActionPosted) {
                postDelayed(this, 3_000L)
            }
        }
    }

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(
                attrs,
                R.styleable.VideoSeekBar
            ).apply {
                disableIncrementalSpeedChange = getBoolean(0, disableIncrementalSpeedChange)
                recycle()
            }
        }
    }

    private fun resetDelta() {
        delta = minDelta
        removeCallbacks(incrementDeltaAction)
        isIncrementActionPosted = false
    }

    private fun getIncrementValue(): Int {
        val result = if (disableIncrementalSpeedChange) {
            minDelta
        } else {
            val result = delta
            if (!isIncrementActionPosted) {
                postDelayed(incrementDeltaAction, 3_000L)
                isIncrementActionPosted = true
            }
            // Each press pushes the reset back by 250 ms, so only a gap between presses returns
            // the step to the minimum.
            removeCallbacks(resetDeltaAction)
            postDelayed(resetDeltaAction, 250)
            result
        }
        return result.toInt()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // These keys are left unconsumed, so they do not move the bar.
            KeyEvent.KEYCODE_MINUS,
            KeyEvent.KEYCODE_EQUALS,
            KeyEvent.KEYCODE_PLUS -> return false
            KeyEvent.KEYCODE_MEDIA_REWIND,
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // At either end of the bar the key is left unconsumed instead of stepping further.
                if (progress == 0) return false
                keyProgressIncrement = getIncrementValue()
                return super.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, event)
            }
            KeyEvent.KEYCODE_MEDIA_FAST_FORWARD,
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (progress >= max) return false
                keyProgressIncrement = getIncrementValue()
                return super.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, event)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

}
