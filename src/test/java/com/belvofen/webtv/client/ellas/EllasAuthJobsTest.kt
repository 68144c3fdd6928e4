package com.belvofen.webtv.client.ellas

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestServer
import com.belvofen.webtv.client.awaitText
import com.belvofen.webtv.client.focused
import com.belvofen.webtv.client.focusedTexts
import com.belvofen.webtv.client.moveToItem
import com.belvofen.webtv.client.poll
import com.belvofen.webtv.client.shows
import com.belvofen.webtv.client.views
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.account.Account
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import tvremote.Tv

/** The ellas style's sign-in jobs, pressed by the remote from the start, signed out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class EllasAuthJobsTest {
    private val server = TestServer()
    private val app = server.context
    private val tv = Tv()

    @After
    fun close() = tv.stop()


    /** Presses the key until the focused field is the one with this hint. */
    private fun moveToField(hint: Int, key: String) {
        // Ten presses bound the search. The hint is compared as a string, so a field without a
        // hint never matches.
        repeat(10) {
            if ((tv.focused() as? EditText)?.hint?.toString() == app.getString(hint)) return
            tv.step(key)
        }
        throw AssertionError("No focus on the field ${app.getString(hint)} after ten presses of $key")
    }

    /** From the start, the sign-in method with this title opened by OK: its first field has the focus. */
    private fun open(title: Int) {
        server.start(tv, PreferencesRepository.UiType.ELLAS)
        tv.awaitText(app.getString(title))
        tv.moveToItem(app.getString(title), "DOWN")
        tv.step("OK")
        // The tests read the focused field right after this, so the opened form is given a second
        // to settle.
        tv.step("WAIT 1")
    }

    private fun signedIn() {
        tv.awaitText(app.getString(R.string.add_profile))
        // The add-profile screen alone does not prove sign-in, so Account must also report a
        // signed-in state.
        assertTrue(Account.isLoggedIn(app))
    }

    private fun lastToast() = ShadowToast.getTextOfLatestToast()?.toString()

    @Test
    fun theMethodListShowsTitlesOneUnderAnotherAndSwitchesToSignUp() {
        server.start(tv, PreferencesRepository.UiType.ELLAS)
        val titles = listOf(R.string.qr_code, R.string.password, R.string.email_code, R.string.voucher).map { app.getString(it) }
        titles.forEach { tv.awaitText(it) }
        // The raw method name must not appear in place of its string resource.
        assertFalse(tv.shows("QR_CODE"))
        // DOWN goes through the methods in their order from the first, then to the switch
        titles.forEach {
            assertEquals(listOf(it), tv.focusedTexts())
            tv.step("DOWN")
        }
        // After the last method, one more DOWN lands on the switch to sign-up.
        assertEquals(R.id.switchMode, tv.focused()?.id)
        tv.step("OK")
        tv.awaitText(app.getString(R.string.email))
        assertFalse(tv.shows(*titles.toTypedArray()))
    }

    @Test
    fun deviceCodeSignInShowsCodeQrAndCountdownAndWaitsForTheConfirmation() {
        open(R.string.qr_code)
        var code = ""
        poll { server.server.log().lastOrNull { it.startsWith("Device code ") }?.split(' ')?.get(2)?.also { code = it } != null }
        tv.awaitText(code)
        // The QR image shows the link that confirms this code
        val qr = (tv.window()!!.findViewById<ImageView>(R.id.qrCode).drawable as BitmapDrawable).bitmap
        val link = decode(qr)
        assertEquals("${server.url}tester/confirm?code=$code", link)
        val seconds = tv.window()!!.findViewById<TextView>(R.id.timeLeft)
        val first = seconds.text.toString().toLong()
        tv.step("WAIT 2")
        assertNotEquals(first, seconds.text.toString().toLong())
        // While the code is unconfirmed, the app polls the token endpoint but stays signed out.
        assertTrue(server.await("/client/api/auth/token"))
        assertFalse(Account.isLoggedIn(app))
        // The link is called as a GET by its path relative to the server url, in place of scanning
        // the code.
        server.call(link.removePrefix(server.url), "GET")
        signedIn()
    }

    private fun decode(bitmap: Bitmap): String {
        // getPixels fills one ARGB int per pixel, row by row, which is the layout
        // RGBLuminanceSource takes.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    @Test
    fun passwordSignInTypedByKeysAndAWrongPasswordIsReported() {
        open(R.string.password)
        // The form opens at its first field
        assertEquals(app.getString(R.string.email), (tv.focused() as EditText).hint.toString())
        tv.step("TEXT anna")
        moveToField(R.string.password, "DOWN")
        // anna12 is one digit short of the default password anna123, so the first try is refused.
        tv.step("TEXT anna12")
        tv.moveToItem(app.getString(R.string.next), "DOWN")
        tv.step("OK")
        poll { lastToast() == "Wrong user name or password" }
        assertFalse(Account.isLoggedIn(app))
        moveToField(R.string.password, "UP")
        // The field keeps anna12, so typing 3 makes it anna123.
        tv.step("TEXT 3")
        tv.moveToItem(app.getString(R.string.next), "DOWN")
        tv.step("OK")
        signedIn()
    }

    @Test
    fun emailCodeSignInTypedByKeys() {
        open(R.string.email_code)
        assertEquals(app.getString(R.string.email), (tv.focused() as EditText).hint.toString())
        tv.step("TEXT anna@example.com")
        tv.moveToItem(app.getString(R.string.next), "DOWN")
        tv.step("OK")
        // The code field shows once the code is sent
        poll { views(tv.window()).any { it is EditText && it.isShown && it.hint.toString() == app.getString(R.string.code) } }
        moveToField(R.string.code, "UP")
        // The code is cut out of the JSON answer around its "code" key rather than parsed.
        val otp = server.call("tester/otp?email=anna@example.com", "GET").substringAfter("\"code\":\"").substringBefore('"')
        tv.step("TEXT $otp")
        tv.moveToItem(app.getString(R.string.next), "DOWN")
        tv.step("OK")
        signedIn()
    }

    @Test
    fun voucherSignInTypedByKeysAndAnUnknownVoucherIsReported() {
        open(R.string.voucher)
        assertEquals(app.getString(R.string.voucher), (tv.focused() as EditText).hint.toString())
        tv.step("TEXT HOTEL-")
        tv.moveToItem(app.getString(R.string.sign_in_with_voucher), "DOWN")
        tv.step("OK")
        poll { lastToast() == "Unknown voucher" }
        assertFalse(Account.isLoggedIn(app))
        moveToField(R.string.voucher, "UP")
        tv.step("TEXT 7")
        tv.moveToItem(app.getString(R.string.sign_in_with_voucher), "DOWN")
        tv.step("OK")
        signedIn()
        // Shows that the voucher endpoint itself answered 200.
        assertTrue(server.server.log().any { it.startsWith("POST /client/api/auth/voucher -> 200") })
    }
}
