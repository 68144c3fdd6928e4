package com.belvofen.webtv.client.simple.util

import android.content.res.Resources
import kotlin.math.roundToInt

object Convert {
    /** Density-independent pixels to pixels of the screen. */
    @JvmStatic
    fun toPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
