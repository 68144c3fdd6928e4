/*
 * Drives the account page from reactive streams: a reload subject restarts the customer request,
 * whose loading flag and errors go out on side subjects instead of ending the stream. Errors reach
 * at most one handler, registered through onError and released in onCleared. The customer stream
 * shares one upstream among its subscribers and replays the latest customer to late ones. The
 * subscription count and QR availability come straight from the repositories.
 */
package com.belvofen.webtv.client.simple.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/** The account page: customer data, active subscriptions, QR log-in for another device, log-out. */
class CustomerProfileViewModel(app: Application) : AndroidViewModel(app) {
    private val customerRepository = CustomerRepository.getInstance(app)
    private val authRepository = AuthRepository.getInstance(app)
    /**
     * Starts with one item so the first subscriber loads at once; each refresh emits again and
     * switchMap drops the earlier request.
     */
    private val reload = BehaviorSubject.createDefault(Unit)
    private val errors = PublishSubject.create<Throwable>()
    private var errorHandler: Disposable? = null

    /**
     * True from the start, so the page shows loading before the first request is even subscribed.
     */
    val isLoading = BehaviorSubject.createDefault(true)

    /**
     * replay(1).refCount() gives a late subscriber the latest customer; once the last subscriber
     * leaves, the chain disconnects and the next subscriber starts a fresh load through reload.
     */
    val customer: Observable<Customer> = reload
        .switchMap {
            // doOnEach also fires on error, so isLoading turns false whether the load succeeds or
            // fails; the error is then forwarded to errors and swallowed, which keeps reload
            // alive, since one failure would otherwise end customer and refresh would do nothing.
            customerRepository.customer
                .doOnSubscribe { isLoading.onNext(true) }
                .doOnEach { isLoading.onNext(false) }
                .doOnError(errors::onNext)
                .onErrorResumeNext(Observable.empty())
        }
        .observeOn(AndroidSchedulers.mainThread())
        .replay(1)
        .refCount()

    val activeSubscriptionsCount: Observable<Int> = customerRepository.activeSubscriptions.map { it.size }

    /** The API tells no device count, so nothing is shown for it. */
    val activeDevicesCount: Observable<Int> = Observable.never()

    /**
     * A failed check counts as no QR method.
     */
    val hasQrAuthMethod: LiveData<Boolean> = authRepository.hasQrCodeAuthMethod().onErrorReturnItem(false).toLiveData()

    fun onError(handler: (Throwable) -> Unit) {
        // Disposing the old subscription first keeps a single handler; errors emitted while none
        // is registered are lost, because a PublishSubject does not replay.
        errorHandler?.dispose()
        errorHandler = errors.observeOn(AndroidSchedulers.mainThread()).subscribe(handler)
    }

    override fun onCleared() {
        errorHandler?.dispose()
        super.onCleared()
    }

    fun refresh() = reload.onNext(Unit)

    fun logOut() {
        authRepository.logOut().subscribe()
    }
}
