/*
 * Merges playback settings into a media stream as an RxJava five-argument combiner, setting the
 * audio and subtitle language lists and resolving the screen ratio, then returns the same stream
 * object it changed.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.repository.database.entity.AspectRatio

import io.reactivex.functions.Function5

class TvChannelSourceCombiner : Function5<MediaStream, AspectRatio, AspectRatio?, List<String>, List<String>, MediaStream> {
    override fun apply(
            mediaStream: MediaStream,
            aspectRatioSetting: AspectRatio,
            aspectRatioSystem: AspectRatio?,
            audioLanguage: List<String>, subtitles: List<String>
    ): MediaStream {
        mediaStream.audioLanguages = audioLanguage
        mediaStream.subtitlesLanguages = subtitles
        // -1 leaves the screen ratio to the player
        mediaStream.screenRatio = when (aspectRatioSetting) {
            AspectRatio.ASPECT_RATIO_AUTO -> -1f
            // Default defers to the system ratio, which must be non-null here or the !! throws; a
            // system value of auto also gives -1.
            AspectRatio.ASPECT_RATIO_DEFAULT -> if (aspectRatioSystem!! != AspectRatio.ASPECT_RATIO_AUTO) aspectRatioSystem.ratio else -1f
            else -> aspectRatioSetting.ratio
        }
        return mediaStream
    }
}
