/*
 * Shows the options as an AlertDialog list, labelled by their string resources in the order given,
 * and runs the onClick of the item at the picked index. Picking a list item also dismisses the
 * dialog.
 */
package com.belvofen.webtv.client.future.ui.dialog

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * A list of choices; picking one closes the dialog and runs the choice.
 */
class OptionsDialog(private val context: Context, private vararg val options: Option) {

    class Option(@StringRes val titleResId: Int, val onClick: () -> Unit) {
        companion object {
            operator fun invoke(@StringRes title: Int, onClick: () -> Unit) = Option(titleResId = title, onClick = onClick)
        }
    }

    fun show(): AlertDialog = AlertDialog.Builder(context)
        .setItems(options.map { context.getText(it.titleResId) }.toTypedArray()) { _, which -> options[which].onClick() }
        .show()
}
