/*
 * Shows a dialog for picking another channel while live TV plays. onCreate loads the playlist from
 * arguments into ChannelsViewModel. The view lists TvCatalogViewModel's playlists beside that
 * model's channels, and clicking a playlist reloads the channels in place. The first channel list
 * puts focus on the channel named in arguments. Clicking a channel dismisses the dialog before
 * reporting the playlist and the channel id.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv.playback

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.belvofen.webtv.client.databinding.FragmentTvPlaybackCatalogBinding
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.tv.catalog.ChannelsViewModel
import com.belvofen.webtv.client.simple.model.tv.catalog.TvCatalogViewModel
import com.belvofen.webtv.client.simple.presenter.PlaylistPresenter
import com.belvofen.webtv.client.simple.presenter.TvChannelPresenter
import com.belvofen.webtv.client.simple.util.PlaylistsDiffCallback
import com.belvofen.webtv.client.simple.util.TvChannelDiffCallback
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.requestFocusOnItem
import com.belvofen.webtv.client.simple.util.viewModel
import com.kennyc.view.MultiStateView

/**
 * The channel list over live TV: the playlists beside their channels, the playing one focused.
 * Choosing a channel hands it, with its playlist, to onChannelSelected.
 */
class PlaybackCatalogFragment : DialogFragment() {
    private val catalog: TvCatalogViewModel by viewModel()
    private val model: ChannelsViewModel by viewModel()
    /**
     * Set only by create and never saved, so by default it does nothing.
     */
    private var onChannelSelected: (Playlist, String) -> Unit = { _, _ -> }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A list the system rebuilt has lost onChannelSelected, so it closes; its key opens it anew.
        if (savedInstanceState != null) dismissAllowingStateLoss()
        // Android 13 and later use the typed getSerializable. Older versions use the deprecated
        // form with a cast, which gives null for a wrong type.
        val playlist = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(PLAYLIST, Playlist::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable(PLAYLIST) as? Playlist
        }
        // Missing arguments fall back to all channels.
        model.loadPlaylist(playlist ?: AllPlaylist())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentTvPlaybackCatalogBinding.inflate(inflater, container, false)
        binding.categoriesList.bind(catalog.playlists, PlaylistPresenter(model::loadPlaylist), PlaylistsDiffCallback)
        val channels = binding.channelsList.bind(model.channels, TvChannelPresenter({ channel ->
            dismissAllowingStateLoss()
            // The playlist reported is the one showing now, which may differ from the one passed
            // in.
            onChannelSelected(model.playlist.value ?: AllPlaylist(), channel.id)
        }, { _, _ -> false }), TvChannelDiffCallback)
        // take(1) sets the focus once, on the first list only, so later updates do not pull focus
        // back.
        binding.channelsList.bind(channels.itemsObservable.take(1)) { list ->
            requestFocusOnItem(maxOf(0, list.indexOfFirst { it.id == arguments?.getString(CHANNEL_ID) }))
        }
        binding.emptyView.bind(model.channels) { visibility = if (it.isEmpty()) View.VISIBLE else View.GONE }
        binding.loadingView.bind(model.isLoading) {
            viewState = if (it) MultiStateView.ViewState.LOADING else MultiStateView.ViewState.CONTENT
        }
        return binding.root
    }

    fun show(fm: FragmentManager) {
        // Showing commits a fragment transaction, which throws once state is saved, so the dialog
        // is skipped then; the class name serves as its tag.
        if (!fm.isStateSaved) show(fm, PlaybackCatalogFragment::class.java.name)
    }

    companion object {
        private const val CHANNEL_ID = "channelId"
        private const val PLAYLIST = "playlist"

        fun create(channelId: String, playlist: Playlist, onChannelSelected: (Playlist, String) -> Unit) =
            PlaybackCatalogFragment().apply {
                arguments = bundleOf(CHANNEL_ID to channelId, PLAYLIST to playlist)
                this.onChannelSelected = onChannelSelected
            }
    }
}
