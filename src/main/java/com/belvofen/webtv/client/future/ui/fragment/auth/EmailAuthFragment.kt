/*
 * Signs in with an e-mail address and a one-time code, using the view model's state to guide the
 * steps. Each text field copies its text into the model on every change. Buttons call sendOtp and
 * authorize, and the model's validity LiveData enables the send button, the code field and the
 * sign-in button. Errors appear as toasts, and the e-mail field takes focus once the view is laid
 * out.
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
import com.belvofen.webtv.client.databinding.FragmentFutureAuthEmailBinding
import com.belvofen.webtv.client.ellas.viewmodel.auth.EmailOtpAuthViewModel
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.toast

/** Sign-in with a one-time code sent to an e-mail address. */
class EmailAuthFragment : Fragment() {
    private val model by viewModels<EmailOtpAuthViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FragmentFutureAuthEmailBinding.inflate(inflater, container, false).root
        val send = root.findViewById<View>(R.id.send)
        val code = root.findViewById<EditText>(R.id.code)
        val signIn = root.findViewById<View>(R.id.signIn)
        // The model always holds the field's latest text, so its validity checks follow every
        // keystroke.
        root.findViewById<EditText>(R.id.email).doAfterTextChanged { model.email.value = it.toString() }
        code.doAfterTextChanged { model.code.value = it.toString() }
        // Sending does not read the field directly; the model uses the e-mail value mirrored
        // above.
        send.setOnClickListener { model.sendOtp() }
        signIn.setOnClickListener { model.authorize() }
        // Send is enabled only while the model considers the e-mail valid.
        model.isEmailValid.observe(viewLifecycleOwner) { send.isEnabled = it }
        // The code field stays disabled until the model allows entering a code.
        model.canInputCode.observe(viewLifecycleOwner) { code.isEnabled = it }
        // Sign-in is enabled only when the model says it can authorize.
        model.canAuthorize.observe(viewLifecycleOwner) { signIn.isEnabled = it }
        model.onError.observe(viewLifecycleOwner) { context?.toast(it.findMessage(context)) }
        // The first field takes the focus once the form is shown
        root.findViewById<View>(R.id.email).postRequestFocus()
        return root
    }
}
