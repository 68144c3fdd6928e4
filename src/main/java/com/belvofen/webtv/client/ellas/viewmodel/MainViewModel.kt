package com.belvofen.webtv.client.ellas.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.repository.ConfigRepository
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.PromosRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.disposables.Disposable

/**
 * What the ellas shell needs: sign-in and profile state for the graph, the header ticker, the
 * customer's sections, the channel for the live-TV hotkey and the exit rules.
 */
class MainViewModel(app: Application) : AndroidViewModel(app) {

    private val customerRepository = CustomerRepository.getInstance(app)
    private val preferences = PreferencesRepository.getInstance(app)

    val userIsLoggedIn = Account.isLoggedIn(app)

    /** The profile chosen on this device; always one with profiles disabled. */
    val haveProfile = customerRepository.currentProfile.blockingFirst().value != null

    val tickerText: LiveData<String> = PromosRepository.getInstance(app).ticker
        .map { promos -> promos.mapNotNull { it.title }.joinToString("   ") }
        .toLiveData()

    val customer: LiveData<Customer?> = customerRepository.customer.toLiveData()

    val config: LiveData<Config> = ConfigRepository.getInstance(app).config.toLiveData()

    val recentChannelId: String?
        get() = preferences.lastSeenChannelId

    var firstChannelId: String? = null
        private set

    private val channelsDisposable: Disposable = TvRepository.getInstance(app).tvChannels
        .subscribe({ firstChannelId = it.firstOrNull()?.id }, {})

    val shouldAskConfirmForFinish: Boolean
        get() = preferences.confirmForExit.blockingFirst()

    /** True until the customer is known. */
    fun isLoading(): LiveData<Boolean> = customerRepository.customer.map { false }.startWith(true).toLiveData()

    fun isDefaultLauncher() = DeviceRepository.getInstance(getApplication()).isDefaultHomeScreen

    override fun onCleared() = channelsDisposable.dispose()
}
