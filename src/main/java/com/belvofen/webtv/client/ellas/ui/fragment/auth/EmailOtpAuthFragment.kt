/*
 * Builds the e-mail one-time-code form with FormFields under the screen's root. The e-mail and
 * code fields write into the model, the code field's visibility follows canInputCode, and the next
 * button runs the model's next step. Each error event from the model is shown as a toast.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.auth

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentEllasEmailOtpAuthBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BaseFragment
import com.belvofen.webtv.client.ellas.viewmodel.auth.EmailOtpAuthViewModel
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.toast

/**
 * Sign-in with a one-time code sent to an e-mail address: the code field shows once it is sent.
 */
class EmailOtpAuthFragment : BaseFragment<FragmentEllasEmailOtpAuthBinding>() {
    val model: EmailOtpAuthViewModel by viewModels()

    override fun onBindingCreated(binding: FragmentEllasEmailOtpAuthBinding, savedInstanceState: Bundle?) {
        FormFields(binding.root as ViewGroup).apply {
            field(R.string.email, model.email)
            val code = field(R.string.code, model.code)
            // The code field is created at once and only hidden or shown. Because the e-mail field
            // is added first, FormFields gives it the initial focus.
            observe(model.canInputCode) { code.isVisible = it }
            button(R.string.next, model::next)
        }
        observe(model.onError) { requireContext().toast(it.findMessage(context)) }
    }
}
