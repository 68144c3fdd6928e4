/*
 * Lists sign-in methods as a guided step. After the view is created it subscribes to the
 * repository's auth methods, keeps only the names found in METHODS and turns them into actions. A
 * click adds the screen matching the action id to the parent fragment manager. The subscription is
 * disposed with the view.
 */
package com.belvofen.webtv.client.modern.ui.fragment.auth

import android.os.Bundle
import android.view.View
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.add
import com.belvofen.webtv.client.modern.util.ui.BaseGuidedStepSupportFragment
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.ui.fragment.auth.DeviceAuthorizationFragment
import com.belvofen.webtv.client.simple.util.toast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/** The sign-in methods the server offers that the modern style has screens for: device code, password, e-mail code or voucher. */
class AuthorizationFragment : BaseGuidedStepSupportFragment() {

    private var disposable: Disposable? = null

    override fun onCreateGuidance(savedInstanceState: Bundle?) =
        GuidanceStylist.Guidance(getString(R.string.login_method), null, null, null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposable = AuthRepository.getInstance(requireContext()).authMethods
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ methods ->
                actions = methods.mapNotNull { METHODS[it.name] }.distinct().map { (id, title) ->
                    GuidedAction.Builder(context).id(id).title(title).build()
                }
            }, { context?.toast(it.findMessage(context)) })
    }

    /**
     * EMAIL opens EmailAuthorizationFragment, not the code screen directly, and VOUCHER as well as
     * any other id falls through to the voucher screen.
     */
    override fun onGuidedActionClicked(action: GuidedAction) = parentFragmentManager.add(
        when (action.id) {
            PASSWORD -> LoginPasswordAuthorizationFragment()
            EMAIL -> EmailAuthorizationFragment()
            QR_CODE -> DeviceAuthorizationFragment()
            else -> VoucherAuthorizationFragment()
        }
    )

    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.dispose()
    }

    private companion object {
        const val PASSWORD = 0L
        const val EMAIL = 1L
        const val VOUCHER = 2L
        /**
         * These ids only need to be distinct; they are the GuidedAction ids that
         * onGuidedActionClicked matches.
         */
        const val QR_CODE = 3L

        /** The server's names of the methods, with their actions' ids and titles. */
        val METHODS = mapOf(
            AuthRepository.AUTH_METHOD_QR_CODE to (QR_CODE to R.string.qr_code),
            "PASSWORD" to (PASSWORD to R.string.sign_in_with_password),
            "EMAIL_OTP" to (EMAIL to R.string.email_otp),
            "VOUCHER" to (VOUCHER to R.string.sign_in_with_voucher)
        )
    }
}
