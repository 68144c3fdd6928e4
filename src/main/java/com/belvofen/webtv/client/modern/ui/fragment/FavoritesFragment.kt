/*
 * Shows the user's favorites as browse rows of TV channels, movies and TV shows, driven by
 * FavoritesViewModel's state stream. Each emitted state switches the multi-state view between
 * loading, error, empty and content. Content rows are converted to ListRows and replace the
 * adapter's items. A click opens channel playback, show details or movie details. Channel playback
 * also gets a category title and sibling channel ids taken from the clicked row.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.modern.model.FavoritesViewModel
import com.belvofen.webtv.client.modern.model.StateViewModel
import com.belvofen.webtv.client.modern.model.data.Row
import com.belvofen.webtv.client.modern.presenter.TvChannelPresenter
import com.belvofen.webtv.client.modern.presenter.TvShowCardPresenter
import com.belvofen.webtv.client.modern.presenter.VideoTitlePresenter
import com.belvofen.webtv.client.modern.presenter.selector.ListRowErrorPresenterSelector
import com.belvofen.webtv.client.modern.ui.fragment.tv_shows.TvShowDetailsFragment
import com.belvofen.webtv.client.modern.util.add
import com.belvofen.webtv.client.modern.util.toList
import com.belvofen.webtv.client.modern.util.toObjectAdapter
import com.belvofen.webtv.client.modern.util.ui.MultiStateBrowseFragment
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

class FavoritesFragment : MultiStateBrowseFragment(), OnItemViewClickedListener {

    /**
     * A single row presenter with zoom, shadows, rounded corners and the select dim effect turned
     * off. It is built at construction so that onCreate can install it straight away.
     */
    private val adapter: ArrayObjectAdapter = run {
        val presenter = ListRowPresenter(FocusHighlight.ZOOM_FACTOR_NONE).apply {
            shadowEnabled = false
            enableChildRoundedCorners(false)
            setSelectEffectEnabled(false)
        }
        ArrayObjectAdapter(presenter)
    }

    private val model: FavoritesViewModel by lazy { StateViewModel.of<FavoritesViewModel>(this) }
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Shown before subscribing, so the screen is in the loading state until the first state
        // arrives.
        showLoading()

        headersState = HEADERS_HIDDEN
        setAdapter(adapter)
        title = getString(R.string.favorites)
        onItemViewClickedListener = this

        disposables += model.state.subscribe { state ->
            when (state) {
                is FavoritesViewModel.LoadingState -> showLoading()
                is FavoritesViewModel.ErrorState -> showError(state.error, model::resetState)
                is FavoritesViewModel.EmptyState -> showEmpty()
                is FavoritesViewModel.ContentState -> {
                    showContent()

                    // Row types toListRow does not know are dropped. With a null diff callback,
                    // setItems replaces the whole list.
                    adapter.setItems(state.rows.mapNotNull { toListRow(it) }, null)

                    // Only an unset selection is moved to the first row, so later content updates
                    // keep the user's position.
                    if (selectedPosition < 0) setSelectedPosition(0 ,false)
                }
            }
        }
    }

    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?,
                               item: Any?,
                               rowViewHolder: RowPresenter.ViewHolder?,
                               row: androidx.leanback.widget.Row?) {
        // TvShow is tested before VideoTitle, so if a TvShow is also a VideoTitle it still opens
        // show details. Any other item type is ignored.
        when (item) {
            is TvChannel -> {
                add(TvChannelPlaybackFragment.create(
                        channelId = item.id,
                        playlist = FavoritePlaylist(),
                        categoryTitle = getTitle(row),
                        otherChannelIds = getChannelIds(row)
                ))
            }
            is TvShow -> {
                add(TvShowDetailsFragment.create(item.id))
            }
            is VideoTitle -> {
                add(MovieDetailsFragment.create(item.id))
            }
        }
    }

    override fun onCreateEmptyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_favorites_empty, container, false)
    }

    /**
     * For a ListRow whose header is neither the recent nor the favorite label, this returns the
     * ids of its TvChannel items in order and skips other items. For example, items [channel A, a
     * movie, channel B] give [A, B]. Any other row gives an empty list.
     */
    private fun getChannelIds(channelRow: androidx.leanback.widget.Row?): List<String> {
        return when (channelRow) {
            is ListRow -> if (channelRow.headerItem.name != getString(R.string.recent)
                    && channelRow.headerItem.name != getString(R.string.favorite)) {
                channelRow.adapter.toList().mapNotNull { (it as? TvChannel)?.id }
            } else {
                emptyList()
            }
            else -> emptyList()
        }
    }

    /**
     * Uses the same header rule as getChannelIds. It returns the header name as the category
     * title, or null for recent, favorite or non-list rows.
     */
    private fun getTitle(titleRow: androidx.leanback.widget.Row?): String? =
            if (titleRow is ListRow && titleRow.headerItem.name != getString(R.string.recent)
                    && titleRow.headerItem.name != getString(R.string.favorite)) titleRow.headerItem.name else null

    /**
     * Each favorites row type gets its own card presenter and a localized header. The header is
     * empty when the fragment has no context.
     */
    private fun toListRow(source: Row<*>): ListRow? =
            when (source) {
                is FavoritesViewModel.FavoriteChannelsRow -> ListRowErrorPresenterSelector.UnelevatedListRow(
                        HeaderItem(context?.getString(R.string.tv_channels) ?: ""),
                        source.toObjectAdapter(TvChannelPresenter()))
                is FavoritesViewModel.FavoriteMoviesRow -> ListRowErrorPresenterSelector.UnelevatedListRow(
                        HeaderItem(context?.getString(R.string.movies) ?: ""),
                        source.toObjectAdapter(VideoTitlePresenter()))
                is FavoritesViewModel.FavoriteTvShowsRow -> ListRowErrorPresenterSelector.UnelevatedListRow(
                        HeaderItem(context?.getString(R.string.tv_shows) ?: ""),
                        source.toObjectAdapter(TvShowCardPresenter()))
                else -> null
            }

    override fun onDestroy() {
        // Clearing ends the state subscription, so no state reaches the adapter or views after
        // destruction.
        disposables.clear()
        super.onDestroy()
    }
}
