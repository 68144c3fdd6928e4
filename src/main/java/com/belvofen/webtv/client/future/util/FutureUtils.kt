package com.belvofen.webtv.client.future.util

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy
import java.lang.reflect.ParameterizedType

/**
 * Small helpers shared by the screens: LiveData operators, lookups and argument access.
 */
object FutureUtils {

    /** Passes a value on only when it differs from the last one passed. */
    fun <T> distinctUntilChanged(source: LiveData<T>): LiveData<T> = MediatorLiveData<T>().apply {
        var first = true
        addSource(source) { value ->
            if (first || value != this.value) {
                first = false
                this.value = value
            }
        }
    }

    /** Follows the LiveData the function gives for the latest value of the source. */
    fun <X, Y> switchMap(source: LiveData<X>, function: (X) -> LiveData<Y>?): LiveData<Y> = MediatorLiveData<Y>().apply {
        var current: LiveData<Y>? = null
        addSource(source) { value ->
            val next = function(value)
            if (next === current) return@addSource
            current?.let { removeSource(it) }
            current = next
            next?.let { addSource(it) { y -> this.value = y } }
        }
    }

    /** Passes on only the values that match. */
    fun <T> filter(source: LiveData<T>, predicate: (T) -> Boolean): LiveData<T> = MediatorLiveData<T>().apply {
        addSource(source) { if (predicate(it)) value = it }
    }

    fun getContext(model: AndroidViewModel): Context = model.getApplication()

    fun <T> indexOfFirstOrDefault(list: List<T>, default: Int, predicate: (T) -> Boolean): Int =
        list.indexOfFirst(predicate).takeIf { it >= 0 } ?: default

    /** The class given as the first type argument of the object's superclass. */
    fun getGenericType(any: Any): Class<*> =
        (any.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>

    inline fun <reified Args : NavArgs> Fragment.navArgsSafe(): NavArgsLazy<Args> = NavArgsLazy(Args::class) { arguments ?: Bundle() }
}

/** Like navArgs, for a fragment that may have no arguments at all. */
inline fun <reified Args : NavArgs> Fragment.navArgsSafe(): NavArgsLazy<Args> = NavArgsLazy(Args::class) { arguments ?: Bundle() }

/** The index of the first match, or the default when none matches. */
fun <T> List<T>.indexOfFirstOrDefault(default: Int, predicate: (T) -> Boolean): Int =
    FutureUtils.indexOfFirstOrDefault(this, default, predicate)
