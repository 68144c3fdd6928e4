/*
 * Merges seven RxJava inputs into one MediaStream. It refreshes the show's and season's new-item
 * counts, copies the audio and subtitle language lists onto the stream, sets the screen ratio from
 * the chosen aspect ratio, and returns that same stream object.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import io.reactivex.functions.Function7

class LoadEpisodeSourceCombiner3<T1, T2, T3, T4, T5, T6, T7, R> : Function7<T1, T2, T3, T4, T5, T6, T7, R> {

    override fun apply(
        tvShow: T1,
        season: T2,
        stream: T3,
        aspectRatio: T4,
        lastValidAspectRatio: T5,
        audioLanguages: T6,
        subtitlesLanguages: T7
    ): R {
        val tvShowRes = tvShow as TvShow
        // Both refresh calls change the passed show and season in place; only the stream is
        // returned.
        tvShowRes.refreshNewSeasonsCount()

        val seasonRes = season as TvShowSeason
        seasonRes.refreshNewEpisodesCount()

        val streamRes = stream as MediaStream
        streamRes.audioLanguages = audioLanguages as List<String>
        streamRes.subtitlesLanguages = subtitlesLanguages as List<String>
        val aspectRatioRes = aspectRatio as AspectRatio
        val lastValidAspectRatioRes = lastValidAspectRatio as AspectRatio?
        streamRes.screenRatio = when (aspectRatioRes) {
            AspectRatio.SIXTEEN_TO_NINE, AspectRatio.FOUR_TO_THREE -> aspectRatioRes.ratio
            AspectRatio.ASPECT_RATIO_AUTO -> streamRes.originalScreenRatio
            AspectRatio.ASPECT_RATIO_DEFAULT -> when (lastValidAspectRatioRes) {
                AspectRatio.SIXTEEN_TO_NINE, AspectRatio.FOUR_TO_THREE -> lastValidAspectRatioRes.ratio
                else -> streamRes.screenRatio
            }
        }

        return streamRes as R
    }
}
