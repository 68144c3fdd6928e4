package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import com.belvofen.webtv.client.SubpixelTextView

/**
 * One PIN digit: up and down step it through 0-9, a number key sets it.
 */
class PinCodeDigitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.textViewStyle
) : SubpixelTextView(context, attrs, defStyle) {

    var digit = 0
        set(value) {
            field = value
            text = value.toString()
        }

    init {
        isFocusable = true
        digit = 0
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> digit = (digit + 1) % 10
            KeyEvent.KEYCODE_DPAD_DOWN -> digit = (digit + 9) % 10
            in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9 -> digit = keyCode - KeyEvent.KEYCODE_0
            else -> return super.onKeyDown(keyCode, event)
        }
        return true
    }
}
