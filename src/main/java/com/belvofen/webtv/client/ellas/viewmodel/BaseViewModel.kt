package com.belvofen.webtv.client.ellas.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.reactivex.disposables.Disposable

/**
 * Keeps subscriptions by key (a function reference, a name or the disposable itself) and disposes
 * them when the model is cleared. A new subscription under a key disposes the one it replaces.
 */
abstract class BaseViewModel(app: Application) : AndroidViewModel(app) {

    private val disposables = HashMap<Any, Disposable>()

    fun disposeWhenCleared(disposable: Disposable, key: Any = disposable) {
        val old = disposables.put(key, disposable)
        if (old !== disposable) old?.dispose()
    }

    @JvmName("disposeThisWhenCleared")
    fun Disposable.disposeWhenCleared(key: Any = this) = disposeWhenCleared(this, key)

    fun dispose(key: Any) {
        disposables.remove(key)?.dispose()
    }

    override fun onCleared() {
        disposables.values.forEach { it.dispose() }
        disposables.clear()
    }
}
