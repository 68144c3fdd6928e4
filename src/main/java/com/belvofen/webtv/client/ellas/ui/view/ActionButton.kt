/*
 * Extended floating action button that shows only its icon until it gains focus, then expands to
 * show its label, and collapses again when focus leaves. Each constructor schedules a single
 * shrink just before the first draw, so the button starts collapsed whatever state it was inflated
 * in.
 */
package com.belvofen.webtv.client.ellas.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.core.view.doOnPreDraw
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

class ActionButton : ExtendedFloatingActionButton {
    constructor(context: Context) : super(context) {
        // Deferred to pre-draw so the shrink runs after layout, once the view has a size to
        // collapse from.
        doOnPreDraw {
            shrink()
        }
    }

    @Suppress("UNUSED")
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        doOnPreDraw {
            shrink()
        }
    }

    @Suppress("UNUSED")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        doOnPreDraw {
            shrink()
        }
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        // The super call comes first so the normal focus handling is done before the size change
        // starts.
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (focused) {
            extend()
        } else {
            shrink()
        }
    }
}
