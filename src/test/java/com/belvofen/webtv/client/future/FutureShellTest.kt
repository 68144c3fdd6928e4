package com.belvofen.webtv.client.future

import android.view.View
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestServer
import com.belvofen.webtv.client.await
import com.belvofen.webtv.client.awaitFocus
import com.belvofen.webtv.client.awaitText
import com.belvofen.webtv.client.focused
import com.belvofen.webtv.client.focusedTexts
import com.belvofen.webtv.client.moveTo
import com.belvofen.webtv.client.moveToItem
import com.belvofen.webtv.client.poll
import com.belvofen.webtv.client.texts
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.database.entity.Profile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowToast
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tvremote.Tv

/** The future style's shell and sign-in, from the app's start by keys, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class FutureShellTest {
    private val server = TestServer()
    private val app = server.context
    private val tv = Tv()

    @After
    fun close() = tv.stop()

    /**
     * The app from its launcher with the future style, signed in with these profiles (else signed out, or as set before): the process
     * start runs the app's content providers first (androidx.startup's, which keeps the application context for ContextProvider).
     */
    private fun start(vararg profiles: String) {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        server.start(tv, PreferencesRepository.UiType.FUTURE, *profiles)
    }


    @Test
    fun theHeaderOpensTheAccount() {
        start("Anna")
        tv.awaitText("News 24")
        tv.step("LEFT")
        tv.moveTo(R.id.accountDetails, "UP")
        tv.step("OK")
        tv.await({ "no account" }) { "anna@example.com" in tv.window()?.findViewById<TextView>(R.id.text)?.text.toString() }
    }

    /** The code's address, called as the user's phone does, signs the TV in. */
    @Test
    fun deviceCodeSignIn() {
        openSignInMethod(R.string.qr_code)
        val url = { tv.window()?.findViewById<TextView>(R.id.url)?.text.toString() }
        tv.await(url) { url().startsWith(server.url) }
        server.call(url().removePrefix(server.url))
        tv.awaitText(app.getString(R.string.add_profile))
        assertTrue(Account.isLoggedIn(app))
    }

    /** Signed out, the start lists the sign-in methods; this one is chosen. */
    private fun openSignInMethod(title: Int) {
        start()
        tv.moveToItem(app.getString(title), "UP")
        tv.step("OK")
    }

    /** A wrong password is told; the right one signs in and the profiles open. */
    @Test
    fun passwordSignIn() {
        openSignInMethod(R.string.password)
        // The form opens at its first field
        assertEquals(R.id.userName, tv.focused()?.id)
        tv.step("TEXT anna")
        tv.moveTo(R.id.password, "DOWN")
        tv.step("TEXT anna12")
        tv.moveTo(R.id.signIn, "DOWN")
        tv.step("OK")
        poll { ShadowToast.getTextOfLatestToast() != null }
        assertFalse(Account.isLoggedIn(app))
        // Back in the field, the missing last character goes after the rest
        tv.moveTo(R.id.password, "UP")
        tv.step("TEXT 3")
        tv.moveTo(R.id.signIn, "DOWN")
        tv.step("OK")
        tv.awaitText(app.getString(R.string.add_profile))
        assertTrue(Account.isLoggedIn(app))
    }

    /** The code the server mails, typed in once sent, signs in. */
    @Test
    fun emailCodeSignIn() {
        openSignInMethod(R.string.email_code)
        assertEquals(R.id.email, tv.focused()?.id)
        tv.step("TEXT anna@example.com")
        tv.moveTo(R.id.send, "DOWN")
        tv.step("OK")
        val code = server.call("tester/otp?email=anna@example.com", "GET").substringAfter("\"code\":\"").substringBefore('"')
        tv.moveTo(R.id.code, "DOWN")
        tv.step("TEXT $code")
        tv.moveTo(R.id.signIn, "DOWN")
        tv.step("OK")
        tv.awaitText(app.getString(R.string.add_profile))
        assertTrue(Account.isLoggedIn(app))
    }

    /** A voucher stores the new account and the app starts over at the profiles. */
    @Test
    fun voucherSignIn() {
        openSignInMethod(R.string.voucher)
        assertEquals(R.id.voucher, tv.focused()?.id)
        tv.step("TEXT WELCOME-30")
        tv.moveTo(R.id.signIn, "DOWN")
        tv.step("OK")
        tv.awaitText(app.getString(R.string.add_profile))
        assertTrue(Account.isLoggedIn(app))
    }

    /** The header's name of the current profile, shown once the bar opens at its header. */
    private fun headerName(): String? {
        tv.moveToItem(app.getString(R.string.home), "LEFT")
        tv.moveTo(R.id.accountDetails, "UP")
        return tv.window()!!.findViewById<TextView>(R.id.name).text?.toString()
    }

    /** With no profile chosen yet, the list's choice opens the home; the header names it and switches to another. */
    @Test
    fun profileChosenAtTheStartAndSwitchedFromTheHeader() {
        server.signIn()
        listOf("Anna", "Kids").forEach { CustomerRepository.getInstance(app).createProfile(it, "", Profile.OFF, false).blockingAwait() }
        PreferencesRepository.getInstance(app).setCurrentProfileId(-1)
        start()
        tv.moveToItem("Kids", "RIGHT")
        tv.step("OK")
        tv.awaitText("News 24")
        assertEquals("Kids", headerName())
        tv.moveTo(R.id.switchProfile, "LEFT")
        tv.step("OK")
        tv.moveToItem("Anna", "LEFT")
        tv.step("OK")
        // The list closes by itself
        tv.awaitText("News 24")
        assertEquals("Anna", CustomerRepository.getInstance(app).currentProfile.blockingFirst().value?.name)
        assertEquals("Anna", headerName())
    }

    /** An item of the bar, and the promo (which shows no action as its title), hand the focus to the screen they open. */
    @Test
    fun theBarAndThePromoHandTheFocusToTheChosenScreen() {
        start("Anna")
        tv.awaitText("News 24")
        tv.moveToItem(app.getString(R.string.home), "LEFT")
        tv.moveToItem(app.getString(R.string.tv_shows), "DOWN")
        tv.step("OK")
        tv.awaitFocus("The Valley")
        tv.moveToItem(app.getString(R.string.tv_shows), "LEFT")
        tv.moveToItem(app.getString(R.string.home), "UP")
        tv.step("OK")
        tv.awaitFocus("News 24")
        assertTrue(texts(tv.window()!!.findViewById<View>(R.id.pager)).none { it.startsWith("open:") })
        tv.step("UP")
        assertEquals(R.id.pager, (tv.focused()?.parent as? View)?.id)
        tv.step("OK")
        tv.awaitFocus("Little Robots")
    }

    /** A promo that opens the movies is not offered to a customer without them (ben has live TV and radio). */
    @Test
    fun aMoviePromoIsNotShownWithoutMovieRights() {
        server.signIn("ben", "ben123")
        CustomerRepository.getInstance(app).createProfile("Ben", "", Profile.OFF, false).blockingAwait()
        start()
        tv.awaitText("News 24")
        // The home shows once the promos are in too
        assertTrue(server.log().any { it.startsWith("GET /public/promos") })
        assertEquals(null, tv.window()!!.findViewById<View?>(R.id.pager))
    }
}
