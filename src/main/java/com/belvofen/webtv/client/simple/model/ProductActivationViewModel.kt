/*
 * Runs product activation with a code and reports the outcome through callbacks set with onError
 * and onActivated. activate captures the service provider the repository holds before activation
 * and asks the repository to activate. It then passes that captured provider to the success
 * callback on the main thread. isLoading tracks the request.
 */
package com.belvofen.webtv.client.simple.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.belvofen.webtv.client.api.entities.productsservices.serviceprovider.ServiceProvider
import com.belvofen.webtv.client.repository.CustomerRepository

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class ProductActivationViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = CustomerRepository.getInstance(app)

    /**
     * Starts at false. It is set to true when activate begins and back to false on either outcome.
     */
    val isLoading = BehaviorSubject.createDefault(false)

    private val disposables = CompositeDisposable()

    /**
     * These default no-op handlers mean results are dropped unless onError and onActivated are
     * called before activate finishes.
     */
    private var errorHandler: (Throwable) -> Unit = { }

    private var productActivatedHandler: (serviceProvider: ServiceProvider) -> Unit = { }

    fun onError(errorHandler: (Throwable) -> Unit) {
        this.errorHandler = errorHandler
    }

    fun onActivated(productActivatedHandler: (serviceProvider: ServiceProvider) -> Unit) {
        this.productActivatedHandler = productActivatedHandler
    }

    fun activate(code: String) {
        isLoading.onNext(true)
        // Clearing cancels an earlier activation still in flight, and that activation's callbacks
        // then never fire.
        disposables.clear()
        // firstElement takes the provider once, before activating. If the stream completes without
        // a value, flatMapSingle signals NoSuchElementException, which reaches onError.
        disposables += repository.serviceProvider.firstElement()
            .flatMapSingle { currentServiceProvider ->
                repository.activateProduct(code).andThen(Single.just(currentServiceProvider))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    isLoading.onNext(false)
                    errorHandler(it)
                },
                onSuccess = {
                    isLoading.onNext(false)
                    productActivatedHandler(it)
                }
            )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
