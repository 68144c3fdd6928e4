// Stand-in for Mux Data's video description (com.mux.stats.sdk), an analytics service not served here: only the source URL is kept.
package com.mux.stats.sdk.core.model

@Suppress("UNUSED_PARAMETER")
class CustomerVideoData {
    var videoSourceUrl: String? = null
    fun setVideoContentType(type: String) = Unit
    fun setVideoId(id: String) = Unit
    fun setVideoTitle(title: String) = Unit
    fun setVideoIsLive(isLive: Boolean) = Unit
}
