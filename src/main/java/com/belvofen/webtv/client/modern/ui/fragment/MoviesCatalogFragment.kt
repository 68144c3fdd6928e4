/*
 * A browse screen without headers that shows the view model's load state through
 * MultiStateBrowseFragment and fills its rows from the playlists stream, one ListRow of movie
 * cards per playlist. Both subscriptions run on the main thread from onCreate to onDestroy, and a
 * click on a movie adds its details screen.
 */
package com.belvofen.webtv.client.modern.ui.fragment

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
import com.belvofen.webtv.client.modern.model.MoviesCatalogViewModel
import com.belvofen.webtv.client.modern.presenter.VideoTitlePresenter
import com.belvofen.webtv.client.modern.util.add
import com.belvofen.webtv.client.modern.util.toObjectAdapter
import com.belvofen.webtv.client.modern.util.ui.MultiStateBrowseFragment
import com.kennyc.view.MultiStateView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

/** The movies catalog: one row per playlist (recent, favourites, top, ..., each category); a movie opens its details. */
class MoviesCatalogFragment : MultiStateBrowseFragment(MultiStateView.ViewState.LOADING), OnItemViewClickedListener {

    private val model by lazy { ViewModelProvider(this).get(MoviesCatalogViewModel::class.java) }
    /**
     * The row adapter is set once in onCreate; its items are replaced on each playlists emission.
     */
    private val rows = ArrayObjectAdapter(ListRowPresenter())
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        headersState = HEADERS_DISABLED
        title = getString(R.string.movies)
        adapter = rows
        onItemViewClickedListener = this
        disposables += model.state.observeOn(AndroidSchedulers.mainThread()).subscribe { state ->
            when (state) {
                // LoadingState and ContentState are matched by equality; ErrorState is matched by
                // type so its error can be read, and its retry calls model.onRefresh.
                MoviesCatalogViewModel.LoadingState -> showLoading()
                MoviesCatalogViewModel.ContentState -> showContent()
                is MoviesCatalogViewModel.ErrorState -> showError(state.error, model::onRefresh)
            }
        }
        // setItems with a null diff callback replaces all rows, so each emission rebuilds every
        // row and its card adapter.
        disposables += model.playlists.observeOn(AndroidSchedulers.mainThread()).subscribe { playlists ->
            rows.setItems(playlists.map { (playlist, movies) ->
                ListRow(HeaderItem(playlist.getTitle(requireContext())), movies.toObjectAdapter(VideoTitlePresenter()))
            }, null)
        }
    }

    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        // Clicks on anything but a VideoTitle are ignored.
        if (item is VideoTitle) add(MovieDetailsFragment.create(item.id))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends both subscriptions made in onCreate.
        disposables.clear()
    }
}
