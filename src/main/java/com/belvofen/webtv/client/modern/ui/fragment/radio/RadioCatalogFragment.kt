/*
 * On creation, combines the repository's station and category streams. Whenever either emits, it
 * rebuilds every row on the main thread. The first row holds all stations, then comes one row per
 * category with the stations whose categories contain that category's id, and empty rows are
 * dropped. Loading, empty and error views come from MultiStateBrowseFragment, and load is offered
 * as the retry. Clicking a station opens playback with its row's title and station IDs, so zapping
 * stays within that row.
 */
package com.belvofen.webtv.client.modern.ui.fragment.radio

import android.os.Bundle
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.modern.presenter.RadioStationPresenter
import com.belvofen.webtv.client.modern.util.add
import com.belvofen.webtv.client.modern.util.toList
import com.belvofen.webtv.client.modern.util.toObjectAdapter
import com.belvofen.webtv.client.modern.util.ui.MultiStateBrowseFragment
import com.belvofen.webtv.client.repository.RadioRepository
import com.kennyc.view.MultiStateView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign

/** The radio stations: all of them, then one row per category. A station plays with its row as the zapping list. */
class RadioCatalogFragment : MultiStateBrowseFragment(MultiStateView.ViewState.LOADING), OnItemViewClickedListener {

    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val repository by lazy { RadioRepository.getInstance(requireContext()) }
    private val rows = ArrayObjectAdapter(ListRowPresenter())
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The rows are shown without a side header list.
        headersState = HEADERS_DISABLED
        title = getString(R.string.radio)
        adapter = rows
        onItemViewClickedListener = this
        // Loading starts once per fragment instance; the rows adapter is a field, so it outlives
        // view recreation.
        load()
    }

    private fun load() {
        showLoading()
        // Clearing first drops any earlier subscription, so a retry after an error does not leave
        // two streams updating the rows.
        disposables.clear()
        // combineLatest waits until both sources have emitted once, then emits again on every
        // later change of either.
        disposables += Observables.combineLatest(repository.radioChannels, repository.categories)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (stations, categories) ->
                val groups = listOf(getString(R.string.radio_stations) to stations) +
                    categories.map { c -> c.title to stations.filter { c.id in it.categories } }
                rows.setItems(groups.filter { it.second.isNotEmpty() }.map { (title, items) ->
                    ListRow(HeaderItem(title), items.toObjectAdapter(RadioStationPresenter()))
                }, null)
                // Only the station list decides the empty state; with no stations, every row would
                // be empty anyway.
                if (stations.isEmpty()) showEmpty() else showContent()
            }, { showError(it, ::load) })
    }

    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        // Clicks on anything but a station inside a ListRow are ignored.
        if (item !is RadioChannel || row !is ListRow) return
        add(RadioStationPlaybackFragment.create(
            item.id,
            null,
            categoryTitle = row.headerItem.name,
            otherChannelIds = row.adapter.toList().filterIsInstance<RadioChannel>().map { it.id }
        ))
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes the subscription but leaves the container usable.
        disposables.clear()
    }
}
