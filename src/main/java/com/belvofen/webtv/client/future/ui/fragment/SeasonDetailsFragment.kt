/*
 * Shows one season of a show: a details row followed by the show's other seasons, with playback
 * started from the model's events. onCreate reads the required "tvShowId" and "seasonId"
 * arguments, passes them to the view model and subscribes to its error, trailer and episode
 * events, which lead to a toast or navigation. onCreateView builds a two-presenter list, and the
 * model's items feed it for as long as the view lives. Because the model is set up in onCreate,
 * recreating the view does not select the season again.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.databinding.FragmentFutureDetailsBinding
import com.belvofen.webtv.client.databinding.ViewFutureSeasonDetailsBinding
import com.belvofen.webtv.client.databinding.ViewFutureTvShowSeasonBinding
import com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowTrailerPlaybackFragmentArgs
import com.belvofen.webtv.client.future.ui.viewmodel.SeasonDetailsViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.toast

/** A season's details row (play, trailer, my list) and the show's other seasons. */
class SeasonDetailsFragment : Fragment() {
    /**
     * The view model is scoped to this fragment, so it and its chosen season survive view
     * recreation.
     */
    private val model by viewModels<SeasonDetailsViewModel>()
    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentFutureDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both ids are required; a missing one makes !! throw NullPointerException when the screen
        // opens.
        val tvShowId = requireArguments().getString("tvShowId")!!
        model.setSeason(tvShowId, requireArguments().getString("seasonId")!!)
        // These observers use the fragment as owner, not viewLifecycleOwner, because onCreate runs
        // before any view exists; they stay registered across view recreation.
        model.onError.observe(this) { context?.toast(it.findMessage(context)) }
        model.onPlayTrailer.observe(this) {
            // The trailer screen gets the show id from arguments captured in onCreate, not from
            // the event's value.
            findNavController().navigate(R.id.tvShowTrailerPlayback, TvShowTrailerPlaybackFragmentArgs(tvShowId, 0).toBundle())
        }
        model.onPlayEpisode.observe(this) {
            // The keys match those VodPlaybackFragment reads; without "movieId" it takes its
            // episode path and needs all three ids.
            findNavController().navigate(R.id.vodPlayback, bundleOf("tvShowId" to tvShowId, "seasonId" to requireArguments().getString("seasonId"), "episodeId" to it.id))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFutureDetailsBinding.inflate(inflater, container, false)
        // One adapter, two presenters: each list item is drawn by the presenter whose item type
        // matches, here the details row or a season.
        val adapter = RecyclerViewAdapter(
            requireContext(),
            ItemPresenter.builder<SeasonDetailsViewModel.DetailsRow, ViewFutureSeasonDetailsBinding>().setLifecycleOwner(viewLifecycleOwner).build(),
            ItemPresenter.builder<TvShowSeason, ViewFutureTvShowSeasonBinding>()
                .onBindingBound { item, season, _ -> item.root.findViewById<TextView>(R.id.title).text = season.title }
                .setOnItemClickListener(SeasonClickAction(this))
                .build()
        )
        // The list view is looked up by id inside the shared details layout rather than through a
        // binding field.
        binding.root.findViewById<RecyclerView>(R.id.items).adapter = adapter
        // Observed with the view's lifecycle, so updates stop when the view is destroyed and
        // resume on the next onCreateView.
        model.items.observe(viewLifecycleOwner, BackgroundUpdater(adapter, this))
        return binding.root
    }
}
