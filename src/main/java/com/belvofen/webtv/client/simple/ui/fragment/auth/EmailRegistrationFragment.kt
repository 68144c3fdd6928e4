/*
 * Runs the e-mail sign-up form of a TV client: the user types an e-mail, a password and the
 * password again, and Next sends the first two to the registration model. Two subscriptions drive
 * the screen. The first keeps Next enabled only while the three fields are valid. The second turns
 * each model state into a content, loading or error panel. Both subscriptions live in one
 * CompositeDisposable, which is cleared when the view is destroyed.
 */
package com.belvofen.webtv.client.simple.ui.fragment.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.modern.util.add
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.RegisterViewModel
import com.belvofen.webtv.client.modern.ui.fragment.SupportFragment
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.viewModel
import com.jakewharton.rxbinding2.widget.textChanges
import com.kennyc.view.MultiStateView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import kotlinx.android.synthetic.main.fragment_sign_up_email_simple.view.*

class EmailRegistrationFragment : Fragment() {

    // One instance serves both sides: the click handler starts registration on it, and the state
    // subscription renders what it reports.
    private val model: RegisterViewModel by viewModel()

    // Holds only subscriptions that capture this view; clear() disposes them but leaves the
    // container usable, so a recreated view can subscribe again.
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_sign_up_email_simple, container, false)
        // This may be null if the layout gives no error view, which is why every later use goes
        // through ?.
        val retryLayout = view.stateView.getView(MultiStateView.ViewState.ERROR)
        // A TV focuses nothing in a screen put over another unless asked: the form starts at the e-mail
        view.email.postRequestFocus()

        view.next.setOnClickListener {
            // A null text silently ignores the click; an empty string passes here, but the enable
            // rule below already keeps Next disabled for it.
            val email = view.email.text?.toString() ?: return@setOnClickListener
            val password = view.password.text?.toString() ?: return@setOnClickListener

            model.register(email, password)
        }
        view.back.setOnClickListener { activity?.onBackPressed() }
        view.support.setOnClickListener {
            parentFragmentManager.add(SupportFragment())
        }
        retryLayout?.apply {
            // This button does not resend the request: it pushes Content back into the model's
            // state stream, returning to the filled form, hence the relabelling to "back".
            findViewById<Button>(R.id.retry)?.setOnClickListener { model.state.onNext(RegisterViewModel.State.Content) }
            findViewById<Button>(R.id.retry)?.setText(R.string.back)
        }

        // combineLatest emits only once each field has emitted, and RxBinding's textChanges emits
        // the current text on subscribe, so Next is set at once. The texts are compared with
        // toString() because CharSequence equality is not by content: "a@b", "x", "x" enables
        // Next, "a@b", "x", "y" disables it.
        disposables += Observables.combineLatest(
            view.email.textChanges(),
            view.password.textChanges(),
            view.confirmPassword.textChanges()
        ) { email, password, confirmPassword ->
            email.isNotBlank() && password.isNotBlank() && password.toString() == confirmPassword.toString()
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { enable -> view.next.isEnabled = enable }

        disposables += model.state
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { state ->
                val viewState = when (state) {
                    RegisterViewModel.State.Content -> MultiStateView.ViewState.CONTENT
                    RegisterViewModel.State.Loading -> MultiStateView.ViewState.LOADING
                    is RegisterViewModel.State.Error -> MultiStateView.ViewState.ERROR
                }

                // Assigning only on change means repeated emissions of the same state leave the
                // panel alone.
                if (view.stateView.viewState != viewState) view.stateView.viewState = viewState

                // For a non-error state this writes null, so a stale message never survives into
                // the next error.
                retryLayout?.findViewById<SubpixelTextView>(R.id.message)?.text = (state as? RegisterViewModel.State.Error)
                    ?.error
                    ?.findMessage(context)

                // Focus moves to the button so a remote can leave the error panel at once.
                if (state is RegisterViewModel.State.Error)
                    retryLayout?.findViewById<Button>(R.id.retry)?.postRequestFocus()
            }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs here rather than in onDestroy because the fragment can outlive its view, and these
        // subscriptions hold the old view.
        disposables.clear()
    }
}
