/*
 * Draws browse headers as focusable text with a drawable at the start, taking the name and icon
 * from an IconHeaderItem. It adds top space above the first header through an item decoration
 * placed on the header list.
 */
package com.belvofen.webtv.client.modern.presenter

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowHeaderPresenter
import androidx.recyclerview.widget.RecyclerView

/** Menu headers with an icon before the title; the first one keeps a gap above it. */
class IconHeaderItemPresenter(private val firstItemTopPadding: Int) : RowHeaderPresenter() {

    class IconHeaderItem(context: Context, @DrawableRes val iconResId: Int, @StringRes titleResId: Int) :
        HeaderItem(context.getString(titleResId))

    /**
     * Adds top space only to the view at adapter position 0; all other views keep zero offsets.
     */
    private val firstItemGap = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildAdapterPosition(view) == 0) outRect.top = firstItemTopPadding
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // Decorations may not change during the layout that creates the holders
        (parent as? RecyclerView)?.run {
            post {
                // Removing first keeps a single copy of the decoration, even though this runs for
                // each holder created.
                removeItemDecoration(firstItemGap)
                addItemDecoration(firstItemGap)
            }
        }
        return ViewHolder(TextView(parent.context).apply {
            isFocusable = true
            // The same value also spaces the icon from the text.
            compoundDrawablePadding = firstItemTopPadding
        })
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        // Every row shown here must carry an IconHeaderItem, or the cast throws.
        val header = (item as Row).headerItem as IconHeaderItem
        (viewHolder.view as TextView).apply {
            text = header.name
            setCompoundDrawablesRelativeWithIntrinsicBounds(header.iconResId, 0, 0, 0)
        }
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {}
}
