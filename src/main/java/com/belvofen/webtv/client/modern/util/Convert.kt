package com.belvofen.webtv.client.modern.util

import android.content.res.Resources
import android.util.TypedValue

object Convert {
    /** Density-independent pixels to pixels of the device's screen, e.g. 16f is 32 px at xhdpi. */
    fun toPx(dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics).toInt()
}
