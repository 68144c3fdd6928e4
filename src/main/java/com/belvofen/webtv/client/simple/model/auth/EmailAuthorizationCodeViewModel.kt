package com.belvofen.webtv.client.simple.model.auth

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.modern.model.auth.EmailCodeAuthorizationViewModel

/** The code mailed to [email], as modern's model handles it; Next shows once a code is typed. */
class EmailAuthorizationCodeViewModel(app: Application) : EmailCodeAuthorizationViewModel(app) {
    var email = ""

    val canGoNext = MutableLiveData(false)

    fun resend() = resend(email)
}
