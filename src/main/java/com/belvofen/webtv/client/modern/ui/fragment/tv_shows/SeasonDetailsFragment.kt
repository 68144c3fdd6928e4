/*
 * Shows the details screen for one season of a TV show: an overview row with the show's poster and
 * action buttons, followed by a row of episode cards. onCreate gives the argument IDs to the view
 * model and observes its state, switching between loading, error-with-retry and content views. On
 * content, createDetailsRow builds the overview row, and the list is diffed into the shared
 * adapter. onActionClicked finds the episodes row by its fixed id to move the selection there, and
 * onItemClicked opens playback for a clicked episode.
 */
package com.belvofen.webtv.client.modern.ui.fragment.tv_shows

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle

import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.DetailsOverviewRow
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnActionClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.modern.model.tv_shows.SeasonDetailsViewModel
import com.belvofen.webtv.client.modern.presenter.ActionPresenter
import com.belvofen.webtv.client.modern.presenter.EpisodeCardPresenter
import com.belvofen.webtv.client.modern.presenter.VideoTitleDescriptionPresenter
import com.belvofen.webtv.client.modern.presenter.VideoTitleLogoPresenter
import com.belvofen.webtv.client.modern.presenter.selector.DetailsOverviewListRowPresenterSelector
import com.belvofen.webtv.client.modern.presenter.selector.ListRowErrorPresenterSelector
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.modern.util.DefaultTarget
import com.belvofen.webtv.client.modern.util.toObjectAdapter
import com.belvofen.webtv.client.modern.util.setImageUrl
import com.belvofen.webtv.client.modern.util.diff.SimpleDiffCallback
import com.belvofen.webtv.client.modern.util.ui.MultiStateDetailsFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.EpisodePlaybackFragment
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.viewModel
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.transition.Transition

