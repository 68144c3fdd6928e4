/*
 * Builds an ExoPlayer MediaSource for a URI, choosing DASH, SmoothStreaming, HLS or progressive
 * playback from the content type ExoPlayer infers. Each call also replaces the stored data source
 * factory: a UDP factory for udp URIs, otherwise a default factory that reports to the given
 * transfer listener. dataSourceFactory returns the factory from the latest call and throws until
 * buildMediaSource has run once. A DRM session manager, when given, is set on whichever factory is
 * chosen.
 */
package com.belvofen.webtv.client.simple.util

import android.content.Context
import android.net.Uri

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.upstream.UdpDataSource
import com.google.android.exoplayer2.util.Util

import java.util.Locale

class MediaSourceUtil(private val context: Context) {

    private var mDataSourceFactory: DataSource.Factory? = null
    /**
     * Built once from the package name and passed to every default data source factory created
     * here.
     */
    val userAgent: String = Util.getUserAgent(context, context.packageName)
    val dataSourceFactory: DataSource.Factory
        get() = mDataSourceFactory
            ?: throw IllegalStateException("Call buildMediaSource first!")

    fun buildMediaSource(
        uri: Uri,
        transferListener: TransferListener,
        drmSessionManager: DrmSessionManager?
    ): MediaSource {
        // The type is inferred from the URI, e.g. a path ending in .mpd gives DASH and .m3u8 gives
        // HLS; anything unrecognized is TYPE_OTHER.
        val type = Util.inferContentType(uri)
        // Lower-casing with Locale.ROOT lets "UDP" match too, independent of device locale; the
        // UDP factory does not receive the transfer listener.
        mDataSourceFactory = if (uri.scheme?.lowercase(Locale.ROOT) == "udp") {
            DataSource.Factory { UdpDataSource() }
        } else {
            DefaultDataSourceFactory(
                context,
                userAgent,
                transferListener
            )
        }

        return when (type) {
            C.TYPE_DASH -> {
                // Media chunks load through the chosen factory, while the manifest loads through a
                // separate default factory without the transfer listener; the SmoothStreaming
                // branch is built the same way.
                DashMediaSource
                    .Factory(
                        DefaultDashChunkSource.Factory(mDataSourceFactory!!),
                        DefaultDataSourceFactory(context, userAgent)
                    )
                    .apply {
                        // setDrmSessionManager runs only when a manager was passed; otherwise the
                        // factory keeps its default.
                        drmSessionManager?.let(this::setDrmSessionManager)
                    }
                    .createMediaSource(uri)
            }
            C.TYPE_SS -> {
                SsMediaSource
                    .Factory(
                        DefaultSsChunkSource.Factory(mDataSourceFactory!!),
                        DefaultDataSourceFactory(context, userAgent)
                    )
                    .apply {
                        drmSessionManager?.let(this::setDrmSessionManager)
                    }
                    .createMediaSource(uri)
            }
            C.TYPE_HLS -> {
                HlsMediaSource
                    .Factory(mDataSourceFactory!!)
                    .apply {
                        drmSessionManager?.let(this::setDrmSessionManager)
                    }
                    .createMediaSource(uri)
            }
            C.TYPE_OTHER -> {
                ProgressiveMediaSource
                    .Factory(mDataSourceFactory!!)
                    .apply {
                        drmSessionManager?.let(this::setDrmSessionManager)
                    }
                    .createMediaSource(uri)
            }
            else -> {
                // The stored data source factory has already been replaced when this throws.
                throw IllegalArgumentException("Unsupported type: $type")
            }
        }
    }
}
