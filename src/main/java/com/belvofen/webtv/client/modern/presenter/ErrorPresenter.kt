/*
 * Draws an ErrorRow as a line of text with the failure's message and a retry button whose click
 * hands that same error to the listener.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.leanback.widget.RowPresenter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.model.data.ErrorRow
import com.belvofen.webtv.client.repository.util.findMessage

/** An error row: the failure's message and a retry button that reports it to the listener. */
class ErrorPresenter(private val listener: OnRetryListener) : RowPresenter() {

    interface OnRetryListener {
        fun onRetry(error: Throwable)
    }

    init {
        // No header and no dimming on selection, so the row shows only its message and button.
        headerPresenter = null
        selectEffectEnabled = false
    }

    override fun createRowViewHolder(parent: ViewGroup) = ViewHolder(LinearLayout(parent.context).apply {
        addView(TextView(context))
        addView(Button(context).apply { setText(R.string.retry) })
    })

    override fun onBindRowViewHolder(vh: ViewHolder, item: Any) {
        super.onBindRowViewHolder(vh, item)
        val error = (item as ErrorRow).error
        // Bind relies on the order in which createRowViewHolder adds the children: text first,
        // button second.
        val layout = vh.view as LinearLayout
        (layout.getChildAt(0) as TextView).text = error.findMessage(layout.context)
        layout.getChildAt(1).setOnClickListener { listener.onRetry(error) }
    }
}
