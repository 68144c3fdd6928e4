/*
 * As a retryWhen handler, maps every upstream error to a timer, so the source resubscribes after
 * the delay, without any attempt limit.
 */
package com.belvofen.webtv.client.simple.util

import io.reactivex.Observable
import io.reactivex.functions.Function

import java.util.concurrent.TimeUnit

class RetryWithDelay(private val delay: Long, private val unit: TimeUnit) :
    Function<Observable<out Throwable>, Observable<*>> {
    override fun apply(t: Observable<out Throwable>) =
        t.flatMap { Observable.timer(delay, unit) }
}
