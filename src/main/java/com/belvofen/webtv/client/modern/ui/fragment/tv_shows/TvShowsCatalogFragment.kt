/*
 * Shows the view model's state, switched to the main thread. Loading and error go to the
 * multi-state view, with reload as the retry. A content state replaces all rows with one row per
 * non-empty playlist, titled by the playlist for the current context. Clicking a show opens its
 * details through add, which hides this screen and puts the change on the back stack.
 */
package com.belvofen.webtv.client.modern.ui.fragment.tv_shows

import android.os.Bundle
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.modern.model.tv_shows.TvShowsCatalogViewModel
import com.belvofen.webtv.client.modern.presenter.TvShowCardPresenter
import com.belvofen.webtv.client.modern.util.add
import com.belvofen.webtv.client.modern.util.toObjectAdapter
import com.belvofen.webtv.client.modern.util.ui.MultiStateBrowseFragment
import com.kennyc.view.MultiStateView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

/** The TV-shows catalog: one row per playlist (top, popular, ..., each genre and category); a show opens its details. */
class TvShowsCatalogFragment : MultiStateBrowseFragment(MultiStateView.ViewState.LOADING), OnItemViewClickedListener {

    /**
     * ViewModelProvider(this) scopes the model to this fragment instance.
     */
    private val model by lazy { ViewModelProvider(this).get(TvShowsCatalogViewModel::class.java) }
    private val rows = ArrayObjectAdapter(ListRowPresenter())
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        headersState = HEADERS_DISABLED
        title = getString(R.string.tv_shows)
        adapter = rows
        onItemViewClickedListener = this
        // Subscribed in onCreate and cleared in onDestroy. It updates the rows field, which
        // belongs to the fragment, not to its view.
        disposables += model.state.observeOn(AndroidSchedulers.mainThread()).subscribe { state ->
            when (state) {
                TvShowsCatalogViewModel.LoadingState -> showLoading()
                is TvShowsCatalogViewModel.ErrorState -> showError(state.error, model::reload)
                is TvShowsCatalogViewModel.ContentState -> {
                    // filterValues drops playlists without shows; the map's iteration order sets
                    // the row order.
                    rows.setItems(state.playlists.filterValues { it.isNotEmpty() }.map { (playlist, shows) ->
                        ListRow(HeaderItem(playlist.getTitle(requireContext())), shows.toObjectAdapter(TvShowCardPresenter()))
                    }, null)
                    // Shown even when every playlist was empty and no rows remain.
                    showContent()
                }
            }
        }
    }

    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        // Only VideoTitle items open anything; other clicks are ignored.
        if (item is VideoTitle) add(TvShowDetailsFragment.create(item.id))
    }

    /**
     * Stops the state subscription; the view model itself is kept by its provider.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }
}
