package com.belvofen.webtv.client.ellas.ui.fragment

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.annotation.StringRes

/** A playback footer of buttons, for screens whose footer layout binds nothing. */
fun playbackButtons(context: Context, vararg buttons: Pair<Int, () -> Unit>): View = LinearLayout(context).apply {
    descendantFocusability = LinearLayout.FOCUS_AFTER_DESCENDANTS
    buttons.forEach { (@StringRes title, action) ->
        addView(Button(context).apply {
            setText(title)
            setOnClickListener { action() }
        })
    }
}
