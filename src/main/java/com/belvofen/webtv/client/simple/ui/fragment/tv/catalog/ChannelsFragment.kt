/*
 * Shows the TV channels of one playlist as a five-column focusable grid, with a loading state, an
 * empty message titled by the playlist, and an options dialog per channel. The playlist arrives as
 * a serializable argument set by create. onCreate builds the view model, registers an error modal
 * and starts loading, then onCreateView binds the view model's loading flag, channels and playlist
 * to the layout. Focus is coordinated with the parent TvCatalogFragment: moving out of the first
 * column returns to this playlist's row in its categories list, and playing a channel is delegated
 * to it.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv.catalog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.tv.catalog.ChannelsViewModel
import com.belvofen.webtv.client.simple.presenter.TvChannelPresenter
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.TvChannelDiffCallback
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.requestFocusOnItem
import com.belvofen.webtv.client.simple.util.ui.GridLayoutManager
import com.belvofen.webtv.client.simple.util.ui.SelectorDialog
import com.kennyc.view.MultiStateView
import java.util.concurrent.TimeUnit

class ChannelsFragment : Fragment() {

    private lateinit var model: ChannelsViewModel
    /**
     * Starts at 0, so once the view observes it, focus goes to the first item; postValue lets
     * selectItem be called from any thread.
     */
    private val selectedItem = MutableLiveData<Int>(0)

    /**
     * Re-read from the arguments on every access, using the typed getSerializable on API 33 and
     * later and a cast before that; null when there are no arguments or the value is not a
     * Playlist.
     */
    private val playlist: Playlist?
        get() = arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable("playlist", Playlist::class.java)
            } else {
                @Suppress("DEPRECATION")
                getSerializable("playlist") as? Playlist
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        model = ViewModelProviders.of(this).get(ChannelsViewModel::class.java)
        // Errors that arrive while the fragment has no context are dropped, because both the modal
        // and the message lookup need one.
        model.onError {
            val context = context ?: return@onError
            Modal.Builder(context)
                .setColorRes(R.color.color_error)
                .setIcon(R.drawable.ic_error_icon)
                .setTitle(R.string.error)
                .setMessage(it.findMessage(this@ChannelsFragment.context ?: return@onError))
                .setPositiveButton(R.string.ok)
                .show()
        }
        // Without a playlist argument nothing is loaded, so the grid stays empty.
        model.loadPlaylist(playlist ?: return)
    }

    fun selectItem(position: Int) {
        selectedItem.postValue(position)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_channels_list, container, false)
        view.findViewById<MultiStateView>(R.id.loadingView).bind(model.isLoading) {
            viewState = if (it) MultiStateView.VIEW_STATE_LOADING else MultiStateView.VIEW_STATE_CONTENT
        }
        // The returned holder exposes the adapter's item stream, used just below to time the first
        // focus request.
        val holder = view.findViewById<RecyclerView>(R.id.itemsList).bind(
            model.channels,
            TvChannelPresenter(this::openChannel, this::openMenu),
            TvChannelDiffCallback
        )
        // Requests focus on the list once, 500 ms after the first non-empty channel list; later
        // updates do not steal focus again.
        view.findViewById<RecyclerView>(R.id.itemsList).bind(
            holder.itemsObservable
                .filter { it.isNotEmpty() }
                .take(1)
                .delay(500, TimeUnit.MILLISECONDS)
        ) { requestFocus() }
        view.findViewById<RecyclerView>(R.id.itemsList).layoutManager =
            object : GridLayoutManager(inflater.context, 5) {
                // Moving out of the first column returns focus to the current playlist in the categories list
                override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                    val column = getColumn(focused)
                    val tvCatalog = parentFragment as? TvCatalogFragment
                    val playlistsList =
                        tvCatalog?.view?.findViewById<RecyclerView?>(ott.i7.mw.client.tv.R.id.categoriesList)
                    // Holds the arrow direction that points toward the categories list:
                    // FOCUS_RIGHT in right-to-left layouts, FOCUS_LEFT otherwise.
                    val isLeftArrow =
                        if (inflater.context.resources.getBoolean(R.bool.is_right_to_left)) {
                            View.FOCUS_RIGHT
                        } else {
                            View.FOCUS_LEFT
                        }
                    if (direction == isLeftArrow && column == 0 && playlistsList != null) {
                        // blockingFirst waits on the catalog's playlists stream; indexOf gives -1
                        // when this playlist is not listed, and then the default focus search
                        // runs.
                        val selected = tvCatalog!!.model.playlists.blockingFirst()
                            .indexOf(playlist)
                        if (selected >= 0) {
                            playlistsList.requestFocusOnItem(selected)
                            // Returning the focused view marks the search as handled, so the grid
                            // does not move focus on its own.
                            return focused
                        }
                    }
                    return super.onInterceptFocusSearch(focused, direction)
                }
            }

        // Bound to the view lifecycle, so position requests stop once the view is destroyed.
        selectedItem.observe(viewLifecycleOwner) {
            view.findViewById<RecyclerView>(R.id.itemsList).requestFocusOnItem(it)
        }

        // The empty message is shown only when the channel list is empty; its text comes from the
        // playlist title.
        view.findViewById<TextView>(R.id.emptyView).bind(model.channels) {
            visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }
        view.findViewById<TextView>(R.id.emptyView).bind(model.playlist) {
            text = it.getTitle(context)
        }

        return view
    }

    fun openChannel(tvChannel: TvChannel) {
        TvCatalogFragment.get(this)?.openChannel(tvChannel)
    }

    fun openMenu(view: View, tvChannel: TvChannel): Boolean {
        // Read once when the dialog opens, so the favorite option's label reflects the state at
        // that moment.
        val isFavorite = model.isFavorite(tvChannel.id)
        val tvCatalog = parentFragment as? TvCatalogFragment
        // Catalog instructions are hidden while the dialog is open and restored when it is
        // dismissed.
        tvCatalog?.hideInstructions()
        SelectorDialog()
            .onDismiss { tvCatalog?.showInstructions() }
            .setTitle(R.string.options)
            .addOption(R.string.play_channel) {
                openChannel(tvChannel)
            }
            .addOption(
                if (isFavorite) {
                    R.string.remove_from_favorites
                } else {
                    R.string.add_to_favorites
                }
            ) {
                model.toggleFavorite(tvChannel.id)
            }
            .show(childFragmentManager)
        return true
    }

    companion object {
        /**
         * The "playlist" key here must match the one read by the playlist getter.
         */
        fun create(playlist: Playlist) = ChannelsFragment().apply {
            arguments = bundleOf("playlist" to playlist)
        }
    }
}
