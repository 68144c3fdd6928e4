/*
 * Observer that pairs each incoming value, placed first, with the current value of liveData and
 * sets the pair on result.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class PairObserverOne<T, R>(
    private val result: MediatorLiveData<Pair<T, R>>,
    private val thisPlus: LiveData<T>,
    private val liveData: LiveData<R>
) : Observer<T> {
    override fun onChanged(value: T) {
        // The return leaves onChanged early while liveData holds null, and exceptions are dropped.
        runCatching {
            liveData.value
                ?.let { value to it }
                ?: return
        }
            .onSuccess(result::setValue)
    }
}
