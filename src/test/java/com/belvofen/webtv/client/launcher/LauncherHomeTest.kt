package com.belvofen.webtv.client.launcher

import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestServer
import com.belvofen.webtv.client.awaitText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import tvremote.Tv

/** The launcher home (S4) as the TV opens it for its HOME key. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class LauncherHomeTest {
    private val server = TestServer()
    private val context = server.context

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Closing the home clears its view model, whose subscriptions would outlive the test. */
    private var screen: ActivityController<AppsListActivity>? = null

    @After
    fun closeHome() { screen?.pause()?.stop()?.destroy() }

    private fun home(): AppsListActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(context.packageName)
        assertEquals(AppsListActivity::class.java.name, context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(AppsListActivity::class.java, intent).setup().also { screen = it }.get()
    }

    @Test
    fun homeByTheRemoteListsTheTvsAppsOpensOneAndItsLongPressOffersAppInfo() {
        val tv = Tv().also { this.tv = it }
        tv.start()
        tv.step("HOME")
        assertEquals(AppsListActivity::class.java, tv.top()!!.javaClass)
        tv.awaitText("Weather")
        assertEquals("Music", focusedTile(tv))
        tv.step("DOWN")
        assertEquals("News", focusedTile(tv))
        tv.step("OK")
        assertEquals("tv.example.news", tv.outside.last().component?.packageName)

        tv.step("LONG")
        assertEquals("App info", tv.awaitText("App info").text)
        tv.step("DOWN")
        tv.step("OK")
        assertNull(tv.dialog())
        assertEquals(1, tv.outside.size)
        tv.step("LONG")
        tv.step("OK")
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, tv.outside.last().action)
        assertEquals("package:tv.example.news", tv.outside.last().dataString)
    }

    private var tv: Tv? = null

    @After
    fun switchOff() { tv?.stop() }

    private fun focusedTile(tv: Tv) = ((tv.window()!!.findFocus() as ViewGroup).getChildAt(1) as TextView).text.toString()

    @Test
    fun downloadBannerFollowsTheInstallerAndAFailureIsToasted() {
        val home = home()
        val banner = home.findViewById<View>(R.id.download)
        assertFalse(banner.isShown)

        val installer = context.packageManager.packageInstaller
        val session = installer.createSession(PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
            .apply { setAppPackageName("tv.example.news"); setAppLabel("News") })
        installer.openSession(session)
        idle()
        assertTrue(banner.isShown)
        assertEquals("Downloading News", home.findViewById<TextView>(R.id.downloadingLabel).text.toString())
        val progress = home.findViewById<ProgressBar>(R.id.progress)
        assertTrue(progress.isIndeterminate)

        shadowOf(installer).setSessionProgress(session, 0.5f)
        idle()
        assertFalse(progress.isIndeterminate)
        assertEquals(50, progress.progress)

        shadowOf(installer).setSessionFails(session)
        idle()
        assertFalse(banner.isShown)
        assertEquals("Unable to install News", ShadowToast.getTextOfLatestToast())
    }
}
