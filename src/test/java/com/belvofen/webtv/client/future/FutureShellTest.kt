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
import com.belvofen.webtv.client.UISelectorActivity
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.future.ui.fragment.RecordingDetailsFragment
import com.belvofen.webtv.client.future.ui.veiw.NavBar
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.database.entity.Profile
import java.time.Duration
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

/** The future style's shell and sign-in, from the app's start by keys, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class FutureShellTest {
    private val server = TestServer()
    private val app = server.context

    private fun signedIn() {
        server.signIn()
        CustomerRepository.getInstance(app).createProfile("Anna", "", Profile.OFF, false).blockingAwait()
    }

    private var screen: ActivityController<MainActivity>? = null

    /** Closing the screen stops its work, so nothing of this test runs into the next. */
    @After
    fun closeScreen() {
        screen?.pause()?.stop()?.destroy()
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
    fun homeRowsAndTheBarOpensTheChannelListByKeys() {
        signedIn()
        val activity = start()
        val root = activity.window.decorView
        poll { root.texts().containsAll(listOf("News 24", "The Harbour", "The Valley")) }
        assertEquals("News 24", (root.findFocus() as? TextView ?: root.findFocus().all().first { it is TextView } as TextView).text)
        activity.press(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_DOWN)
        val bar = root.all().filterIsInstance<NavBar>().single()
        assertTrue(bar.isExpanded)
        activity.press(KeyEvent.KEYCODE_DPAD_CENTER)
        poll { root.findViewById<View>(R.id.items).texts().any { it.endsWith("Sport One") } }
        assertTrue(!bar.isExpanded)
    }

    @Test
    fun theHeaderOpensTheAccount() {
        signedIn()
        val activity = start()
        val root = activity.window.decorView
        poll { root.texts().contains("News 24") }
        activity.press(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER)
        poll { root.findViewById<TextView?>(R.id.text)?.text?.contains("anna@example.com") == true }
    }

    @Test
    fun aRecordingIsDeletedFromItsDetails() {
        signedIn()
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

    /** Signed out, the start shows the sign-in methods, focus on Support below them; Voucher is two up. */
    @Test
    fun voucherSignIn() {
        val activity = start()
        val root = activity.window.decorView
        poll { root.findViewById<ViewGroup>(R.id.signInMethods)?.childCount == 4 && root.findFocus() != null }
        activity.press(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER)
        poll { activity.findViewById<View?>(R.id.voucher) != null }
        val voucher = activity.findViewById<EditText>(R.id.voucher)
        voucher.setText("WELCOME-30")
        voucher.requestFocus()
        activity.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        // The account is stored and the app starts over
        poll { Account.isLoggedIn(app) }
        poll { shadowOf(activity.application).nextStartedActivity != null }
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

    /** A wrong password is told; the right one signs in. */
    @Test
    fun passwordSignIn() {
        val activity = start()
        activity.signInMethod(R.string.password)
        poll { activity.findViewById<View?>(R.id.password) != null }
        activity.findViewById<EditText>(R.id.userName).setText("anna")
        activity.findViewById<EditText>(R.id.password).setText("wrong")
        activity.findViewById<View>(R.id.signIn).performClick()
        poll { ShadowToast.getLatestToast() != null }
        assertFalse(Account.isLoggedIn(app))
        activity.findViewById<EditText>(R.id.password).setText("anna123")
        activity.findViewById<View>(R.id.signIn).performClick()
        poll { Account.isLoggedIn(app) }
    }

    /** The code the server mails signs in once typed. */
    @Test
    fun emailCodeSignIn() {
        val activity = start()
        activity.signInMethod(R.string.email_code)
        poll { activity.findViewById<View?>(R.id.email) != null }
        activity.findViewById<EditText>(R.id.email).setText("anna@example.com")
        activity.findViewById<View>(R.id.send).performClick()
        val code = activity.findViewById<EditText>(R.id.code)
        poll { code.isEnabled }
        code.setText(server.call("tester/otp?email=anna@example.com", "GET").substringAfter("\"code\":\"").substringBefore('"'))
        activity.findViewById<View>(R.id.signIn).performClick()
        poll { Account.isLoggedIn(app) }
    }
}
