package com.belvofen.webtv.client.modern.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.appcompat.content.res.AppCompatResources

/**
 * A ShadowLayout whose shadow is a glow in a colour that follows its state (focused, selected...).
 * Until a colour is set it draws none.
 */
class GlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ShadowLayout(context, attrs, defStyle) {
    private var glowColor: ColorStateList? = null

    fun setGlowColorRes(@ColorRes id: Int) {
        glowColor = AppCompatResources.getColorStateList(context, id)
        invalidate()
    }

    override fun shadowColor(): Int = glowColor?.getColorForState(drawableState, Color.TRANSPARENT) ?: Color.TRANSPARENT

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        invalidate()
    }
}
