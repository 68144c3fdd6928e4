package com.belvofen.webtv.client.modern.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map as mapLiveData

fun <X, Y> LiveData<X>.map(transform: (X) -> Y): LiveData<Y> = mapLiveData(transform)

/** Both latest values, emitted again whenever either source changes; a side not set yet is null. */
operator fun <A, B> LiveData<A>.plus(other: LiveData<B>): LiveData<Pair<A?, B?>> = MediatorLiveData<Pair<A?, B?>>().apply {
    addSource(this@plus) { value = it to other.value }
    addSource(other) { value = this@plus.value to it }
}
