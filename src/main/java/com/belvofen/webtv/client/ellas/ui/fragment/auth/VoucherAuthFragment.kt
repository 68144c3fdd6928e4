/*
 * Builds a voucher form with one field. The typed text is kept in a LiveData owned by the
 * fragment, and the sign-in button hands its current value to the model's setVoucher. On each
 * change, the model's state is converted to LiveData and passed, together with the model and the
 * button, to showVoucherState.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.auth

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentEllasVoucherAuthBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BaseFragment
import com.belvofen.webtv.client.future.ui.fragment.auth.showVoucherState
import com.belvofen.webtv.client.modern.model.auth.VoucherAuthorizationViewModel
import com.belvofen.webtv.client.simple.util.toLiveData

/**
 * Sign-in with a voucher; a valid one stores the account and starts the app over.
 */
class VoucherAuthFragment : BaseFragment<FragmentEllasVoucherAuthBinding>() {
    val model: VoucherAuthorizationViewModel by viewModels()
    /**
     * Starts as an empty string, so a click before any typing sends an empty voucher; orEmpty also
     * maps a null value to an empty string.
     */
    private val voucher = MutableLiveData("")

    override fun onBindingCreated(binding: FragmentEllasVoucherAuthBinding, savedInstanceState: Bundle?) {
        FormFields(binding.root as ViewGroup).apply {
            field(R.string.voucher, voucher)
            val signIn = button(R.string.sign_in_with_voucher) { model.setVoucher(voucher.value.orEmpty()) }
            observe(model.state.toLiveData()) { showVoucherState(it, model, signIn) }
        }
    }
}
