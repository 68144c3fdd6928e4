package com.belvofen.webtv.client.ellas

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestServer
import com.belvofen.webtv.client.awaitText
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.moveTo
import com.belvofen.webtv.client.moveToItem
import com.belvofen.webtv.client.texts
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
    private val customers = CustomerRepository.getInstance(app)

    @After
    fun close() = tv.stop()

    /** The app from its launcher in the ellas style, signed in with these profiles (the last one current). */
    private fun start(vararg profiles: String) {
        server.signIn()
        profiles.forEach { customers.createProfile(it, "", Profile.OFF, false).blockingAwait() }
        PreferencesRepository.getInstance(app).uiType = PreferencesRepository.UiType.ELLAS
        tv.start()
    }

    private fun focused(): View? = tv.window()?.findFocus()

    private fun menu() = (tv.top() as MainActivity).menu!!

    /** Opens the menu and the item with this id by OK. */
    private fun openFromMenu(id: Int, key: String) {
        tv.step("MENU")
        tv.moveTo(id, key)
        tv.step("OK")
    }

    /** The destination shown, once the TV has settled. */
    private fun destination(): Int? {
        tv.step("WAIT 1")
        return ((tv.top() as MainActivity).supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController.currentDestination?.id
    }

    private fun currentProfile() = customers.currentProfile.blockingFirst().value?.name

    @Test
    fun aFirstProfileAddedFromTheListOpensTheHome() {
        start()
        tv.moveToItem(app.getString(R.string.add_profile), "RIGHT")
        tv.step("OK")
        tv.moveTo(R.id.name, "UP")
        tv.step("OK")
        tv.step("TEXT Ben")
        tv.moveTo(R.id.done, "UP")
        tv.step("OK")
        tv.moveTo(R.id.icon, "UP")
        tv.step("OK")
        tv.moveTo(R.id.done, "UP")
        tv.step("OK")
        // The profile chosen, the main screen with its menu opens
        tv.awaitText("Ben")
        assertEquals(R.id.home, destination())
        assertEquals("Ben", currentProfile())
    }

    @Test
    fun switchProfileInTheMenuHeaderChoosesAnotherAndReturns() {
        start("Ben", "Anna")
        tv.step("MENU")
        tv.moveTo(R.id.switchProfile, "UP")
        tv.step("OK")
        tv.awaitText(app.getString(R.string.add_profile))
        tv.moveToItem("Ben", "LEFT")
        tv.step("OK")
        assertEquals(R.id.home, destination())
        assertEquals("Ben", currentProfile())
        assertNull(tv.window()?.findViewById<View>(R.id.profiles))
        assertEquals("Ben", menu().findViewById<TextView>(R.id.profileName).text.toString())
    }

    @Test
    fun accountDetailsFromTheMenuHeaderShowTheCustomerAndItsSubscriptions() {
        start("Anna")
        tv.step("MENU")
        tv.moveTo(R.id.accountDetails, "UP")
        tv.step("OK")
        tv.awaitText("Anna Berger\nanna\nanna@example.com")
        tv.awaitText("Cinema")
        assertFalse(menu().hasFocus())
        tv.step("BACK")
        assertEquals(R.id.home, destination())
    }

    @Test
    fun languageSettingsFromTheMenuTakeTheFocusStoreTheAudioLanguageAndBackReturnsHome() {
        start("Anna")
        openFromMenu(R.id.settings, "DOWN")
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
        assertEquals("af", PreferencesRepository.getInstance(app).primaryAudioLanguage.blockingFirst())
        tv.step("BACK")
        assertEquals(R.id.home, destination())
    }
}
