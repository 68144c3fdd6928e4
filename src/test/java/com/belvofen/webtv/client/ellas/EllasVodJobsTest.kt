package com.belvofen.webtv.client.ellas

import android.app.Application
import android.widget.TextView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestServer
import com.belvofen.webtv.client.awaitText
import com.belvofen.webtv.client.focused
import com.belvofen.webtv.client.moveTo
import com.belvofen.webtv.client.moveToItem
import com.belvofen.webtv.client.poll
import com.belvofen.webtv.client.shows
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.views
import com.belvofen.webtv.client.PlayerView
import com.belvofen.webtv.client.await
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tvremote.Tv

/** The ellas style's movies, shows, my list, radio, tutorials and track panel, from the start by the remote's keys. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class EllasVodJobsTest {
    private val server = TestServer()
    private val app = server.context as Application
    private val tv = Tv()

    @After
    fun close() = tv.stop()

    /** Signed in with a profile, the ellas home screen shown. */
    private fun start() {
        server.start(tv, PreferencesRepository.UiType.ELLAS, "Anna")
        tv.awaitText(app.getString(R.string.episodes))
    }

    /** The menu item with this title, opened from the menu key. */
    private fun menu(title: String) {
        tv.step("KEY MENU")
        tv.awaitText(title)
        tv.moveToItem(title, "DOWN")
        tv.step("OK")
    }

    /** The Harbour's details, from the movies key's catalog. */
    private fun theHarboursDetails() {
        tv.step("KEY 304")
        tv.awaitText("The Harbour")
        tv.moveToItem("The Harbour", "DOWN")
        tv.step("OK")
        tv.awaitText("The Harbour\nA fisherman's daughter takes over the family boat.")
        server.awaitRequest(tv, "/vod/movies/m-harbour/related")
    }

    @Test
    fun moviesKeyOpensTheCatalogWhoseDetailsOpenARelatedMovieAndBackReturnsHome() {
        start()
        theHarboursDetails()
        tv.moveToItem("Paris at Dawn", "DOWN")
        tv.step("OK")
        server.awaitRequest(tv, "/vod/movies/m-paris/related")
        tv.step("BACK")
        tv.step("BACK")
        tv.awaitText("The Harbour")
        tv.step("BACK")
        tv.awaitText(app.getString(R.string.episodes))
        assertFalse(tv.top()!!.isFinishing)
    }

    @Test
    fun aMovieAddedToMyListIsThereFromItsKeyAndPlays() {
        start()
        theHarboursDetails()
        tv.moveTo(R.id.addToMyList, "DOWN")
        tv.step("OK")
        poll { MoviesRepository.getInstance(app).favoriteMovies.blockingFirst().any { it.id == "m-harbour" } }
        tv.step("KEY 308")
        tv.awaitText("The Harbour")
        tv.step("OK")
        tv.awaitText("Play movie")
        tv.moveTo(R.id.playMovie, "UP")
        tv.step("OK")
        server.awaitRequest(tv, "/vod/movie/m-harbour/sources")
        // The player names the film; left part way, its details resume it from there
        tv.awaitText("The Harbour")
        tv.step("WAIT 3")
        tv.step("BACK")
        tv.moveTo(R.id.resumeMovie, "DOWN")
        tv.step("OK")
        tv.await({ server.log().takeLast(8).toString() }) { server.log().count { "/vod/movie/m-harbour/sources" in it } == 2 }
        val player = views(tv.window()).filterIsInstance<PlayerView>().single()
        tv.await({ "at ${player.currentPosition}" }) { (player.currentPosition ?: 0) > 0 }
        assertTrue("at ${player.currentPosition}", (player.currentPosition ?: 0) >= 2000)
    }

    @Test
    fun showsKeyOpensAShowWhoseEpisodePlaysAndGoesOnToTheNext() {
        start()
        tv.step("KEY 303")
        tv.awaitText("The Valley")
        tv.moveToItem("The Valley", "DOWN")
        tv.step("OK")
        tv.awaitText("Season 1")
        tv.moveToItem("Season 1", "DOWN")
        tv.step("OK")
        tv.awaitText("Play")
        // The rating bar takes the focus first; the play button is above the other seasons
        tv.step("DOWN")
        tv.moveTo(R.id.play, "UP")
        tv.step("OK")
        server.awaitRequest(tv, "/episode/s-valley-1-1/sources")
        // The controls hide once the episode plays; a key shows them again
        tv.step("RIGHT")
        tv.awaitText(app.getString(R.string.next))
        tv.moveToItem(app.getString(R.string.next), "RIGHT")
        tv.step("OK")
        server.awaitRequest(tv, "/episode/s-valley-1-2/sources")
    }

    @Test
    fun radioShowsTheStationZapsWhileTheKeyIsHeldAndPlaysOneFromItsList() {
        start()
        menu("Radio")
        tv.awaitText("1. Radio Wave")
        tv.step("UP")
        // The key is let go: the next station stays (a held zap would step on every 300 ms). Any key shows the header again.
        repeat(4) {
            tv.step("KEY MEDIA_PLAY")
            tv.awaitText("2. Opus Classic")
        }
        tv.moveToItem(app.getString(R.string.channels), "LEFT")
        tv.step("OK")
        tv.awaitText("Talk FM")
        // The first station takes the focus once the list is laid out
        poll { tv.focused()?.findViewById<TextView>(R.id.title)?.text == "Radio Wave" }
        tv.moveToItem("Talk FM", "DOWN")
        tv.step("OK")
        tv.step("KEY MEDIA_PLAY")
        tv.awaitText("3. Talk FM")
    }

    @Test
    fun tutorialsListPlaysOneAndGoesOnToTheNextAndPrevious() {
        start()
        menu("Manual")
        // The languages by their names, then the tutorials
        tv.awaitText("English")
        tv.awaitText("Using the remote")
        tv.moveToItem("Using the remote", "DOWN")
        tv.step("OK")
        server.awaitRequest(tv, "/tutorial/t-remote/sources")
        tv.awaitText(app.getString(R.string.next))
        tv.moveToItem(app.getString(R.string.next), "RIGHT")
        tv.step("OK")
        server.awaitRequest(tv, "/tutorial/t-replay/sources")
        tv.moveToItem(app.getString(R.string.previous), "LEFT")
        tv.step("OK")
        poll { server.server.log().count { "/tutorial/t-remote/sources" in it } == 2 }
    }

    @Test
    fun trackPanelShowsItsButtonsWordsAndStoresTheChannelsChoice() {
        start()
        // The live-TV key plays once the channels are known; the controls hide after a while, and any key shows them again
        repeat(5) { tv.step("WAIT 1"); if (!tv.shows(app.getString(R.string.subtitles))) { tv.step("KEY 302"); tv.step("KEY MEDIA_PLAY") } }
        tv.awaitText(app.getString(R.string.subtitles))
        // No channel was watched before: the first one plays
        server.awaitPlaying(tv, "news24")
        tv.moveToItem(app.getString(R.string.subtitles), "RIGHT")
        tv.step("OK")
        tv.moveTo(R.id.audio, "RIGHT")
        tv.awaitText(app.getString(R.string.audio))
        tv.step("OK")
        // The channel's own sound tracks are listed
        tv.awaitText("en (English)")
        // The list is below the buttons
        tv.moveTo(R.id.button, "DOWN")
        tv.moveToItem("en (English)", "DOWN")
        tv.step("OK")
        poll { app.getSharedPreferences("audio_tv_preferences", 0).getString("news24", null) == "en" }
    }
}
