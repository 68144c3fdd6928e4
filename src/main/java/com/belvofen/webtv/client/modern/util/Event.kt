/*
 * LiveData that hands each setValue value to an observer at most once. Each observer is wrapped;
 * setValue marks every registered wrapper pending and a wrapper forwards only while pending,
 * clearing the flag. The map from owner to wrappers lets setValue reach them and lets
 * removeObserver find wrappers by the original observer.
 */
package com.belvofen.webtv.client.modern.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

open class Event<T> : MutableLiveData<T>() {
    // LifecycleOwner -> Set<Observer>
    private val observers = ConcurrentHashMap<LifecycleOwner, MutableSet<Observer<in T>>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrapper = ObserverWrapper(observer)

        // threadsafe put if absent
        val set = observers[owner] ?: HashSet<Observer<in T>>().let { observers.putIfAbsent(owner, it) ?: it }
        set.add(wrapper)

        super.observe(owner, wrapper)
    }

    override fun removeObservers(owner: LifecycleOwner) {
        observers.remove(owner)
        super.removeObservers(owner)
    }

    override fun removeObserver(observer: Observer<in T>) {
        val removed = ArrayList<Observer<in T>>()
        observers.forEach { (owner, set) ->
            val matches = set.filter { it === observer || (it as ObserverWrapper<*>).wraps(observer) }
            removed.addAll(matches)
            if (set.removeAll(matches) && set.isEmpty()) {
                observers.remove(owner)
            }
        }
        for (wrapper in removed) {
            super.removeObserver(wrapper)
        }
        super.removeObserver(observer)
    }

    override fun setValue(t: T) {
        observers.values
            .flatten()
            .forEach { observer -> (observer as ObserverWrapper<*>).newValue() }
        super.setValue(t)
    }

    private class ObserverWrapper<T>(private val observer: Observer<in T>) : Observer<T> {
        private val pending = AtomicBoolean(false)
        override fun onChanged(t: T) {
            // For example, an observer added after a value is set gets LiveData's replay with the
            // flag false, so nothing reaches it until the next setValue.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }

        fun newValue() = pending.set(true)

        fun wraps(other: Observer<*>) = observer === other
    }
}
