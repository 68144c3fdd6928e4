/*
 * Combines the channel list with named filters from groups() and rebuilds the browse rows whenever
 * either stream emits. The first row lists every channel; each filter then forms a row of the
 * channels it accepts, and rows left empty are dropped. A subclass changes only groups(): the
 * detailed variant appends genres, countries and languages to the categories. A click opens
 * TvChannelPlaybackFragment with the row's channels as the zapping list.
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
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.modern.presenter.TvChannelPresenter
import com.belvofen.webtv.client.modern.util.add
import com.belvofen.webtv.client.modern.util.toList
import com.belvofen.webtv.client.modern.util.toObjectAdapter
import com.belvofen.webtv.client.modern.util.ui.MultiStateBrowseFragment
import com.belvofen.webtv.client.repository.TvRepository
import com.kennyc.view.MultiStateView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign

/**
 * The TV channels: all of them, then one row per category. A channel plays with its row as the
 * zapping list.
 */
open class TvChannelsCatalogFragment : MultiStateBrowseFragment(MultiStateView.ViewState.LOADING), OnItemViewClickedListener {

    /**
     * Protected so that the subclass's groups() uses the same repository.
     */
    protected val repository by lazy { TvRepository.getInstance(requireContext()) }
    private val rows = ArrayObjectAdapter(ListRowPresenter())
    private val disposables = CompositeDisposable()

    /** The groups shown after all channels: a title and which channels belong. */
    protected open fun groups(): Observable<List<Pair<String, (TvChannel) -> Boolean>>> =
        repository.getCategories().map { categories -> categories.map { c -> c.title to { ch: TvChannel -> c.id in ch.categories } } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        headersState = HEADERS_DISABLED
        title = getString(R.string.tv_channels)
        adapter = rows
        onItemViewClickedListener = this
        load()
    }

    private fun load() {
        showLoading()
        disposables.clear()
        // combineLatest emits once both streams have produced a value and again on every later
        // emission of either, so each change rebuilds all rows.
        disposables += Observables.combineLatest(repository.getTvChannels(), groups())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (channels, groups) ->
                val all = listOf(getString(R.string.all_channels) to channels) + groups.map { (title, belongs) -> title to channels.filter(belongs) }
                // With 3 channels, category A holding 2 of them and category B holding none, the
                // rows are the all-channels row (3) and A (2), and B is dropped. A channel in
                // several groups appears in each of those rows.
                rows.setItems(all.filter { it.second.isNotEmpty() }.map { (title, items) ->
                    ListRow(HeaderItem(title), items.toObjectAdapter(TvChannelPresenter()))
                }, null)
                // The empty state depends only on the channel list, not on how many rows the
                // filters produce.
                if (channels.isEmpty()) showEmpty() else showContent()
            }, { showError(it, ::load) })
    }

    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        if (item !is TvChannel || row !is ListRow) return
        // The clicked row's channels, in row order, become the zapping list, and the row's title
        // becomes the category shown in the player.
        add(TvChannelPlaybackFragment.create(
            item.id,
            categoryTitle = row.headerItem.name,
            otherChannelIds = row.adapter.toList().filterIsInstance<TvChannel>().map { it.id }
        ))
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    companion object {
        fun create() = TvChannelsCatalogFragment()
    }
}

/** The TV channels with a row per category, genre, country and language. */
class TvChannelsDetailedCatalogFragment : TvChannelsCatalogFragment() {

    /**
     * The detailed rows appear only after all four streams have emitted. Order is categories,
     * genres, countries, then languages, and a country without a name gets an empty title.
     */
    override fun groups(): Observable<List<Pair<String, (TvChannel) -> Boolean>>> = Observables.combineLatest(
        super.groups(), repository.getGenres(), repository.getCountries(), repository.getLanguages()
    ) { categories, genres, countries, languages ->
        categories + genres.map { g -> g.title to { ch: TvChannel -> g.id in ch.genres } } +
            countries.map { c -> c.name.orEmpty() to { ch: TvChannel -> c.id in ch.countries } } +
            languages.map { l -> l.name to { ch: TvChannel -> l.id in ch.languages } }
    }

    companion object {
        fun create() = TvChannelsDetailedCatalogFragment()
    }
}
