/*
 * Builds the my-list screen: one RecyclerView whose adapter gets favourite TV shows and favourite
 * movies as a single list. Both favourites streams are joined with combineLatest and observed with
 * the view lifecycle, so updates stop with the view and a new view subscribes again.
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
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.FragmentFutureFavoritesCatalogBinding
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.future.util.titlePresenter
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.rxkotlin.Observables

/** My list: favourite shows, then favourite movies. */
class FavoritesCatalogFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFutureFavoritesCatalogBinding.inflate(inflater, container, false)
        val context = requireContext()
        // Shows set the title TextView themselves and send clicks to a TvShowNavigator made for
        // this fragment. Other video titles use titlePresenter with their title.
        val adapter = RecyclerViewAdapter(
            context,
            ItemPresenter.builder<TvShow, ViewFutureMovieBinding>()
                .setLifecycleOwner(viewLifecycleOwner)
                .onBindingBound { item, show, _ -> item.root.findViewById<android.widget.TextView>(R.id.title).text = show.title }
                .setOnItemClickListener(TvShowNavigator(this))
                .build(),
            titlePresenter<VideoTitle, ViewFutureMovieBinding>(viewLifecycleOwner, { it.title }) {
                // The id goes under movieId, the key MovieDetailsFragment reads from its
                // arguments.
                findNavController().navigate(R.id.movieDetails, bundleOf("movieId" to it.id))
            }
        )
        binding.root.findViewById<RecyclerView>(R.id.items).adapter = adapter
        // Nothing is shown until both sources have emitted once. After that, each emission from
        // either source resubmits the whole list, with shows always ahead of movies.
        Observables.combineLatest(
            TvShowsRepository.getInstance(context).getFavoriteTvShows(),
            MoviesRepository.getInstance(context).favoriteMovies
        ) { shows, movies -> shows + movies }.toLiveData().observe(viewLifecycleOwner) { adapter.submit(it) }
        return binding.root
    }
}
