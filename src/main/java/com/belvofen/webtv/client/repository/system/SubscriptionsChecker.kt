/*
 * A process-wide poller that tells registered listeners when the customer has no active
 * subscription, or when every active one is about to expire. The first registered callback starts
 * a daily check, which also re-runs whenever the configuration emits. Removing the last callback
 * stops the check, and the next registration starts a fresh one that checks immediately. Every
 * method that touches the listener set or the running poll is synchronized on the object, and
 * results are delivered on the Android main thread.
 */
package com.belvofen.webtv.client.repository.system

import android.content.Context
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.api.entities.customer.SubscriptionStatus
import com.belvofen.webtv.client.repository.CustomerRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit

object SubscriptionsChecker {

    /**
     * Insertion-ordered, so callbacks are notified in registration order. A callback added twice
     * is kept once.
     */
    private val callbacks = LinkedHashSet<Callback>()

    private var disposable: Disposable? = null

    @Synchronized
    fun addCallback(context: Context, callback: Callback) {
        if (!callbacks.add(callback)) return

        // Already have subscription for updates
        if (disposable != null) return

        val customerRepository = CustomerRepository.getInstance(context)

        // Fires immediately, then once a day, and switchMap drops the previous day's stream. A
        // failed subscriptions request becomes an empty stream, which ends combineLatest without
        // emitting, so that day produces no notification.
        disposable = Observable.interval(0, 1, TimeUnit.DAYS)
            .switchMap {
                Observables.combineLatest(
                    customerRepository.getSubscriptions()
                        .toObservable()
                        .onErrorResumeNext { _: Throwable ->
                            Observable.empty()
                        },
                    customerRepository.config
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (subscriptions, config) ->
                val activeSubs = subscriptions.filter { it.status == SubscriptionStatus.ACTIVE }

                // If expired notifications are disabled and there are no active subscriptions, the
                // else branch finds nothing expiring and stays silent.
                if (config.billing.notifications.expired.isEnabled && activeSubs.isEmpty()) {
                    onNoActiveSubscriptions(context.resources.getBoolean(R.bool.voucher_enabled) || config.voucher.isEnabled)
                } else {
                    // Sorted latest expiry first. If active subscriptions expiring in 3 days and
                    // in 10 days both fall within the threshold, the one expiring in 10 days is
                    // reported.
                    val expiringSubs = activeSubs.filter { it.isExpiring(config.billing.notifications.expiring.threshold) }
                        .sortedByDescending { it.expires }

                    // Fires only when at least one subscription is active and all of them are
                    // expiring. A single active subscription that is not expiring suppresses the
                    // warning.
                    if (
                        config.billing.notifications.expiring.isEnabled &&
                        expiringSubs.isNotEmpty() &&
                        expiringSubs.size == activeSubs.size
                    ) {
                        onSubscriptionExpireSoon(
                            expiringSubs.first(),
                            context.resources.getBoolean(R.bool.voucher_enabled) || config.voucher.isEnabled)
                    }
                }
            }
    }

    @Synchronized
    private fun onNoActiveSubscriptions(voucherEnabled: Boolean) {
        callbacks.forEach {
            it.onNoActiveSubscriptions(voucherEnabled)
        }
    }

    @Synchronized
    private fun onSubscriptionExpireSoon(subscription: Subscription, voucherEnabled: Boolean) {
        callbacks.forEach {
            it.onSubscriptionExpireSoon(subscription, voucherEnabled)
        }
    }

    @Synchronized
    fun removeCallback(callback: Callback) {
        callbacks.remove(callback)

        if (callbacks.isEmpty()) {
            disposable?.dispose()
            // Clearing the field lets the next addCallback start a new poll.
            disposable = null
        }
    }

    interface Callback {
        fun onNoActiveSubscriptions(voucherEnabled: Boolean)
        fun onSubscriptionExpireSoon(subscription: Subscription, voucherEnabled: Boolean)
    }
}
