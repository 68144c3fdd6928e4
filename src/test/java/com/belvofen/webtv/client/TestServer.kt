package com.belvofen.webtv.client

import android.content.Context
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.AvatarsRepository
import com.belvofen.webtv.client.repository.ConfigRepository
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.InfoRepository
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.PgRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.repository.PromosRepository
import com.belvofen.webtv.client.repository.RadioRepository
import com.belvofen.webtv.client.repository.TutorialsRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.ApiRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.account.AuthAuthenticator
import com.belvofen.webtv.client.repository.database.AppDatabase
import com.belvofen.webtv.client.repository.util.AndroidSingleton
import com.belvofen.webtv.client.repository.util.ApiException
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.TextView
import androidx.core.view.children
import io.reactivex.Observable
import io.reactivex.observers.TestObserver
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.Server
import tvremote.Tv

/**
 * The middleware stand-in (stubs/server) on a free loopback port, with the app pointed at it and
 * its singletons made afresh for this test's application.
 */
class TestServer {
    val server: Server = Server(0, false).also { current?.stop(); current = it }
    val url = "http://localhost:${server.port()}/"
    val context: Context = RuntimeEnvironment.getApplication()

    init {
        // An earlier test's Rx work (its timers, retries and loads) would go on against its stopped server and could
        // cache that server's config again: the schedulers' threads end with it
        Schedulers.shutdown()
        Schedulers.start()
        // The process lifecycle starts once per JVM, so its update check runs in whichever test's TV comes first and
        // in each application made after that: the stand-in's newer build would lie on top of those tests' screens.
        // Only UpdaterTest offers one
        call("tester/ota?channel=stable&versionCode=10344999")
        // The device id otherwise comes from Firebase, which has no configuration here
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("endpoint_url", url).putString("uuid", "test-device").commit()
        val instance = AndroidSingleton::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (instance.get(AppDatabase) as AppDatabase?)?.close()
        // Each singleton is replaced at once by one for this application, those that others use first: while one
        // was missing, an earlier test's leftover work could make it again with that test's application.
        val singletons = listOf(DeviceRepository::class.java, PreferencesRepository::class.java, PgRepository::class.java)
            .map { it.getDeclaredField("SINGLETON").apply { isAccessible = true }.get(null) } +
            listOf(AppDatabase, ConfigRepository, AuthAuthenticator, ApiRepository.Companion.NoAuthClient, ApiRepository.Companion.AuthClient,
                AuthRepository, CustomerRepository, TvRepository, TvShowsRepository, MoviesRepository, RadioRepository, PromosRepository,
                TutorialsRepository, AvatarsRepository)
        @Suppress("UNCHECKED_CAST")
        (singletons as List<AndroidSingleton<Any>>).forEach { instance.set(it, it.onCreateInstance(context)) }
        // Made on first use, so that UpdaterTest makes it with its own schedulers
        instance.set(InfoRepository, null)
        InMemoryCacheManager.invalidate()
        // An earlier test's subscriptions still listen to account changes and would make singletons with its application
        (Account::class.java.getDeclaredField("listeners").apply { isAccessible = true }.get(null) as MutableSet<*>).clear()
        // FileProvider keeps the paths of the first application it served, an earlier test's
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // The view-model factory keeps the first application it is given, which is an earlier test's
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    /** Signs in with a password, as the sign-in screens do, and stores the account. */
    fun signIn(user: String = "anna", password: String = "anna123"): Account {
        return Account(AuthRepository.getInstance(context).logInWithPassword(user, password).blockingGet()).also { Account.set(context, it) }
    }

    /** Signed in as [signIn] does, with a first profile, Anna, of this parental level. */
    fun signInWithProfile(level: Int = Profile.OFF) {
        signIn()
        CustomerRepository.getInstance(context).createProfile("Anna", "", level, false).blockingAwait()
    }

    /** The TV switched on after signing in with these profiles (signed out when none are named), this UI style stored (else the default). */
    fun start(tv: Tv, style: PreferencesRepository.UiType? = null, vararg profiles: String) {
        if (profiles.isNotEmpty()) signIn()
        profiles.forEach { CustomerRepository.getInstance(context).createProfile(it, "", Profile.OFF, false).blockingAwait() }
        style?.let { PreferencesRepository.getInstance(context).uiType = it }
        tv.start()
    }

    /** The requests the server saw so far. */
    fun log() = server.log().toList()

    /** Waits until the player asked last for this live channel's stream. */
    fun awaitPlaying(tv: Tv, channel: String) = tv.await({ log().takeLast(8).toString() }) {
        log().lastOrNull { "/media/live/" in it }?.substringAfter("/media/live/")?.substringBefore(".m3u8") == channel
    }

    fun awaitRequest(tv: Tv, part: String) = tv.await({ log().takeLast(8).toString() }) { log().any { part in it } }

    /** A plain call to the server (tester calls are under tester/): the answer's body. */
    fun call(path: String, method: String = "POST", form: String = "", token: String? = null): String =
        (URL(url + path).openConnection() as HttpURLConnection).run {
            requestMethod = method
            token?.let { setRequestProperty("Authorization", "Bearer $it") }
            if (form.isNotEmpty()) {
                doOutput = true
                setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                outputStream.write(form.toByteArray())
            }
            inputStream.bufferedReader().readText()
        }

    /** Waits up to ten seconds for a request to this path; false if none came. */
    fun await(path: String): Boolean {
        repeat(100) {
            if (server.log().any { it.split(' ')[1].substringBefore('?') == path }) return true
            Thread.sleep(100)
        }
        return false
    }

    private companion object {
        var current: Server? = null
    }
}

/** The API error a call ends with, if any. */
fun failure(call: () -> Any?): ApiException? = ApiException.get(runCatching(call).exceptionOrNull())

/** The first value of a stream that also needs the main thread (the PIN check runs there), idling it meanwhile. */
fun <T : Any> Observable<T>.awaitFirst(): T = test().awaitFirst()

fun <T : Any> TestObserver<T>.awaitFirst(): T {
    for (i in 1..500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (valueCount() > 0) return values().first()
        errors().firstOrNull()?.let { throw it }
        Thread.sleep(20)
    }
    throw AssertionError("No value in ten seconds")
}

/** Runs the main looper in 20 ms steps, giving background work 20 ms of real time after each, until [condition] holds. */
fun poll(condition: () -> Boolean) {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        Thread.sleep(20)
    }
    throw AssertionError("Not reached in ten seconds")
}

