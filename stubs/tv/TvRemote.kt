// Stand-in for the TV set and its remote control: Robolectric is the app's host here and has no entry
// but JUnit, so this boots the app from the manifest's launcher activity in a TV configuration,
// replays remote-control keys from a script file or standard input and prints the screen after each
// step. It does the host's part (starting and finishing activities, delivering keys) and no more.
// Like a TV set up by its owner, it points the endpoint setting at the server (system property
// tv.endpoint, else the app's default endpoint) and gives the device its id (default prefs "uuid"),
// which otherwise comes from Firebase Installations, which has no configuration here.
package tvremote

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.startup.InitializationProvider
import com.belvofen.webtv.client.repository.PreferencesRepository
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.time.Duration
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

object TvRemote {
    /** args: [script file, or - for standard input] */
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("tv.script", args.firstOrNull() ?: "-")
        val result = JUnitCore().run(TvSession::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class TvSession {
    private val app get() = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<Pair<ActivityController<out Activity>, Int>>()
    private var lastToast: android.widget.Toast? = null

    private val keys = mapOf(
        "UP" to KeyEvent.KEYCODE_DPAD_UP, "DOWN" to KeyEvent.KEYCODE_DPAD_DOWN,
        "LEFT" to KeyEvent.KEYCODE_DPAD_LEFT, "RIGHT" to KeyEvent.KEYCODE_DPAD_RIGHT,
        "CENTER" to KeyEvent.KEYCODE_DPAD_CENTER, "OK" to KeyEvent.KEYCODE_DPAD_CENTER,
        "BACK" to KeyEvent.KEYCODE_BACK, "MENU" to KeyEvent.KEYCODE_MENU
    )

    @Test
    fun session() {
        System.getProperty("tv.endpoint").orEmpty().ifBlank { null }?.let { PreferencesRepository.getInstance(app).setEndpointUrl(it) }
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        if (prefs.getString("uuid", null) == null) prefs.edit().putString("uuid", "tv-remote").commit()
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val intent = app.packageManager.getLeanbackLaunchIntentForPackage(app.packageName)
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no launcher activity")
        launch(intent, -1)
        settle(1.0)
        printScreen("start")
        val script = System.getProperty("tv.script", "-")
        val reader = if (script == "-") BufferedReader(InputStreamReader(System.`in`)) else File(script).bufferedReader()
        reader.lineSequence().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.forEach { line ->
            step(line)
            printScreen(line)
        }
    }

    private fun step(line: String) {
        val word = line.substringBefore(' ').uppercase()
        val rest = line.substringAfter(' ', "")
        when {
            word == "WAIT" -> settle(rest.toDoubleOrNull() ?: 1.0)
            word == "TEXT" -> typeText(rest)
            // The system, not the app, answers HOME: it opens the home screen the manifest declares
            word == "HOME" -> launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(app.packageName), -1)
            word in keys -> press(keys.getValue(word))
            word.length == 1 && word[0].isDigit() -> press(KeyEvent.KEYCODE_0 + (word[0] - '0'))
            else -> println("?? unknown step: $line (UP DOWN LEFT RIGHT CENTER BACK MENU HOME 0-9, TEXT <text>, WAIT <seconds>)")
        }
        if (word != "WAIT") settle(0.5)
    }

    private fun top(): Activity? = stack.lastOrNull()?.first?.get()

    private fun showingDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun targetWindowRoot(): View? = showingDialog()?.window?.decorView ?: top()?.window?.decorView

    private fun press(code: Int) {
        val root = targetWindowRoot() ?: return
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            root.viewRootImpl.dispatchInputEvent(KeyEvent(action, code))
            ShadowLooper.idleMainLooper()
        }
    }

    private fun typeText(text: String) {
        val events = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())
        val focused = targetWindowRoot()?.findFocus()
        if (events == null || focused !is TextView) {
            (focused as? TextView)?.append(text)
            return
        }
        events.forEach { targetWindowRoot()?.viewRootImpl?.dispatchInputEvent(it) }
        ShadowLooper.idleMainLooper()
    }

    /** Lets real time pass for background work and runs the main looper along with it. */
    private fun settle(seconds: Double) {
        val end = System.nanoTime() + (seconds * 1e9).toLong()
        do {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS)
            manageActivities()
            Thread.sleep(50)
        } while (System.nanoTime() < end)
        ShadowLooper.idleMainLooper()
        manageActivities()
    }

    /** Starts the activities the app asked for and brings back the one below a finished one. */
    private fun manageActivities() {
        while (true) {
            val started = shadowOf(app).nextStartedActivityForResult
            if (started != null) {
                launch(started.intent, started.requestCode)
                continue
            }
            val (controller, requestCode) = stack.lastOrNull() ?: return
            val activity = controller.get()
            if (!activity.isFinishing) return
            stack.removeAt(stack.size - 1)
            val result = shadowOf(activity)
            controller.pause().stop().destroy()
            val below = stack.lastOrNull()?.first ?: run {
                println("== the app has closed")
                exitProcess(0)
            }
            if (requestCode >= 0) shadowOf(below.get()).receiveResult(Intent(), result.resultCode, result.resultIntent)
            below.restart().start().resume().windowFocusChanged(true)
        }
    }

    private fun launch(intent: Intent, requestCode: Int) {
        val component = intent.component ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?.let { android.content.ComponentName(it.packageName, it.name) }
        if (component == null || component.packageName != app.packageName) {
            println("== outside the app: $intent")
            return
        }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(component.className) as Class<out Activity>
        val clearTask = intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0
        stack.filter { clearTask || it.first.get().isFinishing }.forEach { stack.remove(it); it.first.pause().stop().destroy() }
        stack.lastOrNull()?.first?.pause()?.stop()
        val controller = Robolectric.buildActivity(cls, intent.setComponent(component)).setup().visible()
        controller.windowFocusChanged(true)
        stack.add(controller to requestCode)
    }

    private fun printScreen(step: String) {
        println("==== after: $step  [${top()?.javaClass?.name}]")
        top()?.window?.decorView?.let { printTree(it, 0) }
        showingDialog()?.let { dialog ->
            println("---- dialog")
            dialog.window?.decorView?.let { printTree(it, 0) }
        }
        val toast = ShadowToast.getLatestToast()
        if (toast != null && toast !== lastToast) {
            lastToast = toast
            println("---- toast: ${ShadowToast.getTextOfLatestToast()}")
        }
    }

    private fun printTree(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id > 0) runCatching { "#" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" }
            ?: view.contentDescription?.let { " ($it)" } ?: ""
        val focus = if (view.isFocused) "  <== FOCUS" else ""
        val state = (if (view.isEnabled) "" else " [disabled]") + if ((view as? TextView)?.compoundDrawablesRelative?.any { it != null } == true) " [icon]" else ""
        println("  ".repeat(depth) + view.javaClass.simpleName + id + text + state + focus)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTree(view.getChildAt(i), depth + 1)
    }
}
