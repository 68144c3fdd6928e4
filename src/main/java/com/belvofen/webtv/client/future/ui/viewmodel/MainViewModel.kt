/*
 * Loads the customer and the TV channel list for the main screen and publishes the results as
 * LiveData. load combines the two repository streams. Each pair posts the customer, from which the
 * four availability LiveData are derived through their mappers; it also stores the first channel's
 * id and switches state to Content. An error switches state to ViewState.Error with a LoadRetry
 * bound to this view model, and load can be called again to resubscribe.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy

class MainViewModel(app: Application) : AndroidViewModel(app) {
    private val customerRepository = CustomerRepository.getInstance(app)
    private val tvRepository = TvRepository.getInstance(app)

    /**
     * Id of the first channel in the latest list, or null when that list is empty or nothing has
     * loaded yet; it is readable from outside but set only by load.
     */
    var firstChannelId: String? = null
        private set

    /**
     * Comes from its own repository stream and is not tied to load or state.
     */
    val profile: LiveData<Profile> = customerRepository
        .currentProfile
        .toLiveData()
        .map(MainProfileMapper)
    val preferences: PreferencesRepository = PreferencesRepository.getInstance(app)
    val customer = MutableLiveData<Customer>()
    val areTvChannelsAvailable = customer.map(TvChannelsAvailableMapper)
    val areMoviesAvailable = customer.map(MoviesAvailableMapper)
    val areTvShowsAvailable = customer.map(TvShowsAvailableMapper)
    val areRecordingsAvailable = customer.map(RecordingsAvailableMapper)
    /**
     * Starts as Loading so the screen shows progress before the first pair arrives; load posts
     * Loading again on every reload.
     */
    val state = MutableLiveData<ViewState>(ViewState.Loading())

    private var disposable: Disposable? = null

    init {
        load()
    }

    fun load() {
        state.postValue(ViewState.Loading())
        disposable?.dispose()
        // combineLatest waits for both a customer and a channel list before its first emission,
        // then fires again whenever either one updates, so customer and firstChannelId follow the
        // latest of both.
        disposable = Observables
            .combineLatest(
                customerRepository.customer,
                tvRepository.tvChannels
            )
            .subscribeBy(
                onNext = { pair ->
                    customer.postValue(pair.first)
                    val channel = pair.second.firstOrNull()
                    firstChannelId = channel?.id
                    state.postValue(ViewState.Content)
                },
                onError = { state.postValue(ViewState.Error(context, it, retry = LoadRetry(this))) }
            )
    }

    override fun onCleared() {
        // Disposing here stops both repository streams from posting into the cleared view model.
        disposable?.dispose()
        disposable = null
    }
}
