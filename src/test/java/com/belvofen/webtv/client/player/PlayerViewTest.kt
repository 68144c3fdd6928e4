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
import com.belvofen.webtv.client.future.ui.dialog.TrackSelectionDialog
import com.belvofen.webtv.client.json
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.simple.util.ExoPlayerAdapter
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.lang.reflect.Modifier
import java.time.Duration
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.atomic.AtomicInteger

/** PlayerView plays the source the server hands out for a channel, reports errors and retries. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class PlayerViewTest {
    private val manifests = AtomicInteger()
    private var manifest: (RecordedRequest) -> MockResponse = { MockResponse().setBody(MPD) }
    private val server: TestServer = TestServer(mapOf(
        "/client/api/customer" to { json("""{"id":"c1","services":[{"id":"live","type":"LIVE_TV","contentType":"TV"}]}""") },
        "/tv/channels" to { json("""[{"id":"ch1","number":1,"tags":["news"]}]""") },
        "/client/api/v3/tv/channels/sources" to { json("""{"ch1":[{"urls":["${url}live.mpd"],"drm":{"widevine":
            {"licenseUri":"${url}licence","licenseHeaders":{"X-Licence-Token":"t1"}}}}]}""") },
        "/live.mpd" to { manifests.incrementAndGet(); manifest(it) },
    ))
    private val url: String get() = server.url

    private fun playChannel(): PlayerView {
        Account.set(server.context, Account("Bearer t", "r"))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .apply { get().setTheme(R.style.Theme_MaterialComponents_NoActionBar) }.setup().get()
        return PlayerView(activity).also {
            activity.setContentView(it)
            it.setLifecycleOwner(activity)
            it.setChannelId("ch1")
        }
    }

    @Test
    fun theServersSourceReachesThePlayerWithItsDrmHeaders() {
        val view = playChannel()
        val buffering = mutableListOf<Boolean>()
        view.liveData.isBuffering.observeForever { buffering += it }
        idleUntil { adapter(view)?.player?.currentMediaItem != null && true in buffering }
        val player = adapter(view)!!.player
        assertEquals("${url}live.mpd", player.currentMediaItem!!.playbackProperties!!.uri.toString())

        // The licence request of the player's DRM session goes to the server's licence URL with its headers
        val drm = find(player, HttpMediaDrmCallback::class.java)!!
        Thread { drm.executeKeyRequest(C.WIDEVINE_UUID, ExoMediaDrm.KeyRequest(byteArrayOf(1), "")) }.apply { start(); join() }
        assertEquals("t1", server.await("/licence")!!.getHeader("X-Licence-Token"))
    }

    @Test
    fun anErrorShowsItsMessageAndRetryLoadsTheSourceAgain() {
        manifest = { MockResponse().setResponseCode(403) }
        val view = playChannel()
        var error: Throwable? = null
        view.onError { error = it }
        idleUntil { view.isErrorVisible }
        assertTrue(error != null)
        assertEquals(view.context.getString(R.string.limits_exceeded_or_content_unavailable), view.findViewById<TextView>(android.R.id.text1).text)
        assertEquals(view.context.getString(R.string.error_code_x, 403), view.findViewById<TextView>(R.id.text3).text)

        manifest = { MockResponse().setBody(MPD) }
        val before = manifests.get()
        view.findViewById<View>(R.id.retry).performClick()
        idleUntil { manifests.get() > before && adapter(view)?.player?.currentMediaItem != null }
        assertTrue(!view.isErrorVisible)
    }

    @Ignore("The dialog inflates through androidx.databinding.DataBinderMapperImpl, still excluded with DataBindingAdapter (app/build-excludes.txt)")
    @Test
    fun theDialogListsThePlayersTracksAndStoresTheChoice() {
        val view = playChannel()
        idleUntil { adapter(view)?.trackSelector?.currentMappedTrackInfo != null }
        view.subtitleSettings(tvChannelId = "ch1")
        val rows = (ShadowDialog.getLatestDialog() as TrackSelectionDialog).findViewById<ViewGroup>(R.id.items)!!
        idleUntil { rows.children.any { (it as TextView).text == "German" } }
        rows.children.first { (it as TextView).text == "German" }.performClick()
        assertEquals("de", server.context.getSharedPreferences("audio_tv_preferences", 0).getString("ch1", null))
        assertEquals("de", audioChoice(view))
    }

    @Test
    fun theStoredTrackChoiceIsPlayedOnTheNextPlayback() {
        TvRepository.getInstance(server.context).setPreferredAudioLanguage("ch1", "de")
        val view = playChannel()
        idleUntil { audioChoice(view) != null }
        assertEquals("de", audioChoice(view))
    }

    /** The language of the audio track the player's track selector was told to play. */
    private fun audioChoice(view: PlayerView): String? {
        val selector = adapter(view)?.trackSelector ?: return null
        val groups = selector.currentMappedTrackInfo?.getTrackGroups(AUDIO_RENDERER) ?: return null
        val choice = selector.parameters.getSelectionOverride(AUDIO_RENDERER, groups) ?: return null
        return groups[choice.groupIndex].getFormat(choice.tracks[0]).language
    }

    private fun adapter(view: PlayerView) =
        PlayerView::class.java.getDeclaredField("playerAdapter").apply { isAccessible = true }.get(view) as ExoPlayerAdapter?

    private fun idleUntil(condition: () -> Boolean) {
        repeat(300) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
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

    companion object {
        /** SimpleExoPlayer's renderers: video, audio, text, ... */
        const val AUDIO_RENDERER = 1

        /** A DASH manifest with an English and a German audio track (the segments are not served). */
        const val MPD = """<MPD xmlns="urn:mpeg:dash:schema:mpd:2011" type="static" mediaPresentationDuration="PT60S" minBufferTime="PT2S"><Period>
            <AdaptationSet mimeType="audio/mp4" lang="en"><Representation id="en" codecs="mp4a.40.2" bandwidth="64000"><BaseURL>en.mp4</BaseURL><SegmentBase indexRange="0-99"/></Representation></AdaptationSet>
            <AdaptationSet mimeType="audio/mp4" lang="de"><Representation id="de" codecs="mp4a.40.2" bandwidth="64000"><BaseURL>de.mp4</BaseURL><SegmentBase indexRange="0-99"/></Representation></AdaptationSet>
            </Period></MPD>"""
    }
}
