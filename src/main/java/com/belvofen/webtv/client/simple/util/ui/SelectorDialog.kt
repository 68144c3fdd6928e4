/*
 * Shows a dialog of a title plus one button per option. Callers chain setTitle, addOption and
 * onDismiss, then call show. onCreateView turns the options into buttons through ItemPresenter and
 * init, then focuses the first button. Each click dismisses the dialog and then runs its action.
 * The dismiss callback runs on every dismissal, including one caused by choosing an option.
 */
package com.belvofen.webtv.client.simple.util.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvofen.webtv.client.databinding.FragmentSelectorBinding
import com.belvofen.webtv.client.simple.util.ItemPresenter
import com.belvofen.webtv.client.simple.util.init

/** A titled list of options; choosing one closes the dialog and runs it. */
class SelectorDialog : DialogFragment() {
    @StringRes
    private var title = 0
    /**
     * Each pair holds a string resource for the button text and the action that button runs.
     */
    private val options = ArrayList<Pair<Int, () -> Unit>>()
    private var onDismiss: () -> Unit = {}

    fun setTitle(@StringRes title: Int) = apply { this.title = title }

    fun addOption(@StringRes title: Int, onClick: () -> Unit) = apply { options += title to onClick }

    fun onDismiss(action: () -> Unit) = apply { onDismiss = action }

    fun show(fm: FragmentManager) = show(fm, SelectorDialog::class.java.name)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The options are lambdas of the screen that made the dialog; a restored dialog has none.
        if (options.isEmpty()) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSelectorBinding.inflate(inflater, container, false)
        binding.title.setText(title)
        binding.options.layoutManager = LinearLayoutManager(inflater.context)
        binding.options.init(object : ItemPresenter<Pair<Int, () -> Unit>> {
            override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View = Button(inflater.context)

            override fun onBindView(view: View, item: Pair<Int, () -> Unit>, position: Int, totalCount: Int) {
                (view as Button).setText(item.first)
                view.setOnClickListener {
                    // The dialog is dismissed before the action runs, so anything the action opens
                    // appears after this dialog has started closing.
                    dismissAllowingStateLoss()
                    item.second()
                }
            }
        }).setItems(options)
        // Posted so that the first button exists once the list is laid out; the ?. covers an empty
        // list.
        binding.options.post { binding.options.getChildAt(0)?.requestFocus() }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Invokes the lambda stored by onDismiss(action), not this override.
        onDismiss()
    }
}
