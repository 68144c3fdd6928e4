package com.belvofen.webtv.client.modern.util

/** Steps through a list without end: after the last item comes the first, before the first the last. */
class Circular<T>(private val items: List<T>, private var index: Int = 0) {

    fun next(): T? = step(1)

    fun previous(): T? = step(-1)

    private fun step(by: Int): T? {
        if (items.isEmpty()) return null
        index = Math.floorMod(index + by, items.size)
        return items[index]
    }
}
