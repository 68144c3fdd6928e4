/*
 * Shows the TV catalog: the playlists from TvCatalogViewModel beside a child container that holds
 * the ChannelsFragment of the chosen playlist. Picking a playlist records it and swaps the child.
 * Opening a channel replaces the catalog with playback tied to that recorded playlist. Child
 * fragments reach this host through get, which walks up their parents.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.FragmentTvCatalogBinding
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.tv.catalog.TvCatalogViewModel
import com.belvofen.webtv.client.simple.presenter.PlaylistPresenter
import com.belvofen.webtv.client.simple.ui.fragment.tv.playback.TvPlaybackFragment
import com.belvofen.webtv.client.simple.util.PlaylistsDiffCallback
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.replace
import com.belvofen.webtv.client.simple.util.viewModel

/** The channel catalog: the playlists beside the channels of the chosen one. */
class TvCatalogFragment : Fragment() {
    val model: TvCatalogViewModel by viewModel()
    /**
     * Holds the playlist opened last, starting as all channels; openChannel reads it.
     */
    private var playlist: Playlist = AllPlaylist()
    private var instructions: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentTvCatalogBinding.inflate(inflater, container, false)
        instructions = binding.instructions.root
        binding.categoriesList.bind(model.playlists, PlaylistPresenter(::openPlaylist), PlaylistsDiffCallback)
        // After recreation the fragment manager has already restored the child, so the first
        // playlist opens only when the container is empty.
        if (childFragmentManager.findFragmentById(R.id.fragment_container) == null) openPlaylist(playlist)
        return binding.root
    }

    private fun openPlaylist(playlist: Playlist) {
        this.playlist = playlist
        // replace drops the previous ChannelsFragment instead of stacking it, and no back stack
        // entry is added, so back does not step through earlier playlists.
        childFragmentManager.beginTransaction().replace(R.id.fragment_container, ChannelsFragment.create(playlist)).commit()
    }

    /** Plays the channel; zapping then stays in the playlist it was chosen from. */
    fun openChannel(tvChannel: TvChannel) = replace(TvPlaybackFragment.create(tvChannel.id, playlist))

    fun hideInstructions() {
        instructions?.visibility = View.GONE
    }

    fun showInstructions() {
        instructions?.visibility = View.VISIBLE
    }

    companion object {
        /** The catalog the fragment is shown in, found up its parents. */
        fun get(fragment: Fragment): TvCatalogFragment? =
            fragment as? TvCatalogFragment ?: fragment.parentFragment?.let(::get)
    }
}
