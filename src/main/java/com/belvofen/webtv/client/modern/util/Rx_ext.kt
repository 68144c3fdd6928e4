/*
 * Streams that first emit action(null) as a default, then the source's items, with an error
 * replaced by action(error); consecutive equal values are dropped.
 */
package com.belvofen.webtv.client.modern.util

import io.reactivex.Flowable
import io.reactivex.Observable

/**
 * For example, if the source fails at once and action returns the same value for null and for the
 * error, only one value is emitted.
 */
fun <T : Any> Flowable<T>.defaultReturn(action: (Throwable?) -> T) =
    Flowable.merge(
        Flowable.just(action(null)),
        onErrorReturn { action(it) }
    ).distinctUntilChanged()

fun <T : Any> Observable<T>.defaultReturn(action: (Throwable?) -> T) =
    Observable.merge(
        Observable.just(action(null)),
        onErrorReturn { action(it) }
    ).distinctUntilChanged()
