package com.belvofen.webtv.client.repository.util.cache

import android.os.SystemClock
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Shares loaded values by key for a time. The first call with a key (or one after the value
 * expired) stores its Single; every call then gets that Single's one result until ttl
 * milliseconds after it arrived. A failed load is forgotten, so the next call loads again.
 */
object InMemoryCacheManager {

    private class Entry(val value: Single<*>) {
        @Volatile
        var expiresAt = Long.MAX_VALUE
    }

    private val entries = HashMap<String, Entry>()

    fun <T> cache(key: String, ttl: Long, value: Single<T>): Observable<T> = Observable.defer {
        entry(key, ttl, value).toObservable()
    }.also { entry(key, ttl, value) }

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    private fun <T> entry(key: String, ttl: Long, value: Single<T>): Single<T> {
        entries[key]?.takeIf { SystemClock.elapsedRealtime() < it.expiresAt }?.let { return it.value as Single<T> }
        lateinit var entry: Entry
        entry = Entry(value
            .doOnSuccess { entry.expiresAt = SystemClock.elapsedRealtime() + ttl }
            .doOnError { remove(key, entry) }
            .cache())
        entries[key] = entry
        return entry.value as Single<T>
    }

    @Synchronized
    private fun remove(key: String, entry: Entry) {
        if (entries[key] === entry) entries.remove(key)
    }

    /** Forgets every value, so each is loaded again. */
    @Synchronized
    fun invalidate() {
        entries.clear()
    }
}
