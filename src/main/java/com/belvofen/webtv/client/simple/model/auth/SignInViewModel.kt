/*
 * Loads the list of sign-in methods from AuthRepository and exposes it, with a loading flag, as
 * Observables delivered on the main thread. onRefresh sets the flag to true until the first list
 * or a final error, and errors go to one handler set with setErrorHandler. onCleared releases
 * every subscription.
 */
package com.belvofen.webtv.client.simple.model.auth

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.belvofen.webtv.client.api.entities.auth.AuthMethod
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.util.isCertificateNotValidError

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class SignInViewModel(app: Application) : AndroidViewModel(app) {
    private val authRepository = AuthRepository.getInstance(app)
    private val disposables = CompositeDisposable()
    private val isLoadingDisposables = CompositeDisposable()

    private val isLoadingSubject = BehaviorSubject.createDefault(false)
    private val authMethodsSubject = BehaviorSubject.create<List<AuthMethod>>()

    val isLoading: Observable<Boolean> = isLoadingSubject
        .distinctUntilChanged()
        .observeOn(AndroidSchedulers.mainThread())
    val authMethods: Observable<List<AuthMethod>> = authMethodsSubject
        .distinctUntilChanged()
        .observeOn(AndroidSchedulers.mainThread())

    private var errorDisposable: Disposable? = null
    private val errorSubject = PublishSubject.create<Throwable>()

    /**
     * This replaces any earlier handler, and errors emitted while none is set are dropped because
     * errorSubject does not replay.
     */
    fun setErrorHandler(onError: (Throwable) -> Unit) {
        errorDisposable?.dispose()
        errorDisposable = errorSubject.observeOn(AndroidSchedulers.mainThread())
            .subscribe(onError)
    }

    fun onLoadingChange(onChange: (Boolean) -> Unit) {
        // Subscriptions pile up until onCleared, and each new one gets the current flag at once
        // from the BehaviorSubject.
        isLoadingDisposables += isLoading.subscribe(onChange)
    }

    fun onRefresh() {
        isLoadingSubject.onNext(true)
        // Cancels any earlier load, so only one request feeds the subjects.
        disposables.clear()
        // doOnError sits above retry, so every failed attempt reaches the handler; retry
        // resubscribes up to 10 times, only for certificate errors. Three certificate failures and
        // then a success give three error callbacks and then the methods.
        disposables += authRepository.authMethods
            .doOnError(errorSubject::onNext)
            .retry(10) { error -> error.isCertificateNotValidError() }
            .subscribeBy(
                onError = {
                    isLoadingSubject.onNext(false)
                },
                onNext = {
                    isLoadingSubject.onNext(false)
                    authMethodsSubject.onNext(it)
                }
            )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        isLoadingDisposables.clear()
        errorDisposable?.dispose()
        errorDisposable = null
    }
}
