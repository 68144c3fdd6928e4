// Stand-in for ExoPlayer's media-session extension (exoplayer2.ext.mediasession), not served for 2.14: it connects nothing.
package com.google.android.exoplayer2.ext.mediasession

import android.support.v4.media.session.MediaSessionCompat
import com.google.android.exoplayer2.Player

@Suppress("UNUSED_PARAMETER")
class MediaSessionConnector(mediaSession: MediaSessionCompat) {
    fun setPlayer(player: Player?) = Unit
}
