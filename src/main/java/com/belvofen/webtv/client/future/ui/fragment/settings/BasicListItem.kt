package com.belvofen.webtv.client.future.ui.fragment.settings

import android.content.Context
import androidx.annotation.StringRes

/** A settings row with a title and a value; onClick, when given, runs on selection. */
class BasicListItem(val title: CharSequence, val value: CharSequence?, val onClick: (() -> Unit)? = null) {
    constructor(context: Context, @StringRes title: Int, @StringRes value: Int) :
        this(context.getText(title), context.getText(value))
}
