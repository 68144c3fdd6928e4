package com.belvofen.webtv.client.player

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belvofen.webtv.client.PlayerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestServer
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.simple.util.ExoPlayerAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** PlayerView plays what the server hands out for a channel, shows a refused source with a retry, and passes on the stored track choice. */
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
    fun aDrmChannelPlaysWithoutTheLicenceTheServerRefuses() {
        val view = playChannel("sport1")
        // The stream's samples are clear, so the player plays them while the licence server refuses every key
        idleUntil { adapter(view)?.player?.isPlaying == true }
        assertEquals("${server.url}media/live/sport1.m3u8?s=0", adapter(view)!!.player.currentMediaItem!!.playbackProperties!!.uri.toString())
        assertFalse(view.isErrorVisible)
    }

    @Test
    fun aRefusedSourceShowsItsMessageAndRetryLoadsTheStreamAgain() {
        server.call("tester/geoblock?on=true")
        val view = playChannel("sport1")
        idleUntil { view.isErrorVisible }
        assertEquals(activity.getString(R.string.geoblocking_error), view.findViewById<TextView>(android.R.id.text1).text)
        assertEquals(activity.getString(R.string.error_code_x, 451), view.findViewById<TextView>(R.id.text3).text)

        server.call("tester/geoblock?on=false")
        view.findViewById<View>(R.id.retry).performClick()
        idleUntil { adapter(view)?.player?.isPlaying == true }
        assertFalse(view.isErrorVisible)
    }

    @Test
    fun theStoredTrackChoiceGoesToTheNextPlaybackOfTheChannel() {
        TvRepository.getInstance(server.context).setPreferredAudioLanguage("news24", "en")
        val view = playChannel("news24")
        idleUntil { adapter(view)?.sources?.isNotEmpty() == true }
        assertEquals("en", adapter(view)!!.sources.single().audioLanguages.first())
    }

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
}
