package com.belvofen.webtv.client.simple.ui.fragment.auth

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.belvofen.webtv.client.simple.model.auth.EmailAuthorizationCodeViewModel

/**
 * The e-mail one-time-code screen bound by fragment_email_code_authorization; issue 8 (simple
 * style) completes it.
 */
class EmailAuthorizationCodeFragment : Fragment() {
    /** The screen's model; issue 8 (simple style) completes it. */
    val model: EmailAuthorizationCodeViewModel by viewModels()
}
