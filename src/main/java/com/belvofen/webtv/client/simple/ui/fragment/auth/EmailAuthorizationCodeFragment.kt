/*
 * Drives the code-entry step of e-mail sign-in through EmailAuthorizationCodeViewModel. onCreate
 * copies the address and token from the arguments set by create into the model, loads the stored
 * resend attempts for that address, and starts the resend timer. onCreateView binds the countdown,
 * enables Next once a code is typed, and subscribes to the model's state. A success stores the new
 * Account, a proceeding state replaces the token, and an error is reset and then shown.
 */
package com.belvofen.webtv.client.simple.ui.fragment.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentEmailCodeAuthorizationBinding
import com.belvofen.webtv.client.modern.model.auth.EmailCodeAuthorizationViewModel
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.simple.model.auth.EmailAuthorizationCodeViewModel
import com.belvofen.webtv.client.simple.util.postRequestFocus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/** The one-time code mailed to an address: Next signs in with it; a new code can be asked for once the countdown is over. */
class EmailAuthorizationCodeFragment : Fragment() {
    val model: EmailAuthorizationCodeViewModel by viewModels()
    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments give empty strings rather than null.
        model.email = requireArguments().getString(EMAIL).orEmpty()
        model.setToken(requireArguments().getString(TOKEN).orEmpty())
        model.setResendAttemptsNumber(PreferencesRepository.getInstance(requireContext()).getNumberOfOTPAttempts(model.email))
        // The timer starts only on first creation, so recreating the fragment does not restart the
        // wait.
        if (savedInstanceState == null) model.startTimer(RESEND_AFTER)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentEmailCodeAuthorizationBinding.inflate(inflater, container, false)
        // This lets LiveData bound in the layout follow the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.fragment = this
        binding.description.text = model.email
        // getQuantityString picks the plural form by the count and inserts it, so 1 and 5 can use
        // different wordings.
        model.countdown.observe(viewLifecycleOwner) { binding.countdown.text = resources.getQuantityString(R.plurals.seconds, it, it) }
        binding.code.postRequestFocus()
        // Next depends only on the text being non-blank, so a code made only of spaces keeps it
        // disabled.
        binding.code.doAfterTextChanged { model.canGoNext.value = !it.isNullOrBlank() }
        // The token is read at click time, so a token replaced by a ProceedingState is the one
        // sent.
        binding.next.setOnClickListener { model.logIn(binding.code.text.toString(), model.token.value.orEmpty(), model.email) }
        // Disposed in onDestroyView so that the subscription does not outlive the views it writes
        // to.
        disposable = model.state.observeOn(AndroidSchedulers.mainThread()).subscribe { state ->
            when (state) {
                is EmailCodeAuthorizationViewModel.AuthenticatedState -> Account.set(requireContext(), Account(state.token))
                is EmailCodeAuthorizationViewModel.ProceedingState -> model.setToken(state.token)
                is EmailCodeAuthorizationViewModel.ErrorState -> {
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

    companion object {
        private const val TOKEN = "token"
        private const val EMAIL = "email"
        private const val RESEND_AFTER = 30_000L

        /**
         * Both values go into the arguments bundle so they survive recreation; onCreate reads them
         * back.
         */
        fun create(token: String, email: String) = EmailAuthorizationCodeFragment().apply { arguments = bundleOf(TOKEN to token, EMAIL to email) }
    }
}
