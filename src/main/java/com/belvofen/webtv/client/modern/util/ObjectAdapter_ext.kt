/*
 * Extension helpers that copy a leanback adapter into a list, hash its contents, read by index
 * with a bounds check, and build ArrayObjectAdapters from collections.
 */
package com.belvofen.webtv.client.modern.util

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.leanback.widget.SparseArrayObjectAdapter
import java.util.Arrays

/**
 * Two adapters holding equal items in the same order give the same hash.
 */
val ObjectAdapter.hash
    get() = toList().hash

fun ObjectAdapter.toList(): List<*> =
    ArrayList<Any?>().apply {
        for (i in 0 until size()) {
            add(this@toList.get(i))
        }
    }

/**
 * Returns null for an index out of range, such as -1 or size().
 */
fun ObjectAdapter.getOrNull(index: Int) =
    index.takeIf { it >= 0 && it < size() }
        ?.let { get(it) }

val List<Any?>.hash
    get() = Arrays.hashCode(toTypedArray())

/**
 * Passing a null callback replaces the contents without diffing.
 */
fun Collection<Any?>.toObjectAdapter() =
    ArrayObjectAdapter().apply { setItems(this@toObjectAdapter.toList(), null) }

fun Collection<Any?>.toObjectAdapter(presenter: Presenter) =
    ArrayObjectAdapter(presenter).apply { setItems(this@toObjectAdapter.toList(), null) }

fun Collection<Any?>.toObjectAdapter(presenterSelector: PresenterSelector) =
    ArrayObjectAdapter(presenterSelector).apply { setItems(this@toObjectAdapter.toList(), null) }

/**
 * After the smart cast, each branch calls the adapter's own member indexOf; any other adapter type
 * reports -1.
 */
fun ObjectAdapter.indexOf(item: Any?) = when (this) {
    is SparseArrayObjectAdapter -> indexOf(item)
    is ArrayObjectAdapter -> indexOf(item)
    else -> -1
}
