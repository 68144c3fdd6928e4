package com.belvofen.webtv.client.ellas.ui.fragment.auth

import androidx.fragment.app.Fragment

/**
 * The sign-in method list bound by fragment_ellas_auth; issue 10 (ellas style) completes it.
 */
class AuthFragment : Fragment()
