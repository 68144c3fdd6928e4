package com.belvofen.webtv.client

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.PreferencesRepository.UiType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class StartTest {
    private lateinit var server: TestServer
    private val app get() = server.context

    @Before
    fun setUp() {
        server = TestServer()
    }

    /** The activity a TV's launcher starts, as the manifest names it. */
    private fun launch(): Activity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER).setPackage(app.packageName)
        val name = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent.setClassName(app, name)).setup().get()
    }

    /** The style's screen is started in place of the start. */
    private fun assertOpens(activity: Activity, screen: String) {
        assertEquals(screen, shadowOf(activity).nextStartedActivity?.component?.className)
        assertTrue(activity.isFinishing)
    }

    /** A remote key: arrows move the focus as the window does, the others go to the focused view. */
    private fun Activity.press(code: Int) {
        val direction = mapOf(KeyEvent.KEYCODE_DPAD_DOWN to View.FOCUS_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT to View.FOCUS_RIGHT)[code]
        if (direction != null) window.decorView.findFocus().focusSearch(direction).requestFocus(direction)
        else listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { dispatchKeyEvent(KeyEvent(it, code)) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun withNothingStoredTheStartOpensTheDefaultStyle() {
        assertOpens(launch(), SIMPLE)
    }

    @Test
    fun theStartOpensTheStoredStyle() {
        PreferencesRepository.getInstance(app).uiType = UiType.ELLAS
        assertOpens(launch(), ELLAS)
        // The ellas activity serves the future style too
        PreferencesRepository.getInstance(app).uiType = UiType.FUTURE
        assertOpens(launch(), ELLAS)
        PreferencesRepository.getInstance(app).uiType = UiType.MODERN
        assertOpens(launch(), MODERN)
    }

    @Test
    fun aStylePickedByKeysIsStoredAndOpened() {
        val settings = Robolectric.buildActivity(Activity::class.java).setup().get()
        UISelectorActivity.show(settings)
        val choice = Robolectric.buildActivity(UISelectorActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        val next = choice.findViewById<Button>(R.id.next)
        assertFalse(next.isEnabled)

        listOf(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER).forEach { choice.press(it) }
        assertTrue(next.isEnabled)
        listOf(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
            .forEach { choice.press(it) }
        assertEquals(UiType.ELLAS, PreferencesRepository.getInstance(app).uiType)
        assertOpens(choice, ELLAS)
    }

    private companion object {
        const val SIMPLE = "com.belvofen.webtv.client.simple.ui.activity.MainActivity"
        const val ELLAS = "com.belvofen.webtv.client.ellas.ui.activity.MainActivity"
        const val MODERN = "com.belvofen.webtv.client.modern.ui.activity.MainActivity"
    }
}
