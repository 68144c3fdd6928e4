/*
 * Runs the username-and-password login screen. The view model is created in onCreate, where a
 * handler is also registered that shows each login error as a modal dialog. Next is enabled only
 * while both fields are non-blank, and either Next or the password field's editor action calls
 * logIn. A loading stream flips the panel between loading and content, so errors never use the
 * panel's error state.
 */
package com.belvofen.webtv.client.simple.ui.fragment.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.auth.PasswordAuthorizationViewModel
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.modern.ui.fragment.SupportFragment
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kennyc.view.MultiStateView
import io.reactivex.rxkotlin.Observables
import kotlinx.android.synthetic.main.fragment_password_authorization.view.*

class PasswordAuthorizationFragment : Fragment() {

    // lateinit: it is set in onCreate, which runs before onCreateView, so the view bindings can
    // use it.
    private lateinit var model: PasswordAuthorizationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = ViewModelProviders.of(this).get(PasswordAuthorizationViewModel::class.java)
        // Registered once per fragment instance, not per view. If the fragment has no context, the
        // dialog is skipped rather than failing.
        model.onError {
            Modal.Builder(context ?: return@onError)
                .setColorRes(R.color.color_error)
                .setIcon(R.drawable.ic_error_icon)
                .setTitle(R.string.error)
                .setMessage(
                    it.findMessage(context ?: return@onError)
                )
                .setPositiveButton(R.string.ok)
                .show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_password_authorization, container, false)
        // A TV focuses nothing in a screen put over another unless asked: the form starts at the user name
        view.userName.postRequestFocus()

        // The combined stream emits only after both fields have emitted; the trailing block
        // receives each result and applies it as the button's enabled state.
        view.next.bind(
            Observables.combineLatest(
                RxTextView.textChanges(view.userName),
                RxTextView.textChanges(view.password)
            ) { userName, password -> userName.isNotBlank() && password.isNotBlank() }
        ) { isEnabled = it }

        view.back.setOnClickListener { activity?.onBackPressed() }
        view.next.setOnClickListener {
            model.logIn(
                view.userName.text.toString(),
                view.password.text.toString()
            )
        }
        // Only loading and content are mapped, so a failed login ends back on the form, with the
        // error shown by the dialog from onCreate.
        view.loadingView.bind(model.isLoading) {
            viewState = if (it) MultiStateView.ViewState.LOADING else MultiStateView.ViewState.CONTENT
        }
        view.support.setOnClickListener {
            add(SupportFragment())
        }
        // The keyboard action bypasses Next's enabled state, so it repeats the non-blank check
        // itself. Both paths return false, so the action is never reported as consumed.
        view.password.setOnEditorActionListener { v, _, _ ->
            val userName = view.userName.text
            val password = v.text

            // Either field being null, empty or whitespace stops the login here.
            if (userName.isNullOrBlank() || password.isNullOrBlank()) {
                return@setOnEditorActionListener false
            }

            model.logIn(
                userName.toString(),
                password.toString()
            )

            false
        }

        return view
    }
}
