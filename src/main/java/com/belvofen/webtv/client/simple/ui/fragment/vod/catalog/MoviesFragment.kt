/*
 * Shows a paged grid of movies for one playlist, reading state from MoviesListViewModel and
 * sending user actions back to it. onCreate builds the view model, routes its errors to a modal
 * dialog and hands it the playlist from the arguments, so the model is ready before onCreateView
 * binds views to it. The loading state, movie list, load-more progress, first-item focus and empty
 * text each follow one of the model's streams. selectItem moves focus through a LiveData, and
 * opening a movie is handed to the enclosing MoviesCatalogFragment.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.catalog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.vod.catalog.MoviesListViewModel
import com.belvofen.webtv.client.simple.presenter.MoviePresenter
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.MovieDiffCallback
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.requestFocusOnItem
import com.belvofen.webtv.client.simple.util.ui.SelectorDialog
import com.kennyc.view.MultiStateView
import java.util.concurrent.TimeUnit

class MoviesFragment : Fragment() {

    companion object {
        /**
         * The playlist goes into the arguments under "playlist", and onCreate reads it back with
         * getSerializable under that same key.
         */
        fun create(playlist: Playlist): MoviesFragment {
            return MoviesFragment().apply {
                arguments = bundleOf("playlist" to playlist)
            }
        }
    }

    /**
     * Starts at 0. postValue lets selectItem be called off the main thread, and the observer in
     * onCreateView turns each value into a focus request on that grid position.
     */
    private val selectedItem = MutableLiveData(0)
    fun selectItem(idx: Int) = selectedItem.postValue(idx)
    private lateinit var model: MoviesListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        model = ViewModelProviders.of(this).get(MoviesListViewModel::class.java)

        // Both context checks return from the lambda when the fragment has no context, so an error
        // that arrives after detach shows no dialog.
        model.onError {
            Modal.Builder(context ?: return@onError)
                .setColorRes(R.color.color_error)
                .setIcon(R.drawable.ic_error_icon)
                .setTitle(R.string.error)
                .setMessage(it.findMessage(context ?: return@onError))
                .setPositiveButton(R.string.ok)
                .show()
        }

        // From API 33 the typed getSerializable overload is used. Older releases use the untyped
        // call with a safe cast, so a value of the wrong type becomes null.
        val playlist = arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable("playlist", Playlist::class.java)
            } else {
                getSerializable("playlist") as? Playlist
            }
        }
        // Missing or unreadable arguments fall back to AllPlaylist, so the model always receives a
        // playlist.
        model.setPlaylist(playlist ?: AllPlaylist())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_movies_list,
            container,
            false,
        )

        // Bind info / error / loading views

        view.findViewById<MultiStateView>(R.id.loadingView).bind(
            model.isLoading,
        ) { stateView, isLoading ->
            stateView.viewState =
                if (isLoading) MultiStateView.ViewState.LOADING else MultiStateView.ViewState.CONTENT
        }
        view.findViewById<VerticalGridView>(R.id.itemsList).apply {
            bind(
                model.movies,
                MoviePresenter(::openMovie, ::showOptions),
                MovieDiffCallback,
            )
            // Load more when one of the last six items gets selected
            setOnChildSelectedListener { _, _, position, _ ->
                val size = layoutManager?.itemCount ?: 0
                // With 40 items, positions 34 through 39 trigger loadMore. With fewer than six
                // items, size - 6 is negative, so every position does. Each selection inside that
                // range calls loadMore again.
                if (position in (size - 6) until size) {
                    model.loadMore()
                }
            }
        }
        view.findViewById<ContentLoadingProgressBar>(R.id.loadingMoreProgress)
            .bind(model.isLoadingMore) { progress, isLoadingMore ->
                if (isLoadingMore) progress.show() else progress.hide()
            }

        // Request focus on first item

        view.findViewById<VerticalGridView>(R.id.itemsList)
            .bind(
                model.movies.filter { it.isNotEmpty() }.take(1)
                    .delay(500, TimeUnit.MILLISECONDS)
            ) { itemsList, _ ->
                itemsList.layoutManager
                    ?.findViewByPosition(0)
                    ?.postRequestFocus()
            }

        // Focus the selected item

        selectedItem.observe(viewLifecycleOwner) {
            // The grid is looked up on every emission, and the raw index is passed to
            // requestFocusOnItem.
            val movies = view.findViewById<VerticalGridView>(R.id.itemsList)
            movies.requestFocusOnItem(it)
        }

        // Empty view

        view.findViewById<TextView>(R.id.emptyView).also {
            it.bind(model.movies) { emptyView, movies ->
                emptyView.visibility = if (movies.isEmpty()) View.VISIBLE else View.GONE
            }
            // A playlist change hides the empty text until the next movies emission decides its
            // visibility again.
            it.bind(model.playlist) { emptyView, _ ->
                emptyView.visibility = View.GONE
            }
        }

        return view
    }

    private fun openMovie(movie: VideoTitle) {
        // If get returns null, the safe call makes the tap do nothing.
        MoviesCatalogFragment.get(this)?.openMovie(movie.id)
    }

    /**
     * Favorite state is read once when the dialog opens, so the option label reflects that moment.
     * The catalog's instructions are hidden while the dialog is up and shown again on dismiss. The
     * function always returns true.
     */
    private fun showOptions(view: View, item: VideoTitle): Boolean {
        val isFavorite = model.isMovieFavorite(item.id)
        val catalogFragment = parentFragment as? MoviesCatalogFragment
        catalogFragment?.hideInstructions()
        SelectorDialog()
            .onDismiss { catalogFragment?.showInstructions() }
            .setTitle(R.string.options)
            .addOption(R.string.play_movie) {
                openMovie(item)
            }
            .addOption(
                if (isFavorite) R.string.remove_from_favorites else R.string.add_to_favorites
            ) {
                // The model flips the favorite state by id. The label is not refreshed because the
                // dialog closes.
                model.toggleMovieFavorite(item.id)
            }
            .show(childFragmentManager)
        return true
    }
}
