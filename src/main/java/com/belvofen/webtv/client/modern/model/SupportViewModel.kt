/*
 * Builds the state stream for a support screen: first a LoadingState, then an OnlineState built
 * from the customer, service provider, public IP and local IP. Both states inherit device details
 * from OfflineState, whose defaults read Build fields and the device repository. loadCustomer
 * swaps the customer source whenever the login flag changes.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application
import android.os.Build

import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.productsservices.serviceprovider.ServiceProvider
import com.belvofen.webtv.client.modern.model.data.DefaultServiceProvider
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.InfoRepository
import com.belvofen.webtv.client.repository.account.Account

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers

class SupportViewModel(app: Application) : StateViewModel(app) {

    private val deviceRepository = DeviceRepository.getInstance(context)
    private val customerRepository = CustomerRepository.getInstance(context)
    private val infoRepository = InfoRepository.getInstance(context)

    override fun onCreateState(): Observable<State> {
        val loading = Observable.just<State>(LoadingState())
        // combineLatest waits until all four sources have emitted, then builds a new OnlineState
        // on each later change. switchMap drops the old customer source when the login flag
        // changes. If any source fails, this stream ends without a state, leaving the last one
        // sent, possibly LoadingState.
        val online = Observables.combineLatest(
            Account.isLoggedInObservable(context).switchMap { loadCustomer(it) },
            customerRepository.serviceProvider,
            infoRepository.publicIp,
            deviceRepository.getLocalIpAddress()
        ) { customer, serviceProvider, ip, local ->
            OnlineState(
                publicIp = ip,
                name = customer.fullName ?: "",
                email = customer.email ?: "",
                provider = serviceProvider,
                localIp = local
            )
        }
            .onErrorResumeNext(Observable.empty())
            .subscribeOn(Schedulers.io())

        // merge subscribes to the loading stream first, so LoadingState comes before any
        // OnlineState, and states are delivered on the main thread.
        return Observable.merge(loading, online)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * When logged out, EmptyCustomer keeps the combined stream emitting, with "unknown" as the
     * name.
     */
    private fun loadCustomer(loggedIn: Boolean): Observable<Customer> {
        return if (loggedIn) {
            customerRepository.customer
        } else {
            Observable.just(EmptyCustomer())
        }
    }

    /**
     * Inner so its default arguments can use the enclosing view model's repositories and context;
     * the defaults are read again at each construction.
     */
    open inner class OfflineState(
        val deviceType: String = Build.DEVICE,
        val deviceBrand: String = Build.BRAND,
        val deviceModel: String = Build.MODEL,
        val uid: String = deviceRepository.getUuid(),
        val ethernetMac: String = deviceRepository.getEthernetMac(),
        val wifiMac: String = deviceRepository.getWifiMac(),
        val appVersion: String = "1.3.44-10344999-0f642ec0",
        val deviceSerial: String = deviceRepository.getSerial(),
        val serviceProvider: ServiceProvider =
            DefaultServiceProvider(
                context
            )
    ) : State

    /**
     * Takes every default, so it already carries device details and the default provider while the
     * online data loads.
     */
    open inner class LoadingState : OfflineState()

    /**
     * Replaces only the default service provider; the device fields keep OfflineState's defaults.
     */
    open inner class OnlineState(
        val publicIp: String,
        val localIp: String,
        val name: String,
        val email: String,
        provider: ServiceProvider
    ) : OfflineState(serviceProvider = provider)

    class EmptyCustomer : Customer() {
        override fun getFirstName(): String {
            return "unknown"
        }

        override fun getFullName(): String {
            return "unknown"
        }

        override fun getLastName(): String {
            return "unknown"
        }
    }
}
