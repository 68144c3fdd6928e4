// Stand-in for the TV set and its remote control: Robolectric is the app's host here and has no entry
// but JUnit, so this boots the app from the manifest's launcher activity in a TV configuration,
// replays remote-control keys from a script file or standard input and prints the screen after each
// step. It does the host's part (starting and finishing activities, giving the top window the focus,
// delivering keys, typed text and the input method's action key, drawing the windows' frames, keeping the clock from falling behind the time of day
// and ticking the clocks shown, showing the settings screens the app opens for a result, having a few
// other apps installed and an AAC decoder) and no more.
// Like a TV set up by its owner, it points the endpoint setting at the server (system property
// tv.endpoint, else the app's default endpoint) and gives the device its id (default prefs "uuid"),
// which otherwise comes from Firebase Installations, which has no configuration here. When nothing
// answers at an endpoint on this machine, it starts stubs/server there for the session.
package tvremote

import android.app.Activity
import android.app.Dialog
import android.app.UiModeManager
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaFormat
import android.provider.Settings
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextClock
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.preference.PreferenceManager
import androidx.startup.InitializationProvider
import com.belvofen.webtv.client.repository.PreferencesRepository
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.Socket
import java.net.URL
import java.util.concurrent.TimeUnit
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowSystem
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowViewRootImpl
import stubserver.Server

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
    @Test
    fun session() {
        val app = RuntimeEnvironment.getApplication()
        System.getProperty("tv.endpoint").orEmpty().ifBlank { null }?.let { PreferencesRepository.getInstance(app).setEndpointUrl(it) }
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        if (prefs.getString("uuid", null) == null) prefs.edit().putString("uuid", "tv-remote").commit()
        val server = serveEndpoint(PreferencesRepository.getInstance(app).endpointUrl.blockingFirst())
        // The app's process starts with its content providers
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        try {
            val tv = Tv()
            tv.start()
            tv.printScreen("start")
            val script = System.getProperty("tv.script", "-")
            val reader = if (script == "-") BufferedReader(InputStreamReader(System.`in`)) else File(script).bufferedReader()
            for (line in reader.lineSequence().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
                tv.step(line)
                if (tv.closed) break
                tv.printScreen(line)
            }
            if (tv.closed) println("== the app has closed")
        } finally {
            server?.stop()
        }
    }

    /** Starts the middleware stand-in (stubs/server) at the endpoint when it is on this machine and nothing answers there. */
    private fun serveEndpoint(endpoint: String): Server? {
        val url = URL(endpoint)
        val port = if (url.port == -1) url.defaultPort else url.port
        if (!InetAddress.getByName(url.host).isLoopbackAddress || runCatching { Socket(url.host, port).close() }.isSuccess) return null
        return Server(port, false).also { println("== nothing answered at $endpoint: stubs/server started there") }
    }
}

/**
 * The TV set: it starts the app's activities, gives the top window (the top dialog, else the top activity)
 * the focus, delivers remote-control keys to it and types text into its focused field as an input method does.
 */
class Tv {
    private val app get() = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<Pair<ActivityController<out Activity>, Int>>()
    private var focusedWindow: View? = null
    private var lastToast: android.widget.Toast? = null

    /** True once the app's last activity has finished. */
    var closed = false
        private set

    /** The intents the app sent to other apps (settings, app info, other apps' launchers). */
    val outside = ArrayList<Intent>()

    /** A screen of the TV's settings that the app opened for a result (with its request code), shown over the app until BACK. */
    private var settingsScreen: Pair<Intent, Int>? = null

    private val keys = mapOf(
        "UP" to KeyEvent.KEYCODE_DPAD_UP, "DOWN" to KeyEvent.KEYCODE_DPAD_DOWN,
        "LEFT" to KeyEvent.KEYCODE_DPAD_LEFT, "RIGHT" to KeyEvent.KEYCODE_DPAD_RIGHT,
        "CENTER" to KeyEvent.KEYCODE_DPAD_CENTER, "OK" to KeyEvent.KEYCODE_DPAD_CENTER,
        "BACK" to KeyEvent.KEYCODE_BACK, "MENU" to KeyEvent.KEYCODE_MENU
    )

