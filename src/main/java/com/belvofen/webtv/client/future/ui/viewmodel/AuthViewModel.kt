package com.belvofen.webtv.client.future.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belvofen.webtv.client.api.entities.auth.SignInMethod
import com.belvofen.webtv.client.api.entities.auth.SignUpMethod

/**
 * The future sign-in screen's model; issue 11 (future style) completes it.
 */
class AuthViewModel : ViewModel() {
    /** The offered sign-in methods; issue 11 (future style) completes it. */
    val signInMethods = MutableLiveData<List<SignInMethod>>()

    /** The offered sign-up methods; issue 11 (future style) completes it. */
    val signUpMethods = MutableLiveData<List<SignUpMethod>>()
}
