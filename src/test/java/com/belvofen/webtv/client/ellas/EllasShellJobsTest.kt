/*
 * Drives the ellas shell's side menu with remote keys. MENU opens the menu, moveTo walks focus to
 * a header button or the settings entry, and OK opens the screen behind it. Each test starts
 * signed in with named profiles and ends by checking that the home returns, recognised by its
 * episodes row. The menu is read from the top activity, so every check of it needs MainActivity on
 * top.
 */
package com.belvofen.webtv.client.ellas

import android.provider.Settings
import android.widget.TextView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestServer
import com.belvofen.webtv.client.awaitText
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.moveTo
import com.belvofen.webtv.client.moveToItem
import com.belvofen.webtv.client.repository.PreferencesRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tvremote.Tv

/** The ellas shell: profiles, the account and the settings reached from its side menu, pressed by the remote from the start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class EllasShellJobsTest {
    private val server = TestServer()
    private val app = server.context
    private val tv = Tv()

    @After
    fun close() = tv.stop()

    /**
     * Throws if another activity is on top or the menu is null.
     */
    private fun menu() = (tv.top() as MainActivity).menu!!

    /** Waits for the home, whose rows only it shows. */
    private fun awaitHome() = tv.awaitText(app.getString(R.string.episodes))

    @Test
    fun switchProfileInTheMenuHeaderChoosesAnotherAndReturns() {
        server.start(tv, PreferencesRepository.UiType.ELLAS, "Ben", "Anna")
        tv.step("MENU")
        tv.moveTo(R.id.switchProfile, "UP")
        tv.step("OK")
        tv.awaitText(app.getString(R.string.add_profile))
        tv.moveToItem("Ben", "LEFT")
        tv.step("OK")
        // The home opens again, its menu's header naming Ben
        awaitHome()
        assertEquals("Ben", menu().findViewById<TextView>(R.id.profileName).text.toString())
    }

    @Test
    fun accountDetailsFromTheMenuHeaderShowTheCustomerAndItsSubscriptions() {
        server.start(tv, PreferencesRepository.UiType.ELLAS, "Anna")
        tv.step("MENU")
        tv.moveTo(R.id.accountDetails, "UP")
        tv.step("OK")
        // A single text view holds the customer's name, user name and e-mail on separate lines.
        tv.awaitText("Anna Berger\nanna\nanna@example.com")
        tv.awaitText("Cinema")
        // The details screen must hold the focus rather than the menu.
        assertFalse(menu().hasFocus())
        tv.step("BACK")
        awaitHome()
    }

    @Test
    fun languageSettingsFromTheMenuTakeTheFocusStoreTheAudioLanguageAndBackReturnsHome() {
        server.start(tv, PreferencesRepository.UiType.ELLAS, "Anna")
        tv.step("MENU")
        tv.moveTo(R.id.settings, "DOWN")
        tv.step("OK")
        tv.awaitText(app.getString(R.string.primary_audio_language))
        // The screen takes the focus and the menu collapses
        tv.step("WAIT 1")
        assertFalse(menu().hasFocus())
        assertFalse(menu().isExpanded)
        tv.moveToItem(app.getString(R.string.primary_audio_language), "DOWN")
        tv.step("OK")
        tv.moveToItem("Afrikaans", "DOWN")
        tv.step("OK")
        tv.awaitText("Afrikaans")
        // blockingFirst reads the stored preference, in which Afrikaans is kept as its code af.
        assertEquals("af", PreferencesRepository.getInstance(app).primaryAudioLanguage.blockingFirst())
        // The interface language is chosen on the TV's own language screen
        tv.moveToItem(app.getString(R.string.interface_language), "UP")
        tv.step("OK")
        // The last intent in tv.outside must ask for the system's locale settings.
        assertEquals(Settings.ACTION_LOCALE_SETTINGS, tv.outside.last().action)
        tv.step("BACK")
        awaitHome()
    }
}
