/*
 * Shows a Throwable as a message from findMessage, resolved with the view's context, together with
 * a retry button. The button calls the onRetry given at construction, whichever error the view is
 * bound to.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.databinding.PresenterErrorBinding
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.ItemPresenter

/** A failed load in a list or pager: its message and a retry button. */
class ErrorPresenter(private val onRetry: () -> Unit) : ItemPresenter<Throwable> {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        PresenterErrorBinding.inflate(inflater, parent, false).root

    override fun onBindView(view: View, item: Throwable, position: Int, totalCount: Int) {
        val binding = PresenterErrorBinding.bind(view)
        binding.error.text = item.findMessage(view.context)
        binding.retry.setOnClickListener { onRetry() }
    }
}
