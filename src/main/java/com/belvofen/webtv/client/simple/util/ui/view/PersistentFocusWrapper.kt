package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * A FrameLayout that, when focus comes back into it, gives it to the view inside that had it last
 * (or the one set with [setSelectedView]) instead of the one nearest to where focus came from.
 */
class PersistentFocusWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private var selectedView: View? = null

    // Directions focus may come from to be restored; null means every direction.
    private var persistDirections: Set<Int>? = null

    /** Restores focus only when it comes in moving up or down. */
    fun persistFocusVertical() {
        persistDirections = setOf(FOCUS_UP, FOCUS_DOWN)
    }

    fun setSelectedView(view: View?) {
        selectedView = view
    }

    // The remembered view counts only while it is still inside this layout.
    private fun target(): View? {
        var parent = selectedView?.parent
        while (parent != null && parent !== this) parent = parent.parent
        return if (parent === this) selectedView else null
    }

    private fun persists(direction: Int) = persistDirections?.contains(direction) ?: true

    override fun addFocusables(views: ArrayList<View>?, direction: Int, focusableMode: Int) {
        // Coming in, the whole wrapper is offered as one target, so requestFocus below picks the
        // remembered view.
        if (hasFocus() || target() == null || !persists(direction)) {
            super.addFocusables(views, direction, focusableMode)
        } else {
            views?.add(this)
        }
    }

    override fun requestChildFocus(child: View?, focused: View?) {
        super.requestChildFocus(child, focused)
        selectedView = focused
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean =
        target()?.requestFocus(direction, previouslyFocusedRect)
            ?: super.requestFocus(direction, previouslyFocusedRect)
}
