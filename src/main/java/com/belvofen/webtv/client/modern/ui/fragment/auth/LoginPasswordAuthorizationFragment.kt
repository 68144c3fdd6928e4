/*
 * A guided step with user-name and password fields and a log-in action; a click on log-in passes
 * both typed values to the view model. onViewCreated subscribes to the model's state. A loading
 * state shows progress, an AuthenticatedState stores the account from its token, and an ErrorState
 * resets the model and shows its message. The subscription ends with the view.
 */
package com.belvofen.webtv.client.modern.ui.fragment.auth

import android.os.Bundle
import android.text.InputType
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.model.auth.LoginPasswordAuthorizationViewModel
import com.belvofen.webtv.client.modern.util.ui.BaseGuidedStepSupportFragment
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.toast
import io.reactivex.disposables.Disposable

/** Sign-in with user name (or e-mail) and password. */
class LoginPasswordAuthorizationFragment : BaseGuidedStepSupportFragment() {

    /**
     * Taken from ViewModelProvider, so the model and its state outlive a recreated view.
     */
    private val model by lazy { ViewModelProvider(this).get(LoginPasswordAuthorizationViewModel::class.java) }
    private var disposable: Disposable? = null

    override fun onCreateGuidance(savedInstanceState: Bundle?) =
        GuidanceStylist.Guidance(getString(R.string.sign_in_with_password), null, getString(R.string.login_method), null)

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // Both fields start empty, and the password field uses the password input variation.
        actions += listOf(
            GuidedAction.Builder(context).id(USER).title(R.string.user_name_email).editTitle("").editable(true)
                .editInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS).build(),
            GuidedAction.Builder(context).id(PASSWORD).title(R.string.password).editTitle("").editable(true)
                .editInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD).build(),
            GuidedAction.Builder(context).id(LOG_IN).title(R.string.login_method).build()
        )
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every state sets the progress indicator, so any state other than LoadingState hides it
        // again.
        disposable = model.state.subscribe { state ->
            setProgressVisible(state is LoginPasswordAuthorizationViewModel.LoadingState)
            when (state) {
                is LoginPasswordAuthorizationViewModel.AuthenticatedState -> Account.set(requireContext(), Account(state.token))
                is LoginPasswordAuthorizationViewModel.ErrorState -> {
                    model.resetState()
                    requireContext().toast(state.error.findMessage(requireContext()))
                }
            }
        }
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        // Both values are read from the edit titles at click time; clicks on the fields themselves
        // do nothing.
        if (action.id == LOG_IN) model.logIn(findActionById(USER).editTitle.toString(), findActionById(PASSWORD).editTitle.toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.dispose()
    }

    companion object {
        /**
         * These are the action ids assigned in onCreateActions and looked up by findActionById.
         */
        private const val USER = 0L
        private const val PASSWORD = 1L
        private const val LOG_IN = 2L
    }
}
