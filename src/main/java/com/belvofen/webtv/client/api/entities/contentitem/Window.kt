package com.belvofen.webtv.client.api.entities.contentitem

import java.util.Date

/**
 * Catch-up window of a channel: how far back (in milliseconds) its programmes can be replayed.
 */
class Window(val window: Long? = null) {

    /** True once the programme has ended while its start is still inside the window. */
    fun isCatchupWindow(stop: Date, date: Date): Boolean {
        val window = window ?: return false
        val now = System.currentTimeMillis()
        return stop.time < now && date.time + window > now
    }
}
