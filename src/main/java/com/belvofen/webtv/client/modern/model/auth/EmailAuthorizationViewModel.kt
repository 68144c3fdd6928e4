package com.belvofen.webtv.client.modern.model.auth

import android.app.Application
import com.belvofen.webtv.client.modern.model.StateViewModel
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject

/** Asks the server to mail a one-time code to an address; then the code step takes over. */
class EmailAuthorizationViewModel(app: Application) : StateViewModel(app) {

    private val authRepository = AuthRepository.getInstance(app)
    private val preferencesRepository = PreferencesRepository.getInstance(app)

    private var email = ""
    /** Blank until logIn; reset puts it back so a resubscription sends nothing again. */
    private val emailSubject = BehaviorSubject.createDefault("")

    override fun onCreateState(): Observable<State> = emailSubject.switchMap { email ->
        if (email.isBlank()) Observable.just(ContentState())
        else authRepository.loginWithEmail(email)
            .map<State> { ProceedingState(it.accessToken, email, System.currentTimeMillis()) }
            .toObservable()
            .startWith(LoadingState())
            .onErrorReturn { ErrorState(it) }
    }.observeOn(AndroidSchedulers.mainThread())

    fun setEmail(email: String) {
        this.email = email
    }

    /** Stores how many codes were asked for the address given to setEmail. */
    fun setResendAttemptsNumber(attempts: Int) = preferencesRepository.saveNumberOfOTPAttempts(attempts, email)

    fun logIn(email: String) = emailSubject.onNext(email)

    override fun resetState() {
        emailSubject.onNext("")
        super.resetState()
    }

    class ContentState : State
    class LoadingState : State
    class ErrorState(val error: Throwable) : State
    class ProceedingState(val token: String, val email: String, val time: Long) : State
}
