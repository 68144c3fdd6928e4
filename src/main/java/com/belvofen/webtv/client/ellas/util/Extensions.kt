package com.belvofen.webtv.client.ellas.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import io.reactivex.disposables.Disposable
import java.util.Calendar
import java.util.Date

fun isSameDay(a: Date, b: Date): Boolean {
    val first = Calendar.getInstance().apply { time = a }
    val second = Calendar.getInstance().apply { time = b }
    return first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
            first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)
}

@JvmName("isSameDayAs")
fun Date.isSameDay(other: Date) = isSameDay(this, other)

/** Hands the first value to the observer, then stops observing. */
fun <T> observeOnce(liveData: LiveData<T>, owner: LifecycleOwner, observer: (T) -> Unit) {
    liveData.observe(owner, object : Observer<T> {
        override fun onChanged(value: T) {
            liveData.removeObserver(this)
            observer(value)
        }
    })
}

/**
 * The positions of the last full row of a grid that have no item below them, e.g. 10 items in
 * rows of 4 (2 in the last row) give 6..7.
 */
fun indices(lastRowCount: Int, itemCount: Int, spanCount: Int): IntRange =
    if (lastRowCount == 0) IntRange.EMPTY else (itemCount - spanCount) until (itemCount - lastRowCount)

/** The element after the first one matching, or null when none matches or it is the last. */
fun <T> List<T>.next(predicate: T.() -> Boolean): T? = getOrNull(indexOfFirst(predicate).takeIf { it >= 0 }?.plus(1) ?: -1)

/** The element before the first one matching, or null when none matches or it is the first. */
fun <T> List<T>.previous(predicate: T.() -> Boolean): T? = getOrNull(indexOfFirst(predicate) - 1)

/** A disposable made of others: disposing it disposes them all. */
interface CombinedDisposable : Disposable {
    fun getDisposables(): List<Disposable>

    override fun dispose() = getDisposables().forEach { it.dispose() }

    override fun isDisposed() = getDisposables().all { it.isDisposed }
}
