package com.belvofen.webtv.client

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.belvofen.webtv.client.simple.ui.activity.MainActivity
import com.belvofen.webtv.client.simple.ui.fragment.tv.playback.TvPlaybackFragment
import com.belvofen.webtv.client.simple.util.InactivityTracker
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The inactivity warning during channel playback in the simple style: four hours without a key, it counts
 * down the last ten seconds, a key puts it off, time out ends playback.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class InactivityWarningTest {
    private val server = TestServer()
    private var screen: ActivityController<MainActivity>? = null
    private val activity get() = screen!!.get()

    /** Closing the screen clears its view models, whose account listeners would outlive the test. */
    @After
    fun close() { screen?.pause()?.stop()?.destroy() }

    private fun pass(time: Duration) = shadowOf(Looper.getMainLooper()).idleFor(time)

    /** Clicks the view showing this text (or the clickable view holding it), once it shows. */
    private fun click(text: String) {
        var view: View? = null
        poll {
            val found = ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
            view = found.firstOrNull { it.isShown && (it as TextView).text.toString() == text }
            view != null
        }
        while (!view!!.isClickable) view = view!!.parent as View
        view!!.performClick()
    }

    private fun playing() = activity.supportFragmentManager.findFragmentById(android.R.id.content) is TvPlaybackFragment

    private fun countdown(seconds: Int) = activity.getString(R.string.playback_will_be_stopped_in_x_sec, seconds)

    private fun warning() = ShadowDialog.getShownDialogs().filterIsInstance<InactivityTracker.WarningDialog>().lastOrNull { it.isShowing }

    @Test
    fun warningCountsDownAKeyPutsItOffAndTimeOutEndsPlayback() {
        server.signInWithProfile()
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        click(activity.getString(R.string.tv_channels))
        click("1. News 24")
        poll { playing() }

        val fourHours = Duration.ofHours(4)
        pass(fourHours.minusSeconds(11))
        assertNull(warning())
        // The warning counts down the seconds left, one a second. Its ticks come a little late, as on a TV, so its
        // count starts at ten or nine: it is read half-way between two ticks.
        pass(Duration.ofMillis(1500))
        val warning = warning()!!
        val message = warning.findViewById<TextView>(R.id.message)!!
        val left = (9..10).firstOrNull { message.text.toString() == countdown(it) } ?: throw AssertionError("No countdown: ${message.text}")
        pass(Duration.ofSeconds(1))
        assertEquals(countdown(left - 1), message.text.toString())

        // A key counts as activity: the warning closes and the full time starts again.
        warning.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        assertFalse(warning.isShowing)
        pass(fourHours.minusSeconds(11))
        assertTrue(playing())
        assertNull(warning())
        pass(Duration.ofSeconds(20))
        assertFalse(playing())
        assertNull(warning())
    }
}
