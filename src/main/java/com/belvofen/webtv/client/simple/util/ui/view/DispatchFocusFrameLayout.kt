package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A FrameLayout that passes the focus it is given on to its children, and keeps it only when none
 * of them can take it.
 */
class DispatchFocusFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    init {
        descendantFocusability = FOCUS_AFTER_DESCENDANTS
    }
}
