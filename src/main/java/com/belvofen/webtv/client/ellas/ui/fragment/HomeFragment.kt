/*
 * Builds the home screen as one vertical list of rows drawn by two presenters: a live channel
 * playback row, and the title-and-grid rows of the inner RowPresenter. HomeViewModel supplies both
 * the screen state and the row list. A plain Row is filled once. A FilteredRow is observed for its
 * filter options and items until its view is rebound or unbound. The title view's tag holds the
 * filtered row being observed, and releaseRow uses it to remove those observers. Clicks on
 * channels, movies, episodes and shows each navigate to their own destination through
 * navigateSafe.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.leanback.widget.HorizontalGridView
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.FragmentEllasHomeBinding
import com.belvofen.webtv.client.databinding.ViewEllasHomeTvChannelPlaybackBinding
import com.belvofen.webtv.client.databinding.ViewEllasItemTvChannelBinding
import com.belvofen.webtv.client.databinding.ViewEllasMovieBinding
import com.belvofen.webtv.client.ellas.ui.fragment.movies.MovieDetailsFragmentArgs
import com.belvofen.webtv.client.ellas.ui.fragment.show.TvShowEpisodePlaybackFragment
import com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragmentArgs
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.ellas.viewmodel.home.FilteredRow
import com.belvofen.webtv.client.ellas.viewmodel.home.HomeViewModel
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

/**
 * The home screen: the live-channel preview row, the filtered channel, episode and movie rows and
 * the recommended shows.
 */
class HomeFragment : BaseFragment<FragmentEllasHomeBinding>() {
    val model: HomeViewModel by viewModels()

    val isRtl get() = resources.getBoolean(R.bool.is_right_to_left)

    /**
     * Public so that TvChannelClickListener can call it; the channel id travels in the bundle of
     * TvChannelPlaybackFragmentArgs.
     */
    fun openChannel(id: String) = findNavController()
        .navigateSafe(R.id.action_home_to_tvChannelPlayback, TvChannelPlaybackFragmentArgs(id).toBundle(), null)

    /**
     * Only the movie id is sent, under the key that MovieDetailsFragmentArgs.fromBundle reads back
     * on the details screen.
     */
    private fun openMovie(movie: VideoTitle) = findNavController()
        .navigateSafe(R.id.action_home_to_movieDetails, MovieDetailsFragmentArgs(movie.id).toBundle(), null)

    private fun openEpisode(episode: TvShowEpisode) = findNavController()
        .navigateSafe(R.id.action_home_to_episodePlayback, TvShowEpisodePlaybackFragment.args(episode), null)

    override fun onBindingCreated(binding: FragmentEllasHomeBinding, savedInstanceState: Bundle?) {
        // Presenter for the playback row. PlayerBinder is passed as the created-binding callback
        // and PlaybackRowBinder as the bound callback, with the view lifecycle as the bindings'
        // lifecycle owner.
        val playbackRow = ItemPresenter.builder<HomeViewModel.ChannelPlaybackRow, ViewEllasHomeTvChannelPlaybackBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .onBindingCreated(PlayerBinder(this))
            .onBindingBound(PlaybackRowBinder(this))
            .build()
        // RowPresenter's canPresent accepts only Row and FilteredRow items, so every other item in
        // the list needs the playback-row presenter.
        val adapter = RecyclerViewAdapter(requireContext(), playbackRow, RowPresenter())
        (binding.root as ViewGroup).addList(adapter)
        // Each new screen state from the model is assigned to the base fragment's state property.
        observe(model.state) { state = it }
        observe(model.rows) { adapter.submit(it) }
    }

