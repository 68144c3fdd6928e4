/*
 * Shows a QR code for signing in from another device, driven entirely by the view model's
 * observable values. The state switches between the QR image and a loading container whose error
 * view carries a message and a retry button. A validity flag swaps the title for an expiry
 * message, a countdown fills the seconds text, and each new url is drawn as a QR code. The refresh
 * button and the retry button both call refresh.
 */
package com.belvofen.webtv.client.modern.ui.fragment.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.auth.LogInOnOtherDeviceViewModel
import com.belvofen.webtv.client.simple.util.observe
import com.google.android.material.button.MaterialButton
import com.kennyc.view.MultiStateView

class LogInOnOtherDeviceFragment : Fragment() {

    /**
     * Lazy, so it is first created in onCreateView; scoped to the fragment, so it survives view
     * recreation.
     */
    private val model by lazy { ViewModelProviders.of(this).get(LogInOnOtherDeviceViewModel::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_log_in_on_other_devices, container, false)
        // The error view is looked up once from the MultiStateView; it may be null, so later calls
        // on it are null-safe.
        val errorView = root.findViewById<MultiStateView>(R.id.loadingView).getView(MultiStateView.ViewState.ERROR)
        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        model.state.observe(viewLifecycleOwner) {
            when (it) {
                is LogInOnOtherDeviceViewModel.ContentState -> {
                    root.findViewById<View>(R.id.qrCode).isVisible = true
                    root.findViewById<View>(R.id.loadingView).isVisible = false
                }
                // LoadingState is matched as a single object and ContentState as a type; any other
                // state leaves visibility as it was.
                LogInOnOtherDeviceViewModel.LoadingState -> {
                    root.findViewById<View>(R.id.qrCode).isVisible = false
                    root.findViewById<View>(R.id.loadingView).isVisible = true
                }
                else -> Unit
            }
        }
        model.isCodeValid.observe(viewLifecycleOwner) { isValid ->
            root.findViewById<TextView>(R.id.title).isVisible = isValid
            root.findViewById<TextView>(R.id.codeExpiredMessage).isVisible = !isValid
        }
        model.timeLeft.observe(viewLifecycleOwner) {
            // The count both picks the plural form, converted to Int, and fills the format
            // argument.
            root.findViewById<TextView>(R.id.secondsLeft).text = context?.resources?.getQuantityString(R.plurals.seconds, it.toInt(), it)
        }
        model.url.observe(viewLifecycleOwner) {
            // A new drawable is built for every url emitted.
            root.findViewById<ImageView>(R.id.qrCode).setImageDrawable(QrCodeDrawable(it, 1))
        }
        model.error.observe(viewLifecycleOwner) {
            errorView?.findViewById<TextView>(R.id.message)?.text = it.findMessage(context)
        }
        root.findViewById<MaterialButton>(R.id.goBack).setOnClickListener {
            activity?.onBackPressed()
        }
        root.findViewById<MaterialButton>(R.id.refresh).setOnClickListener {
            model.refresh()
        }
        errorView?.findViewById<View>(R.id.retry)?.setOnClickListener {
            model.refresh()
        }
        return root
    }
}
