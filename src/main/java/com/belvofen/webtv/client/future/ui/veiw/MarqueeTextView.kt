/*
 * Sets up the text view once, in its constructor, to stay on one line and scroll any text that
 * overflows.
 */
package com.belvofen.webtv.client.future.ui.veiw

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import com.belvofen.webtv.client.SubpixelTextView

/**
 * A single line that scrolls when it does not fit.
 */
class MarqueeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.textViewStyle
) : SubpixelTextView(context, attrs, defStyle) {

    init {
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.MARQUEE
        // -1 repeats the marquee without end.
        marqueeRepeatLimit = -1
        // A marquee runs only while its view is selected, so the view starts selected and does not
        // need focus.
        isSelected = true
    }
}
