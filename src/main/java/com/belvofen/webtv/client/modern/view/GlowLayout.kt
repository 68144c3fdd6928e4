package com.belvofen.webtv.client.modern.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * A frame whose outline glows in a colour that follows its state (focus, selection).
 */
class GlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    fun setGlowColorRes(@ColorRes colorRes: Int) {
        foreground = GradientDrawable().apply {
            setStroke((4 * resources.displayMetrics.density).toInt(), ContextCompat.getColorStateList(context, colorRes))
        }
    }
}
