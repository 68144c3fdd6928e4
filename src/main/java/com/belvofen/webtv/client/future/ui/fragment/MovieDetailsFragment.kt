/*
 * Reads movieId from the arguments, hands it to a model scoped to this fragment and renders the
 * model's item list, treating the first item as the details row. Event observers are registered in
 * onCreate with the fragment as owner, so they outlive view recreation. The item list and the
 * background are observed with the view lifecycle.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.FragmentFutureDetailsBinding
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.databinding.ViewFutureMovieDetailsBinding
import com.belvofen.webtv.client.future.ui.viewmodel.MovieDetailsViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.future.util.titlePresenter
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.toast

/** A movie's details row (play, trailer, my list) and related movies. */
class MovieDetailsFragment : Fragment() {
    private val model by viewModels<MovieDetailsViewModel>()
    /**
     * Throws when the argument is missing. Every movieDetails navigation shown here fills this
     * key.
     */
    private val movieId get() = requireArguments().getString("movieId")!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model.setMovieId(movieId)
        model.onError.observe(this) { context?.toast(it.findMessage(context)) }
        model.onPlayMovieClick.observe(this) { findNavController().navigate(R.id.vodPlayback, bundleOf("movieId" to it.id)) }
        // The trailer index is the clip's position in the first row's trailers, and indexOf gives
        // -1 for a clip not in that list. The click is ignored when the first item is not a
        // DetailsRow.
        model.onPlayTrailerClick.observe(this) { clip ->
            val movie = model.items.value?.firstOrNull() as? MovieDetailsViewModel.DetailsRow ?: return@observe
            findNavController().navigate(R.id.vodPlayback, bundleOf("movieId" to movieId, "trailerIndex" to movie.movie.trailers.indexOf(clip)))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFutureDetailsBinding.inflate(inflater, container, false)
        // The details row is bound by its layout alone, with the view's lifecycle as owner.
        // Related movies use titlePresenter and open another details screen for the chosen movie.
        val adapter = RecyclerViewAdapter(
            requireContext(),
            ItemPresenter.builder<MovieDetailsViewModel.DetailsRow, ViewFutureMovieDetailsBinding>().setLifecycleOwner(viewLifecycleOwner).build(),
            titlePresenter<VideoTitle, ViewFutureMovieBinding>(viewLifecycleOwner, { it.title }) {
                findNavController().navigate(R.id.movieDetails, bundleOf("movieId" to it.id))
            }
        )
        binding.root.findViewById<RecyclerView>(R.id.items).adapter = adapter
        model.items.observe(viewLifecycleOwner) { items ->
            adapter.submit(items)
            // The background is the first background image of the movie in the first row, or null
            // when there is no such row or image.
            binding.backgroundUrl = (items.firstOrNull() as? MovieDetailsViewModel.DetailsRow)?.movie?.backgrounds?.firstOrNull()?.path
        }
        return binding.root
    }
}
