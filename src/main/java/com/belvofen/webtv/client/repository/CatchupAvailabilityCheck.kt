/*
 * Tests a map of catch-up windows keyed by channel id; a missing channel or a null window yields
 * false.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.Window

import java.util.Date

internal class CatchupAvailabilityCheck(private val channelId: String,
                               private val stop: Date,
                               private val start: Date) : (Map<String, Window>) -> Boolean {
    override fun invoke(windows: Map<String, Window>): Boolean {
        return windows[channelId]?.window?.let {
            val now = Date().time
            // True only when the programme has already ended and its start plus the window is
            // still ahead, e.g. start 1000, stop 2000, window 5000 and now 3000 gives true, while
            // now 6000 gives false.
            stop.time < now && start.time + it > now
        } ?: false
    }
}
