/*
 * Signs in with a user name and password, one attempt at a time, and stores the returned
 * credentials with Account.set on success. isLoading is true while an attempt runs, and failures
 * go to the handler set with onError, which by default does nothing.
 */
package com.belvofen.webtv.client.simple.model.auth

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.account.Account
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

/** Sign-in with user name and password; a success stores the account. */
class PasswordAuthorizationViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = AuthRepository.getInstance(app)
    private val disposables = CompositeDisposable()
    private var errorHandler: (Throwable) -> Unit = {}

    val isLoading = BehaviorSubject.createDefault(false)

    fun onError(handler: (Throwable) -> Unit) {
        errorHandler = handler
    }

    fun logIn(userName: String, password: String) {
        isLoading.onNext(true)
        // Clearing drops an earlier attempt, so only the latest one can store an account or report
        // an error.
        disposables.clear()
        // doFinally runs after success, error or disposal, so in each of these cases isLoading
        // goes back to false.
        disposables += repository.logInWithPassword(userName, password)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { isLoading.onNext(false) }
            .subscribeBy(
                onError = { errorHandler(it) },
                onSuccess = { Account.set(getApplication(), Account(it)) }
            )
    }

    override fun onCleared() = disposables.clear()
}
