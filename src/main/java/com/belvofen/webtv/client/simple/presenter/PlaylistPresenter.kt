/*
 * Shows a playlist's title, resolved through the view's context, in a focusable row. A click hands
 * the playlist to the callback given at construction. Each bind sets a new listener, so a recycled
 * row opens the playlist it now shows.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.databinding.PresenterContentGroupBinding
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.util.ItemPresenter

/** A playlist in a catalog's side list; a click (or focus) opens it. */
class PlaylistPresenter(private val onClick: (Playlist) -> Unit) : ItemPresenter<Playlist> {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        PresenterContentGroupBinding.inflate(inflater, parent, false).root.apply { isFocusable = true }

    override fun onBindView(view: View, item: Playlist, position: Int, totalCount: Int) {
        PresenterContentGroupBinding.bind(view).label.text = item.getTitle(view.context)
        view.setOnClickListener { onClick(item) }
    }
}
