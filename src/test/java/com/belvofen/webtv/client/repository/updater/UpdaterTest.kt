package com.belvofen.webtv.client.repository.updater

import android.app.Application
import android.provider.Settings
import android.widget.ProgressBar
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestServer
import com.belvofen.webtv.client.api.entities.common.OtaInfo
import com.belvofen.webtv.client.awaitText
import com.belvofen.webtv.client.moveTo
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.util.md5
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import tvremote.Tv

/** Self-update: the offer the app makes at its start, driven by the remote, against the stand-in's OTA server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class UpdaterTest {
    private val server = TestServer().apply { call("tester/ota?channel=stable&versionCode=10345000") }
    private val app = server.context as Application
    private val tv = Tv()
    private val apk get() = File(app.externalCacheDir ?: app.cacheDir, "${app.packageName}.update.apk")

    @After
    fun close() = tv.stop()

    /**
     * The TV switched on: the app's process starts, which starts its update check, and the TV opens the app.
     * Robolectric creates the process lifecycle once per JVM, so its creation is handed to the app's observer here.
     */
    private fun switchOn() {
        Tv.signApp(app)
        val observer = MainApplication::class.java.getDeclaredField("processLifecycleObserver").apply { isAccessible = true }.get(app)
        (observer as DefaultLifecycleObserver).onCreate(ProcessLifecycleOwner.get())
        tv.start()
    }

    private fun string(id: Int) = app.getString(id)

    /** The offer on top, the right to install apps given in the TV's settings, and Update now pressed. */
    private fun updateNow() {
        tv.awaitText(string(R.string.updater_title))
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        tv.moveTo(R.id.updateNow, "RIGHT")
        tv.step("OK")
    }

    /** From the sign-in screen: its settings, their general page, then Check for updates. */
    private fun checkInSettings() {
        tv.moveTo(R.id.settings, "DOWN")
        tv.step("OK")
        tv.step("RIGHT")
        tv.moveTo(R.id.checkForUpdates, "DOWN")
        tv.step("OK")
    }

    private fun offer() = tv.top()!!.intent.getSerializableExtra("ota") as OtaInfo

    @Test
    fun offerAtTheStartIsDownloadedCheckedAndHandedToTheInstaller() {
        switchOn()
        tv.awaitText("Faster channel switching. Fixes in the programme guide.")
        val updater = tv.top() as UpdaterActivity
        // The TV is asked as a TV (not as a phone) for the update
        assertTrue(server.server.log().single { "/update.json" in it }.contains("deviceType=STB"))

        // Installing apps from here needs the user's leave first: the TV's settings for it open, OK gives it, BACK returns
        tv.moveTo(R.id.updateNow, "RIGHT")
        tv.step("OK")
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, tv.outside.single().action)
        tv.step("OK")
        tv.step("BACK")
        repeat(50) { if (tv.outside.size < 2) tv.settle(0.2) }
        val install = tv.outside.last()
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals(string(R.string.fileprovider_authority), install.data!!.authority)
        assertEquals((updater.intent.getSerializableExtra("ota") as OtaInfo).md5(), apk.md5)
        val progress = updater.findViewById<ProgressBar>(R.id.progress)!!
        assertEquals(apk.length().toInt(), progress.max)
        assertEquals(progress.max, progress.progress)
        assertTrue(updater.isFinishing)
    }

    @Test
    fun downloadWithAnotherMd5OrNoFileShowsWhyAndRetries() {
        switchOn()
        tv.awaitText(string(R.string.updater_title))
        // The file comes damaged: its md5 is not the offer's
        tv.top()!!.intent.putExtra("ota", offer().also { ota -> field("hash").set(ota, "0".repeat(32)) })
        updateNow()
        tv.awaitText(string(R.string.file_corrupted))
        assertEquals(0, tv.outside.size)
        // Retry, with the file gone from the server meanwhile: the server's answer is shown
        tv.top()!!.intent.putExtra("ota", offer().also { ota -> field("file").set(ota, "missing.apk") })
        tv.moveTo(R.id.retry, "RIGHT")
        tv.step("OK")
        tv.awaitText("Not Found")
    }

    private fun field(name: String) = OtaInfo::class.java.getDeclaredField(name).apply { isAccessible = true }

    @Test
    fun afterSixFailedInstallsTheBuildIsNoLongerOffered() {
        // No installer answers the install request, so each try fails and the offer closes
        shadowOf(app).checkActivities(true)
        switchOn()
        val md5 = tv.awaitText(string(R.string.updater_title)).let { offer().md5() }
        repeat(6) { attempt ->
            updateNow()
            repeat(50) { if (tv.top() is UpdaterActivity) tv.settle(0.2) }
            assertEquals(string(R.string.unable_to_install_update), ShadowToast.getTextOfLatestToast())
            // The offer comes back from the settings' Check for updates
            if (attempt == 0) checkInSettings() else tv.step("OK")
        }
        assertEquals(md5, PreferencesRepository.getInstance(app).ignoredUpdateMd5)
        // The seventh check, after the sixth failure, offers nothing
        repeat(50) { if (server.server.log().count { "/update.json" in it } < 7) tv.settle(0.2) }
        assertEquals(7, server.server.log().count { "/update.json" in it })
        tv.settle(1.0)
        assertFalse(tv.top() is UpdaterActivity)
    }

    @Test
    fun anOlderBuildOrOneSignedOtherwiseIsNotOffered() {
        server.call("tester/ota?channel=stable&versionCode=10344999")
        switchOn()
        tv.awaitText(string(R.string.sign_in))
        checkInSettings()
        tv.settle(1.0)
        assertEquals(string(R.string.no_update_available), ShadowToast.getTextOfLatestToast())

        server.call("tester/ota?channel=stable&versionCode=10345000&signature=" + "0".repeat(32))
        tv.step("OK")
        tv.settle(1.0)
        assertEquals(string(R.string.update_incompatible_wrong_signature), ShadowToast.getTextOfLatestToast())

        // An app without a signing certificate matches no build, not even one with an empty or a null signature
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = null
        for (signature in listOf("", "null")) {
            server.call("tester/ota?channel=stable&signature=$signature")
            ShadowToast.reset()
            tv.step("OK")
            tv.settle(1.0)
            assertEquals(string(R.string.update_incompatible_wrong_signature), ShadowToast.getTextOfLatestToast())
            assertFalse(tv.top() is UpdaterActivity)
        }
    }
}
