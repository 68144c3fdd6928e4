/*
 * A text view that loads compound drawables from its own styled attributes, resizes them to fit
 * its height, and shows focus through transparency and selection. Whenever the size changes, the
 * drawables are rebuilt as squares and reapplied. Each side is min(width, height) minus the
 * vertical padding, and the setters request a new layout after each change. For focusable views,
 * gaining focus forces the selected state and full opacity. Losing focus restores the selection
 * last set by callers and dims the view to 0.75.
 */
package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.simple.util.getDrawableCompat
import kotlin.math.min

class TextViewCompat @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = android.R.attr.textViewStyle,
) : SubpixelTextView(context, attrs, defStyle) {
    private var wasSelected = false

    init {
        if (attrs != null) {
            // Attributes are read by index, and a resource ID of 0 means unset and gives a null
            // drawable.
            val a = context.obtainStyledAttributes(attrs, R.styleable.TextViewCompat)
            val start = a.getResourceId(2, 0).getDrawable()
            val top = a.getResourceId(3, 0).getDrawable()
            val end = a.getResourceId(1, 0).getDrawable()
            val bottom = a.getResourceId(0, 0).getDrawable()
            setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
            a.recycle()
        }

        if (isFocusable) {
            isSelected = isFocused
            alpha = if (isFocused) 1f else 0.75f
        }

        wasSelected = isSelected
    }

    private fun Int.getDrawable(): Drawable? = if (this == 0) null else context.getDrawableCompat(this)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val compoundDrawables = compoundDrawablesRelative
        // For example, a 300×48 view with 8 px top and bottom padding gives 48 − 16 = 32.
        val size = min(w, h) - paddingTop - paddingBottom
        // The relative drawables are reused only when all four slots are set. Otherwise the
        // absolute left, top, right and bottom drawables are converted instead.
        if (compoundDrawables.isNotEmpty() && compoundDrawables.all { it != null }) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                compoundDrawables.getOrNull(0)?.convert(resources, size, size),
                compoundDrawables.getOrNull(1)?.convert(resources, size, size),
                compoundDrawables.getOrNull(2)?.convert(resources, size, size),
                compoundDrawables.getOrNull(3)?.convert(resources, size, size),
            )
        } else {
            val drawables = this.compoundDrawables
            setCompoundDrawablesWithIntrinsicBounds(
                drawables.getOrNull(0)?.convert(resources, size, size),
                drawables.getOrNull(1)?.convert(resources, size, size),
                drawables.getOrNull(2)?.convert(resources, size, size),
                drawables.getOrNull(3)?.convert(resources, size, size),
            )
        }
    }

    override fun setCompoundDrawablesRelativeWithIntrinsicBounds(
        start: Int,
        top: Int,
        end: Int,
        bottom: Int
    ) {
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
        requestLayout()
    }

    override fun setCompoundDrawablesRelativeWithIntrinsicBounds(
        start: Drawable?,
        top: Drawable?,
        end: Drawable?,
        bottom: Drawable?
    ) {
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
        requestLayout()
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (!isFocusable) return
        alpha = if (focused) 1f else 0.75f

        if (focused) {
            // Calling super.setSelected bypasses the override, so wasSelected keeps the caller's
            // choice for the restore when focus is lost.
            super.setSelected(true)
        } else {
            super.setSelected(wasSelected)
        }
    }

    /**
     * Records the selection that callers request, which onFocusChanged reapplies when focus is
     * lost.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        wasSelected = selected
    }
}
