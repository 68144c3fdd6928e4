/*
 * Draws text with Paint.SUBPIXEL_TEXT_FLAG always set: each constructor adds it to the current
 * flags, and the setPaintFlags override ORs it into every value a caller passes.
 */
package com.belvofen.webtv.client

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class SubpixelTextView : AppCompatTextView {

    constructor(context: Context) : super(context) {
        super.setPaintFlags(paintFlags or Paint.SUBPIXEL_TEXT_FLAG)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        super.setPaintFlags(paintFlags or Paint.SUBPIXEL_TEXT_FLAG)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        super.setPaintFlags(paintFlags or Paint.SUBPIXEL_TEXT_FLAG)
    }

    /**
     * For example, setPaintFlags(0) still leaves the subpixel bit on.
     */
    override fun setPaintFlags(flags: Int) = super.setPaintFlags(flags or Paint.SUBPIXEL_TEXT_FLAG)

}
