package com.belvofen.webtv.client.modern.view

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A FrameLayout that draws a soft shadow behind its children, inside its padding.
 */
open class ShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val radius = 8 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        maskFilter = BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL)
    }

    init {
        setWillNotDraw(false)
    }

    /** The colour for the current state; a transparent one draws nothing. */
    protected open fun shadowColor(): Int = SHADOW_COLOR

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val color = shadowColor()
        if (Color.alpha(color) == 0) return
        paint.color = color
        canvas.drawRect(radius, radius, width - radius, height - radius, paint)
    }

    companion object {
        private const val SHADOW_COLOR = 0x80000000.toInt()
    }
}
