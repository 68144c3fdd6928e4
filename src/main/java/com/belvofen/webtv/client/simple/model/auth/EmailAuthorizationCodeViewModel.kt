package com.belvofen.webtv.client.simple.model.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The model type that fragment_email_code_authorization's binding names, with the members it reads
 * and calls; no screen of the simple style opens that layout.
 */
class EmailAuthorizationCodeViewModel : ViewModel() {
    val canGoNext: LiveData<Boolean> = MutableLiveData(false)

    val otpExpired: LiveData<Boolean> = MutableLiveData(false)

    val countdown: LiveData<Int> = MutableLiveData(0)

    val resendAttemptsNumber: LiveData<Int> = MutableLiveData(0)

    fun resend() = Unit
}
