package com.belvofen.webtv.client.ellas.ui.fragment.auth

import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.simple.util.postRequestFocus

/**
 * The form of a sign-in screen whose layout binds no fields: text fields that write to the model
 * and buttons that run its steps.
 */
internal class FormFields(root: ViewGroup) {
    private val column = LinearLayout(root.context).apply {
        orientation = LinearLayout.VERTICAL
        root.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun field(@StringRes hint: Int, value: MutableLiveData<String>) = EditText(column.context).also {
        it.setHint(hint)
        it.doAfterTextChanged { text -> value.value = text.toString() }
        // The first field takes the focus once the form is shown
        if (column.childCount == 0) it.postRequestFocus()
        column.addView(it)
    }

    fun button(@StringRes title: Int, action: () -> Unit) = Button(column.context).also {
        it.setText(title)
        it.setOnClickListener { action() }
        column.addView(it)
    }
}
