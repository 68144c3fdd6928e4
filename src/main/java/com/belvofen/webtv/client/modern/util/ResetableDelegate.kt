/*
 * Property delegate that computes its value lazily on first read and can discard it so the next
 * read runs the initializer again.
 */
package com.belvofen.webtv.client.modern.util

import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KProperty

class ResetableDelegate<T>(private val initializer: () -> T) {
    private val lazyRef = AtomicReference(lazy(initializer))

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = lazyRef.get().value

    /**
     * The swap is atomic; a read that races it sees either the old value or a fresh one.
     */
    fun reset() {
        lazyRef.set(lazy(initializer))
    }
}
