/*
 * Shows the sign-in and sign-up methods that the view model provides, and opens the screen for the
 * chosen sign-in method. Each list has its own adapter and is fed from the model's LiveData, while
 * the model's errors appear as toasts. The layout binding receives this fragment and the view's
 * lifecycle owner. A sign-in method is turned into a destination by its name, and names this code
 * does not know are ignored. Settings and support actions are public methods on the fragment.
 */
package com.belvofen.webtv.client.future.ui.fragment.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.auth.SignInMethod
import com.belvofen.webtv.client.api.entities.auth.SignUpMethod
import com.belvofen.webtv.client.databinding.FragmentFutureAuthBinding
import com.belvofen.webtv.client.databinding.PresenterFutureAuthMethodBinding
import com.belvofen.webtv.client.future.ui.viewmodel.AuthViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.toast

/**
 * The sign-in screen: the server's sign-in methods, each opening its own screen.
 */
class AuthFragment : Fragment() {
    /**
     * Public and scoped to this fragment, so the method lists survive view recreation.
     */
    val model: AuthViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFutureAuthBinding.inflate(inflater, container, false)
        // Lets LiveData bound in the layout update only while the view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        // Exposes this fragment to the layout binding as the "fragment" variable.
        binding.fragment = this
        val signIn = RecyclerViewAdapter(requireContext(), ItemPresenter.builder<SignInMethod, PresenterFutureAuthMethodBinding>()
            .setOnItemClickListener { _, method, _ -> open(method) }
            .build())
        // The sign-up list is built without a click listener.
        val signUp = RecyclerViewAdapter(requireContext(), ItemPresenter.builder<SignUpMethod, PresenterFutureAuthMethodBinding>().build())
        binding.signInMethods.adapter = signIn
        binding.signUpMethods.adapter = signUp
        // Each list is fed only by its own LiveData, so the two can update independently.
        model.signInMethods.observe(viewLifecycleOwner) { signIn.submit(it) }
        model.signUpMethods.observe(viewLifecycleOwner) { signUp.submit(it) }
        model.onError.observe(viewLifecycleOwner) { context?.toast(it.findMessage(context)) }
        return binding.root
    }

    private fun open(method: SignInMethod) {
        // The method's name decides the screen; for example "PASSWORD" opens authPassword, and an
        // unknown name returns before any navigation.
        val destination = when (method.name) {
            "QR_CODE" -> R.id.authDevice
            "PASSWORD" -> R.id.authPassword
            "EMAIL_OTP" -> R.id.authEmail
            "VOUCHER" -> R.id.authVoucher
            else -> return
        }
        findNavController().navigate(destination)
    }

    /** Opens the device's settings. */
    fun settings() = DeviceRepository.getInstance(requireContext()).openSettings()

    /**
     * Opens the support destination from this fragment's nav controller.
     */
    fun support() = findNavController().navigate(R.id.support)
}
