/*
 * Runs a two-step email sign-in. sendOtp sends the entered email to the login call and keeps the
 * returned token, which enables code entry. authorize sends that token's accessToken with the
 * typed code and, on success, stores the account and restarts the device repository. next picks
 * whichever step the current state allows. Changing the email clears the token and the code, so
 * code entry has to start again from sendOtp. Errors from either call go to the one-shot onError
 * event, and isLoading is true while a call is in flight.
 */
package com.belvofen.webtv.client.ellas.viewmodel.auth

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.auth.AuthToken
import com.belvofen.webtv.client.ellas.viewmodel.BaseViewModel
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.future.util.isEmail
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.account.Account
import com.hadilq.liveevent.LiveEvent
import io.reactivex.rxkotlin.subscribeBy
import kotlin.text.isBlank

class EmailOtpAuthViewModel(app: Application) : BaseViewModel(app) {

    // Form fields
    val email: MutableLiveData<String> = MutableLiveData("")
    val code: MutableLiveData<String> = MutableLiveData("")

    // Error handling
    val onError = LiveEvent<Throwable>()

    // Repository
    private val authRepository = AuthRepository.getInstance(app)

    // Loading state
    val isLoading = MutableLiveData(false)

    // Token received once the OTP has been sent
    private val token = MutableLiveData<AuthToken?>(null)

    // Active buttons
    val canInputCode: LiveData<Boolean> = token.map { it != null }
    val isEmailValid: LiveData<Boolean> = email.map { it?.isEmail() == true }
    /**
     * Pairs canInputCode with code and re-emits whenever either one changes, reading the other's
     * current value. The result is true only with a token and a non-blank code; a set token with
     * code "  " gives false.
     */
    val canAuthorize: LiveData<Boolean> = MediatorLiveData<Pair<Boolean?, String?>>().also { stream ->
        val canInputCodeStream = canInputCode
        val codeStream: LiveData<String> = code
        stream.addSource(canInputCodeStream) { canInputCode ->
            stream.postValue(canInputCode to codeStream.value)
        }
        stream.addSource(codeStream) { code ->
            stream.postValue(canInputCodeStream.value to code)
        }
    }.map { (canInputCode, code) -> canInputCode == true && !code.isNullOrBlank() }

    init {
        // LiveData delivers its current value to a new observer, so this also runs once at
        // construction with the initial empty email.
        email.observeForever {
            // If the email has been changed, we need to reset all state
            token.postValue(null)
            code.postValue("")
        }
    }

    // Complete the authorization process
    fun authorize() {
        // Needs a token from sendOtp and a non-blank code; otherwise it returns without making a
        // request.
        val token = this.token.value ?: return
        val code = this.code.value ?: return
        if (code.isBlank()) return

        // Reset by doFinally after both success and error.
        isLoading.postValue(true)

        disposeWhenCleared(
            authRepository
                .logInWithOTPCode(token.accessToken, code)
                .doFinally { isLoading.postValue(false) }
                .subscribeBy(
                    onError = onError::postValue,
                    onSuccess = {
                        Account.set(
                            context,
                            Account(it)
                        )
                        DeviceRepository.getInstance(context).restart()
                    }
                ),
            ::authorize
        )
    }

    // Starts the authorization process
    fun sendOtp() {
        val email = this.email.value ?: return
        // A null or invalid email returns before isLoading is set, so no request is made.
        if (!email.isEmail()) return

        isLoading.postValue(true)

        // The returned token is posted to token, which turns on canInputCode, and turns on
        // canAuthorize once a code is typed.
        disposeWhenCleared(
            authRepository
                .loginWithEmail(email)
                .doFinally { isLoading.postValue(false) }
                .subscribeBy(
                    onError = onError::postValue,
                    onSuccess = token::postValue
                ),
            ::sendOtp
        )
    }

    // Proceeds to the next step (either sendOtp or authorize)
    fun next() {
        // If we have a token and a code, we can authorize
        if (token.value != null && !code.value.isNullOrBlank()) {
            // Authorize takes priority, so once a token and a code exist, a valid email does not
            // trigger another sendOtp.
            authorize()
        } else if (email.value?.isEmail() == true) {
            // If we have a valid email, we can send OTP
            sendOtp()
        }
    }

}
