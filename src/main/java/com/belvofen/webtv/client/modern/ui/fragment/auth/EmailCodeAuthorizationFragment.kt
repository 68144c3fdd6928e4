/*
 * A sign-in step for a mailed one-time code. onCreate loads the token, time and stored resend
 * count into the view model and starts the countdown; onViewCreated binds the model's LiveData and
 * state stream to the actions. Resend starts disabled, otpExpired turns it on or off, and
 * countdown writes the seconds left into its description. Logging in sends the typed code, the
 * model's current token and the address. An AuthenticatedState stores the account, a
 * ProceedingState replaces the token, and an ErrorState resets the model and shows a toast.
 */
package com.belvofen.webtv.client.modern.ui.fragment.auth

import android.os.Bundle
import android.text.InputType
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.model.auth.EmailCodeAuthorizationViewModel
import com.belvofen.webtv.client.modern.util.ui.BaseGuidedStepSupportFragment
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.toast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The one-time code mailed to an address: entering it signs in. A new code can be asked for once
 * the countdown is over.
 */
class EmailCodeAuthorizationFragment : BaseGuidedStepSupportFragment() {

    private val model by lazy { ViewModelProvider(this).get(EmailCodeAuthorizationViewModel::class.java) }
    private var disposable: Disposable? = null
    /**
     * Read from the arguments on each use; empty when missing.
     */
    private val email get() = requireArguments().getString(EMAIL).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model.setToken(requireArguments().getString(TOKEN).orEmpty())
        model.setTime(requireArguments().getLong(TIME))
        // The resend count is looked up per address in the preferences.
        model.setResendAttemptsNumber(PreferencesRepository.getInstance(requireContext()).getNumberOfOTPAttempts(email))
        // Only on first creation: the ViewModel from ViewModelProvider survives configuration
        // changes, so its timer is not started twice.
        if (savedInstanceState == null) model.startTimer(RESEND_AFTER)
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?) =
        GuidanceStylist.Guidance(getString(R.string.login_with_otp_code), email, getString(R.string.login_method), null)

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // The actions, in order, are a code field that starts empty and takes digits only, log-in,
        // and a disabled Resend.
        actions += listOf(
            GuidedAction.Builder(context).id(CODE).title(R.string.code).editTitle("").editable(true)
                .editInputType(InputType.TYPE_CLASS_NUMBER).build(),
            GuidedAction.Builder(context).id(LOG_IN).title(R.string.login_method).build(),
            GuidedAction.Builder(context).id(RESEND).title(R.string.send_new_code).enabled(false).build()
        )
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model.otpExpired.observe(viewLifecycleOwner) { expired ->
            findActionById(RESEND).isEnabled = expired
            // notifyActionChanged needs a position, so each update looks it up again by id.
            notifyActionChanged(findActionPositionById(RESEND))
        }
        model.countdown.observe(viewLifecycleOwner) { seconds ->
            findActionById(RESEND).description = resources.getQuantityString(R.plurals.seconds, seconds, seconds)
            notifyActionChanged(findActionPositionById(RESEND))
        }
        // Moved to the main thread because the handler changes the actions' progress and stores
        // the Account.
        disposable = model.state.observeOn(AndroidSchedulers.mainThread()).subscribe { state ->
            setProgressVisible(state is EmailCodeAuthorizationViewModel.LoadingState)
            when (state) {
                is EmailCodeAuthorizationViewModel.AuthenticatedState -> Account.set(requireContext(), Account(state.token))
                is EmailCodeAuthorizationViewModel.ProceedingState -> model.setToken(state.token)
                is EmailCodeAuthorizationViewModel.ErrorState -> {
                    model.resetState()
                    requireContext().toast(state.error.findMessage(requireContext()))
                }
            }
        }
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        when (action.id) {
            // The code is read from the field's edit title at click time, and a token not yet set
            // is sent as an empty string.
            LOG_IN -> model.logIn(findActionById(CODE).editTitle.toString(), model.token.value.orEmpty(), email)
            RESEND -> model.resend(email)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.dispose()
    }

    companion object {
        private const val TOKEN = "token"
        private const val EMAIL = "email"
        private const val TIME = "time"
        private const val CODE = 0L
        private const val LOG_IN = 1L
        private const val RESEND = 2L
        private const val RESEND_AFTER = 30_000L

        fun create(token: String, email: String, time: Long) = EmailCodeAuthorizationFragment().apply {
            arguments = bundleOf(TOKEN to token, EMAIL to email, TIME to time)
        }
    }
}
