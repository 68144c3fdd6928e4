package com.belvofen.webtv.client.simple.model.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The e-mail one-time-code model; issue 8 (simple style) completes it.
 */
class EmailAuthorizationCodeViewModel : ViewModel() {
    /** Whether the entered code can be sent; issue 8 (simple style) completes it. */
    val canGoNext: LiveData<Boolean> = MutableLiveData(false)

    /** Whether the sent code has expired; issue 8 (simple style) completes it. */
    val otpExpired: LiveData<Boolean> = MutableLiveData(false)

    /** Seconds left before the code can be sent again; issue 8 (simple style) completes it. */
    val countdown: LiveData<Int> = MutableLiveData(0)

    /** How many times the code was sent again; issue 8 (simple style) completes it. */
    val resendAttemptsNumber: LiveData<Int> = MutableLiveData(0)

    /** Sends the code again; issue 8 (simple style) completes it. */
    fun resend() = Unit
}
