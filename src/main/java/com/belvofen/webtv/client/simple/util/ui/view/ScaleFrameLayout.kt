package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A FrameLayout that grows a little while it holds focus, so the focused item stands out.
 */
class ScaleFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        val scale = if (gainFocus) FOCUSED_SCALE else 1f
        animate().scaleX(scale).scaleY(scale).setDuration(150).start()
    }

    companion object {
        private const val FOCUSED_SCALE = 1.1f
    }
}
