// Stand-in for the TV set's sound output. Robolectric's AudioTrack counts every frame written as played at once,
// so a player whose clock is its sound would run through a film as fast as it loads. The TV plays the frames
// written at their sample rate while playing, and none it has not been given (robolectric.properties names it).
package tvremote

import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack

@Implements(AudioTrack::class)
class TvAudioTrack : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack
    private var played = 0L

    /** When the frames played were last counted while playing; -1 while stopped or paused. */
    private var counted = -1L

    @Implementation
    override fun getPlaybackHeadPosition(): Int {
        val written = super.getPlaybackHeadPosition().toLong()
        if (counted >= 0) {
            val now = SystemClock.elapsedRealtime()
            played = minOf(written, played + (now - counted) * track.sampleRate / 1000)
            counted = now
        }
        return minOf(played, written).toInt()
    }

    @Implementation
    protected fun native_start() {
        counted = SystemClock.elapsedRealtime()
    }

    @Implementation
    protected fun native_pause() {
        getPlaybackHeadPosition()
        counted = -1
    }

    @Implementation
    protected fun native_stop() = native_pause()

    @Implementation
    override fun flush() {
        super.flush()
        played = 0
    }
}
