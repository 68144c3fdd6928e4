package com.belvofen.webtv.client

import android.os.Looper
import android.view.SurfaceView
import android.widget.TextView
import com.belvofen.webtv.client.simple.util.InactivityTracker
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tvremote.Tv

/**
 * The inactivity warning during channel playback in the simple style: four hours without a key, it counts
 * down the last ten seconds, a key puts it off, time out ends playback.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class InactivityWarningTest {
    private val server = TestServer()
    private val tv = Tv()

    @After
    fun close() = tv.stop()

    /** Hours pass on the TV's clock (a WAIT would take them in real time). */
    private fun pass(time: Duration) = shadowOf(Looper.getMainLooper()).idleFor(time)

    private fun playing() = views(tv.window()).any { it is SurfaceView && it.isShown }

    private fun countdown(seconds: Long) = server.context.getString(R.string.playback_will_be_stopped_in_x_sec, seconds)

    private fun warning() = tv.dialog() as InactivityTracker.WarningDialog?

    /** Once the item shows, the focus moved onto it and OK pressed. */
    private fun pick(text: String) {
        tv.awaitText(text)
        tv.moveToItem(text, "DOWN")
        tv.step("OK")
    }

    @Test
    fun warningCountsDownAKeyPutsItOffAndTimeOutEndsPlayback() {
        server.signInWithProfile()
        tv.start()
        pick(server.context.getString(R.string.tv_channels))
        pick("1. News 24")
        server.awaitPlaying(tv, "news24")

        val fourHours = Duration.ofHours(4)
        pass(fourHours.minusSeconds(20))
        assertNull(warning())
        // The warning counts down the seconds left, one a second. The TV's clock ran on while the channel started,
        // so its ticks fall anywhere in a second and the count starts at ten or nine.
        repeat(30) { if (warning() == null) pass(Duration.ofMillis(500)) }
        val message = warning()!!.findViewById<TextView>(R.id.message)!!
        val left = (9L..10L).firstOrNull { message.text.toString() == countdown(it) } ?: throw AssertionError("No countdown: ${message.text}")
        pass(Duration.ofSeconds(1))
        assertEquals(countdown(left - 1), message.text.toString())

        // A key counts as activity: the warning closes and the full time starts again.
        tv.step("OK")
        assertNull(warning())
        pass(fourHours.minusSeconds(20))
        assertTrue(playing())
        assertNull(warning())
        // Time out: playback ends, back on the channel list
        pass(Duration.ofSeconds(30))
        tv.step("WAIT 1")
        assertNull(warning())
        assertEquals(listOf("1. News 24"), tv.focusedTexts())
    }
}
