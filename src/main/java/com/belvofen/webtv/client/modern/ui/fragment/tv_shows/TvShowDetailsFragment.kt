/*
 * Shows the details screen for one TV show: a details row with poster and action buttons, then
 * optional rows of seasons and recommended shows. onCreate passes the show id from the arguments
 * to the view model and observes its debounced state stream, switching between loading, an error
 * screen with reload, and content. Each content state rebuilds every row and diffs it into the
 * adapter. Card clicks open another show or a season, and action clicks open a dialog, change the
 * favorite flag, start playback or move the selection to the seasons row.
 */
package com.belvofen.webtv.client.modern.ui.fragment.tv_shows

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle

import androidx.lifecycle.LiveData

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
import androidx.leanback.widget.SparseArrayObjectAdapter

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.modern.model.tv_shows.TvShowDetailsViewModel
import com.belvofen.webtv.client.modern.presenter.ActionPresenter
import com.belvofen.webtv.client.modern.presenter.TvShowCardPresenter
import com.belvofen.webtv.client.modern.presenter.TvShowSeasonCardPresenter
import com.belvofen.webtv.client.modern.presenter.VideoTitleDescriptionPresenter
import com.belvofen.webtv.client.modern.presenter.VideoTitleLogoPresenter
import com.belvofen.webtv.client.modern.presenter.selector.DetailsOverviewListRowPresenterSelector
import com.belvofen.webtv.client.modern.util.DefaultTarget
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.modern.util.setImageUrl
import com.belvofen.webtv.client.modern.util.toObjectAdapter
import com.belvofen.webtv.client.modern.util.diff.SimpleDiffCallback
import com.belvofen.webtv.client.modern.util.ui.MultiStateDetailsFragment
import com.belvofen.webtv.client.simple.model.data.MenuItemType
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.EpisodePlaybackFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.TvShowTrailerPlaybackFragment
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.getDrawableCompat
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.toLiveData
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.transition.Transition

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.util.concurrent.TimeUnit

/**
 * Handles its own action and card clicks. Each click is dispatched by the runtime class of the
 * action or item, not by its id.
 */
