package com.belvofen.webtv.client.future.ui.veiw

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Keeps focus inside: a focus move that would leave it stays on the focused view.
 */
class FocusKeeper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    override fun focusSearch(focused: View?, direction: Int): View? {
        val next = super.focusSearch(focused, direction)
        var parent = next?.parent
        while (parent != null && parent !== this) parent = parent.parent
        return if (parent === this) next else focused
    }
}
