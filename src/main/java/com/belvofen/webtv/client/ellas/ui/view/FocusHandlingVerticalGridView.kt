/*
 * Leanback vertical grid that applies the same focus fallback as the horizontal grid. The grid's
 * own result is kept whenever it passes the has check, even if it is the view already focused.
 * Otherwise the key direction picks a next-focus id, mirrored for right-to-left layouts. The
 * target is looked up in the parent and then in the root view, and is used only if visible.
 * Failing that, the grid's result or the focused view is returned.
 */
package com.belvofen.webtv.client.ellas.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.leanback.widget.VerticalGridView
import com.belvofen.webtv.client.future.util.has

class FocusHandlingVerticalGridView : VerticalGridView {
    constructor(context: Context) : super(context)

    @Suppress("UNUSED")
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun focusSearch(focused: View, direction: Int): View? {
        val superResult = super.focusSearch(focused, direction)
        // Unlike the horizontal grid, this keeps the result even when it equals the focused view.
        val superFocus = superResult.takeIf { has(it) }

        return when {
            superFocus != null -> superFocus
            else -> {
                when (direction) {
                    View.FOCUS_DOWN -> findView(nextFocusDownId)
                    View.FOCUS_UP -> findView(nextFocusUpId)
                    View.FOCUS_LEFT -> findView(if (isRtl()) nextFocusRightId else nextFocusLeftId)
                    // In a right-to-left layout a right press uses nextFocusLeftId, and a left
                    // press uses nextFocusRightId.
                    View.FOCUS_RIGHT -> findView(if (isRtl()) nextFocusLeftId else nextFocusRightId)
                    else -> null
                }
                    ?: superResult
                    ?: focused
            }
        }
    }

    private fun isRtl(): Boolean {
        return ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL
    }

    private fun findView(id: Int): View? {
        val parentView: View? = parent as? View
        val rootView: View? = rootView
        // With View.NO_ID, findViewById returns null, so an unset direction falls through to the
        // grid's result.
        val view = parentView?.findViewById<View>(id) ?: rootView?.findViewById<View>(id)
        // Targets that are invisible or gone are ignored.
        return view.takeIf { it != null && it.visibility == View.VISIBLE }
    }
}
