package com.belvofen.webtv.client.modern.presenter

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.toast

/** Shows how much of a title was watched: (duration, position), both in ms; hidden before any. */
class BindLogoFunction : (ProgressBar, Pair<Long, Long>) -> Unit {
    override fun invoke(bar: ProgressBar, durationAndPosition: Pair<Long, Long>) {
        val (duration, position) = durationAndPosition
        bar.visibility = if (duration > 0 && position > 0) View.VISIBLE else View.GONE
        bar.max = 100
        bar.progress = if (duration > 0) (100 * position / duration).toInt() else 0
    }
}

/** Tells the user a background load failed. */
class ErrorHandler(private val context: Context) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = context.toast(error.findMessage(context))
}