    /**
     * Lazy, so the presenters are built once, on the first row view, and then shared by the item
     * grid of every row. The movie presenter refuses episodes and shows, so those items fall to
     * the two text presenters after it, which open episode playback or the show's details.
     */
    private val itemPresenters by lazy {
        arrayOf(
            ItemPresenter.builder<TvChannel, ViewEllasItemTvChannelBinding>()
                .showTitle { it.title }
                .setOnItemClickListener(TvChannelClickListener(this))
                .build(),
            ItemPresenter.builder<VideoTitle, ViewEllasMovieBinding>()
                .setOnItemClickListener { _, movie, _ -> openMovie(movie) }
                .canPresent { it !is TvShowEpisode && it !is TvShow }
                .build(),
            TextItemPresenter.of<TvShowEpisode>({ it.title }, ::openEpisode),
            TextItemPresenter.of<TvShow>({ it.title }, { findNavController().navigateSafe(R.id.tvShowDetails, bundleOf("tvShowId" to it.id), null) })
        )
    }

    /** A row: its title (or filter choices) above its items. */
    private inner class RowPresenter : ItemPresenter() {
        /**
         * Each row view holds three children in a fixed order that onBindView reads by index: 0 is
         * the title, 1 is the grid of filter options and 2 is the grid of items. The option grid's
         * adapter uses filterPresenter. That property is initialised when the fragment is
         * constructed, well before any row view is created.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View = LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context))
            // The rows take the height of their items (unset, a grid stays 0 px high and takes no focus)
            addView(HorizontalGridView(context).apply { setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT); adapter = RecyclerViewAdapter(context, arrayOf(filterPresenter)) })
            addView(HorizontalGridView(context).apply { setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT); adapter = RecyclerViewAdapter(context, itemPresenters) })
        }

        /**
         * Any FilteredRow previously bound to this recycled view is released first, so an old
         * row's LiveData can no longer write into this view's grids.
         */
        override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
            val title = (view as ViewGroup).getChildAt(0) as TextView
            releaseRow(title)
            val options = (view.getChildAt(1) as HorizontalGridView).adapter as RecyclerViewAdapter
            val items = (view.getChildAt(2) as HorizontalGridView).adapter as RecyclerViewAdapter
            // A plain Row is filled once and leaves the title tag null, so releaseRow has nothing
            // to remove for it.
            if (item is Row<*>) {
                title.text = item.title
                items.submit(item.items)
            } else if (item is FilteredRow<*>) {
                // The title follows the row's type: episode and movie rows get their own strings,
                // and any other FilteredRow falls back to the channels title.
                title.text = getText(when (item) {
                    is HomeViewModel.FilteredEpisodesRow -> R.string.episodes
                    is HomeViewModel.FilteredMoviesRow -> R.string.movies
                    else -> R.string.tv_channels
                })
                // Each option is paired with its row, so filterPresenter can call select on the
                // right row when that option is clicked.
                item.options.observe(viewLifecycleOwner) { options.submit(it.map { option -> item to option }) }
                item.items.observe(viewLifecycleOwner) { items.submit(it) }
                // Tagging the title view with the row is what lets releaseRow find these observers
                // later.
                title.tag = item
            }
        }

        /**
         * removeObservers(viewLifecycleOwner) drops every observer this view lifecycle holds on
         * the two LiveData, not only the ones added for this particular view.
         */
        private fun releaseRow(title: View) {
            (title.tag as? FilteredRow<*>)?.let { it.options.removeObservers(viewLifecycleOwner); it.items.removeObservers(viewLifecycleOwner) }
            title.tag = null
        }

        /**
         * Unbinding releases in the same way, so a view left in the recycled pool keeps no
         * observers on a row.
         */
        override fun onUnbindView(view: View) = releaseRow((view as ViewGroup).getChildAt(0))

        override fun canPresent(item: Any?) = item is Row<*> || item is FilteredRow<*>
    }

    /**
     * Presents the (row, option) pairs built in onBindView: the label comes from the option's
     * title resource, and a click selects that option on its row. The casts hold only for pairs
     * built that way.
     */
    private val filterPresenter = TextItemPresenter.of<Pair<*, *>>(
        { getText((it.second as FilteredRow.FilterOption).titleRes) },
        { (it.first as FilteredRow<*>).select(it.second as FilteredRow.FilterOption) }
    )
}
