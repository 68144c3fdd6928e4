/*
 * Presents a static tile whose icon and title mirror focus as selected state. Binding and
 * unbinding do nothing, so ViewAllItem carries no data to show.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.leanback.widget.Presenter

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat

class ViewAllPresenter : Presenter() {
    object ViewAllItem {}

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.presenter_view_all, parent, false)
        view.setOnFocusChangeListener { view, hasFocus ->
            view.findViewById<ImageViewCompat>(R.id.icon).isSelected = hasFocus
            view.findViewById<SubpixelTextView>(R.id.title).isSelected = hasFocus
        }
        // Posted so it runs after a short delay, when the parent has a measured height; the tile
        // then fills the parent's height minus its vertical padding.
        view.postDelayed({
            view.layoutParams = view.layoutParams.also {
                it.height = parent.height - parent.paddingTop - parent.paddingBottom
            }
        }, 10)
        return ViewHolder(view)
    }

    /**
     * The tile's content comes from the layout alone, so there is nothing to bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: Any?) {

    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {

    }
}
