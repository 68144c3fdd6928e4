/*
 * Takes the signed-in modern style, started as the profile Anna, through its account,
 * subscriptions, settings, about, support and channel settings. The open helper waits for the
 * home, moves to its row of sections and opens one entry. Each result is checked where it lands:
 * on screen, in toasts, in default shared preferences, in TvRepository's stored aspect ratio, in
 * the server's request log or by the type of the top activity. Dialogs are confirmed through
 * android.R.id.button1.
 */
package com.belvofen.webtv.client.modern

import android.view.View
import androidx.preference.PreferenceManager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestServer
import com.belvofen.webtv.client.UISelectorActivity
import com.belvofen.webtv.client.await
import com.belvofen.webtv.client.awaitText
import com.belvofen.webtv.client.modern.ui.activity.AppSettingsActivity
import com.belvofen.webtv.client.moveTo
import com.belvofen.webtv.client.moveToItem
import com.belvofen.webtv.client.texts
import com.belvofen.webtv.client.poll
import com.belvofen.webtv.client.repository.PreferencesRepository.UiType.MODERN
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import tvremote.Tv

/** The modern style's account, activation, settings, about and support, pressed by the remote from the start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class ModernJobsTest {
    private val server = TestServer()
    private val app = server.context
    private val tv = Tv()

    @After
    fun close() = tv.stop()

    private fun string(id: Int) = app.getString(id)

    /** The home screen, then this entry of its menu row opened. */
    private fun open(entry: Int) {
        // Both texts are awaited before any move, so the row exists; DOWN reaches the TV channels
        // card and RIGHT moves along the row to the entry.
        server.start(tv, MODERN, "Anna")
        tv.awaitText(string(R.string.tv_channels))
        tv.awaitText("Welcome to WebTV")
        tv.moveToItem(string(R.string.tv_channels), "DOWN")
        tv.moveToItem(string(entry), "RIGHT")
        tv.step("OK")
    }

    @Test
    fun accountDetailsShowTheCustomerAndSubscriptionsAndOpenTheActivationAndTheLogInOnOtherDevices() {
        open(R.string.account)
        tv.awaitText("anna@example.com")
        tv.awaitText("Plus")
        // Activate opens the code's field
        tv.moveTo(R.id.activateProduct, "UP")
        tv.step("OK")
        // Reaching the code field by DOWN is the check that the activation opened.
        tv.moveTo(R.id.code, "DOWN")
        // Back on the account, its log-in on another device shows a QR code
        tv.step("BACK")
        tv.moveTo(R.id.logInOnOtherDevices, "DOWN")
        tv.step("OK")
        // A null window or a missing view keeps poll retrying until the QR code is shown.
        poll { tv.window()?.findViewById<View>(R.id.qrCode)?.isShown == true }
    }

    @Test
    fun aSubscriptionIsCancelledFromItsDetailsAndTheLastOneSoonToExpireIsWarnedOfWithTheActivation() {
        open(R.string.account)
        tv.awaitText("Plus")
        // The expired one can't be cancelled: the server's answer is shown, and its Back returns to the details
        tv.moveToItem("Basic", "DOWN")
        tv.step("OK")
        tv.moveTo(R.id.cancelSubscription, "DOWN")
        tv.step("OK")
        // button1 of the confirmation dialog is reached by RIGHT.
        tv.moveTo(android.R.id.button1, "RIGHT")
        tv.step("OK")
        tv.awaitText("The subscription is not active")
        tv.moveTo(R.id.retry, "DOWN")
        tv.step("OK")
        tv.awaitText(string(R.string.cancel_subscription))
        // The account opened again from the home
        tv.step("BACK")
        tv.step("BACK")
        tv.step("OK")
        tv.awaitText("Plus")
        // Moving down to Cinema and then up to Plus puts the focus on Plus, wherever the list's
        // first focus lands.
        tv.moveToItem("Cinema", "DOWN")
        tv.moveToItem("Plus", "UP")
        tv.step("OK")
        tv.awaitText("Live TV with replay and recordings")
        tv.moveTo(R.id.cancelSubscription, "DOWN")
        tv.step("OK")
        tv.moveTo(android.R.id.button1, "RIGHT")
        tv.step("OK")
        tv.awaitText(string(R.string.your_subscriptions_will_expire_soon))
        // The current toast text serves as the failure message while the await waits for the
        // cancel toast.
        tv.await({ "${ShadowToast.getTextOfLatestToast()}" }) { ShadowToast.getTextOfLatestToast() == string(R.string.subscription_canceled) }
        // The request log must show the cancel for sub-1 answered with 204.
        server.awaitRequest(tv, "/omf/api/subscription/sub-1/cancel -> 204")
        // Cinema, five days left, is the only one now; the warning's button opens the activation
        assertTrue(texts(tv.window()).any { it.startsWith("Cinema expires on") })
        // OK presses the warning's button, and reaching the code field shows the activation
        // opened.
        tv.step("OK")
        tv.moveTo(R.id.code, "DOWN")
    }

    @Test
    fun settingsListTheLanguagesAndOfferTheStyleChoice() {
        open(R.string.settings)
        tv.moveToItem(string(R.string.primary_audio_language), "DOWN")
        tv.step("OK")
        tv.moveToItem("Afrikaans", "DOWN")
        tv.step("OK")
        tv.awaitText("Afrikaans")
        // The chosen language is stored as the code af under the key named by
        // preference_primary_audio_language.
        assertEquals("af", PreferenceManager.getDefaultSharedPreferences(app).getString(string(R.string.preference_primary_audio_language), null))
        tv.moveToItem(string(R.string.switch_ui), "DOWN")
        tv.step("OK")
        assertTrue(tv.top() is UISelectorActivity)
    }

    @Test
    fun aboutUnlocksTheDeveloperToolsWhoseResetAndEndpointChoiceWork() {
        open(R.string.about)
        tv.awaitText(string(R.string.api_version))
        tv.awaitText("2.4.1")
        // Five presses on the version ask for the password
        tv.step("DOWN")
        repeat(5) { tv.step("OK") }
        // The typed password is confirmed with button1, and the toast then reports the tools as
        // available.
        tv.step("TEXT 9102")
        tv.moveTo(android.R.id.button1, "DOWN")
        tv.step("OK")
        assertEquals(string(R.string.developer_tools_available), ShadowToast.getTextOfLatestToast())
        tv.step("BACK")
        // After BACK leaves About, Settings is reached by moving LEFT along the row.
        tv.moveToItem(string(R.string.settings), "LEFT")
        tv.step("OK")
        tv.moveToItem(string(R.string.reset_to_default_settings_title), "DOWN")
        tv.step("OK")
        tv.moveTo(android.R.id.button1, "RIGHT")
        tv.step("OK")
        assertEquals(string(R.string.reset_successfull), ShadowToast.getTextOfLatestToast())
        // The reset removes the stored endpoint_url key.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("endpoint_url"))
        // Another endpoint signs out
        tv.moveToItem(string(R.string.default_endpoint), "UP")
        tv.step("OK")
        tv.moveToItem("http://localhost:8080/", "DOWN")
        tv.step("OK")
        // Sign-out is checked only after a one-second wait.
        tv.step("WAIT 1")
        assertFalse(Account.isLoggedIn(app))
    }

    @Test
    fun theSettingsKeyOpensTheChannelsSettingsAndFromThereTheAppSettings() {
        // This test starts signed in without open(), since the settings key is pressed during
        // playback and not from the menu row.
        server.start(tv, MODERN, "Anna")
        tv.moveToItem("News 24", "DOWN")
        tv.step("OK")
        tv.step("WAIT 1")
        // The settings key on the playing channel opens the channels settings, which hold the
        // aspect ratio.
        tv.step("KEY SETTINGS")
        tv.moveToItem(string(R.string.aspect_ratio), "DOWN")
        tv.step("OK")
        tv.moveToItem(string(R.string.aspect_ratio_4_to_3), "DOWN")
        tv.step("OK")
        tv.awaitText(string(R.string.aspect_ratio_4_to_3))
        // The ratio is stored for the channel news24 and read back with blockingFirst from the
        // repository's stream.
        assertEquals(AspectRatio.FOUR_TO_THREE, TvRepository.getInstance(app).geTvChannelLocalAspectRatio("news24").blockingFirst())
        tv.moveToItem(string(R.string.settings), "DOWN")
        tv.step("OK")
        // The settings entry in the channels settings opens AppSettingsActivity on top.
        assertTrue(tv.top() is AppSettingsActivity)
    }

    @Test
    fun supportShowsTheOperatorAndElevenPressesAskForThePin() {
        open(R.string.support)
        tv.awaitText("support@belvofen.example")
        tv.awaitText("anna@example.com")
        tv.moveTo(R.id.contentLayout, "DOWN")
        // The presses go to contentLayout, which has just received the focus.
        repeat(11) { tv.step("OK") }
        tv.awaitText(string(R.string.enter_pin))
        tv.step("TEXT 1398")
        // The PIN is confirmed with the dialog's button1.
        tv.moveTo(android.R.id.button1, "DOWN")
        tv.step("OK")
        // 1398 opens the account
        tv.moveTo(R.id.activateProduct, "UP")
    }
}
