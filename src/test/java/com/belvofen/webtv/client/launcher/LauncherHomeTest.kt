package com.belvofen.webtv.client.launcher

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageInstaller
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The launcher home (S4) as the TV opens it for its HOME key. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class LauncherHomeTest {
    private val server = TestServer()
    private val context = server.context

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun install(packageName: String, title: String) {
        val pm = shadowOf(context.packageManager)
        val info = ApplicationInfo().also { it.packageName = packageName; it.nonLocalizedLabel = title }
        pm.installPackage(PackageInfo().also { it.packageName = packageName; it.applicationInfo = info })
        val main = ComponentName(packageName, "$packageName.Main")
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER) })
    }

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
    fun homeListsTheAppsOpensOneAndOffersAppInfo() {
        install("tv.example.news", "News")
        install("tv.example.games", "Games")
        val home = home()
        val apps = home.findViewById<RecyclerView>(R.id.apps)
        repeat(100) { if (apps.childCount < 2) { idle(); Thread.sleep(20) } }
        val tiles = (0 until apps.childCount).associateBy { ((apps.getChildAt(it) as ViewGroup).getChildAt(1) as TextView).text.toString() }
        assertEquals(setOf("News", "Games"), tiles.keys)

        apps.getChildAt(tiles.getValue("News")).performClick()
        assertEquals("tv.example.news", shadowOf(home).nextStartedActivity.component?.packageName)

        apps.getChildAt(tiles.getValue("Games")).performLongClick()
        val options = ShadowDialog.getLatestDialog() as AlertDialog
        val list = options.listView
        assertEquals(listOf("App info", "Close"), (0 until list.count).map { list.adapter.getItem(it).toString() })
        shadowOf(list as ListView).performItemClick(0)
        val info = shadowOf(home).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.action)
        assertEquals("package:tv.example.games", info.dataString)
    }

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
