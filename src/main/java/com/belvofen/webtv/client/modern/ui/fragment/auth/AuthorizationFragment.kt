package com.belvofen.webtv.client.modern.ui.fragment.auth

import android.os.Bundle
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.add
import com.belvofen.webtv.client.modern.util.ui.BaseGuidedStepSupportFragment

/** The sign-in methods of the modern style: password, e-mail code or voucher. */
class AuthorizationFragment : BaseGuidedStepSupportFragment() {

    override fun onCreateGuidance(savedInstanceState: Bundle?) =
        GuidanceStylist.Guidance(getString(R.string.login_method), null, null, null)

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions += listOf(
            GuidedAction.Builder(context).id(PASSWORD).title(R.string.sign_in_with_password).build(),
            GuidedAction.Builder(context).id(EMAIL).title(R.string.email_otp).build(),
            GuidedAction.Builder(context).id(VOUCHER).title(R.string.sign_in_with_voucher).build()
        )
    }

    override fun onGuidedActionClicked(action: GuidedAction) = parentFragmentManager.add(
        when (action.id) {
            PASSWORD -> LoginPasswordAuthorizationFragment()
            EMAIL -> EmailAuthorizationFragment()
            else -> VoucherAuthorizationFragment()
        }
    )

    private companion object {
        const val PASSWORD = 0L
        const val EMAIL = 1L
        const val VOUCHER = 2L
    }
}
