/*
 * Emits into result a Pair of thisPlus's latest value and each new value t, dropping any
 * exception.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

private class LatestPairObserver<T>(
    private val result: MediatorLiveData<Any?>,
    private val thisPlus: LiveData<Any?>,
) : Observer<T> {

    override fun onChanged(t: T) {
        kotlin.runCatching {
            // A null thisPlus value returns from onChanged itself, so nothing is emitted.
            Pair(thisPlus.value ?: return, t)
        }
            .onSuccess {
                result.value = it
            }
    }
}
