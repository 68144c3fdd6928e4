/*
 * Glide Target whose callbacks all default to doing nothing, so implementers override only the
 * ones they need; clearing reuses the onLoadStarted handling of the placeholder.
 */
package com.belvofen.webtv.client.modern.util

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

interface DefaultTarget<T : Any> : Target<T> {
    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
    }

    override fun onLoadStarted(placeholder: Drawable?) {
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
    }

    override fun onResourceReady(resource: T, transition: Transition<in T>?) {
    }

    override fun onLoadCleared(placeholder: Drawable?) = onLoadStarted(placeholder)

    /**
     * Reports SIZE_ORIGINAL for both sides at once, so Glide loads at the image's own size without
     * waiting for a layout.
     */
    override fun getSize(cb: SizeReadyCallback) = cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)

    override fun removeCallback(cb: SizeReadyCallback) {
    }
}
