/*
 * Observer that pairs the current value of thisPlus, placed first, with each incoming value and
 * sets the pair on result.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class PairObserverFour<T, R>(
    private val result: MediatorLiveData<Pair<R, T>>,
    private val thisPlus: LiveData<R>,
) : Observer<T> {
    override fun onChanged(value: T) {
        // The return leaves onChanged early while thisPlus holds null.
        runCatching {
            thisPlus.value
                ?.let { it to value }
                ?: return
        }
            .onSuccess(result::setValue)
    }
}
