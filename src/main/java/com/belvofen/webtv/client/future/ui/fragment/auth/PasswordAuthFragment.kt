/*
 * Signs in with a user name and password. Both fields copy their text into the view model on each
 * change, and the sign-in button calls authorize, enabled only while the model reports the input
 * valid. Errors from the model appear as toasts, and the user name field takes focus once the form
 * is laid out.
 */
package com.belvofen.webtv.client.future.ui.fragment.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentFutureAuthPasswordBinding
import com.belvofen.webtv.client.ellas.viewmodel.auth.PasswordAuthViewModel
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.toast

/** Sign-in with user name and password. */
class PasswordAuthFragment : Fragment() {
    private val model by viewModels<PasswordAuthViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FragmentFutureAuthPasswordBinding.inflate(inflater, container, false).root
        // Every edit updates the model, so isValid reflects the current text.
        root.findViewById<EditText>(R.id.userName).doAfterTextChanged { model.userName.value = it.toString() }
        root.findViewById<EditText>(R.id.password).doAfterTextChanged { model.password.value = it.toString() }
        val signIn = root.findViewById<View>(R.id.signIn)
        // Authorize uses the model's mirrored values rather than reading the fields again.
        signIn.setOnClickListener { model.authorize() }
        // The button stays disabled until the model considers both inputs valid.
        model.isValid.observe(viewLifecycleOwner) { signIn.isEnabled = it }
        // This model exposes its errors as errorEvent; they are shown as toasts while the view
        // lives.
        model.errorEvent.observe(viewLifecycleOwner) { context?.toast(it.findMessage(context)) }
        // The first field takes the focus once the form is shown
        root.findViewById<View>(R.id.userName).postRequestFocus()
        return root
    }
}
