package com.belvofen.webtv.client.repository

import java.util.concurrent.CountDownLatch

/**
 * A value set later, maybe on another thread; reading it waits until it is set.
 */
class FutureValue<T> {
    private val latch = CountDownLatch(1)

    @Volatile
    private var stored: T? = null

    @Suppress("UNCHECKED_CAST")
    var value: T
        get() {
            latch.await()
            return stored as T
        }
        set(value) {
            stored = value
            latch.countDown()
        }
}