class TvShowDetailsFragment : MultiStateDetailsFragment(),
                              OnActionClickedListener,
                              BaseOnItemViewClickedListener<Any> {
    /**
     * The full-width description presenter is the one that receives action clicks, wired up in
     * onCreate.
     */
    private val selector = DetailsOverviewListRowPresenterSelector(
            VideoTitleDescriptionPresenter(),
            VideoTitleLogoPresenter()
    )
    /**
     * Holds the rows in order: the details row always, then the seasons and recommended rows only
     * when they are non-empty.
     */
    private val adapter = ArrayObjectAdapter(selector)
    private val model by viewModel<TvShowDetailsViewModel>()
    /**
     * Resolves to an empty string when no arguments or no id were given, so the model receives ""
     * rather than null.
     */
    private val tvShowId: String
        get() = arguments?.getString(ARG_TV_SHOW_ID).orEmpty()

    /**
     * Image request handle that the base class reads and writes through the two overrides below.
     */
    private var request: Request? = null
    override fun getRequest() = request
    override fun setRequest(request: Request?) { this.request = request }

    /**
     * The favorite stream observed by the latest details row, kept so that the next rebuild can
     * detach it before observing a new one.
     */
    private var favoriteLiveData: LiveData<*>? = null

    /**
     * Action ids. ACTION_PLAY_EPISODE (0), ACTION_ADD_TO_FAVORITES (2) and ACTION_SYNOPSIS (4)
     * also serve as button slots in createDetailsRow, where the literal slots 1, 3 and 5 fill the
     * gaps.
     */
    companion object {
        const val ACTION_PLAY_EPISODE = 0L
        const val ACTION_TRAILER = 1L
        const val ACTION_ADD_TO_FAVORITES = 2L
        const val ACTION_REMOVE_FROM_FAVORITES = 3L
        const val ACTION_SYNOPSIS = 4L
        const val ACTION_GO_TO_SEASONS = 5L
        const val ACTION_GO_TO_NEW_SEASON = 6L

        /**
         * Lets the action handlers find the seasons row by id. The recommended row gets no
         * explicit id.
         */
        const val SEASONS_ROW_ID = 1L

        fun create(tvShowId: String) = TvShowDetailsFragment().apply {
            arguments = bundleOf(ARG_TV_SHOW_ID to tvShowId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id goes to the model before its state stream is observed below.
        model.setTvShowId(tvShowId)

        selector.fullWidthPresenter.onActionClickedListener = this
        setAdapter(adapter)
        // The loading view stays up until the first debounced state arrives.
        showLoading()
        onItemViewClickedListener = this

        // A state is delivered only once no newer one follows within 300 ms. For example, Loading
        // followed by Content 100 ms later shows only Content, which avoids a brief loading flash.
        model.state
                .debounce(300, TimeUnit.MILLISECONDS)
                .toLiveData()
                .observe(this) { state ->
                    when (state) {
                        TvShowDetailsViewModel.LoadingState -> showLoading()
                        is TvShowDetailsViewModel.ErrorState   -> {
                            // The retry action calls model.reload, whose results come back through
                            // this same stream.
                            showError(state.error, model::reload)
                        }
                        is TvShowDetailsViewModel.ContentState -> {
                            val detailsRow = createDetailsRow(state.tvShow, state.resumeEpisode)
                            val seasonsRow = ListRow(
                                    SEASONS_ROW_ID,
                                    HeaderItem(context?.getString(R.string.seasons)),
                                    state.tvShow.seasons.toObjectAdapter(
                                            TvShowSeasonCardPresenter()
                                    )
                            )
                            val recommendedRow = ListRow(
                                    HeaderItem(context?.getString(R.string.recommended_tv_shows)),
                                    state.recommendedTvShows.toObjectAdapter(
                                            TvShowCardPresenter()
                                    )
                            )

                            // Replacing the whole list through the diff callback lets unchanged
                            // rows stay in place when a new content state arrives.
                            adapter.setItems(arrayListOf<Any>(detailsRow).apply {
                                if (state.tvShow.seasons.isNotEmpty()) add(seasonsRow)
                                if (state.recommendedTvShows.isNotEmpty()) add(recommendedRow)
                            }, SimpleDiffCallback)

                            // With no backgrounds the path is null, and it is passed to
                            // loadBackground unchanged.
                            loadBackground(state.tvShow.backgrounds.firstOrNull()?.path)
                            showContent()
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
        // Clicks on any other item type are ignored. Picking a recommended show pushes a new
        // instance of this fragment for that show.
        when (item) {
            is TvShow       -> add(create(item.id))
            is TvShowSeason -> add(SeasonDetailsFragment.create(tvShowId, item.id))
        }
    }

    override fun onActionClicked(action: Action?) {
        when (action) {
            is SynopsisAction        -> AlertDialog.Builder(context)
                    .setTitle(R.string.plot_synopsis)
                    .setMessage(action.synopsis)
                    .setPositiveButton(R.string.ok, null)
                    .show()
            is AddToFavoritesAction  -> model.addToFavorite()
            is RemoveFromFavoritesAction  -> model.removeFromFavorite()
            is PlayTrailerAction     -> activity?.let {
                // When the fragment has no activity, nothing is opened.
                it.add(
                        TvShowTrailerPlaybackFragment.create(
                                action.tvShowId,
                                action.trailerId
                        )
                )
            }
            is PlayEpisodeAction     -> activity?.let {
                // Passes the episode id, the id of the episode's parent, and this screen's show
                // id.
                it.add(
                        EpisodePlaybackFragment.create(
                                action.episode.id,
                                action.episode.parent.id,
                                tvShowId
                        )
                )
            }
            is GoToSeasonsAction     -> {
                // Scans the rows for the seasons row and selects the first match. The seasons
                // action is only added when seasons exist, but if the row is absent nothing
                // happens.
                for (index in 0 until adapter.size()) {
                    val item = adapter.get(index) as? ListRow
                    if (item != null && item.id == SEASONS_ROW_ID) {
                        setSelectedPosition(index, true)
                        return
                    }
                }
            }
            is GoToNewSeasonAction   -> {
                for (index in 0 until adapter.size()) {
                    val item = adapter.get(index) as? ListRow
                    if (item != null && item.id == SEASONS_ROW_ID) {
                        // Uses the rows fragment overload so that, after selecting the seasons
                        // row, the card at action.index inside it is selected too.
                        rowsSupportFragment.setSelectedPosition(
                                index,
                                true,
                                ListRowPresenter.SelectItemViewHolderTask(action.index)
                        )
                        return
                    }
                }
            }
        }
    }

    /**
     * Builds a new details row and actions adapter on every content state. Buttons are placed by
     * slot key, so their order does not depend on the order of these checks.
     */
    private fun createDetailsRow(
            tvShow: TvShow,
            resumeEpisode: TvShowEpisode?
    ): DetailsOverviewRow {
        val detailsRow = TvShowOverviewRow(tvShow)
        // Both favorite actions are created once per row, so the observer below swaps between the
        // same two instances.
        val addToFavoritesAction = AddToFavoritesAction(requireContext())
        val removeFromFavoritesAction = RemoveFromFavoritesAction(requireContext())
        val actionsAdapter = SparseArrayObjectAdapter(ActionPresenter())

        // Keys are the slots that order the buttons in the actions row
        if (tvShow.seasons.isNotEmpty()) {
            actionsAdapter.set(
                    1,
                    GoToSeasonsAction(requireContext())
            )
        }
        if (resumeEpisode != null) {
            actionsAdapter.set(
                    ACTION_PLAY_EPISODE.toInt(),
                    PlayEpisodeAction(requireContext(), resumeEpisode)
            )
        }
        // The trailer button always plays the trailer at index 0.
        if (tvShow.trailers.isNotEmpty()) {
            actionsAdapter.set(
                    3,
                    PlayTrailerAction(requireContext(), tvShow.id, 0)
            )
        }
        // A null or blank synopsis gets no button. orEmpty only satisfies the non-null parameter.
        if (!tvShow.synopsis.isNullOrBlank()) {
            actionsAdapter.set(
                    ACTION_SYNOPSIS.toInt(),
                    SynopsisAction(requireContext(), tvShow.synopsis.orEmpty())
            )
        }
        // A negative position means there is no new season. Otherwise the value becomes the card
        // index that GoToNewSeasonAction selects in the seasons row.
        if (tvShow.newSeasonPosition >= 0) {
            actionsAdapter.set(
                    5,
                    GoToNewSeasonAction(requireContext(), tvShow.newSeasonPosition)
            )
        }
        // Slot 2 holds either the remove or the add button, following the live favorite flag. A
        // null flag counts as not favorite.
        if (MenuItemType.FAVORITES.isAvailable(requireContext())) {
            val favoriteData = model.isTvShowFavorite
                    .toLiveData()
            // Detaches the stream observed by the previous row, so that old observers stop writing
            // into adapters that are no longer shown.
            favoriteLiveData?.removeObservers(this)
            favoriteLiveData = favoriteData
            favoriteData
                    .observe(this) { isFavorite ->
                        actionsAdapter.set(
                                ACTION_ADD_TO_FAVORITES.toInt(),
                                if (isFavorite == true) removeFromFavoritesAction else addToFavoritesAction
                        )
                    }
        } else {
            actionsAdapter.clear(ACTION_ADD_TO_FAVORITES.toInt())
        }

        detailsRow.actionsAdapter = actionsAdapter
        // Skipped when the fragment has no context. With no posters the url is null and the
        // placeholder drawable is passed along.
        context?.let { context ->
            detailsRow.setImageUrl(
                    context,
                    tvShow.posters.firstOrNull()?.path,
                    R.drawable.ic_video_title_placeholder
            )
        }
        return detailsRow
    }

    /**
     * Details row that also acts as the Glide target for its own poster: it shows the placeholder
     * while loading, then the loaded drawable or the error drawable.
     */
    class TvShowOverviewRow(tvShow: TvShow) :
            DetailsOverviewRow(tvShow),
            DefaultTarget<Drawable> {

        private var request: Request? = null
        override fun getRequest() = request
        override fun setRequest(request: Request?) { this.request = request }

        override fun onLoadFailed(error: Drawable?) {
            imageDrawable = error
        }

        override fun onResourceReady(
                drawable: Drawable,
                transition: Transition<in Drawable>?
        ) {
            imageDrawable = drawable
        }

        override fun onLoadStarted(placeholder: Drawable?) {
            imageDrawable = placeholder
        }
    }

    /**
     * Carries the episode that onActionClicked passes on to playback. Its label is the play_x
     * string formatted with the episode title.
     */
    class PlayEpisodeAction(context: Context, val episode: TvShowEpisode) : Action(
            ACTION_PLAY_EPISODE,
            context.getString(R.string.play_x, episode.title),
            null,
            context.getDrawableCompat(R.drawable.ic_play_selector)
    )

    /**
     * Carries the show id and trailer index used to open trailer playback.
     */
    class PlayTrailerAction(
            context: Context,
            val tvShowId: String,
            val trailerId: Int
    ) : Action(
            ACTION_TRAILER,
            context.getString(R.string.trailer),
            null,
            context.getDrawableCompat(R.drawable.ic_trailer_selector)
    )

    /**
     * Uses the same slot as RemoveFromFavoritesAction, so only one of the two is ever shown.
     */
    class AddToFavoritesAction(context: Context) : Action(
            ACTION_ADD_TO_FAVORITES,
            context.getString(R.string.add_to_favorites),
            null,
            context.getDrawableCompat(R.drawable.ic_favorites_selector)
    )

    class RemoveFromFavoritesAction(context: Context) : Action(
        ACTION_REMOVE_FROM_FAVORITES,
        context.getString(R.string.remove_from_favorites),
        null,
        context.getDrawableCompat(R.drawable.ic_favorites_fill_selector)
    )

    /**
     * Holds the synopsis text shown in the dialog. This action and the two go-to actions below are
     * built without an icon.
     */
    class SynopsisAction(context: Context, val synopsis: String) : Action(
            ACTION_SYNOPSIS,
            context.getString(R.string.plot_synopsis)
    )

    class GoToSeasonsAction(context: Context) : Action(
            ACTION_GO_TO_SEASONS,
            context.getString(R.string.go_to_seasons)
    )

    /**
     * index is the position of the new season's card within the seasons row.
     */
    class GoToNewSeasonAction(context: Context, val index: Int) : Action(
            ACTION_GO_TO_NEW_SEASON,
            context.getString(R.string.go_to_new_seasons)
    )
}

/**
 * Argument key shared by create, which writes it, and tvShowId, which reads it.
 */
private const val ARG_TV_SHOW_ID = "tvShowId"
