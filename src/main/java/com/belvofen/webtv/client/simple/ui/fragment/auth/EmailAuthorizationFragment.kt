/*
 * Runs the address step of e-mail sign-in and holds the error dialog shared by the sign-in
 * screens. The fragment passes the typed address to EmailAuthorizationViewModel and subscribes to
 * its state to toggle the loading view. On ProceedingState it adds EmailAuthorizationCodeFragment
 * with the returned token and address. showError is an extension the other sign-in fragments call
 * to show a failure in a Modal.
 */
package com.belvofen.webtv.client.simple.ui.fragment.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.model.auth.EmailAuthorizationViewModel
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.kennyc.view.MultiStateView
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_email_authorization.view.*

/** Sign-in with a code mailed to an address: the address typed, Next has the code sent and opens the code's screen. */
class EmailAuthorizationFragment : Fragment() {
    private val model: EmailAuthorizationViewModel by viewModels()
    private var disposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Views are reached through synthetic properties on this inflated view rather than through
        // a binding class.
        val view = inflater.inflate(R.layout.fragment_email_authorization, container, false)
        view.email.postRequestFocus()
        view.next.setOnClickListener {
            model.setEmail(view.email.text.toString())
            model.logIn(view.email.text.toString())
        }
        view.back.setOnClickListener { activity?.onBackPressed() }
        // Every state sets the loading view, so any state other than LoadingState returns the
        // screen to its content.
        disposable = model.state.subscribe { state ->
            view.loadingView.viewState =
                if (state is EmailAuthorizationViewModel.LoadingState) MultiStateView.ViewState.LOADING else MultiStateView.ViewState.CONTENT
            when (state) {
                is EmailAuthorizationViewModel.ProceedingState -> {
                    model.resetState()
                    add(EmailAuthorizationCodeFragment.create(state.token, state.email))
                }
                is EmailAuthorizationViewModel.ErrorState -> {
                    model.resetState()
                    showError(state.error)
                }
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.dispose()
    }
}

/** A failed sign-in told as the password screen tells it. */
fun Fragment.showError(error: Throwable) {
    // Returns without showing anything when the fragment has no context, because Modal needs one.
    Modal.Builder(context ?: return)
        .setColorRes(R.color.color_error)
        .setIcon(R.drawable.ic_error_icon)
        .setTitle(R.string.error)
        .setMessage(error.findMessage(requireContext()))
        .setPositiveButton(R.string.ok)
        .show()
}