/** Lets the TV run until its focused window shows this text: the view showing it. */
fun Tv.awaitText(text: String): TextView {
    repeat(50) {
        views(window()).firstOrNull { it is TextView && it.text.toString() == text && it.isShown }?.let { return it as TextView }
        settle(0.2)
    }
    throw AssertionError("Not shown in ten seconds: $text")
}

/** Lets the TV run, as a user watching the screen waits, until the condition holds; [what] tells what it showed instead. */
fun Tv.await(what: () -> String, condition: () -> Boolean) {
    repeat(50) {
        if (condition()) return
        settle(0.2)
    }
    throw AssertionError("Not reached in ten seconds: ${what()}")
}

/** Presses the key until the view with this id has the focus (ten presses at most), as a user watching the screen does. */
fun Tv.moveTo(id: Int, key: String) {
    repeat(10) {
        if (window()?.findFocus()?.id == id) return
        step(key)
    }
    throw AssertionError("No focus on ${RuntimeEnvironment.getApplication().resources.getResourceEntryName(id)} after ten presses of $key")
}

/** This view and every view inside it. */
fun views(root: View?): Sequence<View> =
    generateSequence(listOfNotNull(root)) { level -> level.flatMap { (it as? ViewGroup)?.children ?: emptySequence() }.ifEmpty { null } }.flatten()

/** The shown texts of the focused view (in a list, of its selected row). */
fun Tv.focusedTexts(): List<String> = views(window()?.findFocus().let { (it as? AbsListView)?.selectedView ?: it })
    .filterIsInstance<TextView>().filter { it.isShown && it.text.isNotEmpty() }.map { it.text.toString() }.toList()

/** Lets the TV run until the focused view shows a text containing this one. */
fun Tv.awaitFocus(text: String) = awaitFocus { texts -> texts.any { text in it } }

/** Lets the TV run until the texts of the focused view (see [focusedTexts]) meet the condition. */
fun Tv.awaitFocus(condition: (List<String>) -> Boolean) = await({ "focus on ${focusedTexts()}" }) { condition(focusedTexts()) }

/** The focused view of the focused window. */
fun Tv.focused(): View? = window()?.findFocus()

/** Whether the focused window shows one of these texts now. */
fun Tv.shows(vararg texts: String) = views(window()).any { it is TextView && it.isShown && it.text.toString() in texts }

/** The texts a view shows: its own, or those of every text inside it. */
fun texts(view: View?): Sequence<String> = when (view) {
    is TextView -> sequenceOf(view.text.toString())
    is ViewGroup -> view.children.flatMap { texts(it) }
    else -> emptySequence()
}

/** Presses the key until the focused item (a list entry, or the picture of a profile) shows this text (fifteen presses at most). */
fun Tv.moveToItem(text: String, key: String) {
    repeat(15) {
        // A list of plain items (a dialog's) keeps the focus itself and selects the item
        val focus = window()?.findFocus().let { (it as? AbsListView)?.selectedView ?: it }
        if (text in texts(if (focus is ViewGroup || focus is TextView) focus else focus?.parent as? ViewGroup)) return
        step(key)
    }
    throw AssertionError("No focus on $text after fifteen presses of $key: ${focusedTexts()}")
}
