// Stand-in for Mux Data's ExoPlayer monitor (com.mux.stats.sdk), an analytics service not served here: it reports nothing.
package com.mux.stats.sdk.muxstats

import android.content.Context
import android.view.SurfaceView
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.android.exoplayer2.SimpleExoPlayer
import com.mux.stats.sdk.core.model.CustomerPlayerData
import com.mux.stats.sdk.core.model.CustomerVideoData

/**
 * Every method does nothing; Mux's monitor reports playback to Mux Data.
 */
@Suppress("UNUSED_PARAMETER")
class MuxStatsExoPlayer(
    context: Context,
    player: SimpleExoPlayer,
    playerName: String,
    playerData: CustomerPlayerData,
    videoData: CustomerVideoData
) {
    fun setPlayerSize(width: Int, height: Int) = Unit
    fun setPlayerView(view: SurfaceView?) = Unit
    fun monitorImaAdsLoader(adsLoader: AdsLoader) = Unit
    fun videoChange(videoData: CustomerVideoData) = Unit
    fun release() = Unit
}
