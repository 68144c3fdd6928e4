/*
 * Shows a guided step with an editable voucher field and an activate action. Clicking activate
 * passes the field's text to the view model. While the view exists, the fragment follows the
 * model's state. Loading shows the base class's progress indicator. An authorized state stores an
 * Account built from the returned token. An error resets the model and shows a toast.
 */
package com.belvofen.webtv.client.modern.ui.fragment.auth

import android.os.Bundle
import android.text.InputType
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.model.auth.VoucherAuthorizationViewModel
import com.belvofen.webtv.client.modern.util.ui.BaseGuidedStepSupportFragment
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.toast
import io.reactivex.disposables.Disposable

/** Sign-in with a voucher code: the first use opens an account with the voucher's product. */
class VoucherAuthorizationFragment : BaseGuidedStepSupportFragment() {

    /**
     * ViewModelProvider(this) scopes the model to this fragment, so the same instance is returned
     * for as long as the fragment's store lives.
     */
    private val model by lazy { ViewModelProvider(this).get(VoucherAuthorizationViewModel::class.java) }
    private var disposable: Disposable? = null

    override fun onCreateGuidance(savedInstanceState: Bundle?) =
        GuidanceStylist.Guidance(getString(R.string.sign_in_with_voucher), null, getString(R.string.login_method), null)

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions += listOf(
            GuidedAction.Builder(context).id(VOUCHER).title(R.string.voucher).editTitle("").editable(true)
                .editInputType(InputType.TYPE_CLASS_TEXT).build(),
            GuidedAction.Builder(context).id(ACTIVATE).title(R.string.activate).build()
        )
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every state other than LoadingState hides the progress indicator, including authorized
        // and error states.
        disposable = model.state.subscribe { state ->
            setProgressVisible(state is VoucherAuthorizationViewModel.LoadingState)
            when (state) {
                is VoucherAuthorizationViewModel.AuthorizedState -> Account.set(requireContext(), Account(state.token))
                is VoucherAuthorizationViewModel.ErrorState -> {
                    // The model's state is reset before the message is shown; the error text comes
                    // from the local state value, which is unaffected.
                    model.resetState()
                    requireContext().toast(state.error.findMessage(requireContext()))
                }
            }
        }
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        // Only ACTIVATE starts a request. editTitle holds what the user typed into the VOUCHER
        // field.
        if (action.id == ACTIVATE) model.setVoucher(findActionById(VOUCHER).editTitle.toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposed here rather than in onDestroy because the subscription is made in onViewCreated
        // and drives the view's progress indicator; a recreated view subscribes again.
        disposable?.dispose()
    }

    companion object {
        /**
         * These IDs only need to differ; findActionById looks up the voucher field by VOUCHER.
         */
        private const val VOUCHER = 0L
        private const val ACTIVATE = 1L
    }
}
