/*
 * A leanback browse screen that searches TV channels, movies, TV shows and radio stations from a
 * text field in its title bar. Text edits go through find, which debounces them into
 * SearchViewModel, while an editor action searches at once. The model's states are mirrored into a
 * local LiveData and, for results, rebuilt into up to four rows in the shared row adapter. The
 * title view observes that LiveData to toggle the progress bar, retry button and message. Clicking
 * a card opens a details or playback fragment, and back asks the model to step back.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.core.widget.ContentLoadingProgressBar
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.future.ui.veiw.FocusSearchLayout
import com.belvofen.webtv.client.modern.model.SearchViewModel
import com.belvofen.webtv.client.modern.model.StateViewModel
import com.belvofen.webtv.client.modern.presenter.RadioStationPresenter
import com.belvofen.webtv.client.modern.presenter.TvChannelPresenter
import com.belvofen.webtv.client.modern.presenter.TvShowCardPresenter
import com.belvofen.webtv.client.modern.presenter.VideoTitlePresenter
import com.belvofen.webtv.client.modern.ui.fragment.radio.RadioStationPlaybackFragment
import com.belvofen.webtv.client.modern.ui.fragment.tv_shows.TvShowDetailsFragment
import com.belvofen.webtv.client.modern.util.add
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.modern.util.toList
import com.belvofen.webtv.client.modern.util.toObjectAdapter
import com.belvofen.webtv.client.modern.util.ui.OnBackPressedDelegate
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.hideKeyboard
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.showKeyboard

class SearchFragment : BrowseSupportFragment(), OnBackPressedDelegate, OnItemViewClickedListener {

    /**
     * Lazy, so the ViewModel is first resolved in onCreate, once the fragment is attached, and not
     * at construction.
     */
    private val model by lazy { ViewModelProviders.of(this).get(SearchViewModel::class.java) }

    /**
     * One adapter holds all result rows; it is cleared or replaced whole on each state change, and
     * the key listener and editor action read its size to tell whether any results exist.
     */
    private val adapter = ArrayObjectAdapter(
        ListRowPresenter(FocusHighlight.ZOOM_FACTOR_NONE).apply {
            setShadowEnabled(false)
            enableChildRoundedCorners(false)
            selectEffectEnabled = false
        }
    )

    /**
     * Main-looper handler that runs debounced searches; searchRunnable keeps the pending one so a
     * newer edit, a repeated query or onDestroy can cancel it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var searchRunnable: Runnable? = null

    /**
     * Starts as ContentState so the message, retry button and progress bar are hidden before the
     * model emits anything.
     */
    private val state = MutableLiveData<StateViewModel.State>(
        SearchViewModel.ContentState()
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAdapter(this.adapter)
        setOnItemViewClickedListener(this)
        headersState = HEADERS_DISABLED
        // Falls back to FIND_ALL when there are no arguments or the key is missing; create always
        // stores the key.
        model.searchFlags = arguments?.getInt(KEY_SEARCH_FLAGS, FIND_ALL) ?: FIND_ALL
        // postValue hands each model state to the title-view observer on the main thread; only
        // SearchResultsState builds rows, and any other state empties the list.
        model.subscribeToState { state ->
            this.state.postValue(state)
            if (state is SearchViewModel.SearchResultsState) {
                // An empty category yields null, and listOfNotNull drops it. For example, 3
                // channels, no movies, 2 shows and no stations give two rows: channels, then TV
                // shows. The row order is fixed.
                val channelsRow = if (state.channels.isEmpty()) {
                    null
                } else {
                    ListRow(
                        HeaderItem(context?.getString(R.string.tv_channels).orEmpty()),
                        state.channels.toObjectAdapter(TvChannelPresenter())
                    )
                }
                val moviesRow = if (state.movies.isEmpty()) {
                    null
                } else {
                    ListRow(
                        HeaderItem(context?.getString(R.string.movies).orEmpty()),
                        state.movies.toObjectAdapter(VideoTitlePresenter())
                    )
                }
                val tvShowsRow = if (state.tvShows.isEmpty()) {
                    null
                } else {
                    ListRow(
                        HeaderItem(context?.getString(R.string.tv_shows).orEmpty()),
                        state.tvShows.toObjectAdapter(TvShowCardPresenter())
                    )
                }
                val radioStationRow = if (state.stations.isEmpty()) {
                    null
                } else {
                    ListRow(
                        HeaderItem(context?.getString(R.string.radio_stations).orEmpty()),
                        state.stations.toObjectAdapter(RadioStationPresenter())
                    )
                }
                val rows = listOfNotNull(channelsRow, moviesRow, tvShowsRow, radioStationRow)
                // A null diff callback makes setItems replace every row.
                adapter.setItems(rows, null)
            } else {
                adapter.clear()
            }
        }
    }

    override fun onInflateTitleView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached here, because BrowseSupportFragment places the returned title view itself.
        val view = inflater.inflate(R.layout.layout_title_search, parent, false)
        // The keyboard follows focus: shown when the search bar gains it, hidden when focus moves
        // to the rows.
        view.findViewById<EditText>(R.id.searchBar)
            .setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    val et = view.findViewById<EditText>(R.id.searchBar)
                    et.showKeyboard()
                } else {
                    val et = view.findViewById<EditText>(R.id.searchBar)
                    et.hideKeyboard()
                }
            }
        // Shows the keyboard once, before the first draw.
        view.findViewById<EditText>(R.id.searchBar).doOnPreDraw {
            view.findViewById<EditText>(R.id.searchBar).showKeyboard()
        }
        view.findViewById<EditText>(R.id.searchBar).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                // Each edit calls find with SEARCH_DEBOUNCE, so only text left unchanged for 1000
                // ms is searched. Typing "a" then "ab" within a second cancels the "a" search.
                override fun afterTextChanged(s: Editable?) {
                    find(s?.toString(), SEARCH_DEBOUNCE)
                }
            }
        )
        // The editor action searches at once; when find returns false because the query is
        // unchanged, focus moves to the results grid instead. The action counts as handled only
        // while rows exist.
        view.findViewById<EditText>(R.id.searchBar).setOnEditorActionListener { _, _, _ ->
             if (!find(view.findViewById<EditText>(R.id.searchBar).text.toString())) {
                 rowsSupportFragment.verticalGridView.requestFocus()
             }
             adapter.size() != 0
        }
        view.findViewById<AppCompatButton>(R.id.retry).setOnClickListener {
            // Resetting the model state makes it emit a new state, which flows back through
            // subscribeToState to this observer.
            model.resetState()
        }
        // Bound to the fragment's lifecycle; the search bar is disabled while loading so the query
        // cannot change mid-request.
        state.observe(this) {
            view.findViewById<EditText>(R.id.searchBar).isEnabled = it !is SearchViewModel.LoadingState
            view.findViewById<ContentLoadingProgressBar>(R.id.progress).also { cl ->
                when (it) {
                    is SearchViewModel.LoadingState -> cl.show()
                    else -> cl.hide()
                }
            }
            view.findViewById<AppCompatButton>(R.id.retry).isVisible = it is SearchViewModel.ErrorState
            view.findViewById<SubpixelTextView>(R.id.message).isVisible = it !is SearchViewModel.ContentState
            // The message text is picked per state: the no-results string with the current query,
            // the error's message, or the loading text.
            view.findViewById<SubpixelTextView>(R.id.message).text = when (it) {
                is SearchViewModel.EmptyState -> context?.getString(R.string.no_results, model.query)
                is SearchViewModel.ErrorState -> it.error.findMessage(context)
                is SearchViewModel.LoadingState -> context?.getText(R.string.loading)
                else -> null
            }
        }
        return view
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // The browse view is wrapped in FocusSearchLayout so its key listener sees D-pad events
        // before the normal focus search.
        val view = FocusSearchLayout(context)
        val fragmentView = super.onCreateView(inflater, view, savedInstanceState)
        view.addView(fragmentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Swallow D-pad presses while there are no results and the search bar holds focus
        view.setKeyEventListener {
            when (it.action) {
                KeyEvent.ACTION_DOWN -> when (it.keyCode) {
                    KeyEvent.KEYCODE_DPAD_RIGHT,
                    KeyEvent.KEYCODE_DPAD_LEFT,
                    KeyEvent.KEYCODE_DPAD_UP,
                    KeyEvent.KEYCODE_DPAD_DOWN -> when {
                        // Returning true consumes the press. With rows present, presses pass
                        // through; with none, they are consumed only while the search bar or one
                        // of its children holds focus.
                        adapter.size() != 0 -> false
                        else -> fragmentView?.findViewById<EditText>(R.id.searchBar)?.findFocus() != null
                    }
                    else -> false
                }
                else -> false
            }
        }
        return view
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        // Branches are tested in order and the first match wins, so TvShow is checked before
        // VideoTitle; items of other types are ignored. Playback fragments also get the row title
        // and its channel ids.
        when (item) {
            is TvShow -> add(TvShowDetailsFragment.create(item.id))
            is VideoTitle -> add(MovieDetailsFragment.create(item.id))
            is TvChannel -> add(TvChannelPlaybackFragment.create(
                item.id,
                null,
                getTitle(row),
                getChannelIds(row)
            ))
            is RadioChannel -> add(RadioStationPlaybackFragment.create(
                item.id,
                null,
                getTitle(row),
                getChannelIds(row)
            ))
        }
    }

    /**
     * Returns the row's header name, or null for a null row or one that is not a ListRow.
     */
    private fun getTitle(title: Row?): String? = (title as? ListRow)?.headerItem?.name

    /**
     * Returns the TvChannel ids of the clicked row, in row order, for playback to use. Rows titled
     * recent or favorite, and anything that is not a ListRow, give an empty list. Items that are
     * not TvChannel are skipped.
     */
    private fun getChannelIds(channelIds: Row?): List<String> {
        if (channelIds !is ListRow) return emptyList()
        return when {
            channelIds.headerItem.name == getString(R.string.recent) -> emptyList()
            channelIds.headerItem.name == getString(R.string.favorite) -> emptyList()
            else -> {
                val objectAdapter = channelIds.adapter
                objectAdapter.toList().mapNotNull { item ->
                    when (item) {
                        is TvChannel -> item.id
                        else -> null
                    }
                }
            }
        }
    }

    /**
     * Any pending debounced search is cancelled first. Returns false without searching when the
     * query equals model.query. This is compared at call time, not when the delayed search runs. A
     * timeout of 0 or less searches at once with true; otherwise the search runs after timeout ms
     * with false.
     */
    private fun find(query: String?, timeout: Long = 0): Boolean {
        searchRunnable?.let { handler.removeCallbacks(it) }
        searchRunnable = null
        if (model.query == query) return false
        if (timeout <= 0) {
            model.find(query.orEmpty(), true)
        } else {
            searchRunnable = Runnable {
                model.find(query.orEmpty(), false)
            }
            handler.postDelayed(searchRunnable!!, timeout)
        }
        return true
    }

    /**
     * When model.back fails, the rows are cleared and false is returned so the caller handles back
     * itself. On success, focus returns to the search bar after a 1500 ms delay.
     */
    override fun onBackPressed(): Boolean {
        return model.back().also { success ->
            if (!success) {
                adapter.clear()
            } else {
                view?.findViewById<View>(R.id.searchBar)?.postRequestFocus(1500)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending search so it cannot reach the model after the fragment is destroyed.
        searchRunnable?.let { handler.removeCallbacks(it) }
    }

    companion object {

        private const val KEY_SEARCH_FLAGS = "searchFlags"

        /**
         * Debounce delay in milliseconds for typed queries.
         */
        const val SEARCH_DEBOUNCE = 1000L

        /**
         * Each category flag is a separate bit, so flags can be ORed together into searchFlags.
         */
        const val FIND_TV_SHOWS = 1 shl 0
        const val FIND_CHANNELS = 1 shl 8
        const val FIND_RADIO = 1 shl 12
        const val FIND_MOVIES = 1 shl 4
        /**
         * Combines bits 0, 4, 8 and 12: 1 + 16 + 256 + 4096 = 4369.
         */
        const val FIND_ALL = FIND_TV_SHOWS or FIND_CHANNELS or FIND_MOVIES or FIND_RADIO

        /**
         * Stores the flags in the arguments, where onCreate reads them back into the model.
         */
        fun create(
            searchFlags: Int = FIND_ALL
        ) = SearchFragment().apply {
            arguments = bundleOf(
                KEY_SEARCH_FLAGS to searchFlags
            )
        }
    }
}
