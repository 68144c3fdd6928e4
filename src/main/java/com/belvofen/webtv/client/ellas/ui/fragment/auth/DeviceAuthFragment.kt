/*
 * Shows the device authorisation screen by copying the view model's state, device code, QR image
 * and countdown onto the binding, and offers a route to support.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.auth

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.databinding.FragmentEllasDeviceAuthBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BaseFragment
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.ellas.viewmodel.auth.DeviceAuthViewModel

class DeviceAuthFragment : BaseFragment<FragmentEllasDeviceAuthBinding>() {
    val model: DeviceAuthViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate rather than with the binding, so it is set up once for each
        // fragment instance.
        observe(model.state) {
            state = it
        }
    }

    override fun onBindingCreated(binding: FragmentEllasDeviceAuthBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)

        // Exposes this fragment to the layout's bindings, such as a call to support.
        binding.fragment = this
        // The layout binds no model values: the code, its QR image and the seconds left are set here
        observe(model.code) { binding.code.text = it.deviceCode }
        observe(model.qrCode) { binding.qrCode.setImageBitmap(it) }
        observe(model.secondsLeft) { binding.timeLeft.text = it.toString() }
    }

    fun support() {
        // Uses navigateSafe as an infix call with the generated direction to the support screen.
        findNavController() navigateSafe DeviceAuthFragmentDirections.authToSupport()
    }
}
