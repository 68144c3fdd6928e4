/*
 * Shows the installed apps of one playlist, either all apps or only favorites, as a five-column
 * grid for TV navigation. The playlist comes from the fragment arguments and decides which
 * `AppsViewModel` load runs in `onCreate`, so `getApps()` and `isLoading()` already have a source
 * when `onCreateView` binds to them. The root view stacks the grid and an empty-list message
 * inside a focus-keeping wrapper, with a progress bar tied to the loading flag. Item actions from
 * the presenter open an options dialog to toggle the favorite flag or uninstall the app, and
 * `selectItem` scrolls the grid through a LiveData.
 */
package com.belvofen.webtv.client.simple.ui.fragment.apps

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.leanback.app.ProgressBarManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.simple.ApplicationInfoDiffCallback
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.AppsViewModel
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.presenter.ApplicationInfoPresenter
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.ui.GridLayoutManager
import com.belvofen.webtv.client.simple.util.ui.SelectorDialog
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper
import java.util.concurrent.TimeUnit

class InstalledAppsFragment : Fragment() {

    private lateinit var model: AppsViewModel
    /**
     * Read from the arguments on each access. It is null when there are no arguments or the stored
     * value is not a `Playlist`. API 33 and later use the typed `getSerializable` overload.
     */
    private val playlist: Playlist?
        get() {
            val arguments = arguments ?: return null
            return if (Build.VERSION.SDK_INT >= 33) {
                arguments.getSerializable("playlist", Playlist::class.java)
            } else {
                arguments.getSerializable("playlist") as? Playlist
            }
        }
    /**
     * Holds the position to scroll to and starts at 0. LiveData keeps its last value, so each new
     * view observer scrolls straight to the latest position.
     */
    private val selectedItem = MutableLiveData(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = ViewModelProviders.of(this).get(AppsViewModel::class.java)

        // Only these two types start a load, so a null or any other playlist leaves the model
        // without data.
        when (val playlist = playlist) {
            is AllPlaylist -> model.loadAll()
            is FavoritePlaylist -> model.loadFavorite()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The wrapper is the returned root, and the grid and the empty text fill it on top of each
        // other. It is also the root view of the progress bar.
        val wrapper = PersistentFocusWrapper(inflater.context)

        val view = RecyclerView(inflater.context)

        val progress = ProgressBarManager()
        progress.setRootView(wrapper)

        view.layoutManager = GridLayoutManager(inflater.context, 5)
        val holder = view.bind(
            model.getApps(),
            ApplicationInfoPresenter(::showOptions),
            ApplicationInfoDiffCallback(inflater.context)
        )
        // Focuses the grid once, 500 ms after the first non-empty list arrives. `take(1)` keeps
        // later list updates from pulling focus back.
        view.bind(
            holder.itemsObservable.filter { it.isNotEmpty() }
                .take(1)
                .delay(500, TimeUnit.MILLISECONDS)
        ) { recycler, _ -> recycler.requestFocus() }

        val padding = inflater.context.resources.getDimensionPixelSize(R.dimen.grid_horizontal_padding)
        view.setPadding(padding, 0, padding, 0)
        // Lets items scroll into the side padding instead of being clipped at its edge.
        view.clipToPadding = false

        wrapper.addView(view, MATCH_PARENT, MATCH_PARENT)

        val empty = TextView(inflater.context).apply {
            setPadding(padding, padding, padding, padding)
            gravity = Gravity.CENTER

            @StringRes val emptyMessage = when (playlist) {
                is FavoritePlaylist -> R.string.empty_favorite_apps_playlist
                else -> R.string.empty_apps_playlist
            }
            setText(emptyMessage)
            // Starts hidden so the message does not flash before the first list arrives. The
            // binding below shows it only for an empty list.
            visibility = View.GONE
        }
        empty.bind(model.getApps()) { text, apps ->
            text.visibility = if (apps.isEmpty()) View.VISIBLE else View.GONE
        }
        wrapper.addView(empty, MATCH_PARENT, MATCH_PARENT)

        wrapper.bind(model.isLoading()) { _, loading ->
            if (loading) progress.show() else progress.hide()
        }

        // The null check covers a null value posted to the LiveData.
        selectedItem.observe(viewLifecycleOwner) { position -> position?.let { view.scrollToPosition(it) } }

        return wrapper
    }

    /**
     * Favorite state is read once, so the option label matches the state when the dialog opens.
     * The parent's instructions are hidden while the dialog is up and shown again on dismiss. Both
     * steps are skipped when the parent is not an `ApplicationsCatalogFragment`. The method always
     * returns true.
     */
    private fun showOptions(view: View, item: ApplicationInfo): Boolean {
        val isFavorite = model.isAppFavorite(item.packageName)
        val catalog = parentFragment as? ApplicationsCatalogFragment

        catalog?.hideInstructions()
        val dialog = SelectorDialog()
            .onDismiss { catalog?.showInstructions() }
            .setTitle(R.string.options)
            .addOption(if (isFavorite) R.string.remove_from_favorites else R.string.add_to_favorites) {
                model.toggleAppFavorite(item.packageName)
            }
            .addOption(R.string.uninstall) {
                // A `package:` URI with `ACTION_DELETE` asks the system to uninstall that package.
                val intent = Intent(Intent.ACTION_DELETE, Uri.parse("package:${item.packageName}"))
                view.context.startActivity(intent)
            }
        dialog.show(childFragmentManager)

        return true
    }

    fun selectItem(position: Int) {
        // `postValue` allows calls from any thread. A position set before the view exists is
        // applied once the view observer attaches.
        selectedItem.postValue(position)
    }

    companion object {
        /**
         * Private, so instances come only from the two factories and always carry the "playlist"
         * argument the getter reads.
         */
        private fun create(playlist: Playlist): InstalledAppsFragment = InstalledAppsFragment().apply {
            arguments = bundleOf("playlist" to playlist)
        }

        fun createAll() = create(AllPlaylist())

        fun createFavorite() = create(FavoritePlaylist())
    }
}