class SeasonDetailsFragment :
    MultiStateDetailsFragment(),
    BaseOnItemViewClickedListener<Any>,
    OnActionClickedListener {

    companion object {
        /**
         * onActionClicked tells the actions apart by their class, not by these ids.
         */
        private const val ACTION_GO_TO_EPISODES = 1L
        private const val ACTION_SCROLL_TO_NEW_EPISODE = 2L

        /**
         * The fixed id is the only way onActionClicked finds the episodes row among the adapter's
         * items.
         */
        private const val EPISODES_ROW_ID = 1L

        /**
         * The IDs go into the arguments bundle rather than fields, so the fragment can still read
         * them after Android recreates it.
         */
        fun create(tvShowId: String, seasonId: String): SeasonDetailsFragment {
            return SeasonDetailsFragment().apply {
                arguments = bundleOf(
                    "tvShowId" to tvShowId,
                    "seasonId" to seasonId
                )
            }
        }
    }

    /**
     * A missing argument becomes an empty string rather than null, so the view model and the
     * playback fragment always receive a String.
     */
    private val tvShowId: String
        get() = arguments?.getString("tvShowId") ?: ""

    private val seasonId: String
        get() = arguments?.getString("seasonId") ?: ""

    /**
     * The selector is kept as a field so onCreate can reach its fullWidthPresenter and attach the
     * action listener.
     */
    private val selector =
        DetailsOverviewListRowPresenterSelector(VideoTitleDescriptionPresenter(), VideoTitleLogoPresenter())

    private val adapter = ArrayObjectAdapter(selector)

    private val model: SeasonDetailsViewModel by viewModel()

    private var request: Request? = null
    override fun getRequest() = request
    override fun setRequest(request: Request?) { this.request = request }

    /**
     * The row also acts as an image-load target: each load callback writes the placeholder, the
     * result or the error drawable into imageDrawable, so the overview image follows the load's
     * progress. The lifecycle and size overrides only delegate to super.
     */
    class SeasonOverviewRow(season: TvShowSeason) : DetailsOverviewRow(season),
        DefaultTarget<Drawable> {

        private var request: Request? = null
        override fun getRequest() = request
        override fun setRequest(request: Request?) { this.request = request }

        override fun getSize(callback: SizeReadyCallback) {
            super.getSize(callback)
        }

        override fun removeCallback(callback: SizeReadyCallback) {
            super.removeCallback(callback)
        }

        override fun onStart() {
            super.onStart()
        }

        override fun onStop() {
            super.onStop()
        }

        override fun onDestroy() {
            super.onDestroy()
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            imageDrawable = errorDrawable
        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            imageDrawable = resource
        }

        override fun onLoadStarted(placeholder: Drawable?) {
            imageDrawable = placeholder
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            imageDrawable = placeholder
        }
    }

    class GoToEpisodesAction(
        context: Context
    ) : Action(ACTION_GO_TO_EPISODES, context.getString(R.string.go_to_episodes))

    /**
     * index is the position of the new episode in the episodes row, used to select that card.
     */
    class ScrollToNewEpisode(
        context: Context,
        val index: Int
    ) : Action(ACTION_SCROLL_TO_NEW_EPISODE, context.getString(R.string.go_to_new_episode))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        model.setSeasonId(tvShowId, seasonId)
        setAdapter(adapter)

        /**
         * The loading view stays up until the first state arrives from the model.
         */
        showLoading()

        /**
         * The full-width presenter draws the overview row's action buttons, so their clicks arrive
         * in onActionClicked.
         */
        selector.fullWidthPresenter.onActionClickedListener = this

        onItemViewClickedListener = this

        model.state.toLiveData().observe(this) { newState ->
            when (newState) {
                // The error view's retry button calls model.retry.
                SeasonDetailsViewModel.LoadingState -> showLoading()
                is SeasonDetailsViewModel.ErrorState -> showError(newState.error, model::retry)
                is SeasonDetailsViewModel.ContentState -> {
                    val row = createDetailsRow(newState.season)
                    val episodesHeader =
                        ListRowErrorPresenterSelector.UnelevatedListRow(
                            EPISODES_ROW_ID,
                            HeaderItem(context?.getString(R.string.episodes)),
                            newState.season.episodes.toObjectAdapter(EpisodeCardPresenter())
                        )
                    // The overview row is always first. The episodes row is only added when the
                    // season has episodes, so an empty season shows just the overview.
                    val list = arrayListOf<Any>(row)
                    if (newState.season.episodes.isNotEmpty()) list.add(episodesHeader)
                    // SimpleDiffCallback compares the new list with the current items, so a
                    // repeated content state can update rows in place instead of rebuilding them.
                    adapter.setItems(list, SimpleDiffCallback)
                    // Fall back to the show's background when the season has none
                    loadBackground(newState.season.backgrounds.firstOrNull()?.path ?: newState.season.parent.backgrounds.firstOrNull()?.path)
                    showContent()
                }
            }
        }
    }

    private fun createDetailsRow(season: TvShowSeason): DetailsOverviewRow {
        val row = SeasonOverviewRow(season)
        val adapter = ArrayObjectAdapter(ActionPresenter())
        // This matches the episodes row rule in onCreate: the button appears only when there is a
        // row for it to jump to.
        if (season.episodes.isNotEmpty()) {
            adapter.add(GoToEpisodesAction(requireContext()))
        }
        val newEpisodePosition = season.newEpisodePosition
        // Only positive positions add the action. For example, a position of 3 adds a button that
        // selects the fourth card, while a position of 0 or less adds no button.
        if (newEpisodePosition > 0) {
            adapter.add(ScrollToNewEpisode(requireContext(), newEpisodePosition))
        }
        row.actionsAdapter = adapter
        // When the fragment is detached, the row is returned without an image load.
        val context = context ?: return row
        // The poster comes from the parent show, not the season, with a placeholder drawable shown
        // while it loads.
        row.setImageUrl(
            context,
            season.parent.posters.firstOrNull()?.path,
            R.drawable.ic_video_title_placeholder
        )
        return row
    }

    override fun onActionClicked(action: Action?) {
        when (action) {
            is GoToEpisodesAction -> {
                // The search is linear and finds the episodes row by id. With the list [overview,
                // episodes], it stops at index 1. If no episodes row exists, nothing happens.
                val size = adapter.size()
                var index = 0
                while (index < size) {
                    if (adapter.get(index) is ListRow && (adapter.get(index) as ListRow).id == EPISODES_ROW_ID) {
                        setSelectedPosition(index)
                        break
                    }
                    index++
                }
            }
            is ScrollToNewEpisode -> {
                val size = adapter.size()
                var index = 0
                while (index < size) {
                    if (adapter.get(index) is ListRow && (adapter.get(index) as ListRow).id == EPISODES_ROW_ID) {
                        // The task runs once the row's view holder is ready and selects the card
                        // at action.index inside the episodes row.
                        val task = ListRowPresenter.SelectItemViewHolderTask(action.index)
                        // The true argument asks for a smooth scroll to the row before the task
                        // selects the card.
                        rowsSupportFragment.setSelectedPosition(
                            index,
                            true,
                            task,
                        )
                        break
                    }
                    index++
                }
            }
        }
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Any?
    ) {
        // Only episode cards react to clicks. Playback gets the episode id together with the
        // season and show IDs from the arguments.
        when (item) {
            is TvShowEpisode -> activity?.add(
                EpisodePlaybackFragment.create(
                    item.id,
                    seasonId,
                    tvShowId
                )
            )
        }
    }
}
