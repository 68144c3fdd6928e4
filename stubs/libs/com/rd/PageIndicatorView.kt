// Stand-in for com.romandanylyk:pageindicatorview, which no registry here serves: a View that keeps the selected dot's colour.
package com.rd

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

class PageIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    var selectedColor: Int = Color.WHITE
        set(value) {
            field = value
            invalidate()
        }
}
