/*
 * Lists the newest TV shows and opens the details of the chosen one. The shows come from
 * TvShowsRepository as a stream turned into LiveData, observed with the view's lifecycle, and each
 * emitted list replaces the adapter's contents. A row is labelled with the show's title. Choosing
 * a row navigates to the show's details, passing the one id that screen requires.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.FragmentFutureTvShowsCatalogBinding
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.future.util.titlePresenter
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.toLiveData

/** The newest shows; choosing one opens its details. */
class TvShowsCatalogFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFutureTvShowsCatalogBinding.inflate(inflater, container, false)
        // Show rows are drawn with the movie item layout binding.
        val adapter = RecyclerViewAdapter(requireContext(), titlePresenter<TvShow, ViewFutureMovieBinding>(viewLifecycleOwner, { it.title }) {
            // "tvShowId" is the key TvShowDetailsFragment reads with !!, so it must be present.
            findNavController().navigate(R.id.tvShowDetails, bundleOf("tvShowId" to it.id))
        })
        binding.root.findViewById<RecyclerView>(R.id.items).adapter = adapter
        // Each emission replaces the list; nothing is submitted once the view is destroyed.
        TvShowsRepository.getInstance(requireContext()).getLatestTvShows(100, 0).toLiveData().observe(viewLifecycleOwner) { adapter.submit(it) }
        return binding.root
    }
}
