/*
 * Glide target that puts each placeholder, error, loaded or cleared drawable straight into the
 * playback glue's art.
 */
package com.belvofen.webtv.client.modern.util

import android.graphics.drawable.Drawable
import androidx.leanback.media.PlaybackBaseControlGlue
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class PlayerGlueTarget(private val glue: PlaybackBaseControlGlue<*>) : CustomTarget<Drawable>() {
    override fun onLoadStarted(placeholder: Drawable?) {
        glue.art = placeholder
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        glue.art = errorDrawable
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        glue.art = resource
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        glue.art = placeholder
    }

    /**
     * Two targets that wrap the same glue are equal and share a hash code, so they stand for the
     * same target.
     */
    override fun equals(other: Any?): Boolean {
        return other is PlayerGlueTarget && other.glue == glue
    }

    override fun hashCode() = glue.hashCode()
}
