// Stand-in for ExoPlayer's IMA extension (exoplayer2.ext.ima), an ad service not served here: it reports an ad plan with no ads, so content plays at once.
package com.google.android.exoplayer2.ext.ima

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.android.exoplayer2.upstream.DataSpec
import java.io.IOException

@Suppress("UNUSED_PARAMETER")
class ImaAdsLoader(context: Context, adTagUri: Uri) : AdsLoader {
    /** The IMA SDK's own loader; there is none without the ad service. */
    val adsLoader: com.google.ads.interactivemedia.v3.api.AdsLoader? = null

    override fun setPlayer(player: Player?) = Unit
    override fun release() = Unit
    override fun setSupportedContentTypes(vararg contentTypes: Int) = Unit

    override fun start(
        adsMediaSource: AdsMediaSource,
        adTagDataSpec: DataSpec,
        adsId: Any,
        adViewProvider: AdViewProvider,
        eventListener: AdsLoader.EventListener
    ) = eventListener.onAdPlaybackState(AdPlaybackState(adsId))

    override fun stop(adsMediaSource: AdsMediaSource, eventListener: AdsLoader.EventListener) = Unit
    override fun handlePrepareComplete(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int) = Unit
    override fun handlePrepareError(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int, exception: IOException) = Unit
}
