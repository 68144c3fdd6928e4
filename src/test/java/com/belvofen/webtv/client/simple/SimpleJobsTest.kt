package com.belvofen.webtv.client.simple

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestServer
import com.belvofen.webtv.client.awaitText
import com.belvofen.webtv.client.moveTo
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.ui.activity.MainActivity
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.activity.PinCodeInputActivity
import com.belvofen.webtv.client.simple.ui.fragment.MainFragment
import com.belvofen.webtv.client.simple.ui.fragment.auth.LogInOnOtherDeviceFragment
import com.belvofen.webtv.client.simple.ui.fragment.auth.SignInFragment
import com.belvofen.webtv.client.simple.ui.fragment.profiles.ProfileFragment
import com.belvofen.webtv.client.simple.ui.fragment.profiles.ProfilesFragment
import com.belvofen.webtv.client.simple.ui.fragment.settings.AboutFragment
import com.belvofen.webtv.client.simple.ui.fragment.settings.CustomerProfileFragment
import com.belvofen.webtv.client.simple.ui.fragment.settings.GeneralSettingsFragment
import com.belvofen.webtv.client.simple.ui.fragment.settings.ProductActivationFragment
import com.belvofen.webtv.client.simple.ui.fragment.settings.SecurityFragment
import com.belvofen.webtv.client.simple.ui.fragment.settings.SubscriptionsFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.ProgramGuideDialogFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.playback.TvPlaybackController
import com.belvofen.webtv.client.simple.ui.fragment.tv.playback.TvPlaybackFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.tv_shows.TvShowDetailsFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.EpisodePlaybackFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.MoviePlaybackController
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.MoviePlaybackFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.TvShowTrailerPlaybackFragment
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import tvremote.Tv

