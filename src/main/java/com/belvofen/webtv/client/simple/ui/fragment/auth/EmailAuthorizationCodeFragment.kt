package com.belvofen.webtv.client.simple.ui.fragment.auth

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.belvofen.webtv.client.simple.model.auth.EmailAuthorizationCodeViewModel

/**
 * The fragment type that fragment_email_code_authorization's binding names, with the model it
 * reads; no screen of the simple style opens that layout.
 */
class EmailAuthorizationCodeFragment : Fragment() {
    val model: EmailAuthorizationCodeViewModel by viewModels()
}
