/*
 * Robolectric tests drive the simple interface through a Tv object using named key steps, while
 * TestServer provides the backend and records each request it receives. Each test first starts the
 * app, through server.start or tv.start, and waits for text to appear before sending keys. It then
 * checks the outcome in PreferencesRepository, the latest toast, the top activity, the open dialog
 * or the server's request log. The server, the application and the Tv are fields, so every test
 * gets its own set, and close stops the Tv after every test.
 */
package com.belvofen.webtv.client.simple

import android.app.Application
import android.content.ComponentName
import android.content.pm.PackageManager
import android.widget.TextView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestServer
import com.belvofen.webtv.client.awaitText
import com.belvofen.webtv.client.focused
import com.belvofen.webtv.client.moveTo
import com.belvofen.webtv.client.moveToItem
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.PreferencesRepository.UiType
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.repository.updater.UpdaterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import tvremote.Tv

/** The simple style's home, settings and product activation, driven by the remote from the start, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class SimpleJobsTest {
    /**
     * JUnit 4 builds a new instance for each test, so no server or Tv state carries over between
     * tests; app comes from the server's context, so repositories and screens share one
     * application.
     */
    private val server = TestServer()
    private val app = server.context as Application
    /**
     * A getter rather than a stored value, so each read calls getInstance again; the assertions
     * read the current stored value synchronously with blockingFirst.
     */
    private val preferences get() = PreferencesRepository.getInstance(app)
    private val tv = Tv()

    /**
     * This runs after every test, whether it passed or failed, so a Tv session never outlives its
     * test.
     */
    @After
    fun close() = tv.stop()

    /**
     * Resolves resource ids against app, so matching on-screen text follows the configured
     * qualifiers rather than hard-coded wording.
     */
    private fun string(id: Int) = app.getString(id)

    /** Signed in with a profile, the settings opened from the home's settings button, then the page with this title. */
    private fun openSettings(page: Int, key: String) {
        server.start(tv, null, "Anna")
        // The home's channels label marks the home as loaded; moving toward the settings button
        // before that could step over a screen still being built.
        tv.awaitText(string(R.string.tv_channels))
        tv.moveTo(R.id.settings, "DOWN")
        tv.step("OK")
        tv.awaitText(string(page))
        // The key is the direction moveToItem repeats until the page title is focused: callers
        // pass UP for general settings and account, and DOWN for subscriptions and about.
        tv.moveToItem(string(page), key)
        tv.step("OK")
    }

    @Test
    fun subscriptionDetailsShowTheProductAndCancelIt() {
        openSettings(R.string.open_subscriptions, "DOWN")
        // RIGHT takes the focus from the list of settings pages into the opened page's contents,
        // where the items can be reached.
        tv.step("RIGHT")
        tv.moveToItem("Cinema", "DOWN")
        tv.step("OK")
        tv.awaitText("Films and series on demand")
        tv.moveTo(R.id.cancelSubscription, "DOWN")
        tv.step("OK")
        tv.awaitText(string(R.string.are_you_sure_you_want_to_cancel_this_subscription))
        tv.moveTo(android.R.id.button1, "DOWN")
        tv.step("OK")
        // The toast assertion comes only after the log holds the cancel request, so it checks the
        // state after the server was asked.
        server.awaitRequest(tv, "/cancel")
        assertEquals(string(R.string.subscription_canceled), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun generalSettingsChooseTheAspectRatioExitQuestionLanguageAndUpdatesChannelAndCheckForUpdates() {
        openSettings(R.string.general_settings, "UP")
        tv.step("RIGHT")
        tv.moveTo(R.id.nextAspectRatio, "RIGHT")
        tv.step("OK")
        // worded as the film settings word it
        tv.awaitText(string(R.string.aspect_ratio_default))
        assertEquals(AspectRatio.ASPECT_RATIO_DEFAULT, preferences.aspectRatio.blockingFirst())
        tv.moveTo(R.id.confirmExitItem, "DOWN")
        tv.step("OK")
        // A single OK on the exit-question item is expected to leave confirmForExit false.
        assertFalse(preferences.confirmForExit.blockingFirst())
        // Each choice in the language list is kept at once; BACK closes it
        tv.moveToItem(string(R.string.primary_audio_language), "DOWN")
        tv.step("OK")
        tv.moveToItem("Afrikaans", "DOWN")
        tv.step("OK")
        tv.step("BACK")
        tv.awaitText("Afrikaans")
        // The list shows language names while the preference stores a code: choosing Afrikaans
        // stores "af".
        assertEquals("af", preferences.primaryAudioLanguage.blockingFirst())
        tv.moveToItem(string(R.string.updates_channel), "DOWN")
        tv.step("OK")
        tv.moveToItem("Beta", "DOWN")
        tv.step("OK")
        // The choice checks that channel at once; BACK leaves its offer for the settings
        server.awaitRequest(tv, "/ota/beta/")
        tv.awaitText("Update available")
        tv.step("BACK")
        tv.awaitText("Beta")
        tv.moveToItem(string(R.string.check_for_updates), "DOWN")
        tv.step("OK")
        tv.awaitText("Update available")
        // The check opens a separate activity, so the offer is asserted through the top activity
        // rather than a settings dialog.
        assertTrue(tv.top() is UpdaterActivity)
    }

    @Test
    fun aboutUnlocksDevToolsWithThePasswordAndTheEndpointCanThenBeChosen() {
        openSettings(R.string.about, "DOWN")
        tv.step("RIGHT")
        tv.moveToItem(string(R.string.app_version), "DOWN")
        // Five OKs on the version item open the password prompt; TEXT types into its focused
        // field, and button1 is the dialog's positive button.
        repeat(5) { tv.step("OK") }
        tv.step("TEXT 9102")
        tv.moveTo(android.R.id.button1, "DOWN")
        tv.step("OK")
        assertEquals(string(R.string.developer_tools_available), ShadowToast.getTextOfLatestToast())
        // LEFT returns the focus to the page list, where UP reaches general settings, a page above
        // the about page.
        tv.step("LEFT")
        tv.moveToItem(string(R.string.general_settings), "UP")
        tv.step("OK")
        tv.step("RIGHT")
        tv.moveToItem(string(R.string.default_endpoint), "DOWN")
        tv.step("OK")
        tv.moveToItem("http://localhost:8080/", "DOWN")
        tv.step("OK")
        // The endpoint list shows the URLs themselves, and the chosen one is stored unchanged.
        assertEquals("http://localhost:8080/", preferences.endpointUrl.blockingFirst())
    }

    @Test
    fun theInterfaceStyleChosenInTheGeneralSettingsOpens() {
        openSettings(R.string.general_settings, "UP")
        tv.step("RIGHT")
        tv.moveToItem(string(R.string.switch_ui), "DOWN")
        tv.step("OK")
        tv.moveToItem("MODERN UI", "DOWN")
        tv.step("OK")
        tv.moveTo(R.id.back, "DOWN")
        // Reaching back first puts the focus on the button row, so RIGHT from there lands on next.
        tv.moveTo(R.id.next, "RIGHT")
        tv.step("OK")
        // One second of waiting lets the switch of interface take effect before the preference and
        // the top activity are checked.
        tv.step("WAIT 1")
        assertEquals(UiType.MODERN, preferences.uiType)
        assertTrue(tv.top() is com.belvofen.webtv.client.modern.ui.activity.MainActivity)
    }

    @Test
    fun logOutAsksAndReturnsToSignIn() {
        openSettings(R.string.general_settings, "UP")
        tv.step("RIGHT")
        tv.moveToItem(string(R.string.log_out), "DOWN")
        tv.step("OK")
        tv.moveTo(android.R.id.button1, "DOWN")
        tv.step("OK")
        // The sign-in screen is recognised by its password label; isLoggedIn then confirms the
        // account was cleared.
        tv.awaitText(string(R.string.password))
        assertFalse(Account.isLoggedIn(app))
    }

    @Test
    fun logOutAfterTheScreensAreRebuiltReturnsToSignIn() {
        openSettings(R.string.general_settings, "UP")
        // The settings screens are rebuilt, and the log-out item must show again before the focus
        // is moved onto it.
        tv.recreate()
        tv.awaitText(string(R.string.log_out))
        tv.moveToItem(string(R.string.log_out), "DOWN")
        tv.step("OK")
        tv.moveTo(android.R.id.button1, "DOWN")
        tv.step("OK")
        tv.awaitText(string(R.string.password))
    }

    @Test
    fun accountShowsTheCustomerAndLogsInOnAnotherDevice() {
        openSettings(R.string.account, "UP")
        tv.awaitText("Anna Berger")
        tv.awaitText("anna@example.com")
        tv.step("RIGHT")
        tv.moveTo(R.id.logInOnOtherDevice, "DOWN")
        tv.step("OK")
        // Only the request to the server is checked; nothing on the screen is asserted afterwards.
        server.awaitRequest(tv, "/client/api/auth/other-device")
    }

    @Test
    fun theHomesPromoOpensWhatItOffers() {
        server.start(tv, null, "Anna")
        // Past the promo's first switch to its next page
        tv.step("WAIT 11")
        tv.moveTo(R.id.button, "DOWN")
        tv.step("OK")
        tv.awaitText("Latest additions")
    }

    @Test
    fun backOnTheHomeAsksBeforeExit() {
        // BACK exits only when another app is the home screen (this app has one too)
        app.packageManager.setComponentEnabledSetting(
            ComponentName(app, "com.belvofen.webtv.client.launcher.AppsListActivity"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0
        )
        server.start(tv, null, "Anna")
        tv.awaitText(string(R.string.tv_channels))
        tv.step("BACK")
        tv.awaitText(string(R.string.exit))
        // This is the app's own R.id.button1, unlike the android.R.id.button1 of the other
        // dialogs.
        tv.moveTo(R.id.button1, "DOWN")
        tv.step("OK")
        // No top activity left means confirming the question ended the app.
        assertNull(tv.top())
    }

    @Test
    fun withoutSubscriptionsTheHomeOffersAVoucherAndCodesTypedByTheRemoteAreActivatedOrReported() {
        // A fresh account is built directly through the repositories instead of server.start, so
        // the home starts with no subscription; tv.start then launches the app already signed in.
        Account.set(app, Account(AuthRepository.getInstance(app).signUpEmail("new@example.com", "secret").blockingGet()))
        CustomerRepository.getInstance(app).createProfile("Anna", "", Profile.OFF, false).blockingAwait()
        tv.start()
        tv.awaitText(string(R.string.no_active_subscriptions))
        tv.step("OK")
        // The input method types into the code field; a wrong code is reported and stays in the field
        tv.moveTo(R.id.code, "DOWN")
        tv.step("TEXT 2024")
        tv.moveTo(R.id.activate, "UP")
        tv.step("OK")
        tv.awaitText(string(R.string.error))
        tv.step("OK")
        // The field's first UP moved its cursor to the start, where the rest of the code goes
        tv.moveTo(R.id.code, "DOWN")
        tv.step("TEXT CINEMA-")
        // The wrong code "2024" stayed in the field with the cursor at its start, so typing
        // "CINEMA-" gives "CINEMA-2024".
        assertEquals("CINEMA-2024", (tv.focused() as TextView).text.toString())
        tv.moveTo(R.id.activate, "UP")
        tv.step("OK")
        tv.awaitText("Your subscription has been updated.")
        // Log entries carry the response status, so "-> 204" means the server accepted the
        // activation.
        server.awaitRequest(tv, "/client/api/subscription/activate -> 204")
        // A TV: the requests say so
        server.awaitRequest(tv, "deviceType=STB")
        // Down to the dialog's button (its button bar takes the focus first) and OK closes it
        tv.step("DOWN")
        tv.step("OK")
        assertNull(tv.dialog())
    }
}
