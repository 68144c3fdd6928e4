/*
 * Lists the authentication methods from AuthViewModel as text buttons, each titled by
 * FutureUtils.getTitle, and adds a switch button that toggles the model's mode. Each new options
 * list is submitted to the adapter. After the following layout, the first method receives focus
 * unless the list already holds it. Choosing a method maps its name to a navigation destination.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.auth

import android.os.Bundle
import androidx.core.view.doOnNextLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.auth.AuthMethod
import com.belvofen.webtv.client.databinding.FragmentEllasAuthBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BaseFragment
import com.belvofen.webtv.client.ellas.ui.fragment.TextItemPresenter
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.ellas.viewmodel.auth.AuthViewModel
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

/**
 * The sign-in (or sign-up) methods the server offers; choosing one opens its screen.
 */
class AuthFragment : BaseFragment<FragmentEllasAuthBinding>() {
    val model: AuthViewModel by viewModels()

    override fun onBindingCreated(binding: FragmentEllasAuthBinding, savedInstanceState: Bundle?) {
        binding.fragment = this
        val adapter = RecyclerViewAdapter(requireContext(), TextItemPresenter.of<AuthMethod>({ FutureUtils.getTitle(it, requireContext()) }, ::open))
        // A vertical LinearLayoutManager lays the methods out as a column.
        binding.options.layoutManager = LinearLayoutManager(requireContext())
        binding.options.adapter = adapter
        binding.switchMode.setOnClickListener { model.toggleMode() }
        observe(model.state) { state = it }
        // The first method takes the focus, which can otherwise stay on the screen's container, where no key reaches the list
        observe(model.options) { adapter.submit(it) { binding.options.doOnNextLayout { if (!binding.options.hasFocus()) binding.options.getChildAt(0)?.requestFocus() } } }
    }

    /**
     * Only four method names lead anywhere. For example, "PASSWORD" opens the password screen,
     * while any other name returns without navigating. VOUCHER goes to the destination id voucher
     * rather than to an action.
     */
    private fun open(method: AuthMethod) {
        val destination = when (method.name) {
            "QR_CODE" -> R.id.action_auth_to_deviceAuth
            "PASSWORD" -> R.id.action_auth_to_passwordAuth
            "EMAIL_OTP" -> R.id.action_auth_to_emailOtpAuth
            "VOUCHER" -> R.id.voucher
            else -> return
        }
        // No arguments or navigation options are passed to any of the four destinations.
        findNavController().navigateSafe(destination, null, null)
    }
}