    /** Switches the TV on: its own apps are there, and it opens the app from the manifest's launcher activity. */
    fun start() {
        shadowOf(app.getSystemService(UiModeManager::class.java)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        // A remote has no touch: windows open with their first view focused
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false)
        // The set keeps the time of day (Robolectric's clock, which the framework's clocks read, starts in 1970)
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        signApp(app)
        installApps()
        // The set's AAC decoder (players ask for it by its name): it gives a frame's 1024 stereo samples of silence for every frame
        ShadowMediaCodec.addDecoder("tv.aac.decoder", ShadowMediaCodec.CodecConfig(4096, 4096) { _, output -> output.position(output.limit()) })
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("tv.aac.decoder").setCapabilities(
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(MediaFormat.createAudioFormat("audio/mp4a-latm", 48000, 2)).build()).build())
        val intent = app.packageManager.getLeanbackLaunchIntentForPackage(app.packageName)
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no launcher activity")
        launch(intent, -1)
        settle(1.0)
    }

    companion object {
        /** The certificate the app is signed with; the builds in stubs/server/data/ota.json carry its md5. */
        val certificate = Signature("belvofen-webtv-release".toByteArray())

        /** The app as the TV installed it: signed with [certificate]. */
        fun signApp(context: Context) {
            shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).signatures = arrayOf(certificate)
        }
    }

    /** A TV comes with other apps, each with a launcher activity. */
    private fun installApps() {
        val pm = shadowOf(app.packageManager)
        listOf("tv.example.news" to "News", "tv.example.weather" to "Weather", "tv.example.music" to "Music").forEach { (name, label) ->
            val info = ApplicationInfo().also { it.packageName = name; it.nonLocalizedLabel = label }
            pm.installPackage(PackageInfo().also { it.packageName = name; it.applicationInfo = info })
            val main = ComponentName(name, "$name.Main")
            pm.addActivityIfNotPresent(main)
            pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER) })
        }
        // and its settings, whose language screen apps may open
        val languages = ComponentName("tv.example.settings", "tv.example.settings.Languages")
        pm.installPackage(PackageInfo().also { it.packageName = languages.packageName; it.applicationInfo = ApplicationInfo().also { info -> info.packageName = languages.packageName } })
        pm.addActivityIfNotPresent(languages)
        pm.addIntentFilterForActivity(languages, IntentFilter(Settings.ACTION_LOCALE_SETTINGS).apply { addCategory(Intent.CATEGORY_DEFAULT) })
    }

    /** Switches the TV off: the app's activities are closed. */
    fun stop() {
        stack.asReversed().forEach { it.first.pause().stop().destroy() }
        stack.clear()
    }

    /** One step of a script. */
    fun step(line: String) {
        val word = line.substringBefore(' ').uppercase()
        val rest = line.substringAfter(' ', "").trim()
        when {
            word == "WAIT" -> settle(rest.toDoubleOrNull() ?: 1.0)
            word == "TEXT" -> typeText(rest)
            word == "IME" -> imeAction()
            // The system, not the app, answers HOME: it opens the home screen the manifest declares
            word == "HOME" -> launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(app.packageName), -1)
            word == "KEY" -> keyCode(rest)?.let { press(it) } ?: println("?? unknown key: $rest")
            word == "LONG" -> keyCode(rest.ifEmpty { "OK" })?.let { press(it, held = true) } ?: println("?? unknown key: $rest")
            word in keys -> press(keys.getValue(word))
            word.length == 1 && word[0].isDigit() -> press(KeyEvent.KEYCODE_0 + (word[0] - '0'))
            else -> println("?? unknown step: $line (UP DOWN LEFT RIGHT CENTER BACK MENU HOME 0-9, KEY <key>, LONG [key], TEXT <text>, IME, WAIT <seconds>)")
        }
        if (word != "WAIT") settle(0.5)
    }

    /** A key by the script's name, its KeyEvent name (with or without KEYCODE_) or its number. */
    private fun keyCode(name: String): Int? = keys[name.uppercase()] ?: name.toIntOrNull()
        ?: runCatching { KeyEvent::class.java.getField("KEYCODE_" + name.uppercase().removePrefix("KEYCODE_")).getInt(null) }.getOrNull()

    fun top(): Activity? = stack.lastOrNull()?.first?.get()

    /** A configuration change: the top activity is made anew from its saved state. */
    fun recreate() {
        stack.lastOrNull()?.first?.recreate()
        settle(0.5)
    }

    /** The dialog on top of the top activity, if one shows. */
    fun dialog(): Dialog? = top()?.let { activity ->
        ShadowDialog.getShownDialogs().lastOrNull { dialog ->
            dialog.isShowing && generateSequence(dialog.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity }
        }
    }

    /** The root of the window that has the focus. */
    fun window(): View? = dialog()?.window?.decorView ?: top()?.window?.decorView

    /** Gives the focus to the top window, as a TV does when a window opens or closes. */
    private fun focusTopWindow(): View? {
        if (settingsScreen != null) return null
        val window = window()
        if (window !== focusedWindow) {
            focusedWindow?.viewRootImpl?.let { Shadow.extract<ShadowViewRootImpl>(it).callWindowFocusChanged(false) }
            window?.viewRootImpl?.let { Shadow.extract<ShadowViewRootImpl>(it).callWindowFocusChanged(true) }
            focusedWindow = window
            ShadowLooper.idleMainLooper()
        }
        return window
    }

    /** A key pressed and let go; a held key is let go after the long-press time. */
    private fun press(code: Int, held: Boolean = false) {
        settingsScreen?.let { (intent, requestCode) -> return pressInSettings(code, intent, requestCode) }
        val root = focusTopWindow() ?: return
        root.viewRootImpl.dispatchInputEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        ShadowLooper.idleMainLooper()
        if (held) ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100L, TimeUnit.MILLISECONDS)
        root.viewRootImpl?.dispatchInputEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        ShadowLooper.idleMainLooper()
    }

    /** OK on the settings screen for installing unknown apps switches that right of the app; BACK returns the result to the app. */
    private fun pressInSettings(code: Int, intent: Intent, requestCode: Int) {
        if (code == KeyEvent.KEYCODE_DPAD_CENTER && intent.action == Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES) {
            val allowed = !app.packageManager.canRequestPackageInstalls()
            shadowOf(app.packageManager).setCanRequestPackageInstalls(allowed)
            println("== ${intent.data?.schemeSpecificPart} " + if (allowed) "may install apps" else "may not install apps")
        } else if (code == KeyEvent.KEYCODE_BACK) {
            settingsScreen = null
            stack.lastOrNull()?.first?.let { below ->
                // RESULT_OK once the right to install is given there
                val given = intent.action == Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES && app.packageManager.canRequestPackageInstalls()
                below.restart()
                shadowOf(below.get()).callOnActivityResult(requestCode, if (given) Activity.RESULT_OK else Activity.RESULT_CANCELED, null)
                below.resume()
            }
            focusTopWindow()
        }
    }

    /** The input method commits the text to the focused field through its input connection. */
    private fun typeText(text: String) {
        val connection = (focusTopWindow()?.findFocus() as? TextView)?.onCreateInputConnection(EditorInfo())
            ?: return println("?? no text field has the focus")
        connection.commitText(text, 1)
        ShadowLooper.idleMainLooper()
    }

    /** The input method's action key (Next or Done, as the focused field asks) ends the typing. */
    private fun imeAction() {
        val info = EditorInfo()
        val connection = (focusTopWindow()?.findFocus() as? TextView)?.onCreateInputConnection(info)
            ?: return println("?? no text field has the focus")
        connection.performEditorAction(info.imeOptions and EditorInfo.IME_MASK_ACTION)
        ShadowLooper.idleMainLooper()
    }

    /** Lets real time pass for background work and runs the main looper along with it, its clock catching up with the machine's time of day. */
    fun settle(seconds: Double) {
        val end = System.nanoTime() + (seconds * 1e9).toLong()
        do {
            // 50 ms at least: the clock leaps ahead on some steps (by some 30 s: Robolectric's display moves it a frame on at each
            // vsync of an endless animation), and a clock that stood still until real time came up would stall the players
            ShadowLooper.idleMainLooper(maxOf(50, System.currentTimeMillis() - ShadowSystem.currentTimeMillis()), TimeUnit.MILLISECONDS)
            manageActivities()
            listOfNotNull(top()?.window?.decorView, dialog()?.window?.decorView).forEach(::draw)
            Thread.sleep(50)
        } while (System.nanoTime() < end)
        ShadowLooper.idleMainLooper()
        manageActivities()
        listOfNotNull(top()?.window?.decorView, dialog()?.window?.decorView).forEach(::showClocks)
    }

    /** The TV draws a frame of the window, as its screen does: views move on their scrolls as they are drawn (a pager's page switch). */
    private fun draw(view: View) {
        if (view.width > 0 && view.height > 0) view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))
    }

    /** Robolectric tells no view that its window shows, so its clocks never tick: the TV tells them, as its window manager does. */
    private fun showClocks(view: View?) {
        if (view is TextClock && view.isShown) view.onVisibilityAggregated(true)
        if (view is ViewGroup) for (i in 0 until view.childCount) showClocks(view.getChildAt(i))
    }

    /** Starts the activities the app asked for, brings back the one below a finished one and focuses the top window. */
    private fun manageActivities() {
        while (!closed) {
            // Robolectric hands out the latest start first; the TV launches them in the order the app made them
            val started = generateSequence { shadowOf(app).nextStartedActivityForResult }.toList()
            if (started.isNotEmpty()) {
                started.asReversed().forEach { launch(it.intent, it.requestCode) }
                continue
            }
            val (controller, requestCode) = stack.lastOrNull() ?: break
            val activity = controller.get()
            if (!activity.isFinishing) break
            stack.removeAt(stack.size - 1)
            val result = shadowOf(activity)
            controller.pause()
            val below = stack.lastOrNull()?.first ?: run {
                controller.stop().destroy()
                closed = true
                return
            }
            // As on a TV, the activity below resumes before the finished one stops and is destroyed
            if (!below.started()) below.restart()
            if (requestCode >= 0) shadowOf(below.get()).receiveResult(Intent(), result.resultCode, result.resultIntent)
            below.resume()
            controller.stop().destroy()
        }
        focusTopWindow()
    }

    private fun launch(intent: Intent, requestCode: Int) {
        val component = intent.component ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?.let { ComponentName(it.packageName, it.name) }
        if (component == null || component.packageName != app.packageName) {
            outside.add(intent)
            println("== outside the app: ${intent.toUri(0)}")
            if (requestCode >= 0 && intent.action?.startsWith("android.settings.") == true) {
                settingsScreen = intent to requestCode
                focusedWindow?.viewRootImpl?.let { Shadow.extract<ShadowViewRootImpl>(it).callWindowFocusChanged(false) }
                focusedWindow = null
                stack.lastOrNull()?.first?.pause()?.stop()
            }
            return
        }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(component.className) as Class<out Activity>
        val clearTask = intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0
        stack.filter { clearTask || it.first.get().isFinishing }.forEach { stack.remove(it); it.first.pause().stop().destroy() }
        stack.lastOrNull()?.first?.pause()
        val next = Robolectric.buildActivity(cls, intent.setComponent(component)).setup().visible()
        // A dialog-themed activity leaves the ones below it started, as a TV does; any other stops them
        if (!next.get().window.isFloating) stack.filter { it.first.started() }.forEach { it.first.stop() }
        stack.add(next to requestCode)
        focusTopWindow()
    }

    /** Whether the activity is started (paused at most), not stopped. */
    private fun ActivityController<out Activity>.started() = (get() as LifecycleOwner).lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    fun printScreen(step: String) {
        settingsScreen?.let { (intent) -> return println("==== after: $step  [the TV's settings: ${intent.action} ${intent.dataString}]") }
        println("==== after: $step  [${top()?.javaClass?.name}]")
        top()?.window?.decorView?.let { printTree(it, 0) }
        dialog()?.let { dialog ->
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
        val state = (if (view.isEnabled) "" else " [disabled]") + (if (view.isSelected) " [selected]" else "") + if ((view as? TextView)?.compoundDrawablesRelative?.any { it != null } == true) " [icon]" else ""
        println("  ".repeat(depth) + view.javaClass.simpleName + id + text + state + focus)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTree(view.getChildAt(i), depth + 1)
    }
}
