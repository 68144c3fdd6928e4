/*
 * Shows the TV show catalog with its genre list hidden. The search fragment, started with an empty
 * query, fills the catalog container, and the instructions overlay is shown or hidden on request.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.tv_shows

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentTvShowsCatalogBinding

/** The TV show catalog: shows are found by name in the search below. */
class TvShowsCatalogFragment : Fragment() {
    private var instructions: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentTvShowsCatalogBinding.inflate(inflater, container, false)
        instructions = binding.instructions.root
        binding.genresList.visibility = View.GONE
        // A child restored after recreation is kept; the search is added only to an empty
        // container.
        if (childFragmentManager.findFragmentById(R.id.catalog_fragment_container) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.catalog_fragment_container, TvShowsSearchFragment.create(""))
                .commit()
        }
        return binding.root
    }

    fun hideInstructions() {
        instructions?.visibility = View.GONE
    }

    fun showInstructions() {
        instructions?.visibility = View.VISIBLE
    }
}
