/*
 * Merges three stream values into a list of language strings and returns it cast unchecked to R.
 * The first value is an optional string unwrapped from Nullable, and the other two must be
 * Strings.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.simple.util.Nullable
import io.reactivex.functions.Function3

class LoadMovieSourceCombineLatest1<T1, T2, T3, R> : Function3<T1, T2, T3, R> {

    override fun apply(t1: T1, t2: T2, t3: T3): R {
        @Suppress("UNCHECKED_CAST")
        val subtitlesLang = t3 as String

        @Suppress("UNCHECKED_CAST")
        val audioLang = t2 as String

        // A null unwrapped value or a blank string is left out, so (null value, "en", " ") yields
        // ["en"].
        @Suppress("UNCHECKED_CAST")
        val languages = (t1 as Nullable<*>).value as String?

        return listOfNotNull(
            languages,
            audioLang.takeIf { it.isNotBlank() },
            subtitlesLang.takeIf { it.isNotBlank() },
        ) as R
    }
}
