/*
 * Builds the user-name and password form with FormFields. Both fields write into
 * PasswordAuthViewModel, the next button calls authorize, and each error event appears as a toast.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.auth

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentEllasAuthPasswordBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BaseFragment
import com.belvofen.webtv.client.ellas.viewmodel.auth.PasswordAuthViewModel
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.toast

/**
 * Sign-in with user name and password.
 */
class PasswordAuthFragment : BaseFragment<FragmentEllasAuthPasswordBinding>() {
    val model: PasswordAuthViewModel by viewModels()

    override fun onBindingCreated(binding: FragmentEllasAuthPasswordBinding, savedInstanceState: Bundle?) {
        FormFields(binding.root as ViewGroup).apply {
            field(R.string.email, model.userName)
            field(R.string.password, model.password)
            // The button's enabled state follows each isValid value; until the first value
            // arrives, it keeps a Button's default, which is enabled.
            button(R.string.next, model::authorize).also { button -> observe(model.isValid) { button.isEnabled = it } }
        }
        observe(model.errorEvent) { requireContext().toast(it.findMessage(context)) }
    }
}
