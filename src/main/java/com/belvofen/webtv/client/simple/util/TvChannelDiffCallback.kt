/*
 * Matches channels by id and treats one as unchanged only when title, number, time shift and first
 * logo path are all equal; two channels without logos compare equal on that part.
 */
package com.belvofen.webtv.client.simple.util

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel

object TvChannelDiffCallback : DiffCallback<TvChannel> {

    override fun areItemsTheSame(oldItem: TvChannel, newItem: TvChannel) =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: TvChannel, newItem: TvChannel) =
        oldItem.title == newItem.title &&
            oldItem.number == newItem.number &&
            oldItem.timeShift == newItem.timeShift &&
            oldItem.logos.firstOrNull()?.path == newItem.logos.firstOrNull()?.path

}
