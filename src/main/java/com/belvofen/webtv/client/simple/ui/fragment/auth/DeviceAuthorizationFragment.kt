/*
 * Runs device authorization on a code shown to the user. The view model supplies the site URL,
 * code, QR image URL, countdown and loading state, and each one is bound to a view. Error and
 * timer callbacks are registered once in `onCreate`, before any view exists. An error shows a
 * modal that cannot be cancelled and whose OK goes back, and the end of the countdown restarts the
 * application.
 */
package com.belvofen.webtv.client.simple.ui.fragment.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.auth.DeviceAuthorizationViewModel
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.modern.ui.fragment.SupportFragment
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.restartApplication
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat
import com.bumptech.glide.Glide
import com.kennyc.view.MultiStateView

class DeviceAuthorizationFragment : Fragment() {

    private lateinit var model: DeviceAuthorizationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = ViewModelProviders.of(this).get(DeviceAuthorizationViewModel::class.java)

        model.onError {
            // Skips the modal when the fragment is no longer attached. The message lookup needs a
            // context as well and returns the same way.
            val context = context ?: return@onError
            Modal.Builder(context)
                .setColorRes(R.color.color_error)
                .setIcon(R.drawable.ic_error_icon)
                .setTitle(R.string.error)
                .setMessage(it.findMessage(this@DeviceAuthorizationFragment.context ?: return@onError))
                .setPositiveButton(R.string.ok) { activity?.onBackPressed() }
                .setCancellable(false)
                .show()
        }
        model.onTimerFinished {
            // Does nothing if the fragment has no activity when the timer ends.
            activity?.restartApplication()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_device_authorization, container, false)

        view.findViewById<TextView>(R.id.siteUrl).bind(model.authUrl) { text, url -> text.text = url }
        view.findViewById<TextView>(R.id.code).bind(model.authCode) { text, code -> text.text = code }

        // Each new URL starts a Glide load into the same view, and `Glide.with(image)` ties the
        // request to that view.
        view.findViewById<ImageViewCompat>(R.id.qrCode).bind(model.qrCodeUrl) { image, url ->
            Glide.with(image).load(url).into(image)
        }

        // Shows the raw value of `timeLeft` with no formatting.
        view.findViewById<TextView>(R.id.timeLeft).bind(model.timeLeft) { text, timeLeft ->
            text.text = timeLeft.toString()
        }

        view.findViewById<Button>(R.id.back).setOnClickListener { activity?.onBackPressed() }

        // Swaps the whole content for the loading state while the model loads.
        view.findViewById<MultiStateView>(R.id.loadingView).bind(model.isLoading()) { state, loading ->
            state.viewState = if (loading) MultiStateView.ViewState.LOADING else MultiStateView.ViewState.CONTENT
        }

        view.findViewById<Button>(R.id.support).setOnClickListener {
            // Opens support on top of this screen through the fragment `add` helper.
            add(SupportFragment())
        }

        return view
    }
}
