/*
 * Builds the support screen's content by combining the service provider, the public and local IP,
 * and the customer into a header item and a device-details item, published through LiveData.
 * Loading starts from the constructor and can be rerun with load, which first drops the previous
 * subscription. Each source falls back to a default on error, so one failing source still lets the
 * list appear.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.productsservices.serviceprovider.ServiceProvider
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.modern.model.data.DefaultServiceProvider
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.InfoRepository
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables

class SupportViewModel(app: Application): AndroidViewModel(app) {
    private val deviceRepository = DeviceRepository.getInstance(app)
    private val customerRepository = CustomerRepository.getInstance(app)
    private val infoRepository = InfoRepository.getInstance(app)

    /**
     * Starts as true so the screen shows loading before the first combined result arrives.
     */
    val isLoading = MutableLiveData(true)
    val items = MutableLiveData<List<Item>>()

    private var disposable: Disposable? = null

    init {
        load()
    }

    fun load() {
        isLoading.postValue(true)
        // Disposing the earlier stream first keeps repeated load calls from leaving two
        // subscriptions that both post items.
        disposable?.dispose()
        // combineLatest emits only after all four sources have emitted at least once, then again
        // whenever any of them emits. If a source never emits, items stays unset and isLoading
        // stays true.
        disposable = Observables.combineLatest(
            customerRepository.serviceProvider.onErrorReturn { DefaultServiceProvider(context) as ServiceProvider },
            infoRepository.publicIp.onErrorReturn { "" },
            deviceRepository.localIpAddress.onErrorReturn { "" },
            customerRepository.customer.onErrorReturn { Customer() }
        ) { provider, publicIp, localIp, customer ->
            listOf(
                HeaderItem(
                    supportEmail = provider.supportEmail.orEmpty(),
                    infoEmail = provider.email.orEmpty(),
                    title = provider.title,
                    address = provider.address?.formattedAddress.orEmpty(),
                    site = provider.www.orEmpty(),
                    description = provider.description.orEmpty()
                ),
                SupportDetailsItem(
                    deviceType = deviceRepository.deviceType.name,
                    deviceBrand = Build.BRAND,
                    deviceModel = Build.MODEL,
                    udid = deviceRepository.uuid,
                    wifiMac = deviceRepository.wifiMac,
                    ethernetMac = deviceRepository.ethernetMac,
                    publicIp = publicIp,
                    localIp = localIp,
                    appVersion = "1.3.44",
                    serialNumber = deviceRepository.serial,
                    name = customer.fullName.orEmpty(),
                    email = customer.email.orEmpty()
                )
            )

        }.doOnEach {
            // doOnEach runs for completion as well as for values, so loading is cleared on the
            // first result.
            isLoading.postValue(false)

        }.subscribe {
            // postValue is used so the list can be delivered from whatever thread the sources emit
            // on.
            items.postValue(it)
        }
    }

    /**
     * Disposing here stops the stream from posting into LiveData after the view model is gone.
     */
    override fun onCleared() {
        disposable?.dispose()
        disposable = null
    }

    sealed interface Item
    data class HeaderItem(
        val supportEmail: CharSequence,
        val infoEmail: CharSequence,
        val title: CharSequence,
        val address: CharSequence,
        val site: CharSequence,
        val description: CharSequence
    ): Item

    data class SupportDetailsItem(
        val deviceType: String,
        val deviceBrand: String,
        val deviceModel: String,
        val udid: String,
        val publicIp: String,
        val localIp: String,
        val wifiMac: String,
        val ethernetMac: String,
        val appVersion: String,
        val serialNumber: String,
        val name: String,
        val email: String
    ): Item


}
