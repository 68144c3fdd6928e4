/*
 * Shows a leanback Action as a plain button, with its first label as text and its icon at the
 * start side; holders keep nothing to release on unbind.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.leanback.widget.Action
import androidx.leanback.widget.Presenter

/** A details-row action as a button with its icon and label. */
class ActionPresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(AppCompatButton(parent.context))

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        // Throws if the adapter holds anything but an Action.
        val action = item as Action
        (viewHolder.view as AppCompatButton).apply {
            text = action.label1
            setCompoundDrawablesRelativeWithIntrinsicBounds(action.icon, null, null, null)
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}
}
