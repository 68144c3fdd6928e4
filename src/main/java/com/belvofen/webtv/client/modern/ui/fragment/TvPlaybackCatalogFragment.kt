/*
 * Shows a full-screen, transparent dialog for picking a TV channel, with a column of playlists
 * beside a column of channels. In onCreate, the playlist from the arguments, or AllPlaylist when
 * there is none, is pushed into model.selectedPlaylist. Only after that does onCreateView
 * subscribe to model.playlists and model.cahnnels. Both presenters read shared fragment state: the
 * selected playlist decides which category row is checked, and currentChannelId decides which
 * channel row is checked. Clicking a channel dismisses the dialog and passes the channel and the
 * selected playlist to the callback given to show().
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.modern.model.TvPlaybackCatalogViewModel
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.util.ItemPresenter
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.init
import com.belvofen.webtv.client.simple.util.notifyAllItemsChanged
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper

import org.koin.androidx.viewmodel.ext.android.viewModel

@SuppressLint("PrivateResource")
class TvPlaybackCatalogFragment : DialogFragment() {

    /**
     * Resolved lazily through Koin's viewModel() delegate, so it belongs to this fragment's
     * ViewModelStore.
     */
    private val model: TvPlaybackCatalogViewModel by viewModel()
    /**
     * show() assigns this on the instance, not through the arguments; the default ignores both
     * values.
     */
    private var onChannelSelectedListener: (TvChannel, Playlist) -> Unit = { _, _ -> }

    /**
     * Read from the arguments on every access, so both presenters always see the same id; it is
     * null when show() received none.
     */
    private val currentChannelId: String?
        get() = arguments?.getString("channelId")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val selectedPlaylist = model.selectedPlaylist
        val currentPlaylist = arguments?.let {
            // The typed getSerializable overload exists only from API 33. Older versions use the
            // untyped call with a safe cast, which yields null for anything that is not a
            // Playlist.
            if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializable("playlist", Playlist::class.java)
            } else {
                it.getSerializable("playlist") as? Playlist
            }
        }
        // Seeding the subject here, before any view observes it, means the first bound rows
        // already see a selected playlist.
        if (currentPlaylist != null) {
            selectedPlaylist.onNext(currentPlaylist)
        } else {
            selectedPlaylist.onNext(AllPlaylist())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_tv_playback_catalog_modern, container, false)
        val categoriesAdapter = view.findViewById<RecyclerView>(R.id.categories)
            .init(PlaylistPresenter())
        val channelsAdapter = view.findViewById<RecyclerView>(R.id.channels)
            .init(TvChannelPresenter())

        // Each emission replaces the whole category list; a failed result shows an empty list.
        model.playlists.observe(this) { result ->
            val playlists = result.getOrNull().orEmpty()
            categoriesAdapter.setItems(playlists)
            // Posting defers the scroll and focus work until after the new items have been handed
            // to the RecyclerView. The view holder lookup can still return null if the row is not
            // laid out, and then null is passed to setSelectedView.
            view.findViewById<RecyclerView>(R.id.categories).post {
                val playlists = result.getOrNull().orEmpty()
                // Example: if the selected playlist sits at index 3, the list scrolls to row 3 and
                // that row becomes the wrapper's selected view. A selection missing from the list
                // gives -1, and nothing happens.
                val index = playlists.indexOf(model.selectedPlaylist.value)
                if (index >= 0) {
                    view.findViewById<RecyclerView>(R.id.categories).scrollToPosition(index)
                    view.findViewById<PersistentFocusWrapper>(R.id.categoriesContainer)
                        .setSelectedView(
                            view.findViewById<RecyclerView>(R.id.categories)
                                .findViewHolderForAdapterPosition(index)?.itemView
                        )
                    // The picker opens on the selected playlist, its channels on the right
                    if (!view.hasFocus()) view.findViewById<View>(R.id.categoriesContainer).requestFocus()
                }
            }
        }
        // A failed result clears the channel column to an empty list.
        model.cahnnels.observe(this) { result ->
            val channels = result.getOrNull().orEmpty()
            channelsAdapter.setItems(channels)
            view.findViewById<RecyclerView>(R.id.channels).post {
                // Example: if currentChannelId matches the channel at index 12, the column scrolls
                // there so the current channel is visible; with no match it keeps its position.
                val index = channels.indexOfFirst { it.id == currentChannelId }
                if (index >= 0) {
                    view.findViewById<RecyclerView>(R.id.channels).scrollToPosition(index)
                }
            }
        }
        view.findViewById<RecyclerView>(R.id.channels)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {})
        return view
    }

    /**
     * Removes the title bar, the default background and the dimming, so the layout draws over the
     * playback screen; the custom style supplies the enter and exit animations.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window?.attributes?.windowAnimations = R.style.tv_playback_catalog_animations
        }
    }

    /**
     * The size is set in onStart because the dialog window exists by then; it stretches the window
     * to fill the screen.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Inner class, so it can read currentChannelId, model and dismiss() from the fragment.
     */
    private inner class TvChannelPresenter : ItemPresenter<TvChannel> {
        override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
            return inflater
                .inflate(R.layout.item_tv_playback_modern_channel, parent, false)
                .apply {
                    // Copies the row's focus into the selected state of the title, categories and
                    // number views, so their selected styling follows focus.
                    setOnFocusChangeListener { v, hasFocus ->
                        v.findViewById<View>(androidx.media.R.id.title).isSelected = hasFocus
                        v.findViewById<View>(ott.i7.mw.client.tv.R.id.categories).isSelected = hasFocus
                        v.findViewById<View>(ott.i7.mw.client.tv.R.id.number).isSelected = hasFocus
                    }
                }
        }

        override fun onBindView(view: View, item: TvChannel, position: Int, totalCount: Int) {
            val logo = view.findViewById<ImageView>(ott.i7.mw.client.tv.R.id.logo)
            val title = view.findViewById<TextView>(androidx.media.R.id.title)
            val number = view.findViewById<TextView>(ott.i7.mw.client.tv.R.id.number)
            val category = view.findViewById<TextView>(ott.i7.mw.client.tv.R.id.categories)
            // The tags are joined with the default ", " separator, for example News and Sport
            // become "News, Sport".
            category.text = item.tags.joinToString()
            // Passes null when the channel has no logos, together with the placeholder drawable.
            logo.loadUrl(
                item.logos.firstOrNull()?.path,
                R.drawable.ic_tv_channel_placeholder
            )
            title.text = item.title
            // The row root is cast to Checkable below, so the layout must implement it. It is
            // checked only when the item id equals currentChannelId.
            number.text = item.number.toString()
            (view as Checkable).isChecked = item.id == currentChannelId
            // The dialog is dismissed before the callback runs. If no playlist is selected, the
            // early return skips the callback, but the dialog is still gone.
            view.setOnClickListener {
                dismiss()
                onChannelSelectedListener.invoke(
                    item,
                    model.selectedPlaylist.value ?: return@setOnClickListener
                )
            }
        }
    }

    /**
     * Builds the category rows; a focused row's title grows to 1.2 times its size over 200 ms and
     * shrinks back to 1.0 when focus leaves.
     */
    private inner class PlaylistPresenter : ItemPresenter<Playlist> {
        override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
            return inflater
                .inflate(R.layout.item_tv_playback_modern_category, parent, false)
                .apply {
                    setOnFocusChangeListener { _, hasFocus ->
                        isSelected = hasFocus
                        val scale = if (hasFocus) 1.2F else 1.0F
                        findViewById<View>(androidx.media.R.id.title).apply {
                            isSelected = hasFocus
                            animate().scaleY(scale).scaleX(scale)
                                .setDuration(200L).start()
                        }
                    }
                }
        }

        override fun onBindView(view: View, item: Playlist, position: Int, totalCount: Int) {
            // A row is checked when its playlist equals the current selection. AllPlaylist uses
            // the fixed all-channels string, and every other playlist supplies its own title.
            val title = view.findViewById<TextView>(androidx.media.R.id.title)
            (view as Checkable).isChecked = model.selectedPlaylist.value == item
            title.text = if (item is AllPlaylist) {
                view.context.getString(R.string.all_channels)
            } else {
                item.getTitle(view.context)
            }
            // After the selection changes, every category row is rebound, so the check mark moves
            // from the old row to the new one.
            view.setOnClickListener {
                model.selectPlaylist(item)
                this@TvPlaybackCatalogFragment.view
                    ?.findViewById<RecyclerView>(R.id.categories)
                    ?.adapter
                    ?.notifyAllItemsChanged()
            }
        }
    }

    companion object {
        const val TAG = "TvPlaybackCatalogFragment"
        /**
         * Both values travel in the arguments bundle, while the callback is set directly on the
         * new instance. A null playlist leads onCreate to choose AllPlaylist, and the dialog is
         * added under TAG.
         */
        fun show(
            fm: FragmentManager,
            playlist: Playlist?,
            currentChannelId: String?,
            onChannelClick: (TvChannel, Playlist) -> Unit,
        ) {
            TvPlaybackCatalogFragment().apply {
                onChannelSelectedListener = onChannelClick
                arguments = bundleOf(
                    "channelId" to currentChannelId,
                    "playlist" to playlist
                )
            }.show(fm, TAG)
        }
    }
}
