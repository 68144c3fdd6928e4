/*
 * Runs the modern style's sign-in methods, favourites and log-out end to end. TestServer starts
 * the app in the MODERN style, either signed out or as a named profile, and Tv presses the keys.
 * moveToItem, given a text and a direction key, brings the focus to that item, and OK then acts on
 * it. Account.isLoggedIn on the application checks whether a sign-in or log-out took effect. The
 * helpers hold the key sequences the tests share: typing into a guided step's field, opening a
 * section from the home and awaiting the profiles.
 */
package com.belvofen.webtv.client.modern

import android.app.Application
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestServer
import com.belvofen.webtv.client.awaitText
import com.belvofen.webtv.client.moveTo
import com.belvofen.webtv.client.moveToItem
import com.belvofen.webtv.client.poll
import com.belvofen.webtv.client.repository.PreferencesRepository.UiType.MODERN
import com.belvofen.webtv.client.repository.account.Account
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import tvremote.Tv

/** The modern style's sign-in, profiles, favourites and log-out, pressed by the remote from the start, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class ModernAccessJobsTest {
    private val server = TestServer()
    /**
     * The cast fails if the server's context is not the Application.
     */
    private val app = server.context as Application
    private val tv = Tv()

    @After
    fun close() = tv.stop()

    private fun string(id: Int) = app.getString(id)

    /** Opens the field of a guided step, types the text and ends the typing with the input method's action key. */
    private fun type(field: String, text: String) {
        // The field is reached with DOWN presses, so it must lie below the current focus. IME at
        // the end acts as the input method's action key.
        tv.moveToItem(field, "DOWN")
        tv.step("OK")
        tv.step("TEXT $text")
        tv.step("IME")
    }

    /** Opens the card with this title from the home's row of sections. */
    private fun openFromHome(title: Int, key: String) {
        // The TV channels card is reached first, by the key the caller gives for where the focus
        // starts, and RIGHT then moves along the row to the title.
        tv.moveToItem(string(R.string.tv_channels), key)
        tv.moveToItem(string(title), "RIGHT")
        tv.step("OK")
    }

    /** Signed in, the app goes on to the profiles, as no profile is chosen yet. */
    private fun awaitProfiles() {
        // The add-profile entry shows only once the profiles screen is up, and the assertion
        // confirms the sign-in was stored.
        tv.awaitText(string(R.string.add_profile))
        assertTrue(Account.isLoggedIn(app))
    }

    @Test
    fun signInListsTheServersMethodsAndAWrongPasswordIsReportedBeforeTheProfilesOpen() {
        // Started with no profile name, the app stays signed out and opens on the sign-in methods.
        server.start(tv, MODERN)
        listOf(R.string.qr_code, R.string.sign_in_with_password, R.string.email_otp, R.string.sign_in_with_voucher).forEach { tv.awaitText(string(it)) }
        tv.moveToItem(string(R.string.sign_in_with_password), "DOWN")
        tv.step("OK")
        type(string(R.string.user_name_email), "anna")
        // The input method's Next goes on into the password
        tv.step("TEXT anna12")
        tv.step("IME")
        tv.moveToItem(string(R.string.login_method), "DOWN")
        tv.step("OK")
        // The server's refusal appears as this toast, and poll retries until it does.
        poll { ShadowToast.getTextOfLatestToast() == "Wrong user name or password" }
        assertFalse(Account.isLoggedIn(app))
        tv.moveToItem(string(R.string.password), "UP")
        tv.step("OK")
        // The password field is reopened by moving UP to it, and a 3 is typed before the second
        // attempt, which leads to the profiles.
        tv.step("TEXT 3")
        tv.step("IME")
        tv.moveToItem(string(R.string.login_method), "DOWN")
        tv.step("OK")
        awaitProfiles()
    }

    @Test
    fun qrCodeOpensTheDeviceCodeSignIn() {
        server.start(tv, MODERN)
        tv.moveToItem(string(R.string.qr_code), "DOWN")
        tv.step("OK")
        var code = ""
        // The device code is the third space-separated word of the last log line that begins with
        // "Device code ". poll retries until such a line exists, and the screen must then show
        // that code.
        poll { server.server.log().lastOrNull { it.startsWith("Device code ") }?.split(' ')?.get(2)?.also { code = it } != null }
        tv.awaitText(code)
    }

    @Test
    fun emailCodeSignInWithTheAddressEndedByTheInputMethodsAction() {
        server.start(tv, MODERN)
        tv.moveToItem(string(R.string.email_otp), "DOWN")
        tv.step("OK")
        type(string(R.string.email_otp), "anna@example.com")
        tv.moveToItem(string(R.string.done), "DOWN")
        tv.step("OK")
        tv.awaitText(string(R.string.send_new_code))
        // The code mailed to the address is fetched from the server's tester endpoint, cut out of
        // the JSON text between "code":" and the next quote, and then typed into the code field.
        val otp = server.call("tester/otp?email=anna@example.com", "GET").substringAfter("\"code\":\"").substringBefore('"')
        type(string(R.string.code), otp)
        tv.moveToItem(string(R.string.login_method), "DOWN")
        tv.step("OK")
        awaitProfiles()
    }

    @Test
    fun voucherSignIn() {
        server.start(tv, MODERN)
        tv.moveToItem(string(R.string.sign_in_with_voucher), "DOWN")
        tv.step("OK")
        type(string(R.string.voucher), "WELCOME-30")
        tv.moveToItem(string(R.string.activate), "DOWN")
        tv.step("OK")
        awaitProfiles()
    }

    @Test
    fun aChannelAddedToTheFavouritesIsListedThere() {
        // Started as Anna, the app opens on the home with its channels.
        server.start(tv, MODERN, "Anna")
        tv.awaitText(string(R.string.tv_channels))
        tv.moveToItem("News 24", "DOWN")
        tv.step("OK")
        tv.step("WAIT 2")
        tv.step("OK")
        // OK on the playing channel brings up its actions, and the favourites entry is reached by
        // RIGHT.
        tv.moveToItem(string(R.string.add_to_favorites), "RIGHT")
        tv.step("OK")
        // Two BACKs leave the actions and the playback for the home.
        tv.step("BACK")
        tv.step("BACK")
        openFromHome(R.string.favorites, "UP")
        tv.awaitText("News 24")
    }

    @Test
    fun logOutReturnsToSignIn() {
        server.start(tv, MODERN, "Anna")
        openFromHome(R.string.account, "DOWN")
        tv.moveTo(R.id.logOut, "DOWN")
        tv.step("OK")
        // button1 confirms the log-out dialog.
        tv.moveTo(R.id.button1, "DOWN")
        tv.step("OK")
        tv.awaitText(string(R.string.sign_in_with_password))
        // Long enough for the focus requests the home left behind
        tv.step("WAIT 1")
        assertFalse(Account.isLoggedIn(app))
    }
}
