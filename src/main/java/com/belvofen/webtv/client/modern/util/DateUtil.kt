package com.belvofen.webtv.client.modern.util

import android.content.Context
import com.belvofen.webtv.client.R
import java.util.concurrent.TimeUnit

object DateUtil {
    /** A time span in whole days, or in minutes when under a day, e.g. "3 days" or "45 min". */
    fun formatTime(context: Context?, millis: Long): String? {
        val days = TimeUnit.MILLISECONDS.toDays(millis).toInt()
        return if (days > 0) context?.resources?.getQuantityString(R.plurals.days, days, days)
        else context?.getString(R.string.x_min, TimeUnit.MILLISECONDS.toMinutes(millis))
    }
}
