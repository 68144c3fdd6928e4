package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * One digit of a PIN, chosen with the number keys (which then move on to the next digit) or with
 * up and down.
 */
class PinCodeDigitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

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
            in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9 -> {
                digit = keyCode - KeyEvent.KEYCODE_0
                focusSearch(View.FOCUS_RIGHT)?.requestFocus()
            }
            KeyEvent.KEYCODE_DPAD_UP -> digit = (digit + 1) % 10
            KeyEvent.KEYCODE_DPAD_DOWN -> digit = (digit + 9) % 10
            else -> return super.onKeyDown(keyCode, event)
        }
        return true
    }
}
