/*
 * Turns three RxJava inputs into a list of the strings that are present, dropping a null audio
 * value and blank subtitle strings.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.simple.util.Nullable
import io.reactivex.functions.Function3

class LoadEpisodeSourceCombiner1<T1, T2, T3, R> : Function3<T1, T2, T3, R> {
    override fun apply(audio: T1, subtitles: T2, fileSubtitle: T3): R {
        return listOfNotNull(
            (audio as Nullable<String>).value,
            (subtitles as String).ifBlank { null },
            (fileSubtitle as String).ifBlank { null }
        ) as R
    }
}
