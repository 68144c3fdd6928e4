/*
 * Runs sign-in with user name and password as a stream of states. logIn pushes credentials into a
 * subject, and each set starts a request that emits LoadingState and then AuthenticatedState.
 * switchMap drops the result of an earlier request when new credentials arrive. The work runs on
 * the io scheduler and delivers on the main thread.
 */
package com.belvofen.webtv.client.modern.model.auth

import android.app.Application
import com.belvofen.webtv.client.api.entities.auth.AuthToken
import com.belvofen.webtv.client.modern.model.StateViewModel
import com.belvofen.webtv.client.repository.AuthRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class LoginPasswordAuthorizationViewModel(app: Application) : StateViewModel(app) {

    /**
     * Seeded with Unit, so nothing passes the filter until logIn is called.
     */
    private val loginPasswordSubject = BehaviorSubject.createDefault<Any>(Unit)

    private val authRepository = AuthRepository.getInstance(context)

    /**
     * onErrorReturn sits on the outer merge, so one failed login ends the stream with a single
     * ErrorState.
     */
    override fun onCreateState(): Observable<State> {
        return Observable.merge(
            Observable.just(ContentState()),
            loginPasswordSubject.filter { login -> login is LoginPassword }
                .cast(LoginPassword::class.java)
                .switchMap { login ->
                    Observable.merge(
                        Observable.just(LoadingState()),
                        authRepository
                            .logInWithPassword(userName = login.login, password = login.password)
                            .map { AuthenticatedState(it) }
                            .toObservable(),
                    )
                },
        )
            .onErrorReturn { ErrorState(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Replaces the replayed credentials, so a new subscriber does not log in again.
     */
    override fun resetState() {
        loginPasswordSubject.onNext(Unit)
        super.resetState()
    }

    fun logIn(userName: String, password: String) {
        loginPasswordSubject.onNext(LoginPassword(userName, password))
    }

    class ContentState : State
    class LoadingState : State
    class ErrorState(val error: Throwable) : State
    class AuthenticatedState(val token: AuthToken) : State

    private class LoginPassword(val login: String, val password: String)
}
