/*
 * Shows up to 100 of the latest movies in one RecyclerView and opens a movie's details on click,
 * passing its id under movieId. The list comes from one repository request turned into LiveData
 * and observed with the view lifecycle, so each new view makes the request again.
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
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.FragmentFutureMoviesCatalogBinding
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.future.util.titlePresenter
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.toLiveData

/** The newest movies; choosing one opens its details. */
class MoviesCatalogFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFutureMoviesCatalogBinding.inflate(inflater, container, false)
        // Each item is labelled with its title and navigates to movieDetails with its own id.
        val adapter = RecyclerViewAdapter(requireContext(), titlePresenter<VideoTitle, ViewFutureMovieBinding>(viewLifecycleOwner, { it.title }) {
            findNavController().navigate(R.id.movieDetails, bundleOf("movieId" to it.id))
        })
        binding.root.findViewById<RecyclerView>(R.id.items).adapter = adapter
        // Asks for 100 latest movies from 0, the same form as the home screen's call with TOP.
        MoviesRepository.getInstance(requireContext()).getLatestMovies(100, 0).toLiveData().observe(viewLifecycleOwner) { adapter.submit(it) }
        return binding.root
    }
}
