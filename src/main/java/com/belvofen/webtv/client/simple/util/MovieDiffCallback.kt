/*
 * Lets a list diff match video titles by id and treat one as unchanged when both its title and its
 * first poster path are equal; two titles without posters compare equal on that part.
 */
package com.belvofen.webtv.client.simple.util

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle

object MovieDiffCallback : DiffCallback<VideoTitle> {

    override fun areItemsTheSame(oldItem: VideoTitle, newItem: VideoTitle) =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: VideoTitle, newItem: VideoTitle): Boolean {
        return oldItem.title == newItem.title &&
            oldItem.posters.firstOrNull()?.path == newItem.posters.firstOrNull()?.path
    }

}
