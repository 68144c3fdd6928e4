/*
 * Text view that shows the current time and refreshes it on a repeating handler post while it is
 * attached to a window. On each tick it picks a 12-hour or 24-hour pattern from the system's
 * 24-hour setting, so a change to that setting shows up at the next tick. Patterns and the tick
 * interval can come from XML attributes or from the setters. A null or blank pattern falls back to
 * the default time format.
 */
package com.belvofen.webtv.client.ellas.ui.view

import android.content.Context
import android.util.AttributeSet
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class Clock
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : SubpixelTextView(
    context,
    attrs,
    defStyle
) {
    // Recomputed on every read rather than stored, so it always follows the current system
    // preference.
    private val format: DateFormat
        get() = if (android.text.format.DateFormat.is24HourFormat(context)) format24Hours else format12Hours
    private var format12Hours: DateFormat
    private var format24Hours: DateFormat
    // Milliseconds between ticks, 1000 by default; a new value applies from the next post onward.
    var updateInterval = TimeUnit.SECONDS.toMillis(1)
    private val runnable = object : Runnable {
        override fun run() {
            updateTime()
            // The handler is null while the view is not attached, so the chain ends quietly
            // instead of failing.
            handler?.postDelayed(this, updateInterval)
        }
    }

    init {
        format12Hours = SimpleDateFormat.getTimeInstance() as DateFormat
        format24Hours = SimpleDateFormat.getTimeInstance() as DateFormat
        if (attrs != null) {
            val a =
                context.obtainStyledAttributes(attrs, R.styleable.Clock)
            setFormat12Hours(a.getString(R.styleable.Clock_format12Hours))
            setFormat24Hours(a.getString(R.styleable.Clock_format24Hours))
            updateInterval =
                a.getInteger(R.styleable.Clock_updateInterval, updateInterval.toInt()).toLong()
            a.recycle()
        }
    }

    fun setFormat12Hours(format: String?) {
        format12Hours = if (format != null && !format.isBlank()) SimpleDateFormat(
            format,
            Locale.getDefault()
        ) else SimpleDateFormat.getTimeInstance()
    }

    fun setFormat24Hours(format: String?) {
        format24Hours = if (format != null && !format.isBlank()) SimpleDateFormat(
            format,
            Locale.getDefault()
        ) else SimpleDateFormat.getTimeInstance()
    }

    private fun updateTime() {
        text = format.format(Date())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs once at once to fill the text; the runnable then posts itself again.
        runnable.run()
    }

    override fun onDetachedFromWindow() {
        // Removes the pending tick so the runnable stops posting itself after detach.
        handler.removeCallbacks(runnable)
        super.onDetachedFromWindow()
    }
}
