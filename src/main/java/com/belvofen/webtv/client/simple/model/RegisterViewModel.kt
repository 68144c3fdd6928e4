/*
 * Runs sign-up as one request at a time and reports it through a state subject that starts at
 * Content, goes to Loading while the request runs, and ends at Content or Error. A success wraps
 * the result in an Account and stores it with Account.set before the state returns to Content.
 */
package com.belvofen.webtv.client.simple.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.account.Account
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

/** Sign-up with e-mail and password; the repository stores the new account. */
class RegisterViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = AuthRepository.getInstance(app)
    private val disposables = CompositeDisposable()

    sealed class State {
        object Content : State()
        object Loading : State()
        class Error(val error: Throwable) : State()
    }

    val state = BehaviorSubject.createDefault<State>(State.Content)

    fun register(email: String, password: String) {
        state.onNext(State.Loading)
        // Clearing drops any earlier sign-up still running, so only the latest call can change the
        // state or store an account.
        disposables.clear()
        disposables += repository.signUpEmail(email, password)
            .subscribeBy(
                onError = { state.onNext(State.Error(it)) },
                onSuccess = {
                    Account.set(getApplication(), Account(it))
                    state.onNext(State.Content)
                }
            )
    }

    override fun onCleared() = disposables.clear()
}
