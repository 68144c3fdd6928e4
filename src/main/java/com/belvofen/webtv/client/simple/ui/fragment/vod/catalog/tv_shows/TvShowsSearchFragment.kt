/*
 * Shows a paged, searchable list of TV shows whose data and states come from
 * TvShowsSearchViewModel. The query from the fragment arguments fills the search input and is
 * searched once after the view exists; later edits reach model.search through the same Debouncer.
 * The model's loading flag drives the progress bar, its state drives the MultiStateView and feeds
 * the list, and scrolling to the end asks for more. Choosing a show replaces this fragment with
 * its details, while the presenter's options callback opens a dialog that plays the show or
 * toggles it as a favorite.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.tv_shows

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.vod.catalog.tv_shows.TvShowsSearchViewModel
import com.belvofen.webtv.client.simple.presenter.TvShowPresenter
import com.belvofen.webtv.client.simple.util.Debouncer
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.onScrollToEnd
import com.belvofen.webtv.client.simple.util.onTextChanged
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.requestFocusOnItem
import com.belvofen.webtv.client.simple.util.ui.SelectorDialog
import com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat
import com.belvofen.webtv.client.SubpixelTextView
import com.kennyc.view.MultiStateView
import org.koin.androidx.viewmodel.ext.android.viewModel

class TvShowsSearchFragment : Fragment() {

    private val model: TvShowsSearchViewModel by viewModel()
    /**
     * One instance is used by every search call, the first one from onViewCreated and those from
     * text changes alike.
     */
    private val debouncer = Debouncer()

    /**
     * Missing arguments or a missing key give an empty string, which search treats as blank and so
     * shows the "type a name" prompt.
     */
    private val query get() = arguments?.getString("query") ?: ""

    /**
     * Does nothing while the view is not created, since view is then null.
     */
    fun selectItem(position: Int) {
        view?.findViewById<RecyclerView>(R.id.tvShows)?.requestFocusOnItem(position)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_tv_shows_search, container, false).apply {
        // The text is set before the change listener below is attached, so this call cannot start
        // a second search.
        findViewById<EditTextCompat>(R.id.searchInput).setText(query)
        findViewById<ContentLoadingProgressBar>(R.id.progress)
            .bind(model.isLoading) { progress, isLoading ->
                if (isLoading) progress.show() else progress.hide()
            }
        findViewById<EditTextCompat>(R.id.searchInput)
            .onTextChanged(true) { search(it) }
        findViewById<RecyclerView>(R.id.tvShows)
            .onScrollToEnd { model.loadMore() }

        // The error view is looked up once; if it is absent, the null-safe calls skip the retry
        // button and message wiring.
        val errorView = findViewById<MultiStateView>(R.id.stateView).getView(MultiStateView.ViewState.ERROR)
        errorView?.findViewById<Button>(R.id.retry)?.setOnClickListener { model.refresh() }

        val focusOnRetry = Runnable { errorView?.findViewById<Button>(R.id.retry)?.postRequestFocus() }
        val focusOnSearch = Runnable { findViewById<EditTextCompat>(R.id.searchInput).postRequestFocus() }
        findViewById<MultiStateView>(R.id.stateView)
            .bind(model.state) { stateView, state ->
                stateView.viewState = state.viewState
                errorView?.findViewById<SubpixelTextView>(R.id.message)
                    ?.text = (state as? TvShowsSearchViewModel.ErrorState)?.error?.findMessage(stateView.context)
                // Clearing a pending retry focus first keeps an older error state from taking
                // focus after a newer state has arrived.
                stateView.removeCallbacks(focusOnRetry)
                if (state is TvShowsSearchViewModel.ErrorState) {
                    // Focus moves 300 ms after the new view state is set, to the retry button on
                    // error and to the search input otherwise, unless the list already holds focus.
                    stateView.postDelayed(focusOnRetry, 300)
                } else if (!findViewById<RecyclerView>(R.id.tvShows).hasFocus()) {
                    stateView.postDelayed(focusOnSearch, 300)
                }
            }
        // Any state other than content maps to an empty list, so the list is cleared while loading
        // or on error.
        findViewById<RecyclerView>(R.id.tvShows)
            .bind(
                model.state.map { (it as? TvShowsSearchViewModel.ContentState)?.tvShows ?: emptyList() },
                TvShowPresenter(this@TvShowsSearchFragment::openTvShow, { showOptions(it) })
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here, not in onCreateView, because search looks up the empty view through view,
        // which is still null there.
        search(query)
    }

    private fun search(query: CharSequence) {
        val emptyView = view?.findViewById<MultiStateView>(R.id.stateView)?.getView(MultiStateView.ViewState.EMPTY)
        // Only the model call waits; the empty-view text changes at once, so a blank query shows
        // the prompt immediately.
        debouncer.debounce(DEBOUNCE_DELAY) { model.search(query.toString()) }
        emptyView?.findViewById<TextView>(R.id.emptyView)?.setText(
            if (query.isBlank()) R.string.type_tv_show_name_to_search
            else R.string.empty_search
        )
    }

    private fun openTvShow(tvShow: TvShow) {
        // Replaces the content of this fragment's own container id and adds it to the back stack,
        // so going back returns to the search; when fragmentManager is null nothing happens.
        fragmentManager?.beginTransaction()
            ?.replace(id, TvShowDetailsFragment.create(tvShow.id))
            ?.addToBackStack(null)
            ?.commit()
    }

    private fun showOptions(item: TvShow): Boolean {
        // Read once when the dialog is built, so the favorite label reflects the state at the
        // moment it opens.
        val isTvShowFavorite = model.isTvShowFavorite(item.id)
        val parent = parentFragment as? TvShowsCatalogFragment
        // The parent's instructions stay hidden while the dialog is up and are shown again when it
        // is dismissed.
        parent?.hideInstructions()
        SelectorDialog()
            .onDismiss { parent?.showInstructions() }
            .setTitle(R.string.options)
            .addOption(R.string.play_tv_show) { openTvShow(item) }
            .addOption(
                if (isTvShowFavorite) R.string.remove_from_favorites
                else R.string.add_to_favorites
            ) { model.toggleTvShowFavorite(item.id) }
            .show(childFragmentManager)
        return true
    }

    companion object {
        /**
         * In milliseconds, so model.search is delayed by one second.
         */
        private const val DEBOUNCE_DELAY = 1000L

        fun create(query: String) = TvShowsSearchFragment().apply {
            arguments = bundleOf("query" to query)
        }
    }
}
