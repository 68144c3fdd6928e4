/*
 * Shows the screen for logging in from another device: a URL to open there, a countdown and a
 * refresh button. The view model publishes separate streams for the panel state, URL, seconds
 * left, code validity and last error. Each one is observed with viewLifecycleOwner, so observation
 * ends with the view and needs no manual cleanup. Both the refresh button and the error panel's
 * retry button ask the model to refresh.
 */
package com.belvofen.webtv.client.simple.ui.fragment.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.auth.LogInOnOtherDeviceViewModel
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.viewModel
import com.kennyc.view.MultiStateView
import kotlinx.android.synthetic.main.fragment_log_in_on_other_devices_simple.view.*

class LogInOnOtherDeviceFragment : Fragment() {

    private val model: LogInOnOtherDeviceViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_log_in_on_other_devices_simple, container, false)
        // This may be null; the error-message and retry wiring below are skipped if it is.
        val retryLayout = view.loadingView.getView(MultiStateView.ViewState.ERROR)

        // The when is exhaustive over the three state types, and the view is reassigned only when
        // the mapped state differs.
        model.state.observe(viewLifecycleOwner) { state ->
            val viewState = when (state) {
                is LogInOnOtherDeviceViewModel.ContentState -> MultiStateView.ViewState.CONTENT
                is LogInOnOtherDeviceViewModel.LoadingState -> MultiStateView.ViewState.LOADING
                is LogInOnOtherDeviceViewModel.ErrorState -> MultiStateView.ViewState.ERROR
            }

            if (view.loadingView.viewState != viewState) view.loadingView.viewState = viewState
        }

        model.url.observe(viewLifecycleOwner) { url ->
            view.url.text = url
        }

        // The count both picks the plural form and fills the number: in English, 1 selects the
        // singular string and 5 the plural one.
        model.timeLeft.observe(viewLifecycleOwner) { timeLeft ->
            view.timer.text = context?.resources?.getQuantityString(
                R.plurals.seconds,
                timeLeft.toInt(),
                timeLeft
            )
        }

        // Refresh is allowed only once the current code is no longer valid, e.g. after the
        // countdown runs out.
        model.isCodeValid.observe(viewLifecycleOwner) {
            view.refresh.isEnabled = !it
        }

        // This only fills in the text; the switch to the error panel comes from the state stream
        // above.
        model.error.observe(viewLifecycleOwner) { error ->
            retryLayout
                ?.findViewById<TextView>(R.id.message)
                ?.text = error.findMessage(context)
        }

        // Retry reuses refresh rather than a separate call, so recovering from an error fetches a
        // fresh code.
        retryLayout
            ?.findViewById<View>(R.id.retry)
            ?.setOnClickListener { model.refresh() }

        view.refresh
            .setOnClickListener { model.refresh() }

        view.goBack
            .setOnClickListener { activity?.onBackPressed() }

        return view
    }
}
