package com.belvofen.webtv.client.future.ui.fragment.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentFutureAuthVoucherBinding
import com.belvofen.webtv.client.modern.model.StateViewModel
import com.belvofen.webtv.client.modern.model.auth.VoucherAuthorizationViewModel
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.toast

/** Sign-in with a voucher; a valid one stores the account and starts the app over. */
class VoucherAuthFragment : Fragment() {
    private val model by viewModels<VoucherAuthorizationViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FragmentFutureAuthVoucherBinding.inflate(inflater, container, false).root
        val signIn = root.findViewById<View>(R.id.signIn)
        signIn.setOnClickListener { model.setVoucher(root.findViewById<EditText>(R.id.voucher).text.toString()) }
        model.state.toLiveData().observe(viewLifecycleOwner) { showVoucherState(it, model, signIn) }
        // The first field takes the focus once the form is shown
        root.findViewById<View>(R.id.voucher).postRequestFocus()
        return root
    }
}

/** A voucher sign-in's state on its screen: Sign in waits while loading, an error is told, an account starts the app over. */
internal fun Fragment.showVoucherState(state: StateViewModel.State, model: VoucherAuthorizationViewModel, signIn: View) {
    signIn.isEnabled = state !is VoucherAuthorizationViewModel.LoadingState
    when (state) {
        is VoucherAuthorizationViewModel.ErrorState -> {
            context?.toast(state.error.findMessage(context))
            model.resetState()
        }
        is VoucherAuthorizationViewModel.AuthorizedState -> {
            Account.set(requireContext(), Account(state.token))
            DeviceRepository.getInstance(requireContext()).restart()
        }
    }
}
