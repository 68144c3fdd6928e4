/*
 * Builds the rows of a device and app information list and exposes them as LiveData, together with
 * a loading flag, for a settings screen. load combines three sources from the repositories: the
 * public IP, the middleware API version and network availability. Every combined emission becomes
 * a fresh list of BasicListItem rows, which is posted to items. The version row carries a
 * VersionClickAction bound to this view model, and onVersionClick counts quick taps on it with a
 * main-thread Handler that clears the count after a second without taps. The subscription is held
 * in disposable, so reloading or clearing the view model ends it.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.BuildConfig
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.ui.fragment.settings.BasicListItem
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.InfoRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.simple.util.toast
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.concurrent.atomic.AtomicInteger

class InfoViewModel(app: Application) : AndroidViewModel(app) {
    private val deviceRepository = DeviceRepository.getInstance(app)
    private val infoRepository = InfoRepository.getInstance(app)
    private val dateFormat: DateFormat = SimpleDateFormat.getDateInstance()
    /**
     * Number of version taps in the current burst, set back to 0 only by resetCounterRunnable.
     */
    private val counter = AtomicInteger(0)
    /**
     * Bound to the main looper, so the counter reset always runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val resetCounterRunnable = Runnable {
        counter.set(0)
    }

    val items: MutableLiveData<List<BasicListItem>> = MutableLiveData()
    /**
     * Starts true so the screen shows loading before the first combined emission arrives.
     */
    val isLoading = MutableLiveData(true)
    private var disposable: Disposable? = null

    init {
        load()
    }

    /**
     * Can be called again to refresh: it marks loading, drops the previous subscription and
     * subscribes anew, so only one stream feeds items at a time.
     */
    fun load() {
        isLoading.postValue(true)
        disposable?.dispose()
        // A failed IP lookup becomes a blank string instead of an error, so the list still appears
        // and only the public IP row is left out; the API version below is handled the same way.
        val observable1 = infoRepository.publicIp
            .onErrorReturn { "" }
        val observable2 = infoRepository.apiVersion
            .map { it.version }
            .onErrorReturn { "" }
        val observable3 = deviceRepository.isNetworkAvailable
        // combineLatest emits nothing until each of the three sources has emitted once, and then
        // rebuilds the whole list whenever any one of them emits again, for example on a change of
        // network state.
        disposable = Observable
            .combineLatest(
                observable1,
                observable2,
                observable3,
                Function3 { publicIp: String, apiVersion: String, isNetworkAvailable: Boolean ->
                    listOfNotNull(
                        BasicListItem(
                            context.getText(R.string.device_brand),
                            Build.BRAND
                        ),
                        BasicListItem(
                            context.getText(R.string.device_model),
                            Build.MODEL
                        ),
                        BasicListItem(
                            context.getText(R.string.udid),
                            deviceRepository.getUuid()
                        ),
                        BasicListItem(
                            context.getText(R.string.firmware_version),
                            Build.FINGERPRINT
                        ),
                        BasicListItem(
                            context.getText(R.string.firmware_date),
                            dateFormat.format(Build.TIME)
                        ),
                        BasicListItem(
                            context.getText(R.string.build_flavor),
                            "i7App"
                        ),
                        BasicListItem(
                            context.getText(R.string.build_date),
                            dateFormat.format(BuildConfig.buildTime)
                        ),
                        BasicListItem(
                            context.getText(R.string.version),
                            "1.3.44-10344999-0f642ec0",
                            VersionClickAction(this)
                        ),
                        if (apiVersion.isNotBlank()) {
                            BasicListItem(
                                context.getText(R.string.middleware_api_version),
                                apiVersion
                            )
                        } else {
                            // listOfNotNull drops this null, so a blank API version gives one row
                            // fewer rather than a row with an empty value.
                            null
                        },
                        BasicListItem(
                            context,
                            R.string.network_status,
                            if (isNetworkAvailable) R.string.available else R.string.unavaliable
                        ),
                        if (publicIp.isNotBlank()) {
                            BasicListItem(
                                context.getText(R.string.public_ip),
                                publicIp
                            )
                        } else {
                            null
                        },
                        BasicListItem(
                            context.getText(R.string.wifi_mac),
                            deviceRepository.getWifiMac()
                        ),
                        BasicListItem(
                            context.getText(R.string.ethernet_mac),
                            deviceRepository.getEthernetMac()
                        )
                    )
                }
            )
            .doOnEach {
                // Runs for every notification, including errors and completion, so the loading
                // flag clears on the first list or on failure; postValue lets this happen from
                // whatever thread the stream emits on.
                isLoading.postValue(false)
            }
            .subscribe { items.postValue(it) }
    }

    // Repeated taps on the version item (each within a second of the last) unlock the developer tools
    internal fun onVersionClick() {
        // The check is strictly greater than 10, so the 11th tap in a burst is the first to enable
        // developer tools, and every later tap in the same burst enables them and shows the toast
        // again.
        if (counter.incrementAndGet() > 10) {
            PreferencesRepository.getInstance(context).setDevToolsAvailable(true)
            context.toast(R.string.developer_tools_available)
        }
        // Removing the pending reset before posting a new one restarts the one-second window: taps
        // at 0.0s, 0.8s and 1.5s count 1, 2 and 3, while a pause of more than a second sets the
        // count back to 0 first.
        handler.removeCallbacks(resetCounterRunnable)
        handler.postDelayed(resetCounterRunnable, 1_000)
    }

    override fun onCleared() {
        super.onCleared()
        // Ends the combined subscription so the repository streams stop posting into this view
        // model after it is cleared.
        disposable?.dispose()
        disposable = null
    }
}
