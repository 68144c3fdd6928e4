package com.belvofen.webtv.client.future.ui.fragment.auth

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.belvofen.webtv.client.future.ui.viewmodel.AuthViewModel

/**
 * The future sign-in screen bound by fragment_future_auth; issue 11 (future style) completes it.
 */
class AuthFragment : Fragment() {
    /** The screen's model; issue 11 (future style) completes it. */
    val model: AuthViewModel by viewModels()

    /** Opens the settings; issue 11 (future style) completes it. */
    fun settings() = Unit

    /** Opens support; issue 11 (future style) completes it. */
    fun support() = Unit
}