/** The simple style's jobs from its main screen, driven by keys and clicks, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class SimpleJobsTest {
    private val server = TestServer()
    private val app = server.context as Application
    private var screen: ActivityController<MainActivity>? = null
    private val activity get() = screen!!.get()

    private var tv: Tv? = null

    @After
    fun close() {
        screen?.pause()?.stop()?.destroy()
        tv?.stop()
    }

    /** The start's screen, signed in with a profile (restricted above the level given) or signed out. */
    private fun start(signedIn: Boolean = true, profile: Boolean = true, level: Int = Profile.OFF): MainActivity {
        if (signedIn) server.signIn()
        if (profile) CustomerRepository.getInstance(app).createProfile("Anna", "", level, false).blockingAwait()
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        return activity
    }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The screen (or page, or dialog) of this kind on show. */
    private inline fun <reified T : Fragment> shown(): T =
        poll({ texts() }) { fragments(activity.supportFragmentManager).lastOrNull { it is T && it.isVisible } as T? }!!

    /** The first view showing this text, once it shows. */
    private fun text(text: String): View = poll({ texts() }) { find { it is TextView && it.text.toString() == text && it.isShown } }!!

    private fun texts() = all().filter { it is TextView && it.isShown }.map { (it as TextView).text }.toString() +
        fragments(activity.supportFragmentManager).map { it.javaClass.simpleName }

    private fun all(): List<View> {
        val roots = listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
        return roots.flatMap { root -> generateSequence(listOf(root)) { level -> level.flatMap { (it as? ViewGroup)?.children ?: emptySequence() }.ifEmpty { null } }.flatten() }
    }

    private fun find(test: (View) -> Boolean) = all().lastOrNull(test)

    /** Clicks the view showing this text (or the clickable view holding it). */
    private fun click(text: String) {
        var view = text(text)
        while (!view.isClickable) view = view.parent as? View ?: throw AssertionError("Nothing to click at $text")
        view.performClick()
        idle()
    }

    private fun click(id: Int) {
        poll({ texts() }) { find { it.id == id && it.isShown } }!!.performClick()
        idle()
    }

    private fun type(id: Int, text: String) = (poll({ texts() }) { find { it.id == id && it.isShown } } as EditText).setText(text)

    private fun press(vararg codes: Int, to: Activity = activity) = codes.forEach { code ->
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { to.dispatchKeyEvent(KeyEvent(it, code)) }
        idle()
    }

    /** The next screen of this kind the app started. */
    private fun started(kind: Class<out Activity>): Intent =
        poll { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == kind.name } }!!

    /** Answers the dialog the app started with the button given (R.id.button1 positive, button3 negative). */
    private fun answerModal(button: Int): Intent {
        val intent = started(Modal::class.java)
        Robolectric.buildActivity(Modal::class.java, intent).setup().apply {
            get().findViewById<View>(button)!!.performClick()
            pause().stop().destroy()
        }
        idle()
        return intent
    }

    /** Types the PIN with the number keys on the PIN screen the app started. */
    private fun enterPin(pin: String) {
        Robolectric.buildActivity(PinCodeInputActivity::class.java, started(PinCodeInputActivity::class.java)).setup().apply {
            get().findViewById<View>(R.id.digit1)!!.requestFocus()
            press(*pin.map { KeyEvent.KEYCODE_0 + (it - '0') }.toIntArray(), to = get())
            get().findViewById<View>(R.id.done)!!.performClick()
            pause().stop().destroy()
        }
        idle()
    }

    /** Back on the home exits only when another app is the home screen (this app has one too). */
    private fun notTheHomeApp() = app.packageManager.setComponentEnabledSetting(
        ComponentName(app, "com.belvofen.webtv.client.launcher.AppsListActivity"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0
    )

    private fun requested(part: String) = poll({ server.server.log().toString() }) { server.server.log().any { part in it } }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    private fun <T> poll(shown: () -> String = { "" }, value: () -> T?): T? {
        repeat(500) {
            idle()
            value()?.takeIf { it != false }?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("Not reached in ten seconds: " + shown())
    }

    @Test
    fun homeShowsTheMenuSettingsListTheSubscriptionsAndBackAsksBeforeExit() {
        start()
        listOf(R.string.tv_channels, R.string.movies, R.string.tv_shows, R.string.apps).forEach { text(app.getString(it)) }
        click(R.id.settings)
        click(app.getString(R.string.open_subscriptions))
        shown<SubscriptionsFragment>()
        text("Cinema")
        notTheHomeApp()
        press(KeyEvent.KEYCODE_BACK)
        shown<MainFragment>()
        press(KeyEvent.KEYCODE_BACK)
        assertEquals(app.getString(R.string.exit), started(Modal::class.java).getCharSequenceExtra("title"))
    }

    @Test
    fun withoutSubscriptionsTheHomeOffersAVoucherAndCodesTypedByTheRemoteAreActivatedOrReported() {
        Account.set(app, Account(AuthRepository.getInstance(app).signUpEmail("new@example.com", "secret").blockingGet()))
        CustomerRepository.getInstance(app).createProfile("Anna", "", Profile.OFF, false).blockingAwait()
        val tv = Tv().also { this.tv = it }
        tv.start()
        tv.awaitText(app.getString(R.string.no_active_subscriptions))
        tv.step("OK")
        // The input method types into the code field; a wrong code is reported and stays in the field
        tv.moveTo(R.id.code, "DOWN")
        tv.step("TEXT 2024")
        tv.moveTo(R.id.activate, "UP")
        tv.step("OK")
        tv.awaitText(app.getString(R.string.error))
        tv.step("OK")
        // The field's first UP moved its cursor to the start, where the rest of the code goes
        tv.moveTo(R.id.code, "DOWN")
        tv.step("TEXT CINEMA-")
        assertEquals("CINEMA-2024", (tv.window()!!.findFocus() as TextView).text.toString())
        tv.moveTo(R.id.activate, "UP")
        tv.step("OK")
        tv.awaitText("Your subscription has been updated.")
        requested("/client/api/subscription/activate -> 204")
        // A TV: the requests say so
        requested("deviceType=STB")
        // Down to the dialog's button (its button bar takes the focus first) and OK closes it
        tv.step("DOWN")
        tv.step("OK")
        assertNull(tv.dialog())
    }

    @Test
    fun channelCatalogByPlaylistPlaysAChannelAndKeysZap() {
        start()
        click(app.getString(R.string.tv_channels))
        click("Sport")
        text("2. Sport One")
        click("All")
        click("1. News 24")
        shown<TvPlaybackFragment>()
        requested("/media/live/news24.m3u8")
        press(KeyEvent.KEYCODE_DPAD_UP)
        requested("/media/live/sport1.m3u8")
        shown<TvPlaybackController>()
        text("Sport One")
    }

    @Test
    fun aRestrictedProfileListsNoChannelAboveItsLevel() {
        start(level = 12)
        click(app.getString(R.string.tv_channels))
        click("Film")
        text("4. Cine Classic")
        click("Late night")
        poll { (activity.findViewById<View>(R.id.emptyView) as TextView?)?.takeIf { it.isShown }?.text == "Late night" }
    }

    @Test
    fun guideFromTheChannelInfoListsTheProgrammes() {
        start()
        click(app.getString(R.string.tv_channels))
        click("1. News 24")
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        shown<TvPlaybackController>()
        click(R.id.openEpg)
        shown<ProgramGuideDialogFragment>()
        text("Evening News")
    }

    @Test
    fun geoblockedChannelShowsItsMessage() {
        start()
        server.call("tester/geoblock?on=true")
        click(app.getString(R.string.tv_channels))
        click("1. News 24")
        assertEquals(app.getString(R.string.geoblocking_error), answerModal(R.id.button1).getCharSequenceExtra("message"))
    }

    @Test
    fun moviesCatalogPlaysAMovieAndItsSettingsSetTheAspectRatio() {
        start()
        click(app.getString(R.string.movies))
        click("The Harbour")
        shown<MoviePlaybackFragment>()
        requested("/vod/movie/m-harbour/sources")
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        shown<MoviePlaybackController>()
        click(R.id.settings)
        click(R.id.aspect_ratio)
        click(R.id.aspect_ratio_16_9)
        poll { MoviesRepository.getInstance(app).getMovieAspectRatio("m-harbour").blockingFirst() == AspectRatio.SIXTEEN_TO_NINE }
    }

    @Test
    fun tvShowDetailsPlayAnEpisode() {
        start()
        click(app.getString(R.string.tv_shows))
        type(R.id.searchInput, "Valley")
        click("The Valley")
        shown<TvShowDetailsFragment>()
        click(R.id.resumeEpisode)
        shown<EpisodePlaybackFragment>()
        requested("/episode/s-valley-1-1/sources")
    }

    @Test
    fun tvShowTrailerPlays() {
        start()
        click(app.getString(R.string.tv_shows))
        type(R.id.searchInput, "Valley")
        click("The Valley")
        click(R.id.trailer)
        shown<TvShowTrailerPlaybackFragment>()
        requested("/tv-show/s-valley/trailer/")
    }

    @Test
    fun signInListsTheMethodsAndAWrongPasswordIsReportedBeforeTheProfilesOpen() {
        start(signedIn = false, profile = false)
        shown<SignInFragment>()
        listOf(R.string.qr_code, R.string.email).forEach { text(app.getString(it)) }
        click(app.getString(R.string.password))
        type(R.id.userName, "anna")
        type(R.id.password, "wrong")
        click(R.id.next)
        assertEquals(app.getString(R.string.error), answerModal(R.id.button1).getCharSequenceExtra("title"))
        type(R.id.password, "anna123")
        click(R.id.next)
        shown<ProfilesFragment>()
        assertTrue(Account.isLoggedIn(app))
    }

    @Test
    fun deviceCodeSignIn() {
        start(signedIn = false, profile = false)
        click(app.getString(R.string.qr_code))
        val code = poll({ texts() + server.server.log() }) { server.server.log().lastOrNull { it.startsWith("Device code ") }?.split(' ')?.get(2) }
        text(code!!)
        server.call("tester/confirm?code=$code")
        shown<ProfilesFragment>()
    }

    @Test
    fun emailSignUpSignsIn() {
        start(signedIn = false, profile = false)
        click(app.getString(R.string.email))
        type(R.id.email, "new@example.com")
        type(R.id.password, "secret")
        type(R.id.confirmPassword, "secret")
        click(R.id.next)
        shown<ProfilesFragment>()
        assertTrue(Account.isLoggedIn(app))
    }

    @Test
    fun profileAddedFromTheHomeAndSwitchedTo() {
        start()
        click(R.id.accountDetails)
        shown<ProfilesFragment>()
        click(app.getString(R.string.add_profile))
        shown<ProfileFragment>()
        click(R.id.name)
        type(R.id.input, "Ben")
        click(R.id.done)
        click(R.id.icon)
        click(R.id.done)
        (text("Ben").parent as View).findViewById<View>(R.id.avatar)!!.performClick()
        shown<MainFragment>()
        assertEquals("Ben", CustomerRepository.getInstance(app).currentProfile.blockingFirst().value?.name)
    }

    @Test
    fun parentalLevelOpensOnlyWithTheRightPin() {
        start()
        click(R.id.settings)
        click(app.getString(R.string.parental_control))
        shown<SecurityFragment>()
        poll { (find { it.id == R.id.pgLevelSummary } as TextView?)?.text?.isNotEmpty() }
        click(R.id.pgLevel)
        enterPin("1234")
        assertEquals(app.getString(R.string.incorrent_pin), ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true)
        click(R.id.pgLevel)
        enterPin(app.getString(R.string.default_pin))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun accountDetailsAndLogInOnAnotherDevice() {
        start()
        click(R.id.settings)
        shown<CustomerProfileFragment>()
        text("Anna Berger")
        text("anna@example.com")
        click(R.id.logInOnOtherDevice)
        shown<LogInOnOtherDeviceFragment>()
        requested("/client/api/auth/other-device")
    }

    @Test
    fun logOutReturnsToSignIn() {
        start()
        click(R.id.settings)
        click(app.getString(R.string.general_settings))
        shown<GeneralSettingsFragment>()
        click(R.id.logOut)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        shown<SignInFragment>()
        assertFalse(Account.isLoggedIn(app))
    }

    @Test
    fun generalSettingsStepTheAspectRatioAndTurnOffTheExitQuestion() {
        start()
        click(R.id.settings)
        click(app.getString(R.string.general_settings))
        val preferences = PreferencesRepository.getInstance(app)
        val next = AspectRatio.values().let { it[(preferences.aspectRatio.blockingFirst().ordinal + 1) % it.size] }
        click(R.id.nextAspectRatio)
        text(next.toString())
        assertEquals(next, preferences.aspectRatio.blockingFirst())
        click(R.id.confirmExitItem)
        assertFalse(preferences.confirmForExit.blockingFirst())
        notTheHomeApp()
        press(KeyEvent.KEYCODE_BACK)
        shown<MainFragment>()
        press(KeyEvent.KEYCODE_BACK)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aboutShowsTheVersionsAndFiveTapsWithThePasswordUnlockDevTools() {
        start()
        click(R.id.settings)
        click(app.getString(R.string.about))
        shown<AboutFragment>()
        text("2.4.1")
        repeat(5) { click(app.getString(R.string.app_version)) }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        all().filterIsInstance<EditText>().last().setText("9102")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(PreferencesRepository.getInstance(app).isDevToolsAvailable)
    }
}
