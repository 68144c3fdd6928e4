/*
 * Shows a movie catalog: a genre list beside a child container that holds either a search screen
 * or one playlist's movies. onCreate gets the view model and routes its errors to a
 * non-cancellable modal that offers retry or back. onCreateView subscribes to the model's current
 * playlist and swaps the child fragment when it changes, while picks in the genre list come back
 * through setPlaylist. The genre list is marked inactive while focus is inside the container. The
 * playlist subscription is kept in a field and disposed in onDestroyView.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import com.belvofen.webtv.client.simple.model.vod.catalog.MoviesCatalogViewModel
import com.belvofen.webtv.client.simple.presenter.PlaylistPresenter
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.MoviePlaybackFragment
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.PlaylistsDiffCallback
import com.belvofen.webtv.client.simple.util.toLiveData
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.fragment_movies_catalog.view.*

import java.util.concurrent.TimeUnit

class MoviesCatalogFragment : Fragment() {
    private lateinit var model: MoviesCatalogViewModel
    private var playlistDisposable: io.reactivex.disposables.Disposable? = null
    /**
     * Starts VISIBLE; postValue lets showInstructions and hideInstructions be called from any
     * thread, and the value reaches the view later on the main thread.
     */
    private val instructionsVisibility = MutableLiveData<Int>(View.VISIBLE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = ViewModelProviders.of(this).get(MoviesCatalogViewModel::class.java)
        model.onError {
            // Without an attached context no modal can be built, so the error is dropped.
            val context = context ?: return@onError
            Modal.Builder(context).setColorRes(com.belvofen.webtv.client.R.color.color_error).setIcon(com.belvofen.webtv.client.R.drawable.ic_error_icon).setTitle(com.belvofen.webtv.client.R.string.error)
                    .setMessage(it.findMessage(context))
                    .setPositiveButton(com.belvofen.webtv.client.R.string.retry) { model.retry() }
                    .setNegativeButton(com.belvofen.webtv.client.R.string.cancel) { activity?.onBackPressed() }
                    .setCancellable(false)
                    .show()
        }
    }

    fun showInstructions() {
        instructionsVisibility.postValue(View.VISIBLE)
    }

    fun hideInstructions() {
        instructionsVisibility.postValue(View.GONE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(com.belvofen.webtv.client.R.layout.fragment_movies_catalog, container, false)
        // Re-check every second (and on activation) whether the content container holds focus
        Observable.merge(view.root.onActivated, Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()))
                .map { view.catalog_fragment_container.findFocus() != null }
                .distinctUntilChanged()
                .toLiveData()
                .observe(viewLifecycleOwner) { view.genresList.isActivated = !it }
        instructionsVisibility.observe(viewLifecycleOwner) { view.instructions.visibility = it }
        (if (savedInstanceState == null) {
            // On a fresh start every emission swaps the child fragment.
            model.currentPlaylist.observeOn(AndroidSchedulers.mainThread())
        } else {
            // After a restore the first emission is dropped, so the fragment already restored into
            // the container is not replaced.
            model.currentPlaylist.skip(1).observeOn(AndroidSchedulers.mainThread())
        })
                .distinctUntilChanged()
                .also {
                    // This runs before subscribe, so the subscription left by an earlier view is
                    // disposed before the new one starts.
                    playlistDisposable?.dispose()
                }
                .subscribe {
                    // A SearchPlaylist gets the search screen and any other value goes to
                    // MoviesFragment.create.
                    val fragment: Fragment = when (it) {
                        is SearchPlaylist -> MoviesSearchFragment()
                        else -> MoviesFragment.create(it)
                    }
                    childFragmentManager.beginTransaction().replace(ott.i7.mw.client.tv.R.id.catalog_fragment_container, fragment).commit()
                }
                .also {
                    // Kept so onDestroyView and the next onCreateView can dispose it.
                    playlistDisposable = it
                }

        view.genresList.also {
            it.bind(model.playlists, PlaylistPresenter { playlist -> setPlaylist(playlist) }, PlaylistsDiffCallback)
        }
        view.arrowUp.bind(RxRecyclerView.scrollEvents(view.genresList)) { v, _ ->
            val layoutManager = view.genresList.layoutManager as? LinearLayoutManager ?: return@bind
            // The up arrow and its divider hide once item 0 is fully visible, that is, at the top
            // of the list.
            v.visibility = if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) View.INVISIBLE else View.VISIBLE
            view.findViewById<View>(com.belvofen.webtv.client.R.id.dividerUp).visibility = v.visibility
        }
        view.arrowDown.bind(RxRecyclerView.scrollEvents(view.genresList)) { v, _ ->
            val layoutManager = view.genresList.layoutManager as? LinearLayoutManager ?: return@bind
            // With 10 items, the down arrow hides when position 9 is fully visible. With an empty
            // list, itemCount - 1 is -1 and the layout manager also returns -1 (NO_POSITION), so
            // the arrow hides.
            v.visibility = if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) View.INVISIBLE else View.VISIBLE
            view.findViewById<View>(com.belvofen.webtv.client.R.id.dividerDown).visibility = v.visibility
        }

        return view
    }

    internal fun setPlaylist(playlist: Playlist?) {
        // Picking the playlist that is already current does not reload it; it moves selection to
        // the first item of whichever child is shown, and other child types are left alone.
        if (model.currentPlaylist.value == playlist) {
            when (val fragment = childFragmentManager.findFragmentById(ott.i7.mw.client.tv.R.id.catalog_fragment_container)) {
                is MoviesSearchFragment -> fragment.selectItem(0)
                is MoviesFragment -> fragment.selectItem(0)
            }
        } else {
            model.setPlaylist(playlist)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        playlistDisposable?.dispose()
        playlistDisposable = null
    }

    fun openMovie(movie: String) {
        add(MoviePlaybackFragment.create(movie))
    }

    companion object {
        /**
         * Walks up the parent chain and returns the first MoviesCatalogFragment found, or null at
         * the top, so nested fragments can reach the catalog, for example to call openMovie.
         */
        operator fun get(fragment: Fragment): MoviesCatalogFragment? {
            if (fragment is MoviesCatalogFragment) return fragment
            return get(fragment.parentFragment ?: return null)
        }
    }
}
