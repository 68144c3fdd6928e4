/*
 * Sends the typed voucher to VoucherAuthorizationViewModel and reacts to its state stream. Every
 * state sets the loading view, with LoadingState showing the spinner and any other state showing
 * the content. AuthorizedState stores an Account with the returned token, and ErrorState is reset
 * and shown with the shared showError. The subscription lives from onCreateView to onDestroyView.
 */
package com.belvofen.webtv.client.simple.ui.fragment.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.belvofen.webtv.client.databinding.FragmentVoucherAuthorizationBinding
import com.belvofen.webtv.client.modern.model.auth.VoucherAuthorizationViewModel
import com.belvofen.webtv.client.modern.ui.fragment.SupportFragment
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.kennyc.view.MultiStateView
import io.reactivex.disposables.Disposable

/** Sign-in with a voucher: the voucher typed, Next signs in; a wrong one is told. */
class VoucherAuthorizationFragment : Fragment() {
    private val model: VoucherAuthorizationViewModel by viewModels()
    private var disposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentVoucherAuthorizationBinding.inflate(inflater, container, false)
        binding.voucher.postRequestFocus()
        // Next only hands the text to the model; the outcome comes back through state.
        binding.next.setOnClickListener { model.setVoucher(binding.voucher.text.toString()) }
        binding.back.setOnClickListener { activity?.onBackPressed() }
        binding.support.setOnClickListener { add(SupportFragment()) }
        // States not named in the when below change only the loading view.
        disposable = model.state.subscribe { state ->
            binding.loadingView.viewState =
                if (state is VoucherAuthorizationViewModel.LoadingState) MultiStateView.ViewState.LOADING else MultiStateView.ViewState.CONTENT
            when (state) {
                is VoucherAuthorizationViewModel.AuthorizedState -> Account.set(requireContext(), Account(state.token))
                is VoucherAuthorizationViewModel.ErrorState -> {
                    // The state is reset before the error is shown, as in the other sign-in
                    // screens.
                    model.resetState()
                    showError(state.error)
                }
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.dispose()
    }
}
