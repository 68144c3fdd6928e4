/*
 * Runs sign-in by e-mail one-time code as a stream of screen states. logIn and resend push
 * requests into two subjects, and onCreateState turns each request into loading, authenticated,
 * proceeding or content states, merged behind an initial content state. A resend raises the stored
 * attempt count for that e-mail and restarts a 30-second countdown. The countdown publishes the
 * seconds left and, at the end, sets the expired flag. resetState and onCleared clear this pending
 * work: reset hides the last request from new subscribers, and clearing stops the timer.
 */
package com.belvofen.webtv.client.modern.model.auth

import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.auth.AuthToken
import com.belvofen.webtv.client.modern.model.StateViewModel
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

open class EmailCodeAuthorizationViewModel(app: Application) : StateViewModel(app) {

    private var timer: CountDownTimer? = null

    /**
     * The subjects are typed Any and seeded with Unit so they can hold "no request". The filter
     * and cast below let only real request objects through, and a BehaviorSubject replays its
     * latest value to each new subscriber.
     */
    private val loginOTPCodeSubject = BehaviorSubject.createDefault<Any>(Unit)
    private val emailSubject = BehaviorSubject.createDefault<Any>(Unit)

    private val authRepository = AuthRepository.getInstance(context)
    private val preferencesRepository = PreferencesRepository.getInstance(context)

    private val _otpExpired = MutableLiveData(false)
    val otpExpired: LiveData<Boolean> = _otpExpired

    private val _prefsToBeCleared = MutableLiveData(false)
    val prefsToBeCleared: LiveData<Boolean> = _prefsToBeCleared

    private val _token = MutableLiveData("")
    val token: LiveData<String> = _token

    private val _timePassed = MutableLiveData<Long>(0)
    val timePassed: LiveData<Long> = _timePassed

    /**
     * Starts at 30 to match the 30000 ms that a resend passes to startTimer, so the screen shows a
     * full count before the first tick.
     */
    private val _countdown = MutableLiveData(30)
    val countdown: LiveData<Int> = _countdown

    private val _resendAttemptsNumber = MutableLiveData(0)
    val resendAttemptsNumber: LiveData<Int> = _resendAttemptsNumber

    fun setResendAttemptsNumber(attempts: Int) {
        _resendAttemptsNumber.postValue(attempts)
    }

    fun setToken(token: String) {
        _token.postValue(token)
    }

    fun setTime(time: Long) {
        _timePassed.postValue(time)
    }

    override fun onCreateState(): Observable<State> {
        // Any error from either request reaches onErrorReturn and ends the whole merged stream
        // with one ErrorState.
        return Observable.merge(
            Observable.just(ContentState()),
            loginOTPCodeSubject
                .filter { login -> login is LoginOTP }
                .cast(LoginOTP::class.java)
                .switchMap { login ->
                    Observable.merge(
                        Observable.just(LoadingState()),
                        authRepository
                            .logInWithOTPCode(
                                token = login.token,
                                code = login.code,
                            )
                            .map { AuthenticatedState(it) }
                            .toObservable(),
                    )
                        .doOnNext {
                            // This runs for every state the inner merge emits, including the
                            // immediate LoadingState. The e-mail's stored attempt count is
                            // therefore cleared as soon as a code is submitted.
                            preferencesRepository.clearNumberOfOTPAttempts(login.email)
                        }
                },
            emailSubject
                .filter { login -> login is LoginEmail }
                .cast(LoginEmail::class.java)
                .switchMap { login ->
                    // Count this resend and persist the attempt number for the e-mail
                    val prefAttempts = resendAttemptsNumber.value
                    // The value is read synchronously, but postValue updates it later. For
                    // example, if the read gives 2, then 3 is posted and saved for this e-mail.
                    if (prefAttempts != null) {
                        _resendAttemptsNumber.postValue((prefAttempts + 1))
                        preferencesRepository.saveNumberOfOTPAttempts(
                            (prefAttempts + 1),
                            login.email
                        )
                    }
                    // ContentState is emitted at once and ProceedingState follows when the e-mail
                    // request completes. Both pass through the main-thread step, because a
                    // CountDownTimer needs a thread with a Looper. startTimer runs for each of
                    // them.
                    Observable.merge(
                        authRepository
                            .loginWithEmail(email = login.email)
                            .map { ProceedingState(it.accessToken) }
                            .toObservable(),
                        Observable.just(ContentState())
                    )
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { startTimer(30000) }
                }
        )
            .onErrorReturn { ErrorState(it) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Pushing Unit replaces the replayed requests, so a later subscription does not repeat the
     * last login or resend.
     */
    override fun resetState() {
        loginOTPCodeSubject.onNext(Unit)
        emailSubject.onNext(Unit)
        super.resetState()
    }

    fun logIn(code: String, token: String, email: String) {
        loginOTPCodeSubject.onNext(LoginOTP(code, token, email))
    }

    fun resend(email: String) {
        emailSubject.onNext(LoginEmail(email))
    }

    /**
     * Cancelling first keeps only one timer running. With 30000 ms and 1000 ms ticks, the first
     * tick reports 29999 / 1000 = 29.
     */
    fun startTimer(timeCount: Long) {
        timer?.cancel()

        _otpExpired.postValue(false)

        timer = object : CountDownTimer(timeCount, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                _countdown.postValue((millisUntilFinished / 1000).toInt())
            }

            override fun onFinish() {
                _otpExpired.postValue(true)
            }
        }.start()
    }

    /**
     * Stops the timer so it no longer posts into LiveData after the view model is gone.
     */
    override fun onCleared() {
        super.onCleared()

        timer?.cancel()
        timer = null
    }

    /**
     * These are the states onCreateState can emit. ProceedingState carries the access token
     * returned for the e-mail request.
     */
    class ContentState : State
    class LoadingState : State
    class ErrorState(val error: Throwable) : State
    class AuthenticatedState(val token: AuthToken) : State
    class ProceedingState(val token: String) : State

    private class LoginOTP(val code: String, val token: String, val email: String)

    private class LoginEmail(val email: String)
}
