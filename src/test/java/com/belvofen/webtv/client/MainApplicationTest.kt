/*
 * Checks, in one test, what the application's start sets up. onCreate migrates a token stored with
 * its type in a separate key, and the startup provider leads to a request for /config. An activity
 * that has been set up becomes the foreground activity, and a summer time resolves to a two-hour
 * offset. All steps share one application and one TestServer.
 */
package com.belvofen.webtv.client

import android.app.Activity
import androidx.startup.InitializationProvider
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.util.ForegroundActivityManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class MainApplicationTest {

    @Test
    fun startSetsUpTheApp() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // Made before the old-style preferences are written and before onCreate, so the endpoint
        // preference and the repository singletons belong to this application.
        val server = TestServer()
        // A token stored the old way, with its type apart, is joined by the migrations.
        app.getSharedPreferences("TokenManager", 0).edit()
            .putString("authToken", "abc").putString("tokenType", "Bearer").putString("refreshToken", "r").commit()
        app.onCreate()
        assertEquals("Bearer abc", Account.get(app)?.token)
        assertNull(app.getSharedPreferences("TokenManager", 0).getString("tokenType", null))

        // The process start lets the update checker ask for the config (to find the OTA server).
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // await polls the server's log for up to ten seconds and compares the path without its
        // query.
        assertTrue(server.await("/config"))

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertSame(activity, ForegroundActivityManager.foregroundActivity)

        val summer = LocalDateTime.of(2024, 7, 1, 12, 0).atZone(ZoneId.of("Europe/Berlin"))
        // The offset is read after the start, so the zone rules for summer time must be available
        // by then.
        assertEquals(ZoneOffset.ofHours(2), summer.offset)
    }
}
