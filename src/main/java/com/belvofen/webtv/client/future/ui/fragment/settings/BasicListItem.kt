/*
 * Defines a settings row and the presenter that draws it. The presenter writes the title and value
 * into the settings item binding and runs the item's onClick when the row is clicked. A row
 * without onClick does nothing when clicked.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.content.Context
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/** A settings row with a title and a value; onClick, when given, runs on selection. */
class BasicListItem(val title: CharSequence, val value: CharSequence?, val onClick: (() -> Unit)? = null) {
    /**
     * Both strings are resolved once, at construction. No click action is passed, so this row is
     * inert.
     */
    constructor(context: Context, @StringRes title: Int, @StringRes value: Int) :
        this(context.getText(title), context.getText(value))

    companion object {
        fun getItemPresenter(lifecycleOwner: LifecycleOwner): ItemPresenter =
            ItemPresenter.builder<BasicListItem, ViewFutureSettingsItemBinding>()
                .setLifecycleOwner(lifecycleOwner)
                .onBindingBound { binding, item, _ ->
                    binding.root.findViewById<TextView>(R.id.title).text = item.title
                    // A null value clears the text, which leaves a row that shows only its title.
                    binding.root.findViewById<TextView>(R.id.value).text = item.value
                }
                .setOnItemClickListener { _, item, _ -> item.onClick?.invoke() }
                .build()
    }
}
