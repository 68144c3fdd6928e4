/*
 * Finishes a MediaStream taken from the fifth value by setting its audio and subtitle language
 * lists and a screen ratio picked from two AspectRatio values. It returns that same instance cast
 * to R.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import io.reactivex.functions.Function5

class LoadMovieSourceCombineLatest3<T1, T2, T3, T4, T5, R> :
    Function5<T1, T2, T3, T4, T5, R> {

    override fun apply(t1: T1, t2: T2, t3: T3, t4: T4, t5: T5): R {
        // Sets fields on t5 itself, so any holder of that stream sees the new values.
        return (t5 as MediaStream).apply {
            @Suppress("UNCHECKED_CAST")
            audioLanguages = t1 as List<String>

            @Suppress("UNCHECKED_CAST")
            subtitlesLanguages = t2 as List<String>?

            val desiredAspectRatio = t3 as AspectRatio
            val preferredAspectRatio = t4 as AspectRatio?

            screenRatio = when (desiredAspectRatio) {
                AspectRatio.ASPECT_RATIO_AUTO -> -1f
                // In this branch t4 must be non-null, because `!!` throws on null.
                AspectRatio.ASPECT_RATIO_DEFAULT -> when (preferredAspectRatio) {
                    AspectRatio.ASPECT_RATIO_AUTO -> -1f
                    else -> preferredAspectRatio!!.ratio
                }
                else -> desiredAspectRatio.ratio
            }
        } as R
    }
}
