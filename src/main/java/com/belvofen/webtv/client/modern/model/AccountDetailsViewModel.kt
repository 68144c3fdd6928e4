/*
 * refresh() combines the customer, subscriptions, service provider, config and QR sign-in check
 * into one Data. It publishes that Data with a Content state, or publishes an Error state on
 * failure. The model refreshes once on creation. It disposes the running load before starting
 * another one and when it is cleared.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.api.entities.productsservices.serviceprovider.ServiceProvider
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.CustomerRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables

/** The signed-in customer with their subscriptions and what the account screen offers them. */
class AccountDetailsViewModel(app: Application) : AndroidViewModel(app) {

    sealed class State {
        object Content : State()
        object Loading : State()
        class Error(val error: Throwable) : State()
    }

    class Data(
        val customer: Customer,
        val subscriptions: List<Subscription>,
        val serviceProvider: ServiceProvider,
        val isVoucherActivationAllowed: Boolean,
        val hasQrAuthMethod: Boolean
    )

    private val customerRepository = CustomerRepository.getInstance(app)
    private val authRepository = AuthRepository.getInstance(app)

    private val mState = MutableLiveData<State>()
    val state: LiveData<State> = mState
    private val mData = MutableLiveData<Data>()
    val data: LiveData<Data> = mData

    private var disposable: Disposable? = null

    init {
        refresh()
    }

    fun refresh() {
        mState.value = State.Loading
        // Disposing first stops a load that is still running from overwriting this one's state.
        disposable?.dispose()
        // combineLatest emits once every source has emitted, then again whenever any source emits,
        // so Data can be published several times per refresh. Voucher activation is allowed when
        // either the app resource or the config enables it.
        disposable = Observables.combineLatest(
            customerRepository.customer,
            customerRepository.getSubscriptions().toObservable(),
            customerRepository.serviceProvider,
            customerRepository.config,
            authRepository.hasQrCodeAuthMethod().toObservable()
        ) { customer, subscriptions, provider, config, hasQr ->
            Data(customer, subscriptions, provider, getApplication<Application>().resources.getBoolean(R.bool.voucher_enabled) || config.voucher.isEnabled, hasQr)
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Data is set before the state, so an observer reacting to Content already finds
                // the data.
                mData.value = it
                mState.value = State.Content
            }, { mState.value = State.Error(it) })
    }

    /** Signs out; the app then starts over at sign-in. */
    fun logOut() {
        // There is no observeOn here, so an error may arrive on another thread and is posted. This
        // subscription is not kept and is not disposed in onCleared.
        authRepository.logOut().subscribe({}, { mState.postValue(State.Error(it)) })
    }

    override fun onCleared() {
        disposable?.dispose()
    }
}
