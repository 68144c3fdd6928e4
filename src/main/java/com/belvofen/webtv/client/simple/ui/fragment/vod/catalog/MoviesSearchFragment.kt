/*
 * Searches movies by typed text. Each text change goes through a Debouncer with a 1000 ms delay,
 * and then the query becomes a SearchPlaylist in MoviesListViewModel. The results list pages with
 * loadMore when scrolled to its end, takes its loading and empty states from the same model, and
 * hands a clicked movie to the enclosing MoviesCatalogFragment.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belvofen.webtv.client.databinding.FragmentMoviesSearchBinding
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import com.belvofen.webtv.client.simple.model.vod.catalog.MoviesListViewModel
import com.belvofen.webtv.client.simple.presenter.MoviePresenter
import com.belvofen.webtv.client.simple.util.Debouncer
import com.belvofen.webtv.client.simple.util.MovieDiffCallback
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.onScrollToEnd
import com.belvofen.webtv.client.simple.util.onTextChanged
import com.belvofen.webtv.client.simple.util.requestFocusOnItem
import com.belvofen.webtv.client.simple.util.viewModel
import com.kennyc.view.MultiStateView

/** Movies found by the typed name; a found movie plays on click. */
class MoviesSearchFragment : Fragment() {
    private val model: MoviesListViewModel by viewModel()
    private val debouncer = Debouncer()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMoviesSearchBinding.inflate(inflater, container, false)
        binding.searchInput.onTextChanged { query ->
            debouncer.debounce(1000L) { model.setPlaylist(SearchPlaylist(query.toString())) }
        }
        binding.loadingView.bind(model.isLoading) {
            viewState = if (it) MultiStateView.ViewState.LOADING else MultiStateView.ViewState.CONTENT
        }
        // If no enclosing catalog is found, the click does nothing. The second presenter handler
        // returns false for every call.
        binding.moviesList.bind(model.movies, MoviePresenter({ MoviesCatalogFragment[this]?.openMovie(it.id) }, { _, _ -> false }), MovieDiffCallback)
        binding.moviesList.onScrollToEnd { model.loadMore() }
        binding.emptyView.bind(model.movies) { visibility = if (it.isEmpty()) View.VISIBLE else View.GONE }
        return binding.root
    }

    fun selectItem(position: Int) {
        // Does nothing before the view exists or after it is gone.
        view?.let { FragmentMoviesSearchBinding.bind(it).moviesList.requestFocusOnItem(position) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The debouncer is tied to the fragment, not its view, so one debouncer serves every view
        // the fragment creates.
        debouncer.close()
    }
}
