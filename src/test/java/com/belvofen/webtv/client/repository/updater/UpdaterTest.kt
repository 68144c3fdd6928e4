package com.belvofen.webtv.client.repository.updater

import android.app.Application
import android.provider.Settings
import android.widget.ProgressBar
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestServer
import com.belvofen.webtv.client.api.entities.common.OtaInfo
import com.belvofen.webtv.client.await
import com.belvofen.webtv.client.awaitText
import com.belvofen.webtv.client.moveTo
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

/**
 * Self-update: the offer the app makes for the settings' Check for updates, driven by the remote, against the stand-in's
 * OTA server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class UpdaterTest {
    private val server = TestServer()
    private val app = server.context as Application
    private val tv = Tv()
    private val apk get() = File(app.externalCacheDir ?: app.cacheDir, "${app.packageName}.update.apk")

    /** The next test's app checks for updates at its start, before that test's server replaces this one: it finds none. */
    @After
    fun close() {
        tv.stop()
        server.call("tester/ota?channel=stable&versionCode=10344999")
    }

    private fun string(id: Int) = app.getString(id)

    /** The offer on top, the right to install apps given beforehand (not on the TV's settings screen), and Update now pressed. */
    private fun updateNow() {
        tv.awaitText(string(R.string.updater_title))
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        tv.moveTo(R.id.updateNow, "RIGHT")
        tv.step("OK")
    }

    /**
     * The TV switched on, signed out: from the sign-in screen its settings, their general page, then Check for updates,
     * the OTA server meanwhile offering the build that tester/ota's query gives.
     */
    private fun checkForUpdates(build: String = "versionCode=10345000") {
        tv.start()
        tv.awaitText(string(R.string.sign_in))
        server.call("tester/ota?channel=stable&$build")
        tv.moveTo(R.id.settings, "DOWN")
        tv.step("OK")
        tv.step("RIGHT")
        tv.moveTo(R.id.checkForUpdates, "DOWN")
        tv.step("OK")
    }

    @Test
    fun aNewerBuildIsDownloadedCheckedAndHandedToTheInstaller() {
        // Not given yet (Robolectric keeps an earlier test's for the JVM)
        shadowOf(app.packageManager).setCanRequestPackageInstalls(false)
        checkForUpdates()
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
        tv.await({ "${tv.outside}" }) { tv.outside.size == 2 }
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
    fun afterSixFailedInstallsTheBuildIsNoLongerOffered() {
        // No installer answers the install request, so each try fails and the offer closes
        shadowOf(app).checkActivities(true)
        checkForUpdates()
        repeat(6) {
            updateNow()
            tv.await({ "${tv.top()}" }) { tv.top() !is UpdaterActivity }
            assertEquals(string(R.string.unable_to_install_update), ShadowToast.getTextOfLatestToast())
            // The offer comes back from Check for updates
            tv.step("OK")
        }
        // The seventh check, after the sixth failure, offers nothing
        tv.await({ "${server.log()}" }) { server.log().count { "/update.json" in it } == 7 }
        tv.settle(1.0)
        assertFalse(tv.top() is UpdaterActivity)
    }

    @Test
    fun downloadWithAnotherMd5OrNoFileShowsWhyAndRetries() {
        // The file comes damaged: its md5 is not the offer's
        checkForUpdates("versionCode=10345000&hash=" + "0".repeat(32))
        updateNow()
        tv.awaitText(string(R.string.file_corrupted))
        assertEquals(0, tv.outside.size)
        // Retry, with the file gone from the server meanwhile: the server's answer is shown
        server.call("tester/ota?channel=stable&file=missing.apk")
        tv.moveTo(R.id.retry, "RIGHT")
        tv.step("OK")
        tv.awaitText("Not Found")
    }

    @Test
    fun anOlderBuildOrOneSignedOtherwiseIsNotOffered() {
        checkForUpdates("versionCode=10344999")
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
