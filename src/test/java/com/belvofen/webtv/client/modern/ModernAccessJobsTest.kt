package com.belvofen.webtv.client.modern

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.TextView
import androidx.core.view.children
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestServer
import com.belvofen.webtv.client.awaitText
import com.belvofen.webtv.client.moveTo
import com.belvofen.webtv.client.poll
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.database.entity.Profile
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

/** The modern style's sign-in, profiles, favourites and log-out, pressed by the remote from the start, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class ModernAccessJobsTest {
    private val server = TestServer()
    private val app = server.context as Application
    private val customers = CustomerRepository.getInstance(app)
    private val tv = Tv()

    @After
    fun close() = tv.stop()

    private fun string(id: Int) = app.getString(id)

    /** The app from its launcher in the modern style, signed in with these profiles (the last one current) or signed out. */
    private fun start(vararg profiles: String) {
        if (profiles.isNotEmpty()) server.signIn()
        profiles.forEach { customers.createProfile(it, "", Profile.OFF, false).blockingAwait() }
        PreferencesRepository.getInstance(app).uiType = PreferencesRepository.UiType.MODERN
        tv.start()
    }

    private fun views(root: View?): Sequence<View> =
        generateSequence(listOfNotNull(root)) { level -> level.flatMap { (it as? ViewGroup)?.children ?: emptySequence() }.ifEmpty { null } }.flatten()

    /** The texts of the focused view (in a list, of its selected row). */
    private fun focusedTexts() = views(tv.window()?.findFocus().let { (it as? AbsListView)?.selectedView ?: it }).filterIsInstance<TextView>().map { it.text.toString() }.toList()

    /** Presses the key until the focused view shows this text, as a user watching the screen does. */
    private fun select(text: String, key: String) {
        repeat(15) {
            if (text in focusedTexts()) return
            tv.step(key)
        }
        throw AssertionError("No focus on $text after fifteen presses of $key: ${focusedTexts()}")
    }

    /** Opens the field of a guided step, types the text and ends the typing with the input method's action key. */
    private fun type(field: String, text: String) {
        select(field, "DOWN")
        tv.step("OK")
        tv.step("TEXT $text")
        tv.step("IME")
    }

    /** Opens the card with this title from the home's row of sections. */
    private fun openFromHome(title: Int, key: String) {
        select(string(R.string.tv_channels), key)
        select(string(title), "RIGHT")
        tv.step("OK")
    }

    /** Signed in, the app goes on to the profiles, as no profile is chosen yet. */
    private fun awaitProfiles() {
        tv.awaitText(string(R.string.add_profile))
        assertTrue(Account.isLoggedIn(app))
    }

    @Test
    fun signInListsTheServersMethodsAndAWrongPasswordIsReportedBeforeTheProfilesOpen() {
        start()
        listOf(R.string.qr_code, R.string.sign_in_with_password, R.string.email_otp, R.string.sign_in_with_voucher).forEach { tv.awaitText(string(it)) }
        select(string(R.string.sign_in_with_password), "DOWN")
        tv.step("OK")
        type(string(R.string.user_name_email), "anna")
        // The input method's Next goes on into the password
        tv.step("TEXT anna12")
        tv.step("IME")
        select(string(R.string.login_method), "DOWN")
        tv.step("OK")
        poll { ShadowToast.getTextOfLatestToast() == "Wrong user name or password" }
        assertFalse(Account.isLoggedIn(app))
        select(string(R.string.password), "UP")
        tv.step("OK")
        tv.step("TEXT 3")
        tv.step("IME")
        select(string(R.string.login_method), "DOWN")
        tv.step("OK")
        awaitProfiles()
    }

    @Test
    fun deviceCodeSignInWaitsForTheConfirmation() {
        start()
        select(string(R.string.qr_code), "DOWN")
        tv.step("OK")
        var code = ""
        poll { server.server.log().lastOrNull { it.startsWith("Device code ") }?.split(' ')?.get(2)?.also { code = it } != null }
        tv.awaitText(code)
        assertTrue(server.await("/client/api/auth/token"))
        assertFalse(Account.isLoggedIn(app))
        server.call("tester/confirm?code=$code")
        awaitProfiles()
    }

    @Test
    fun emailCodeSignInWithTheAddressLeftByBack() {
        start()
        select(string(R.string.email_otp), "DOWN")
        tv.step("OK")
        type(string(R.string.email_otp), "anna@example.com")
        select(string(R.string.done), "DOWN")
        tv.step("OK")
        tv.awaitText(string(R.string.send_new_code))
        val otp = server.call("tester/otp?email=anna@example.com", "GET").substringAfter("\"code\":\"").substringBefore('"')
        type(string(R.string.code), otp)
        select(string(R.string.login_method), "DOWN")
        tv.step("OK")
        awaitProfiles()
    }

    @Test
    fun voucherSignIn() {
        start()
        select(string(R.string.sign_in_with_voucher), "DOWN")
        tv.step("OK")
        type(string(R.string.voucher), "WELCOME-30")
        select(string(R.string.activate), "DOWN")
        tv.step("OK")
        awaitProfiles()
    }

    @Test
    fun withNoProfileTheProfilesOpenFirstAndTheNewProfilesFavouriteChannelIsListed() {
        server.signIn()
        start()
        tv.awaitText(string(R.string.add_profile))
        tv.step("OK")
        tv.moveTo(R.id.name, "UP")
        tv.step("OK")
        tv.step("TEXT Ben")
        tv.moveTo(R.id.done, "UP")
        tv.step("OK")
        tv.awaitText("Ben")
        tv.moveTo(R.id.icon, "UP")
        tv.step("OK")
        tv.moveTo(R.id.done, "UP")
        tv.step("OK")
        // The new profile is the current one, and the home opens for it
        tv.awaitText(string(R.string.tv_channels))
        assertEquals("Ben", customers.currentProfile.blockingFirst().value?.name)
        select("News 24", "DOWN")
        tv.step("OK")
        tv.step("WAIT 2")
        tv.step("OK")
        select(string(R.string.add_to_favorites), "RIGHT")
        tv.step("OK")
        tv.step("BACK")
        tv.step("BACK")
        openFromHome(R.string.favorites, "UP")
        tv.awaitText("News 24")
    }

    @Test
    fun logOutReturnsToSignIn() {
        start("Anna")
        openFromHome(R.string.account, "DOWN")
        tv.moveTo(R.id.logOut, "DOWN")
        tv.step("OK")
        tv.moveTo(R.id.button1, "DOWN")
        tv.step("OK")
        tv.awaitText(string(R.string.sign_in_with_password))
        // Long enough for the focus requests the home left behind
        tv.step("WAIT 1")
        assertFalse(Account.isLoggedIn(app))
    }
}
