/*
 * Shows the device sign-in code from the view model: a QR image, the authorization URL and a
 * countdown. Three LiveData streams each update one view, found by id in the root layout. All of
 * them are observed with the view's lifecycle, so updates stop when the view goes away.
 */
package com.belvofen.webtv.client.future.ui.fragment.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentFutureAuthDeviceBinding
import com.belvofen.webtv.client.ellas.viewmodel.auth.DeviceAuthViewModel

/** Sign-in with a code: its QR image and address, and the seconds until a new code comes. */
class DeviceAuthFragment : Fragment() {
    private val model by viewModels<DeviceAuthViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Only the root is kept, and the views are found by id inside each observer.
        val root = FragmentFutureAuthDeviceBinding.inflate(inflater, container, false).root
        model.qrCode.observe(viewLifecycleOwner) { root.findViewById<ImageView>(R.id.qr).setImageBitmap(it) }
        // Only the code's authorization URL is shown as text.
        model.code.observe(viewLifecycleOwner) { root.findViewById<TextView>(R.id.url).text = it.authorizationUrl }
        // The seconds are shown as a plain number, for example "42".
        model.secondsLeft.observe(viewLifecycleOwner) { root.findViewById<TextView>(R.id.countdown).text = it.toString() }
        return root
    }
}
