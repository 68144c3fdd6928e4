/*
 * Picks a screen ratio for a trailer's MediaStream from a chosen and a preferred AspectRatio. It
 * writes that ratio onto a stream constructed from the third value and returns it cast to R.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import io.reactivex.functions.Function3

class LoadTrailerSourceCombineLatest1<T1, T2, T3, R> : Function3<T1, T2, T3, R> {

    override fun apply(t1: T1, t2: T2, t3: T3): R {
        val preferredAspectRatio = t2 as AspectRatio?

        val preference = t1 as AspectRatio

        // Assigns the ratio on a new MediaStream built from t3, not on t3 itself.
        @Suppress("UNCHECKED_CAST")
        return MediaStream(t3 as MediaStream).apply {
            // For example, preference DEFAULT with preferred AUTO gives -1f, and a null preferred
            // value in that branch throws through `!!`.
            screenRatio = when (preference) {
                AspectRatio.ASPECT_RATIO_AUTO -> -1f
                AspectRatio.ASPECT_RATIO_DEFAULT -> when (preferredAspectRatio) {
                    AspectRatio.ASPECT_RATIO_AUTO -> -1f
                    else -> preferredAspectRatio!!.ratio
                }
                else -> preference.ratio
            }
        } as R
    }
}
