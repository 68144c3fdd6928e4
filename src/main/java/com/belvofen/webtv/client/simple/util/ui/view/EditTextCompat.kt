/*
 * An AppCompatEditText that reads four drawable resources and one shared size from its styleable
 * attributes. It gives every drawable that square size and places them as relative compound
 * drawables. It can also show the soft keyboard when it gains focus and hide it when it loses
 * focus. This is controlled by showKeyboardOnFocus, which the attribute sets and code can change.
 * setDrawableSize resizes the compound drawables already set.
 */
package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText
import com.belvofen.webtv.client.R

class EditTextCompat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyle) {
    var showKeyboardOnFocus: Boolean = false

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(
                attrs,
                R.styleable.EditTextCompat
            ).also {
                // Defaults to 0, which gives every drawable empty bounds, so drawables stay
                // invisible unless a size is given.
                val drawableSize = it.getDimensionPixelSize(
                    R.styleable.EditTextCompat_compatDrawableSize,
                    0
                )

                val start = getDrawable(
                    it.getResourceId(R.styleable.EditTextCompat_compatDrawableStart, 0),
                    drawableSize
                )
                val top = getDrawable(
                    it.getResourceId(R.styleable.EditTextCompat_compatDrawableTop, 0),
                    drawableSize
                )
                val end = getDrawable(
                    it.getResourceId(R.styleable.EditTextCompat_compatDrawableEnd, 0),
                    drawableSize
                )
                val bottom = getDrawable(
                    it.getResourceId(R.styleable.EditTextCompat_compatDrawableBottom, 0),
                    drawableSize
                )

                // The non-intrinsic variant is used so the square bounds set in getDrawable are
                // kept.
                setCompoundDrawablesRelative(
                    start, top, end, bottom
                )

                // The current value, false, is the fallback when the attribute is absent.
                showKeyboardOnFocus = it.getBoolean(
                    R.styleable.EditTextCompat_showKeyboardOnFocus,
                    showKeyboardOnFocus
                )
            }.recycle()

            // Applied only when attributes were supplied, so a view created from code alone keeps
            // the default paint flags.
            paintFlags = paintFlags or Paint.SUBPIXEL_TEXT_FLAG
        }
    }

    fun setDrawableSize(size: Int) {
        // Null slots are skipped. Example: setDrawableSize(48) makes each set drawable 48 by 48
        // pixels.
        compoundDrawablesRelative.forEach {
            it?.setBounds(0, 0, size, size)
        }
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (!showKeyboardOnFocus) return

        // If the service is unavailable, the safe calls below turn both keyboard requests into
        // no-ops.
        val inputMethodManager = (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)

        // Posting runs the keyboard call after the focus change has finished, using the focused
        // value captured here.
        post {
            if (focused) inputMethodManager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            else inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    // A resource id of 0 means the attribute was not set
    private fun getDrawable(resId: Int, size: Int): Drawable? =
        resId
            .takeIf { it != 0 }
            ?.let { AppCompatResources.getDrawable(context, it) }
            ?.also { it.setBounds(0, 0, size, size) }
}
