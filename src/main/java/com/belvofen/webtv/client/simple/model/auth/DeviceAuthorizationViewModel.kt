/*
 * Drives sign-in by device code from the moment the model is created. init fetches one code,
 * publishes it to the code subject and starts waiting for its confirmation, while a second
 * subscription watches the countdown. The link, code, QR address and seconds left are all derived
 * from the code subject, so they emit once the code arrives. Errors and expiry go to callbacks
 * registered later through onError and onTimerFinished, and all work sits in one
 * CompositeDisposable released in onCleared.
 */
package com.belvofen.webtv.client.simple.model.auth

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.auth.AuthorizationCode
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.account.Account
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/**
 * Sign-in with a code shown on the TV and confirmed on another device: gets the code, counts down
 * its lifetime and waits for the confirmation, which stores the account.
 */
class DeviceAuthorizationViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = AuthRepository.getInstance(app)
    private val disposables = CompositeDisposable()
    private val code = BehaviorSubject.create<AuthorizationCode>()
    private val loading = BehaviorSubject.createDefault(true)
    /**
     * init runs before any caller can register a handler, so an error that arrives before onError
     * is called reaches only this no-op.
     */
    private var errorHandler: (Throwable) -> Unit = {}
    private var timerFinished: () -> Unit = {}

    val authUrl: Observable<String> = code.map { it.authorizationUrl }
    val authCode: Observable<String> = code.map { it.deviceCode }
    /** The address of a QR image of the link that confirms this code. */
    val qrCodeUrl: Observable<String> = code.map { it.qrCodeUrl }

    /** Seconds left until the code expires. */
    val timeLeft: Observable<Long> = code.switchMap { code ->
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .map { code.expiresIn - it }
            .takeUntil { it <= 0 }
    }

    init {
        // firstOrError takes the first code only; if the stream ends without one, onError runs
        // instead.
        disposables += repository.authCode
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    loading.onNext(false)
                    errorHandler(it)
                },
                onSuccess = {
                    loading.onNext(false)
                    code.onNext(it)
                    waitForConfirmation(it)
                }
            )
        // interval emits 0, 1, 2, … so with expiresIn 300 timeLeft gives 300, 299 … 0, and
        // takeUntil passes the item that meets its test and then completes; only that last value
        // passes this filter, so timerFinished runs once per code.
        disposables += timeLeft.filter { it <= 0 }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { timerFinished() }
    }

    private fun waitForConfirmation(code: AuthorizationCode) {
        disposables += repository.logInWithCode(code.deviceCode)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { errorHandler(it) },
                onSuccess = { Account.set(getApplication(), Account(it)) }
            )
    }

    fun isLoading(): Observable<Boolean> = loading

    fun onError(handler: (Throwable) -> Unit) {
        errorHandler = handler
    }

    fun onTimerFinished(action: () -> Unit) {
        timerFinished = action
    }

    override fun onCleared() = disposables.clear()
}
