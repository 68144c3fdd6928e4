/*
 * Tracks the focused descendant through requestChildFocus. When focus arrives from outside along
 * the persisted axis, focus search is offered only that descendant, and a direct focus request is
 * passed on to it. Before use, the remembered view is checked to still sit inside this wrapper,
 * since it may have been moved.
 */
package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * Gives focus entering it back to the descendant that had it last (or the one set with
 * setSelectedView), when focus comes along the persisted axis (horizontal unless
 * persistFocusVertical was called).
 */
class PersistentFocusWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private var selectedView: View? = null
    private var vertical = false

    fun persistFocusVertical() {
        vertical = true
    }

    fun setSelectedView(view: View?) {
        selectedView = view
    }

    private fun persists(direction: Int) = if (vertical) {
        direction == FOCUS_UP || direction == FOCUS_DOWN
    } else {
        direction == FOCUS_LEFT || direction == FOCUS_RIGHT
    }

    override fun requestChildFocus(child: View?, focused: View?) {
        super.requestChildFocus(child, focused)
        selectedView = focused
    }

    override fun addFocusables(views: ArrayList<View>, direction: Int, focusableMode: Int) {
        val selected = selectedView?.takeIf { it.isAttachedToWindow && it.isFocusable && isDescendant(it) }
        // Normal search over all children applies when focus is already inside, when nothing
        // usable is remembered, or when the move runs along the other axis.
        if (hasFocus() || selected == null || !persists(direction)) {
            super.addFocusables(views, direction, focusableMode)
        } else {
            views.add(selected)
        }
    }

    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        // Unlike addFocusables, this ignores direction and focusability. Whatever result the
        // remembered view returns is passed back as is.
        val selected = selectedView?.takeIf { isDescendant(it) }
        return selected?.requestFocus(direction, previouslyFocusedRect)
            ?: super.onRequestFocusInDescendants(direction, previouslyFocusedRect)
    }

    private fun isDescendant(view: View): Boolean {
        var parent = view.parent
        while (parent != null) {
            if (parent === this) return true
            parent = parent.parent
        }
        return false
    }
}
