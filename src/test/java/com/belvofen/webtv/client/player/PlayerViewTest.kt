package com.belvofen.webtv.client.player

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import com.belvofen.webtv.client.PlayerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestServer
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.future.ui.dialog.TrackSelectionDialog
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.simple.util.ExoPlayerAdapter
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Modifier
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Collections
import java.util.IdentityHashMap

/** PlayerView plays what the server hands out for a channel, shows player errors with a retry, and the track choice. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class PlayerViewTest {
    private val server = TestServer().apply { signIn() }
    private val screen = Robolectric.buildActivity(AppCompatActivity::class.java)
        .apply { get().setTheme(R.style.Theme_MaterialComponents_NoActionBar) }.setup()
    private val activity = screen.get()

    /** Pausing the screen releases its player, so nothing of this test keeps running into the next. */
    @After
    fun closeScreen() {
        screen.pause().stop().destroy()
    }

    private fun playerView() = PlayerView(activity).also {
        activity.setContentView(it)
        it.setLifecycleOwner(activity)
    }

    private fun playChannel(id: String) = playerView().apply { setChannelId(id) }

    @Test
    fun theServersSourceReachesThePlayerWithItsDrmHeaders() {
        val view = playChannel("sport1")
        val buffering = mutableListOf<Boolean>()
        view.liveData.isBuffering.observeForever { buffering += it }
        idleUntil { adapter(view)?.player?.currentMediaItem != null && true in buffering }
        val player = adapter(view)!!.player
        assertEquals("${server.url}media/live/sport1.m3u8?s=0", player.currentMediaItem!!.playbackProperties!!.uri.toString())

        // The player's DRM session asks the licence URL with the token the server handed out; the licence server's stand-in refuses every licence
        val drm = find(player, HttpMediaDrmCallback::class.java)!!
        var refusal: Throwable? = null
        Thread { refusal = runCatching { drm.executeKeyRequest(C.WIDEVINE_UUID, ExoMediaDrm.KeyRequest(byteArrayOf(1), "")) }.exceptionOrNull() }.apply { start(); join() }
        val answer = refusal!!.cause as HttpDataSource.InvalidResponseCodeException
        assertEquals(403, answer.responseCode)
        assertTrue(String(answer.responseBody).contains("Licences are not issued here"))
    }

    @Test
    fun aPlayerErrorShowsItsMessageAndRetryLoadsTheStreamAgain() {
        var status = 403
        val media = mediaServer { status }
        val view = playerView().apply { setMediaStream(stream(media)) }
        idleUntil { view.isErrorVisible }
        assertEquals(activity.getString(R.string.limits_exceeded_or_content_unavailable), view.findViewById<TextView>(android.R.id.text1).text)
        assertEquals(activity.getString(R.string.error_code_x, 403), view.findViewById<TextView>(R.id.text3).text)

        status = 200
        view.findViewById<View>(R.id.retry).performClick()
        idleUntil { adapter(view)?.trackSelector?.currentMappedTrackInfo != null }
        assertFalse(view.isErrorVisible)
        media.stop(0)
    }

    @Test
    fun theStoredTrackChoiceGoesToTheNextPlaybackOfTheChannel() {
        TvRepository.getInstance(server.context).setPreferredAudioLanguage("news24", "en")
        val view = playChannel("news24")
        idleUntil { adapter(view)?.sources?.isNotEmpty() == true }
        assertEquals("en", adapter(view)!!.sources.single().audioLanguages.first())
    }

    @Test
    fun theDialogListsThePlayersTracksAndStoresTheChoice() {
        val media = mediaServer { 200 }
        val adapter = ExoPlayerAdapter(activity)
        adapter.setMediaStream(stream(media))
        idleUntil { adapter.trackSelector.currentMappedTrackInfo != null }
        val dialog = TrackSelectionDialog(activity, adapter, tvChannelId = "news24").apply { show() }
        val rows = dialog.findViewById<ViewGroup>(R.id.items)!!
        idleUntil { rows.children.any { (it as TextView).text == "German" } }
        rows.children.first { (it as TextView).text == "German" }.performClick()
        assertEquals("de", server.context.getSharedPreferences("audio_tv_preferences", 0).getString("news24", null))
        adapter.release()
        media.stop(0)
    }

    /** A stream server of our own: the server's streams carry no tracks and do not fail. It answers with the status given and the manifest. */
    private fun mediaServer(status: () -> Int) = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { it.sendResponseHeaders(status(), 0); it.responseBody.use { body -> body.write(MPD.toByteArray()) } }
        start()
    }

    private fun stream(media: HttpServer) =
        Gson().fromJson("""{"urls":["http://localhost:${media.address.port}/tracks.mpd"]}""", MediaStream::class.java)

    private fun adapter(view: PlayerView) =
        PlayerView::class.java.getDeclaredField("playerAdapter").apply { isAccessible = true }.get(view) as ExoPlayerAdapter?

    /** Runs the main thread in 100 ms steps of the test clock, giving the player's own threads 50 ms of real time after each. */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(300) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    /** The first object of the type reachable through the player's own (ExoPlayer) fields. */
    private fun <T> find(root: Any, type: Class<T>): T? {
        val seen = Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())
        var level = listOf(root)
        while (level.isNotEmpty()) {
            level = level.filter(seen::add).flatMap { o ->
                if (type.isInstance(o)) return type.cast(o)
                when {
                    o is Iterable<*> -> o.filterNotNull()
                    o is Array<*> -> o.filterNotNull()
                    !o.javaClass.name.startsWith("com.google.android.exoplayer2") -> emptyList()
                    else -> generateSequence<Class<*>>(o.javaClass) { it.superclass }.flatMap { it.declaredFields.asSequence() }
                        .filter { !it.type.isPrimitive && !Modifier.isStatic(it.modifiers) }
                        .mapNotNull { runCatching { it.isAccessible = true; it.get(o) }.getOrNull() }.toList()
                }
            }
        }
        return null
    }

    private companion object {
        /** A DASH manifest with an English and a German audio track (the segments are not served). */
        const val MPD = """<MPD xmlns="urn:mpeg:dash:schema:mpd:2011" type="static" mediaPresentationDuration="PT60S" minBufferTime="PT2S"><Period>
            <AdaptationSet mimeType="audio/mp4" lang="en"><Representation id="en" codecs="mp4a.40.2" bandwidth="64000"><BaseURL>en.mp4</BaseURL><SegmentBase indexRange="0-99"/></Representation></AdaptationSet>
            <AdaptationSet mimeType="audio/mp4" lang="de"><Representation id="de" codecs="mp4a.40.2" bandwidth="64000"><BaseURL>de.mp4</BaseURL><SegmentBase indexRange="0-99"/></Representation></AdaptationSet>
            </Period></MPD>"""
    }
}
