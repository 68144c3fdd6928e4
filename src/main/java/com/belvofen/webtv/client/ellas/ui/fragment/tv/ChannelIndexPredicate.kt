/*
 * Tests whether a list item is the channel with the given id, or a row holding it, so that
 * channel's index can be found.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.future.ui.Row

// Matches the channel itself or a row that contains the channel
internal class ChannelIndexPredicate(
    private val channelId: String?,
) : Function1<Any?, Boolean> {

    override fun invoke(obj: Any?): Boolean {
        return when (obj) {
            is TvChannel -> obj.id == channelId
            is Row<*> -> obj.items.indexOfFirst {
                // A null channelId matches a channel whose id is also null.
                it is TvChannel && it.id == channelId
            } >= 0
            else -> false
        }
    }

}
