/*
 * Runs sign-in by voucher as a stream of states. setVoucher pushes a code, which produces
 * LoadingState and then AuthorizedState or ErrorState on the main thread.
 */
package com.belvofen.webtv.client.modern.model.auth

import android.app.Application
import com.belvofen.webtv.client.api.entities.auth.AuthToken
import com.belvofen.webtv.client.modern.model.StateViewModel
import com.belvofen.webtv.client.repository.AuthRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject

class VoucherAuthorizationViewModel(app: Application) : StateViewModel(app) {

    private val authRepository = AuthRepository.getInstance(context)

    private val voucherSubject = BehaviorSubject.createDefault("")
    /**
     * Blank strings, including the initial "" and the one resetState pushes, never start a
     * request.
     */
    private val voucher = voucherSubject.filter { it.isNotBlank() }

    override fun onCreateState(): Observable<State> {
        // voucher is subscribed twice here, so each code gives a LoadingState and a request. A
        // failure ends only the request branch, with an ErrorState.
        return Observable.merge(
            Observable.just(ContentState()),
            voucher.map { LoadingState() },
            voucher
                .switchMapSingle { authRepository.logInWithVoucher(it) }
                .map<State> { AuthorizedState(it) }
                .onErrorReturn { ErrorState(it) }
        )
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun setVoucher(voucher: String) {
        voucherSubject.onNext(voucher)
    }

    /**
     * Pushes "" so a new subscriber replays nothing that passes the blank filter.
     */
    override fun resetState() {
        voucherSubject.onNext("")
        super.resetState()
    }

    class ContentState : State
    class ErrorState(val error: Throwable) : State
    class LoadingState : State
    class AuthorizedState(val token: AuthToken) : State
}
