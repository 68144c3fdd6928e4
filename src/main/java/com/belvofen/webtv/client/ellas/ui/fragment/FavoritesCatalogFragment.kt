/*
 * Shows the profile's favourite movies as one vertical list added under the screen's root. Each
 * movie is drawn by a data-binding item presenter, and its clicks go to FavoriteMovieBinder, which
 * is given this fragment. The repository's favourite movies are observed, and each new value is
 * passed to the same adapter.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.os.Bundle
import android.view.ViewGroup
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.FragmentEllasFavoritesCatalogBinding
import com.belvofen.webtv.client.databinding.ViewEllasMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.simple.util.toLiveData

/**
 * My list: the profile's favourite movies; a movie opens its details.
 */
class FavoritesCatalogFragment : BaseFragment<FragmentEllasFavoritesCatalogBinding>() {

    override fun onBindingCreated(binding: FragmentEllasFavoritesCatalogBinding, savedInstanceState: Bundle?) {
        val adapter = RecyclerViewAdapter(
            requireContext(),
            ItemPresenter.builder<VideoTitle, ViewEllasMovieBinding>()
                .setOnItemClickListener(FavoriteMovieBinder(this))
                .build()
        )
        (binding.root as ViewGroup).addList(adapter)
        // The repository's favourites are turned into LiveData and watched through the fragment's
        // observe helper, so the adapter receives every later change as well as the first value.
        observe(MoviesRepository.getInstance(requireContext()).favoriteMovies.toLiveData()) { adapter.submit(it) }
    }
}
