/*
 * Turns ConnectivityManager callbacks into a Boolean stream, with true on available and false on
 * lost or unavailable, so the BehaviorSubject keeps the latest state for new subscribers.
 */
package com.belvofen.webtv.client.repository

import android.net.ConnectivityManager
import android.net.Network
import io.reactivex.subjects.BehaviorSubject

class NetworkAvailabilityCallback(
    private val subject: BehaviorSubject<Boolean>
): ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        subject.onNext(true)
    }

    override fun onUnavailable() {
        subject.onNext(false)
    }

    override fun onLost(network: Network) {
        subject.onNext(false)
    }
}
