/*
 * A CheckedTextView that reads start, top, end and bottom drawable resources from its own
 * styleable attributes. It loads them through getDrawableCompat and sets them as relative compound
 * drawables at their intrinsic sizes. While focusable, it shows at 75% opacity when unfocused and
 * at full opacity when focused. This is applied once at construction and again on each focus
 * change.
 */
package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.CheckedTextView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.simple.util.getDrawableCompat

class CheckedTextViewCompat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.textViewStyle
) : CheckedTextView(context, attrs, defStyle) {
    init {
        if (attrs != null) {
            context.obtainStyledAttributes(
                attrs,
                R.styleable.CheckedTextViewCompat
            ).also {
                val start = getDrawable(it.getResourceId(R.styleable.CheckedTextViewCompat_drawableStartCompat, 0))
                val top = getDrawable(it.getResourceId(R.styleable.CheckedTextViewCompat_drawableTopCompat, 0))
                val end = getDrawable(it.getResourceId(R.styleable.CheckedTextViewCompat_drawableEndCompat, 0))
                val bottom = getDrawable(it.getResourceId(R.styleable.CheckedTextViewCompat_drawableBottomCompat, 0))

                // Relative placement puts start and end on swapped sides in right-to-left layouts,
                // and null slots stay empty.
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    start, top, end, bottom
                )
            }.recycle()
        }
        if (isFocusable) {
            // Sets the starting alpha, since onFocusChanged only runs on a later change.
            alpha = if (isFocused) 1f else 0.75f
        }
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        // A view that is not focusable keeps whatever alpha it already has.
        if (!isFocusable) return
        alpha = if (focused) 1f else 0.75f
    }

    // A resource id of 0 means the attribute was not set
    private fun getDrawable(resId: Int): Drawable? =
        resId
            .takeIf { it != 0 }
            ?.let { context.getDrawableCompat(it) }
}
