/*
 * Shows one TV show, with its title row first and its seasons after it. The "tvShowId" argument
 * drives a repository request whose result, turned into LiveData, fills the list and sets the
 * background image. Choosing the title row opens trailer playback, but only when the show has a
 * trailer. Choosing a season opens its details with the keys that SeasonDetailsFragment requires.
 * The list holds two item types, TvShow and TvShowSeason, each drawn by its own presenter.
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
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.databinding.FragmentFutureDetailsBinding
import com.belvofen.webtv.client.databinding.ViewFutureTvShowDetailsBinding
import com.belvofen.webtv.client.databinding.ViewFutureTvShowSeasonBinding
import com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowTrailerPlaybackFragmentArgs
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.future.util.titlePresenter
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.toLiveData

/** A show: its title (choosing it plays the trailer, when it has one) and its seasons. */
class TvShowDetailsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFutureDetailsBinding.inflate(inflater, container, false)
        // This argument is required; if it is missing, !! throws as soon as the view is created.
        val tvShowId = requireArguments().getString("tvShowId")!!
        val adapter = RecyclerViewAdapter(
            requireContext(),
            titlePresenter<TvShow, ViewFutureTvShowDetailsBinding>(viewLifecycleOwner, { if (it.trailers.isEmpty()) it.title else getString(R.string.watch_trailer_of, it.title) }) {
                // The label and this check both use the same trailers list, so a row offering no
                // trailer does nothing when chosen.
                if (it.trailers.isNotEmpty()) findNavController().navigate(R.id.tvShowTrailerPlayback, TvShowTrailerPlaybackFragmentArgs(tvShowId, 0).toBundle())
            },
            titlePresenter<TvShowSeason, ViewFutureTvShowSeasonBinding>(viewLifecycleOwner, { it.title }) {
                // The bundle carries both ids that SeasonDetailsFragment reads with !!, so neither
                // may be left out.
                findNavController().navigate(R.id.seasonDetails, bundleOf("tvShowId" to tvShowId, "seasonId" to it.id))
            }
        )
        binding.root.findViewById<RecyclerView>(R.id.items).adapter = adapter
        TvShowsRepository.getInstance(requireContext()).getTvShow(tvShowId, true).toLiveData().observe(viewLifecycleOwner) { show ->
            adapter.submit(listOf(show) + show.seasons)
            // The first background's path is used; a show without backgrounds sets null.
            binding.backgroundUrl = show.backgrounds.firstOrNull()?.path
        }
        return binding.root
    }
}
