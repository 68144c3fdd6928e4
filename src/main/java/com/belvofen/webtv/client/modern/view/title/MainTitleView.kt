package com.belvofen.webtv.client.modern.view.title

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.leanback.widget.TitleView

/** The home screen's title bar: badge and search orb, with a ticker line under them. */
class MainTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TitleView(context, attrs) {

    private val ticker = TextView(context).apply { isVisible = false }

    init {
        addView(ticker, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
    }

    /** Shows the text; a blank one hides the ticker. */
    fun setTickerText(text: String?) {
        ticker.text = text
        ticker.isVisible = !text.isNullOrBlank()
    }
}
