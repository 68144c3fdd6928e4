package com.belvofen.webtv.client.ellas.ui.fragment.auth

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentEllasVoucherAuthBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BaseFragment
import com.belvofen.webtv.client.modern.model.auth.VoucherAuthorizationViewModel
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.toast

/**
 * Sign-in with a voucher; a valid one stores the account and starts the app over.
 */
class VoucherAuthFragment : BaseFragment<FragmentEllasVoucherAuthBinding>() {
    val model: VoucherAuthorizationViewModel by viewModels()
    private val voucher = MutableLiveData("")

    override fun onBindingCreated(binding: FragmentEllasVoucherAuthBinding, savedInstanceState: Bundle?) {
        FormFields(binding.root as ViewGroup).apply {
            field(R.string.voucher, voucher)
            val signIn = button(R.string.sign_in_with_voucher) { model.setVoucher(voucher.value.orEmpty()) }
            observe(model.state.toLiveData()) { state ->
                signIn.isEnabled = state !is VoucherAuthorizationViewModel.LoadingState
                when (state) {
                    is VoucherAuthorizationViewModel.ErrorState -> {
                        requireContext().toast(state.error.findMessage(context))
                        model.resetState()
                    }
                    is VoucherAuthorizationViewModel.AuthorizedState -> {
                        Account.set(requireContext(), Account(state.token))
                        DeviceRepository.getInstance(requireContext()).restart()
                    }
                }
            }
        }
    }
}
