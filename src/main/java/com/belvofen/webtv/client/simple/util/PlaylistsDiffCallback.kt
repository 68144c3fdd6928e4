package com.belvofen.webtv.client.simple.util

import com.belvofen.webtv.client.simple.model.Playlist

/** Playlists are the same when equal (same kind and group); their titles never change. */
object PlaylistsDiffCallback : DiffCallback<Playlist> {
    override fun areItemsTheSame(oldItem: Playlist, newItem: Playlist) = oldItem == newItem

    override fun areContentsTheSame(oldItem: Playlist, newItem: Playlist) = oldItem == newItem
}
