package com.belvofen.webtv.client

import android.os.Looper
import android.view.KeyEvent
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belvofen.webtv.client.simple.util.InactivityTracker
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The inactivity warning during playback (S5): it counts down the last seconds, a key puts it off, time out ends playback. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class InactivityWarningTest {
    private fun pass(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun warningCountsDownAndAKeyPutsItOff() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val player = controller.setup().get()
        var stopped = false
        InactivityTracker(player, delay = 60_000, timeBeforeShowWarning = 10_000) { stopped = true }

        pass(45)
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing)
        pass(5)
        val warning = ShadowDialog.getLatestDialog()
        assertTrue(warning.isShowing)
        assertEquals(player.getString(R.string.playback_will_be_stopped_in_x_sec, 10), warning.findViewById<TextView>(R.id.message).text.toString())

        // A key counts as activity: the warning closes and the full time starts again.
        warning.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        assertFalse(warning.isShowing)
        pass(45)
        assertFalse(stopped)
        assertFalse(warning.isShowing)
        pass(20)
        assertTrue(stopped)
        assertFalse(warning.isShowing)
    }
}
