package com.belvofen.webtv.client.future.ui.veiw

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.FrameLayout

/**
 * Lets its owner see each key first; a key the listener consumes goes no further.
 */
class FocusSearchLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var keyEventListener: ((KeyEvent) -> Boolean)? = null

    fun setKeyEventListener(listener: ((KeyEvent) -> Boolean)?) {
        keyEventListener = listener
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean =
        keyEventListener?.invoke(event) == true || super.dispatchKeyEvent(event)
}
