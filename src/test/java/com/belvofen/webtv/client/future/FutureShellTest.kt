package com.belvofen.webtv.client.future

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestServer
import com.belvofen.webtv.client.poll
import com.belvofen.webtv.client.awaitText
import com.belvofen.webtv.client.moveTo
import com.belvofen.webtv.client.moveToItem
import com.belvofen.webtv.client.texts
import com.belvofen.webtv.client.UISelectorActivity
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.future.ui.fragment.RecordingDetailsFragment
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.database.entity.Profile
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowToast
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import tvremote.Tv

/** The future style's shell and sign-in, from the app's start by keys, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class FutureShellTest {
    private val server = TestServer()
    private val app = server.context

    private var screen: ActivityController<MainActivity>? = null
    private val tv = Tv()

    /** Closing the screen stops its work, so nothing of this test runs into the next. */
    @After
    fun closeScreen() {
        screen?.pause()?.stop()?.destroy()
        tv.stop()
    }

    /** The start with the future style stored: it opens the ellas activity, which shows the future graphs. */
    private fun start(): Activity {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        PreferencesRepository.getInstance(app).uiType = PreferencesRepository.UiType.FUTURE
        val choice = Robolectric.buildActivity(UISelectorActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(choice).nextStartedActivity).setup().also { screen = it }.get()
    }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun View.texts() = all().filter { it.isShown }.mapNotNull { (it as? TextView)?.text?.toString() }

    /**
     * Remote keys: the window handles a key first; an arrow it leaves, or any arrow in a text field (whose
     * text the keyboard enters), moves the focus as the system does.
     */
    private fun View.press(vararg codes: Int) = codes.forEach { code ->
        val direction = mapOf(KeyEvent.KEYCODE_DPAD_DOWN to View.FOCUS_DOWN, KeyEvent.KEYCODE_DPAD_UP to View.FOCUS_UP,
            KeyEvent.KEYCODE_DPAD_LEFT to View.FOCUS_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT to View.FOCUS_RIGHT)[code]
        val handled = (direction == null || rootView.findFocus() !is EditText) &&
            rootView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code)).also { rootView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code)) }
        if (!handled && direction != null) rootView.findFocus().let { it.focusSearch(direction)?.requestFocus(direction) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun Activity.press(vararg codes: Int) = window.decorView.press(*codes)

    @Test
    fun theHeaderOpensTheAccount() {
        server.signInWithProfile()
        val activity = start()
        val root = activity.window.decorView
        poll { root.texts().contains("News 24") }
        activity.press(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER)
        poll { root.findViewById<TextView?>(R.id.text)?.text?.contains("anna@example.com") == true }
    }

    @Test
    fun aRecordingIsDeletedFromItsDetails() {
        server.signInWithProfile()
        val tv = TvRepository.getInstance(app)
        val past = tv.getAllPrograms(Date(System.currentTimeMillis() - 86_400_000)).blockingFirst().first { it.channelId == "news24" }
        tv.recordTvProgram(past.id).blockingAwait()
        val activity = start()
        val root = activity.window.decorView
        poll { root.texts().contains("News 24") }
        activity.press(KeyEvent.KEYCODE_DPAD_LEFT, *IntArray(5) { KeyEvent.KEYCODE_DPAD_DOWN }, KeyEvent.KEYCODE_DPAD_CENTER)
        poll { root.texts().any { it.endsWith(past.title) } }
        activity.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        val details = activity.recordingDetails()
        val dialog = details.requireDialog().window!!.decorView
        poll { dialog.findFocus() != null }
        dialog.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        poll { !details.isAdded }
        assertTrue(tv.getRecordedTvPrograms().blockingFirst().none { it.itemPopulated?.id == past.id })
    }

    private fun Activity.recordingDetails(): RecordingDetailsFragment {
        var found: RecordingDetailsFragment? = null
        poll {
            fun find(fm: androidx.fragment.app.FragmentManager): RecordingDetailsFragment? =
                fm.fragments.firstNotNullOfOrNull { it as? RecordingDetailsFragment ?: find(it.childFragmentManager) }
            found = find((this as MainActivity).supportFragmentManager)
            found?.dialog?.isShowing == true
        }
        return found!!
    }

    private fun Activity.signInMethod(title: Int) {
        val root = window.decorView
        poll { root.findViewById<ViewGroup>(R.id.signInMethods)?.childCount == 4 }
        val methods = root.findViewById<ViewGroup>(R.id.signInMethods)
        (0 until methods.childCount).map { methods.getChildAt(it) }.first { getString(title) in it.texts() }.performClick()
    }

    /** The code's address, called as the user's phone does, signs the TV in. */
    @Test
    fun deviceCodeSignIn() {
        val activity = start()
        activity.signInMethod(R.string.qr_code)
        poll { activity.findViewById<TextView?>(R.id.url)?.text?.isNotEmpty() == true }
        server.call(activity.findViewById<TextView>(R.id.url).text.toString().removePrefix(server.url))
        poll { Account.isLoggedIn(app) }
    }

    /**
     * The app from its launcher with the future style, as the TV starts it: the process start runs the app's
     * content providers first (androidx.startup's, which keeps the application context for ContextProvider).
     */
    private fun startTv() {
        PreferencesRepository.getInstance(app).uiType = PreferencesRepository.UiType.FUTURE
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        tv.start()
    }

    private fun focused(): View? = tv.window()?.findFocus()

    /** Signed out, the start lists the sign-in methods; this one is chosen. */
    private fun openSignInMethod(title: Int) {
        startTv()
        tv.moveToItem(app.getString(title), "UP")
        tv.step("OK")
    }

    /** A wrong password is told; the right one signs in and the profiles open. */
    @Test
    fun passwordSignIn() {
        openSignInMethod(R.string.password)
        // The form opens at its first field
        assertEquals(R.id.userName, focused()?.id)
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
        assertEquals(R.id.email, focused()?.id)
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
        assertEquals(R.id.voucher, focused()?.id)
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
        startTv()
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

    /** The focused view shows this text (an item of a list) once the screen settles. */
    private fun awaitFocusOn(text: String) = poll { focused()?.let { text in texts(it) } == true }

    /** An item of the bar, and the promo (which shows no action as its title), hand the focus to the screen they open. */
    @Test
    fun theBarAndThePromoHandTheFocusToTheChosenScreen() {
        server.signInWithProfile()
        startTv()
        tv.awaitText("News 24")
        tv.moveToItem(app.getString(R.string.home), "LEFT")
        tv.moveToItem(app.getString(R.string.tv_shows), "DOWN")
        tv.step("OK")
        awaitFocusOn("The Valley")
        tv.moveToItem(app.getString(R.string.tv_shows), "LEFT")
        tv.moveToItem(app.getString(R.string.home), "UP")
        tv.step("OK")
        awaitFocusOn("News 24")
        assertTrue(texts(tv.window()!!.findViewById<View>(R.id.pager)).none { it.startsWith("open:") })
        tv.step("UP")
        assertEquals(R.id.pager, (focused()?.parent as? View)?.id)
        tv.step("OK")
        awaitFocusOn("Little Robots")
    }

    /** A promo that opens the movies is not offered to a customer without them (ben has live TV and radio). */
    @Test
    fun aMoviePromoIsNotShownWithoutMovieRights() {
        server.signIn("ben", "ben123")
        CustomerRepository.getInstance(app).createProfile("Ben", "", Profile.OFF, false).blockingAwait()
        startTv()
        tv.awaitText("News 24")
        assertTrue(server.server.log().any { it.startsWith("GET /public/promos") })
        assertEquals(null, tv.window()!!.findViewById<View?>(R.id.pager))
    }
}
