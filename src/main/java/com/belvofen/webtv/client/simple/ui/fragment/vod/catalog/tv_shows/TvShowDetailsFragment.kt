/*
 * Shows the details page for one TV show, whose id comes from the fragment arguments and is passed
 * to a view model in onCreate. onCreateView subscribes each view to the model's state stream:
 * content views see only ContentState through stateObs, while the MultiStateView switches between
 * content, error and loading pages and moves focus to the matching control. Buttons hand playback
 * fragments to the activity's add helper, retry calls model.reload, and choosing a season hides
 * this fragment and adds SeasonDetailsFragment in the same container with a back stack entry.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.tv_shows

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.modern.ui.fragment.tv_shows.SeasonDetailsFragment
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.modern.model.tv_shows.TvShowDetailsViewModel
import com.belvofen.webtv.client.simple.presenter.SeasonPresenter
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.EpisodePlaybackFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.TvShowTrailerPlaybackFragment
import com.belvofen.webtv.client.simple.util.Debouncer
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.getImageDrawable
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat
import com.kennyc.view.MultiStateView
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.cast
import org.koin.androidx.viewmodel.ext.android.viewModel

class TvShowDetailsFragment : Fragment() {
    /**
     * Falls back to an empty string when there are no arguments or no id under KEY_ID; create is
     * the path that fills it in.
     */
    private val tvShowId: String
        get() = arguments?.getString(KEY_ID) ?: ""
    private val model: TvShowDetailsViewModel by viewModel()

    private val debouncer = Debouncer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so the model has the id before onCreateView subscribes to its streams.
        model.setTvShowId(tvShowId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_tv_show_details, container, false)

        // The error page may have no view, so every use of errorView below goes through safe
        // calls.
        val errorView = view.findViewById<MultiStateView>(R.id.stateView).getView(MultiStateView.ViewState.ERROR)

        // Loading and error states are filtered out here, so the content bindings keep whatever
        // they last showed until the next ContentState arrives.
        val stateObs = model.state.filter { it is TvShowDetailsViewModel.ContentState }
            .cast<TvShowDetailsViewModel.ContentState>()

        // Reads the resume button's visibility when it runs, not when it is created, so it follows
        // the latest resumeEpisode binding.
        val focusResumeHandler = Runnable {
            if (view.findViewById<Button>(R.id.resumeEpisode).isVisible) {
                view.findViewById<Button>(R.id.resumeEpisode).postRequestFocus()
            } else {
                view.findViewById<Button>(R.id.toggleFavorite).postRequestFocus()
            }
        }

        val focusRetryHandler = Runnable {
            errorView?.findViewById<Button>(R.id.retry)?.postRequestFocus()
        }

        errorView?.findViewById<Button>(R.id.retry)?.setOnClickListener {
            model.reload()
        }

        view.findViewById<ImageViewCompat>(R.id.poster)
            .bind(stateObs) { posterView, state ->
                val url = state.tvShow.posters.firstOrNull()?.path
                posterView.loadUrl(url, R.drawable.ic_video_title_placeholder)
            }

        view.findViewById<SubpixelTextView>(R.id.title)
            .bind(stateObs) { titleView, state ->
                titleView.text = state.tvShow.title
            }

        view.findViewById<SubpixelTextView>(R.id.seasonsCount)
            .bind(stateObs) { seasonsCountView, state ->
                seasonsCountView.text = state.tvShow.seasons.size.toString()
            }

        view.findViewById<SubpixelTextView>(R.id.year)
            .bind(stateObs) { yearView, state ->
                yearView.text = state.tvShow.year?.toString()
            }

        view.findViewById<ImageViewCompat>(R.id.mpaaRating)
            .bind(stateObs) { mpaaRatingView, state ->
                val mpaaRating = state.tvShow.mpaaRating
                    ?.getImageDrawable(mpaaRatingView.context)

                mpaaRatingView.setImageDrawable(mpaaRating)
                // Hidden when the show has no rating or no drawable is found for it.
                mpaaRatingView.isVisible = mpaaRating != null
            }

        // combineLatest redraws when either the show state or the genre list emits. Genres are
        // kept in repository order when their id appears in the show's list: genres [1 Drama, 2
        // Comedy, 3 Crime] and show genres [3, 1] give "Drama, Crime".
        view.findViewById<SubpixelTextView>(R.id.genres)
            .bind(Observables.combineLatest(stateObs, TvShowsRepository.getInstance(inflater.context).getGenres())) { genresView, (state, genres) ->
                genresView.text = genres.filter { it.id in state.tvShow.genres }.joinToString { it.title }
            }

        view.findViewById<SubpixelTextView>(R.id.cast)
            .bind(stateObs) { castView, state ->
                castView.text = state.tvShow.cast.mapNotNull { it.name }.joinToString()
            }

        view.findViewById<SubpixelTextView>(R.id.plot)
            .bind(stateObs) { plotView, state ->
                plotView.text = state.tvShow.description
            }

        view.findViewById<Button>(R.id.toggleFavorite)
            .setOnClickListener { model.toggleFavorite() }

        // Visible only when the show has at least one trailer.
        view.findViewById<Button>(R.id.trailer)
            .bind(stateObs) { button, state -> button.isVisible = state.tvShow.trailers.isNotEmpty() }
        view.findViewById<Button>(R.id.trailer)
            .setOnClickListener { activity?.add(TvShowTrailerPlaybackFragment.create(tvShowId, 0)) }

        view.findViewById<Button>(R.id.toggleFavorite)
            .bind(model.isTvShowFavorite) { button, isFavorite ->
                button.isSelected = isFavorite
            }

        // The label uses play_x when the episode should start from the beginning and resume_x
        // otherwise, filled with the episode title or an empty string.
        view.findViewById<Button>(R.id.resumeEpisode)
            .bind(stateObs) { button, state ->
                button.text = button.context.getString(
                    if (state.resumeEpisodeFromStart) R.string.play_x
                    else R.string.resume_x,
                    state.resumeEpisode?.title ?: "",
                )

                button.isVisible = state.resumeEpisode != null

                // The listener is replaced on every ContentState, so it always captures the newest
                // state. It does nothing if that state has no resume episode.
                button.setOnClickListener {
                    val episode = state.resumeEpisode ?: return@setOnClickListener
                    // The season and show ids are read by walking up the episode's parent chain,
                    // not from tvShowId.
                    val season = episode.parent
                    val show = season.parent
                    activity?.add(
                        EpisodePlaybackFragment.create(
                            episode.id,
                            season.id,
                            show.id,
                            true,
                        )
                    )
                }
            }

        view.findViewById<RecyclerView>(R.id.seasons)
            .bind(stateObs.map { it.tvShow.seasons }, SeasonPresenter { openSeason(it) })

        // Bound to the full state stream, so any non-error state sets the message text to null
        // through the as? cast.
        errorView?.bind(model.state) { errView, state ->
            errView.findViewById<TextView>(R.id.message)?.text =
                (state as? TvShowDetailsViewModel.ErrorState)?.error?.findMessage(errView.context)
        }

        view.findViewById<Button>(R.id.newSeasons)
            .bind(stateObs) { newSeasonsButton, state ->
                val newSeasonPosition = state.tvShow.newSeasonPosition
                // A negative position means there is no new season: -1 hides the button, while 2
                // shows it and scrolls the list to the third season.
                newSeasonsButton.isVisible = newSeasonPosition >= 0
                newSeasonsButton.setOnClickListener {
                    view.findViewById<RecyclerView>(R.id.seasons)
                        .smoothScrollToPosition(newSeasonPosition)
                }
            }

        // distinctUntilChanged on the mapped view state stops a second ContentState from switching
        // the page again or pulling focus back while already in CONTENT.
        view.findViewById<MultiStateView>(R.id.stateView)
            .bind(model.state.distinctUntilChanged { state -> state.viewState }) { stateView, state ->
                stateView.viewState = state.viewState
                // Move focus to the matching control once the state view switches
                when (state.viewState) {
                    MultiStateView.ViewState.CONTENT -> focusResumeHandler.run()
                    MultiStateView.ViewState.ERROR -> focusRetryHandler.run()
                    else -> {}
                }
            }

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        debouncer.close()
    }

    private fun openSeason(season: TvShowSeason) {
        // The id is this fragment's container id, so the lookup finds the fragment currently shown
        // there, which is hidden rather than removed.
        val currentFragment = fragmentManager?.findFragmentById(id)
        val fragmentTransaction = fragmentManager?.beginTransaction()
        if (currentFragment != null && fragmentTransaction != null) {
            fragmentTransaction.hide(currentFragment)
        }

        // Adding to the back stack lets back navigation remove the season page and show this
        // fragment again.
        fragmentTransaction
            ?.add(id, SeasonDetailsFragment.create(tvShowId, season.id))
            ?.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * Any state that is neither content nor error is shown as the loading page.
     */
    private val TvShowDetailsViewModel.State.viewState
        get() = when (this) {
            is TvShowDetailsViewModel.ContentState -> MultiStateView.ViewState.CONTENT
            is TvShowDetailsViewModel.ErrorState -> MultiStateView.ViewState.ERROR
            else -> MultiStateView.ViewState.LOADING
        }

    companion object {
        private const val KEY_ID = "tvShowId"

        /**
         * Stores the id under KEY_ID so tvShowId can read it after the fragment is recreated.
         */
        fun create(id: String) = TvShowDetailsFragment()
            .apply { arguments = bundleOf(KEY_ID to id) }
    }
}
