/*
 * Builds the dialog's content as a vertical LinearLayout holding one Button per Option, in array
 * order.
 */
package com.belvofen.webtv.client.ellas.ui.dialog

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialog

/**
 * A list of options; choosing one closes the dialog and runs its handler.
 */
class EllasOptionsDialog(context: Context, options: Array<Option>) : AppCompatDialog(context) {

    class Option(@StringRes val titleRes: Int = 0, val title: CharSequence? = null, val handler: () -> Unit)

    init {
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            options.forEach { option ->
                addView(Button(context).apply {
                    // A non-null title takes precedence over titleRes; with neither given, getText
                    // receives 0, which throws Resources.NotFoundException.
                    text = option.title ?: context.getText(option.titleRes)
                    setOnClickListener {
                        // The dialog is dismissed before the handler runs, so the handler sees it
                        // already closed.
                        dismiss()
                        option.handler()
                    }
                })
            }
        })
    }
}
