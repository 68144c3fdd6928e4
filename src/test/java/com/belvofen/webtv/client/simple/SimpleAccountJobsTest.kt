package com.belvofen.webtv.client.simple

import android.widget.TextView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestServer
import com.belvofen.webtv.client.await
import com.belvofen.webtv.client.awaitText
import com.belvofen.webtv.client.focused
import com.belvofen.webtv.client.moveTo
import com.belvofen.webtv.client.moveToItem
import com.belvofen.webtv.client.texts
import com.belvofen.webtv.client.poll
import com.belvofen.webtv.client.repository.AvatarsRepository
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.simple.ui.activity.PinCodeInputActivity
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

/** The simple style's sign-in, sign-up, profiles and parental PIN, pressed by the remote from the start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class SimpleAccountJobsTest {
    private val server = TestServer()
    private val app = server.context
    private val tv = Tv()
    private val customers = CustomerRepository.getInstance(app)

    @After
    fun close() = tv.stop()


    private fun profiles() = customers.profiles.blockingFirst()

    private fun currentProfile() = customers.currentProfile.blockingFirst().value?.name

    @Test
    fun signInListsTheMethodsAndAWrongPasswordIsReportedBeforeTheProfilesOpen() {
        tv.start()
        listOf(R.string.qr_code, R.string.password, R.string.email).forEach { tv.awaitText(app.getString(it)) }
        tv.moveToItem(app.getString(R.string.password), "DOWN")
        tv.step("OK")
        // The form opens at its first field
        assertEquals(R.id.userName, tv.focused()?.id)
        tv.step("TEXT anna")
        tv.moveTo(R.id.password, "UP")
        tv.step("TEXT 123")
        tv.moveTo(R.id.next, "UP")
        tv.step("OK")
        tv.awaitText(app.getString(R.string.error))
        tv.awaitText("Wrong user name or password")
        tv.step("OK")
        assertFalse(Account.isLoggedIn(app))
        // Back in the field, whose cursor the UP left at the start, the rest of the password goes before
        tv.moveTo(R.id.password, "DOWN")
        tv.step("TEXT anna")
        tv.moveTo(R.id.next, "UP")
        tv.step("OK")
        tv.awaitText(app.getString(R.string.add_profile))
        assertTrue(Account.isLoggedIn(app))
    }

    @Test
    fun emailCodeSignInCountsDownAndTellsAWrongCode() {
        tv.start()
        tv.moveToItem(app.getString(R.string.email_code), "DOWN")
        tv.step("OK")
        tv.step("TEXT anna@example.com")
        tv.moveTo(R.id.next, "DOWN")
        tv.step("OK")
        // The code's screen names the address and counts down to a new code
        tv.awaitText("anna@example.com")
        val countdown = { tv.window()!!.findViewById<TextView>(R.id.countdown).text.toString() }
        tv.await({ "counting down: " + countdown() }) { (countdown().substringBefore(' ').toIntOrNull() ?: 30) < 30 }
        val otp = server.call("tester/otp?email=anna@example.com", "GET").substringAfter("\"code\":\"").substringBefore('"')
        // A code one digit short is wrong; back in the field, whose cursor the DOWN left at the end, the last digit completes it
        tv.step("TEXT " + otp.dropLast(1))
        tv.moveTo(R.id.next, "DOWN")
        tv.step("OK")
        tv.awaitText(app.getString(R.string.error))
        tv.step("OK")
        tv.moveTo(R.id.code, "UP")
        tv.step("TEXT " + otp.last())
        tv.moveTo(R.id.next, "DOWN")
        tv.step("OK")
        tv.awaitText(app.getString(R.string.add_profile))
        assertTrue(Account.isLoggedIn(app))
    }

    @Test
    fun voucherSignInTellsAWrongVoucher() {
        tv.start()
        tv.moveToItem(app.getString(R.string.voucher), "DOWN")
        tv.step("OK")
        tv.step("TEXT -30")
        tv.moveTo(R.id.next, "UP")
        tv.step("OK")
        tv.awaitText("Unknown voucher")
        tv.step("OK")
        // Back in the field, whose cursor the UP left at the start, the rest of the voucher goes before
        tv.moveTo(R.id.voucher, "DOWN")
        tv.step("TEXT WELCOME")
        tv.moveTo(R.id.next, "UP")
        tv.step("OK")
        tv.awaitText(app.getString(R.string.add_profile))
        assertTrue(Account.isLoggedIn(app))
    }

    @Test
    fun deviceCodeSignInWaitsForTheConfirmation() {
        tv.start()
        tv.moveToItem(app.getString(R.string.qr_code), "DOWN")
        tv.step("OK")
        var code = ""
        poll { server.log().lastOrNull { it.startsWith("Device code ") }?.split(' ')?.get(2)?.also { code = it } != null }
        tv.awaitText(code)
        // The QR picture is the server's of the link that confirms this code; unconfirmed, the polling goes on
        assertTrue(server.log().any { it.startsWith("GET /qr.png?data=") && "code%3D$code" in it })
        assertTrue(server.await("/client/api/auth/token"))
        assertFalse(Account.isLoggedIn(app))
        server.call("tester/confirm?code=$code")
        tv.awaitText(app.getString(R.string.add_profile))
        assertTrue(Account.isLoggedIn(app))
    }

    @Test
    fun emailSignUpTellsOfAnAddressInUseAndSignsIn() {
        tv.start()
        tv.moveToItem(app.getString(R.string.email), "DOWN")
        tv.step("OK")
        assertEquals(R.id.email, tv.focused()?.id)
        tv.step("TEXT anna@example.com")
        tv.moveTo(R.id.password, "DOWN")
        tv.step("TEXT secret")
        tv.moveTo(R.id.confirmPassword, "UP")
        tv.step("TEXT secret")
        tv.moveTo(R.id.next, "DOWN")
        tv.step("OK")
        tv.awaitText("An account with this e-mail address exists")
        // Its Back returns to the form, where the address is made another
        tv.step("OK")
        tv.moveTo(R.id.email, "DOWN")
        tv.step("TEXT .at")
        tv.moveTo(R.id.next, "DOWN")
        tv.step("OK")
        tv.awaitText(app.getString(R.string.add_profile))
        assertTrue(server.log().contains("POST /client/api/auth/signup -> 200"))
        assertTrue(Account.isLoggedIn(app))
    }

    @Test
    fun profileAddedFromTheHomeWithNameAvatarAndLevelAndTheListSwitchesProfiles() {
        server.start(tv, null, "Anna")
        tv.moveTo(R.id.accountDetails, "UP")
        tv.step("OK")
        tv.moveToItem(app.getString(R.string.add_profile), "RIGHT")
        tv.step("OK")
        tv.awaitText(app.getString(R.string.add_profile))
        // The name is typed in its own page, whose Done takes it back to the profile
        tv.moveTo(R.id.name, "UP")
        tv.step("OK")
        tv.step("TEXT Ben")
        tv.moveTo(R.id.done, "UP")
        tv.step("OK")
        tv.awaitText("Ben")
        tv.moveTo(R.id.parentalRestrictions, "DOWN")
        tv.step("OK")
        tv.step("OK")
        tv.awaitText("12+")
        tv.moveTo(R.id.icon, "UP")
        tv.step("OK")
        tv.moveTo(R.id.done, "UP")
        tv.step("OK")
        // Back in the list, the new profile is there, and the current one
        tv.moveToItem("Ben", "RIGHT")
        val ben = profiles().single { it.name == "Ben" }
        assertEquals(12, ben.parentalRestrictions)
        assertTrue(ben.iconUrl in AvatarsRepository.getInstance(app).packs.flatMap { it.icons })
        assertEquals("Ben", currentProfile())
        tv.moveToItem("Anna", "LEFT")
        tv.step("OK")
        tv.awaitText(app.getString(R.string.tv_channels))
        assertEquals("Anna", currentProfile())
    }

    @Test
    fun profileEditedAndDeletedFromItsEditImage() {
        server.start(tv, null, "Ben", "Anna")
        tv.moveTo(R.id.accountDetails, "UP")
        tv.step("OK")
        tv.moveToItem("Anna", "RIGHT")
        tv.step("DOWN")
        assertEquals(R.id.edit, tv.focused()?.id)
        tv.step("OK")
        tv.awaitText(app.getString(R.string.edit_profile))
        tv.moveTo(R.id.name, "UP")
        tv.step("OK")
        tv.step("TEXT Maria")
        tv.moveTo(R.id.done, "UP")
        tv.step("OK")
        // Anna had no avatar, so Done waits for one: the first of the packs
        tv.moveTo(R.id.icon, "UP")
        tv.step("OK")
        tv.moveTo(R.id.done, "UP")
        tv.step("OK")
        // A changed profile starts the app over, at the home
        tv.awaitText(app.getString(R.string.tv_channels))
        val anna = profiles().single { it.id != profiles().single { it.name == "Ben" }.id }
        assertEquals("AnnaMaria", anna.name)
        assertEquals(AvatarsRepository.getInstance(app).packs.first().icons.first(), anna.iconUrl)
        tv.moveTo(R.id.accountDetails, "UP")
        tv.step("OK")
        tv.moveToItem("Ben", "LEFT")
        tv.step("DOWN")
        tv.step("OK")
        tv.moveTo(R.id.deleteProfile, "UP")
        tv.step("OK")
        tv.awaitText(app.getString(R.string.add_profile))
        assertEquals(listOf("AnnaMaria"), profiles().map { it.name })
        assertFalse("Ben" in texts(tv.window()))
    }

    @Test
    fun theChangedPinIsTheOneThatOpensTheParentalLevel() {
        server.start(tv, null, "Anna")
        tv.moveTo(R.id.settings, "DOWN")
        tv.step("OK")
        tv.moveTo(R.id.security, "UP")
        tv.step("OK")
        // Change PIN asks for the current PIN, then the new one: each number key sets a digit and moves on, after the last to Done
        tv.step("RIGHT")
        tv.moveTo(R.id.changePin, "UP")
        tv.step("OK")
        (app.getString(R.string.default_pin).map { it.toString() } + "OK").forEach(tv::step)
        tv.awaitText(app.getString(R.string.enter_pin))
        listOf("1", "2", "3", "4", "OK").forEach(tv::step)
        assertEquals(app.getString(R.string.pin_changed_successfully), ShadowToast.getTextOfLatestToast())
        tv.moveTo(R.id.pgLevel, "DOWN")
        tv.step("OK")
        assertTrue(tv.top() is PinCodeInputActivity)
        (app.getString(R.string.default_pin).map { it.toString() } + "OK").forEach(tv::step)
        assertEquals(app.getString(R.string.incorrent_pin), ShadowToast.getTextOfLatestToast())
        assertTrue(tv.top() is PinCodeInputActivity)
        tv.step("UP")
        tv.moveTo(R.id.digit1, "LEFT")
        listOf("1", "2", "3", "4", "OK").forEach(tv::step)
        // The level list shows: 12+ is the third
        tv.awaitText("12+")
        tv.moveToItem("12+", "DOWN")
        tv.step("OK")
        tv.awaitText(app.getString(R.string.tv_channels))
        assertEquals(12, customers.currentProfile.blockingFirst().value?.parentalRestrictions)
    }
}
