/*
 * A Material extended floating action button that extends on gaining focus and shrinks on losing
 * it, so with D-pad navigation only the focused button is extended. It defaults to the theme's
 * extended FAB style.
 */
package com.belvofen.webtv.client.future.ui.veiw

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

/**
 * Shows its label only while focused.
 */
class ExtendedFocusedButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = com.google.android.material.R.attr.extendedFloatingActionButtonStyle
) : ExtendedFloatingActionButton(context, attrs, defStyle) {

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // This runs after the base class has handled the focus change.
        if (gainFocus) extend() else shrink()
    }
}
