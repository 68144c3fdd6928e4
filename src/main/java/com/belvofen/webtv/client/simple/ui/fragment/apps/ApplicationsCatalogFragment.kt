/*
 * Hosts the app lists in a child container, with a side list of two playlists choosing which one
 * to show. openPlaylist swaps the child fragment, giving the favourites list for FavoritePlaylist
 * and the full list for anything else. The instructions view is kept so the host can hide or show
 * it; those calls do nothing before the view is created.
 */
package com.belvofen.webtv.client.simple.ui.fragment.apps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentAppsCatalogBinding
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.presenter.PlaylistPresenter
import com.belvofen.webtv.client.simple.util.init

/** The installed apps: all or the favourites, chosen in the side list. */
class ApplicationsCatalogFragment : Fragment() {
    private var instructions: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAppsCatalogBinding.inflate(inflater, container, false)
        instructions = binding.instructions.root
        binding.title.setText(R.string.apps)
        binding.playlists.init(PlaylistPresenter(::openPlaylist)).setItems(listOf(AllPlaylist(), FavoritePlaylist()))
        // The default list is added only when the child container is empty, so after recreation
        // the restored child stays instead of being replaced.
        if (childFragmentManager.findFragmentById(R.id.apps_catalog_fragment_container) == null) openPlaylist(AllPlaylist())
        return binding.root
    }

    private fun openPlaylist(playlist: Playlist) {
        // Any playlist other than FavoritePlaylist, AllPlaylist included, opens all apps.
        val fragment = if (playlist is FavoritePlaylist) InstalledAppsFragment.createFavorite() else InstalledAppsFragment.createAll()
        childFragmentManager.beginTransaction().replace(R.id.apps_catalog_fragment_container, fragment).commit()
    }

    fun hideInstructions() {
        instructions?.visibility = View.GONE
    }

    fun showInstructions() {
        instructions?.visibility = View.VISIBLE
    }
}
