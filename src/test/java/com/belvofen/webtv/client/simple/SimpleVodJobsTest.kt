package com.belvofen.webtv.client.simple

import android.app.Application
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestServer
import com.belvofen.webtv.client.await
import com.belvofen.webtv.client.awaitText
import com.belvofen.webtv.client.focused
import com.belvofen.webtv.client.moveTo
import com.belvofen.webtv.client.moveToItem
import com.belvofen.webtv.client.poll
import com.belvofen.webtv.client.texts
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import com.belvofen.webtv.client.repository.MoviesRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tvremote.Tv

/** The simple style's movies and TV shows, from the start by the remote's keys, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class SimpleVodJobsTest {
    private val server = TestServer()
    private val app = server.context as Application
    private val tv = Tv()

    @After
    fun close() = tv.stop()

    /** Signed in with a profile, the home screen's menu item with this title opened. */
    private fun open(menuItem: Int) {
        server.start(tv, null, "Anna")
        tv.awaitText(app.getString(menuItem))
        tv.moveToItem(app.getString(menuItem), "RIGHT")
        tv.step("OK")
    }

    private fun view(id: Int): View = tv.window()!!.findViewById(id)

    /** The seconds a clock of the controller shows (HH:mm:ss). */
    private fun seconds(id: Int) = (view(id) as TextView).text.split(":").fold(0) { total, part -> total * 60 + part.toInt() }

    /** The track dialog's list entered from its buttons, and this track chosen in it. */
    private fun chooseTrack(track: String) {
        tv.awaitText(track)
        tv.moveTo(R.id.button, "RIGHT")
        tv.moveToItem(track, "DOWN")
        tv.step("OK")
    }

    /** The Harbour chosen in the movies catalog and playing. */
    private fun playTheHarbour() {
        // The genres take the focus first; the movies are on their right
        tv.awaitText("The Harbour")
        tv.step("RIGHT")
        tv.moveToItem("The Harbour", "DOWN")
        tv.step("OK")
        server.awaitRequest(tv, "/vod/movie/m-harbour/sources")
    }

    @Test
    fun movieSearchFindsTheMovieWhoseControllerPausesSeeksAndKeepsItsAspectRatioAndTracks() {
        open(R.string.movies)
        // The genres' Search opens the search, whose field is on its right: the title typed there lists the film found
        tv.awaitText("The Harbour")
        tv.moveToItem(app.getString(R.string.search), "LEFT")
        tv.step("OK")
        tv.await({ "no search field" }) { tv.window()?.findViewById<View>(R.id.searchInput)?.isShown == true }
        tv.moveTo(R.id.searchInput, "RIGHT")
        tv.step("TEXT Harbour")
        tv.await({ "found: " + texts(view(R.id.moviesList)).toList() }) { texts(view(R.id.moviesList)).toList() == listOf("The Harbour") }
        tv.moveToItem("The Harbour", "DOWN")
        tv.step("OK")
        server.awaitRequest(tv, "/vod/movie/m-harbour/sources")
        // OK shows the controller, a dialog with the focus, and the film's description
        tv.step("OK")
        tv.awaitText("01:42:00")
        tv.awaitText("A fisherman's daughter takes over the family boat.")
        assertNotNull(tv.dialog())
        tv.moveTo(R.id.playPause, "DOWN")
        assertTrue(view(R.id.playPause).isSelected)
        tv.step("OK")
        assertFalse(view(R.id.playPause).isSelected)
        tv.step("OK")
        assertTrue(view(R.id.playPause).isSelected)
        tv.step("OK")
        // Keys on the progress bar seek in steps of 15 s from where it was paused
        val pausedAt = (view(R.id.progress) as SeekBar).progress
        tv.moveTo(R.id.progress, "UP")
        tv.step("RIGHT")
        tv.step("RIGHT")
        tv.await({ "seeking to " + (view(R.id.seekToTimer) as TextView).text }) { seconds(R.id.seekToTimer) == pausedAt / 1000 + 30 }
        // Back closes the controller (the channel switcher takes every key there, so it undoes no seek); OK shows it again
        tv.step("BACK")
        tv.await({ "the controller still shows" }) { tv.dialog() == null }
        tv.step("OK")
        tv.awaitText("01:42:00")
        // The settings set this movie's aspect ratio
        tv.moveTo(R.id.settings, "DOWN")
        tv.step("OK")
        tv.awaitText(app.getString(R.string.aspect_ratio))
        tv.moveTo(R.id.aspect_ratio_16_9, "DOWN")
        tv.step("OK")
        poll { MoviesRepository.getInstance(app).getMovieAspectRatio("m-harbour").blockingFirst() == AspectRatio.SIXTEEN_TO_NINE }
        // The subtitles button lists the movie's own tracks: English sound and German subtitles are kept for it
        tv.step("BACK")
        tv.moveTo(R.id.subtitles, "DOWN")
        tv.step("OK")
        tv.awaitText("sl (Slovenian)")
        chooseTrack("en (English)")
        // The dialog's buttons stand in a column left of its list
        tv.step("LEFT")
        tv.moveTo(R.id.subtitles, "DOWN")
        tv.step("OK")
        chooseTrack("German")
        val movies = MoviesRepository.getInstance(app)
        poll { movies.getUserPreferredSubtitlesLanguage("m-harbour").blockingFirst().value == "de" }
        assertEquals("en", movies.getUserPreferredAudioLanguage("m-harbour").blockingFirst().value)
    }

    @Test
    fun tvShowTrailerPlays() {
        open(R.string.tv_shows)
        tv.moveTo(R.id.searchInput, "DOWN")
        tv.step("TEXT Valley")
        tv.moveToItem("The Valley", "DOWN")
        tv.step("OK")
        tv.moveTo(R.id.trailer, "DOWN")
        tv.step("OK")
        server.awaitRequest(tv, "/tv-show/s-valley/trailer/")
    }

    @Test
    fun aMovieLeftPartWayShowsItsProgressInTheCatalogAndGoesOnFromThere() {
        open(R.string.movies)
        playTheHarbour()
        tv.step("OK")
        tv.moveTo(R.id.progress, "DOWN")
        tv.step("RIGHT")
        tv.step("RIGHT")
        // OK on the bar plays from there; Back closes the controller, then the movie
        tv.step("OK")
        tv.step("BACK")
        tv.step("BACK")
        tv.awaitText("The Harbour")
        if (view(R.id.genresList).hasFocus()) tv.step("RIGHT")
        tv.moveToItem("The Harbour", "DOWN")
        poll { tv.focused()!!.findViewById<View>(R.id.progress)?.isShown == true }
        tv.step("OK")
        tv.step("WAIT 1")
        tv.step("OK")
        tv.await({ "playing at " + (view(R.id.position) as TextView).text }) { seconds(R.id.position) >= 30 }
        // and plays on from there
        val resumedAt = seconds(R.id.position)
        tv.await({ "playing at " + (view(R.id.position) as TextView).text }) { seconds(R.id.position) > resumedAt }
    }

    @Test
    fun tvShowDetailsListTheSeasonsAndPlayTheEpisodeWhoseControllerGoesOnToTheNext() {
        open(R.string.tv_shows)
        tv.moveTo(R.id.searchInput, "DOWN")
        tv.step("TEXT Valley")
        tv.moveToItem("The Valley", "DOWN")
        tv.step("OK")
        tv.awaitText("Season 1")
        tv.awaitText("Season 2")
        tv.moveToItem(app.getString(R.string.play_x, "Arrival"), "UP")
        tv.step("OK")
        server.awaitRequest(tv, "/episode/s-valley-1-1/sources")
        tv.step("OK")
        tv.awaitText("Arrival")
        tv.awaitText("The three families reach the farm.")
        tv.moveTo(R.id.next, "DOWN")
        tv.step("OK")
        tv.awaitText("The Storm")
        server.awaitRequest(tv, "/episode/s-valley-1-2/sources")
        // Back from the playback, the show offers to go on with the episode left
        tv.step("BACK")
        tv.step("BACK")
        tv.awaitText(app.getString(R.string.resume_x, "The Storm"))
        // The season's page opens over the show's details; Back returns to them, and again to the search
        tv.moveToItem("Season 1", "DOWN")
        tv.step("OK")
        tv.awaitText("The families arrive and the first winter tests them.")
        tv.step("BACK")
        tv.awaitText(app.getString(R.string.resume_x, "The Storm"))
        tv.step("BACK")
        tv.awaitText("Valley")
    }
}
