/*
 * Glide target that puts the placeholder, error or loaded drawable into a leanback
 * DetailsOverviewRow's image and reports the outcome through onLoaded: an exception on failure,
 * null on success or when cleared.
 */
package com.belvofen.webtv.client.modern.util

import android.graphics.drawable.Drawable
import androidx.leanback.widget.DetailsOverviewRow
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class DetailsOverviewRowTarget(
    private val row: DetailsOverviewRow,
    private val onLoaded: (Throwable?) -> Unit
) : CustomTarget<Drawable>() {
    override fun onLoadStarted(placeholder: Drawable?) = row.setImageDrawable(placeholder)

    override fun onLoadFailed(errorDrawable: Drawable?) {
        row.setImageDrawable(errorDrawable)
        onLoaded(Exception("Load failed"))
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        row.setImageDrawable(resource)
        onLoaded(null)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        row.setImageDrawable(placeholder)
        onLoaded(null)
    }

    /**
     * Equality depends on the row alone, so two targets for the same row are equal even with
     * different callbacks.
     */
    override fun equals(other: Any?): Boolean {
        return other is DetailsOverviewRowTarget && other.row == this.row
    }

    override fun hashCode(): Int {
        return row.hashCode()
    }
}
