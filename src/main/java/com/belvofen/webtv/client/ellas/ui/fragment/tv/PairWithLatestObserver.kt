/*
 * Emits into result a Pair of each new value t and liveData's latest value.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

private class PairWithLatestObserver<T>(
    private val result: MediatorLiveData<Any?>,
    private val thisPlus: LiveData<Any?>,
    private val liveData: LiveData<Any?>,
) : Observer<T> {

    override fun onChanged(t: T) {
        kotlin.runCatching {
            // A null liveData value returns from onChanged itself, so nothing is emitted and any
            // earlier pair stays.
            Pair(t, liveData.value ?: return)
        }
            .onSuccess {
                result.value = it
            }
    }
}
