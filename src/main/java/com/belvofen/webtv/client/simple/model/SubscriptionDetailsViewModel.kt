/*
 * Loads one subscription whenever subscriptionId is assigned and offers its cancellation,
 * reporting progress through a state subject that starts at LoadingState. Loads and cancellations
 * share one CompositeDisposable, so assigning a new id also drops a cancellation in progress. A
 * failed cancellation has its own state, so the screen can return to the loaded subscription
 * through showContent; a completed one calls the action set with onSubscriptionCancelled.
 */
package com.belvofen.webtv.client.simple.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.repository.CustomerRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

/** One subscription of the customer, loaded by id, with its cancellation. */
class SubscriptionDetailsViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = CustomerRepository.getInstance(app)
    private val disposables = CompositeDisposable()
    /**
     * Holds the latest loaded subscription and replays it to each new subscriber; nothing is
     * emitted before the first load succeeds.
     */
    private val mSubscription = BehaviorSubject.create<Subscription>()
    /**
     * A no-op by default, so a cancellation that completes before a handler is set does nothing.
     */
    private var onCancelled: () -> Unit = {}

    interface State
    object LoadingState : State
    object ContentState : State
    class ErrorState(val error: Throwable) : State
    class CancelSubscriptionErrorState(val error: Throwable) : State

    val state = BehaviorSubject.createDefault<State>(LoadingState)

    val subscription: Observable<Subscription> = mSubscription

    /** Only a profile that may manage the others (the account holder's) may cancel. */
    val canCancelSubscription: Observable<Boolean> = repository.canManageProfiles

    /** Setting an id (again) loads that subscription. */
    var subscriptionId: String? = null
        set(value) {
            field = value
            // Clearing first drops any earlier load, so a late reply for the old id cannot
            // overwrite the new one.
            disposables.clear()
            state.onNext(LoadingState)
            // For null the setter returns here, after the state was already set to LoadingState,
            // so the state stays there with no request running.
            disposables += repository.getSubscription(value ?: return)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { state.onNext(ErrorState(it)) },
                    onSuccess = {
                        mSubscription.onNext(it)
                        state.onNext(ContentState)
                    }
                )
        }

    fun onSubscriptionCancelled(action: () -> Unit) {
        onCancelled = action
    }

    fun cancelSubscription() {
        // Without an id there is nothing to cancel, and the state is left as it is.
        val id = subscriptionId ?: return
        state.onNext(LoadingState)
        disposables += repository.cancelSubscription(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { state.onNext(CancelSubscriptionErrorState(it)) },
                onComplete = { onCancelled() }
            )
    }

    /** Back from a failed cancellation to the loaded subscription. */
    fun showContent() = state.onNext(ContentState)

    override fun onCleared() {
        disposables.clear()
    }
}
