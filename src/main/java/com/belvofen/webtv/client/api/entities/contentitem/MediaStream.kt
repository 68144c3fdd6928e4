package com.belvofen.webtv.client.api.entities.contentitem

import java.io.Serializable

/**
 * A playable source: its URLs with DRM, ads and tracks from the server, plus the aspect ratio and
 * languages the repositories set from the user's preferences.
 */
class MediaStream() : Serializable {
    var urls: List<String> = emptyList()
        private set
    var drm: Drm? = null
        private set
    var ads: Ads? = null
        private set
    var audios: List<Track> = emptyList()
        private set
    var subtitles: List<Track> = emptyList()
        private set
    var originalScreenRatio = -1f
        private set

    /** Width to height, -1 to follow the video. */
    var screenRatio = -1f
    /** The languages to play, first choice first; unset, those of the selected tracks (a film's repository marks them). */
    private var audioChoice: List<String>? = null
    var audioLanguages: List<String>
        get() = audioChoice ?: audios.filter { it.selected }.map { it.languageId }
        set(value) { audioChoice = value }
    var subtitlesLanguages: List<String>? = null
        get() = field ?: subtitles.filter { it.selected }.map { it.languageId }

    /** The same lists as audioLanguages and subtitlesLanguages, under the names TvRepository sets. */
    var preferredAudioLanguages: List<String>
        get() = audioLanguages
        set(value) { audioLanguages = value }
    var preferredSubtitlesLanguages: List<String>
        get() = subtitlesLanguages.orEmpty()
        set(value) { subtitlesLanguages = value }

    var configuration = MediaStreamConfiguration()

    constructor(other: MediaStream) : this() {
        urls = other.urls
        drm = other.drm
        ads = other.ads
        audios = other.audios
        subtitles = other.subtitles
        originalScreenRatio = other.originalScreenRatio
        screenRatio = other.screenRatio
        audioLanguages = other.audioLanguages
        subtitlesLanguages = other.subtitlesLanguages
        configuration = other.configuration
    }

    class Drm(val widevine: DrmSession? = null, val playready: DrmSession? = null) : Serializable

    class Ads(val vastUrl: String? = null) : Serializable

    /** An audio or subtitle track of the stream. */
    class Track(val languageId: String = "", var selected: Boolean = false) : Serializable
}
