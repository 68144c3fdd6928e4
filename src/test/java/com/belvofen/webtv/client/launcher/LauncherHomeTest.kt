/*
 * Drives the launcher home under Robolectric through a simulated remote that presses keys by name,
 * such as HOME, OK, DOWN, LONG and WAIT, and then checks the top activity, the window and what was
 * launched outside. Each test gets its home the same way: the TV is started, HOME is pressed and
 * the top activity is cast to AppsListActivity. A TestServer supplies the context, whose package
 * installer feeds the download banner, and a request log whose entries are counted to tell a
 * replay of the promo from its first play. After each test the TV is stopped, which closes the
 * home.
 */
package com.belvofen.webtv.client.launcher

import android.content.pm.PackageInstaller
import android.provider.Settings
import android.text.format.DateFormat
import android.view.View
import android.widget.ProgressBar
import android.widget.TextClock
import android.widget.TextView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestServer
import com.belvofen.webtv.client.await
import com.belvofen.webtv.client.awaitText
import com.belvofen.webtv.client.focusedTexts
import com.belvofen.webtv.client.simple.ui.activity.MainActivity
import com.belvofen.webtv.client.views
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import tvremote.Tv

/** The launcher home as the TV opens it for its HOME key. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class LauncherHomeTest {
    /**
     * A new server per test, since JUnit makes a new instance of the class for every test method;
     * its context is the one whose package installer the download test drives.
     */
    private val server = TestServer()
    private val context = server.context
    /**
     * A fresh remote per test: it is started in home() and stopped in switchOff.
     */
    private val tv = Tv()

    /** Switching the TV off closes the home, whose view model would outlive the test otherwise. */
    @After
    fun switchOff() = tv.stop()

    /**
     * start must come before HOME. The cast throws if HOME leaves another activity on top, so a
     * wrong screen fails here rather than at a later view lookup.
     */
    private fun home(): AppsListActivity {
        tv.start()
        tv.step("HOME")
        return tv.top() as AppsListActivity
    }

    @Test
    fun homeByTheRemoteListsTheTvsAppsOpensOneAndItsLongPressOffersAppInfo() {
        val home = home()
        // Waiting for a tile's label ensures the app list has loaded before the clock and focus
        // checks.
        tv.awaitText("Weather")
        // The clock and the date show the time of day
        val time = home.findViewById<TextClock>(R.id.time)
        // The pattern follows the 24-hour setting the clock itself uses, so the expected text is
        // formatted the same way.
        val format = if (time.is24HourModeEnabled) time.format24Hour else time.format12Hour
        // Two candidates are accepted, now and one minute ago (it = 0 and 1, times 60_000 ms), so
        // a minute that turns over between the clock's update and this check still passes.
        assertTrue(time.text.toString() in (0..1).map { DateFormat.format(format, System.currentTimeMillis() - it * 60_000).toString() })
        assertEquals(DateFormat.format("EEE d MMM", System.currentTimeMillis()).toString(), home.findViewById<TextClock>(R.id.date).text.toString())
        // This app's own tile comes first and opens it
        assertEquals(listOf("WebTV"), tv.focusedTexts())
        tv.step("OK")
        assertTrue(tv.top() is MainActivity)
        // HOME brings the launcher back, and each DOWN is checked on its own, first Music and then
        // News.
        tv.step("HOME")
        tv.step("DOWN")
        assertEquals(listOf("Music"), tv.focusedTexts())
        tv.step("DOWN")
        assertEquals(listOf("News"), tv.focusedTexts())
        tv.step("OK")
        // An app outside this one is not opened but recorded in tv.outside; the last intent's
        // component names the package launched.
        assertEquals("tv.example.news", tv.outside.last().component?.packageName)

        // The long press acts on the News tile, which still has the focus.
        tv.step("LONG")
        tv.awaitText("App info")
        // The other entry below App info closes the dialog without launching anything, since
        // outside still holds only the News launch.
        tv.step("DOWN")
        tv.step("OK")
        assertNull(tv.dialog())
        assertEquals(1, tv.outside.size)
        // A second long press with OK on App info sends the app details settings intent, with a
        // package: URI naming News.
        tv.step("LONG")
        tv.step("OK")
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, tv.outside.last().action)
        assertEquals("package:tv.example.news", tv.outside.last().dataString)
    }

    /** The slides behind the apps play the launcher promos in turn, each to its end: the stand-in's one is a clip of 30 seconds. */
    @Test
    fun homePlaysTheLauncherPromoClipToItsEndAndThenAgain() {
        home()
        // Every logged request for the promo's playlist counts, so each play of the clip adds one.
        fun plays() = server.log().count { "/media/promo/trailer.m3u8" in it }
        server.awaitRequest(tv, "/media/promo/trailer.m3u8")
        assertTrue(views(tv.window()).single { it.id == R.id.playbackSurface }.isShown)
        // Still the first play after 28 seconds; at its end the slides play it again
        tv.step("WAIT 28")
        // After WAIT 28 the count is still one, so the clip has not restarted before its end.
        assertEquals(1, plays())
        tv.await({ "${server.log()}" }) { plays() == 2 }
    }

    @Test
    fun downloadBannerFollowsTheInstallerAndAFailureIsToasted() {
        val home = home()
        val banner = home.findViewById<View>(R.id.download)
        assertFalse(banner.isShown)

        // The session is created with the News package and label that the banner is expected to
        // show.
        val installer = context.packageManager.packageInstaller
        val session = installer.createSession(PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
            .apply { setAppPackageName("tv.example.news"); setAppLabel("News") })
        // The banner is expected once the session is opened, and settle gives the home 0.2 seconds
        // to react.
        installer.openSession(session)
        tv.settle(0.2)
        assertTrue(banner.isShown)
        assertEquals("Downloading News", home.findViewById<TextView>(R.id.downloadingLabel).text.toString())
        val progress = home.findViewById<ProgressBar>(R.id.progress)
        assertTrue(progress.isIndeterminate)

        // The fraction 0.5 shows as 50 on the bar, which then stops being indeterminate.
        shadowOf(installer).setSessionProgress(session, 0.5f)
        tv.settle(0.2)
        assertFalse(progress.isIndeterminate)
        assertEquals(50, progress.progress)

        // A failed session hides the banner and puts the app's label into the failure toast.
        shadowOf(installer).setSessionFails(session)
        tv.settle(0.2)
        assertFalse(banner.isShown)
        assertEquals("Unable to install News", ShadowToast.getTextOfLatestToast())
    }
}
