package com.belvofen.webtv.client.repository.updater

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestServer
import com.belvofen.webtv.client.api.entities.common.OtaInfo
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.util.md5
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import tvremote.Tv

/** Self-update (S3) from the stand-in's OTA server, and the message a failed download shows (S5). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class UpdaterTest {
    private val server = TestServer()
    private val context = server.context.also { Tv.signApp(it) }
    private val apk get() = File(context.externalCacheDir ?: context.cacheDir, "${context.packageName}.update.apk")

    /** One check of the update checker, its request answered before it returns; the activity it starts, if any. */
    private fun check(showToast: Boolean = false): Intent? {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        try {
            UpdateChecker(context, showToast)
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(context as android.app.Application).nextStartedActivity
    }

    private fun open(intent: Intent) = Robolectric.buildActivity(UpdaterActivity::class.java, intent).setup().get()

    /** The offer with one of its fields changed, as if the server had sent it so. */
    private fun offerWith(field: String, value: String): Intent {
        val intent = check()!!
        val ota = intent.getSerializableExtra("ota") as OtaInfo
        OtaInfo::class.java.getDeclaredField(field).apply { isAccessible = true }.set(ota, value)
        return intent.putExtra("ota", ota)
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("Not done in ten seconds")
    }

    /** Update now, with the right to install apps already given; the activity once it has finished or shows an error. */
    private fun Activity.updateNow() = apply {
        shadowOf(context.packageManager).setCanRequestPackageInstalls(true)
        findViewById<Button>(R.id.updateNow).performClick()
        waitFor { isFinishing || findViewById<View>(R.id.message)?.isShown == true }
    }

    @Test
    fun newerBuildIsDownloadedCheckedAndHandedToTheInstaller() {
        val updater = open(check()!!)
        assertEquals("Faster channel switching. Fixes in the programme guide.", updater.findViewById<TextView>(R.id.changeLog).text.toString())

        // Installing apps from here needs the user's leave first: the settings screen is asked for.
        shadowOf(context.packageManager).setCanRequestPackageInstalls(false)
        updater.findViewById<Button>(R.id.updateNow).performClick()
        val ask = shadowOf(updater).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, ask.intent.action)
        shadowOf(context.packageManager).setCanRequestPackageInstalls(true)
        shadowOf(updater).receiveResult(ask.intent, Activity.RESULT_OK, null)
        waitFor { updater.isFinishing }

        val install = shadowOf(updater).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals(context.getString(R.string.fileprovider_authority), install.data!!.authority)
        val ota = updater.intent.getSerializableExtra("ota") as OtaInfo
        assertEquals(ota.md5(), apk.md5)
        val progress = updater.findViewById<ProgressBar>(R.id.progress)
        assertEquals(apk.length().toInt(), progress.max)
        assertEquals(progress.max, progress.progress)
    }

    @Test
    fun anOlderBuildOrOneSignedOtherwiseIsNotOffered() {
        server.call("tester/ota?channel=stable&versionCode=10344999")
        assertNull(check(showToast = true))
        assertEquals(context.getString(R.string.no_update_available), ShadowToast.getTextOfLatestToast())

        server.call("tester/ota?channel=stable&versionCode=10345000&signature=" + "0".repeat(32))
        assertNull(check(showToast = true))
        assertEquals(context.getString(R.string.update_incompatible_wrong_signature), ShadowToast.getTextOfLatestToast())

        // An app without a signing certificate matches no build, not even one without a signature
        server.call("tester/ota?channel=stable&signature=")
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).signatures = null
        ShadowToast.reset()
        assertNull(check(showToast = true))
        assertEquals(context.getString(R.string.update_incompatible_wrong_signature), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun fileWithAnotherMd5IsRejected() {
        val updater = open(offerWith("hash", "0".repeat(32))).updateNow()
        assertEquals(context.getString(R.string.file_corrupted), updater.findViewById<TextView>(R.id.message).text.toString())
        assertTrue(updater.findViewById<View>(R.id.retry).isShown)
    }

    @Test
    fun afterSixFailedInstallsTheBuildIsIgnored() {
        // No installer answers the install request, so each try fails.
        shadowOf(context as android.app.Application).checkActivities(true)
        lateinit var ota: OtaInfo
        repeat(6) {
            val updater = open(check()!!).updateNow()
            ota = updater.intent.getSerializableExtra("ota") as OtaInfo
            assertEquals(context.getString(R.string.unable_to_install_update), ShadowToast.getTextOfLatestToast())
        }
        assertEquals(ota.md5(), PreferencesRepository.getInstance(context).ignoredUpdateMd5)
        assertNull(check())
    }

    @Test
    fun failedRequestShowsItsMessage() {
        val updater = open(offerWith("file", "missing.apk")).updateNow()
        assertEquals("Not Found", updater.findViewById<TextView>(R.id.message).text.toString())
    }
}
