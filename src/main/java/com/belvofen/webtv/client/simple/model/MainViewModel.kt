/*
 * Builds the home screen state as LiveData from repository streams. A reload subject restarts the
 * promotions request; its result, or the error turned into a one-item list, feeds both promos and
 * the loading state. That state starts as LOADING and turns to CONTENT on the first result. The
 * menu is a fixed list filtered once by each item's availability flag, and the subscription
 * warning shows when the active subscriptions list is empty.
 */
package com.belvofen.webtv.client.simple.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.PromosRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.model.data.MenuItemType
import com.belvofen.webtv.client.simple.util.toLiveData
import com.kennyc.view.MultiStateView
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** The home screen: menu, promos (or the error that kept them), profile, network, subscription warning. */
class MainViewModel(app: Application) : AndroidViewModel(app) {
    private val customerRepository = CustomerRepository.getInstance(app)
    private val reload = BehaviorSubject.createDefault(Unit)

    /** Loading until the promos have come (or failed) once. */
    enum class State(val viewState: MultiStateView.ViewState) { LOADING(MultiStateView.ViewState.LOADING), CONTENT(MultiStateView.ViewState.CONTENT) }

    /**
     * The repository emits a wrapper; map takes out its value, which may be null.
     */
    val currentProfile: LiveData<Profile?> = customerRepository.currentProfile.toLiveData().map { it.value }

    val connectionType: LiveData<DeviceRepository.NetworkType> = DeviceRepository.getInstance(app).connectionType.toLiveData()

    /** Sections of the simple menu this build offers. */
    val menu: LiveData<List<MenuItemType>> = Observable.just(
        listOf(MenuItemType.TV_CHANNELS, MenuItemType.MOVIES, MenuItemType.TV_SHOWS, MenuItemType.APPS)
            .filter { it.isAvailable(app) }
    ).toLiveData()

    /**
     * The list is typed List<Any> so a failure can travel as data: the Throwable becomes the only
     * element, the screen can show it, and the stream stays open so reload can still restart the
     * request.
     */
    private val promoItems: Observable<List<Any>> = reload.switchMap {
        PromosRepository.getInstance(app).promotions
            .map<List<Any>> { it }
            .onErrorReturn { listOf(it) }
    }

    val promos: LiveData<List<Any>> = promoItems.toLiveData()

    /**
     * Every promo emission maps to CONTENT, so after the first result the state never returns to
     * LOADING, not even on refresh.
     */
    val state: LiveData<State> = promoItems.map { State.CONTENT }.startWith(State.LOADING).toLiveData()

    val shouldShowNoSubscriptionsWarning: LiveData<Boolean> = customerRepository.activeSubscriptions
        .map { it.isEmpty() }
        .onErrorReturnItem(false)
        .toLiveData()

    fun refresh() = reload.onNext(Unit)
}
