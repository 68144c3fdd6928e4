package com.belvofen.webtv.client.modern

import android.app.Application
import android.view.View
import android.widget.TextView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestServer
import com.belvofen.webtv.client.await
import com.belvofen.webtv.client.awaitText
import com.belvofen.webtv.client.focusedTexts
import com.belvofen.webtv.client.moveTo
import com.belvofen.webtv.client.moveToItem
import com.belvofen.webtv.client.poll
import com.belvofen.webtv.client.repository.PreferencesRepository.UiType.MODERN
import com.belvofen.webtv.client.views
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tvremote.Tv

/** The modern style's home, live TV, guide, recordings, search, movies, shows and radio, by the remote from the start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class ModernPlaybackJobsTest {
    private val server = TestServer()
    private val app = server.context as Application
    private val tv = Tv()

    @After
    fun close() = tv.stop()

    /** The home screen with its rows, once the last of them, the shows, has loaded. */
    private fun home() {
        server.start(tv, MODERN, "Anna")
        tv.awaitText(app.getString(R.string.tv_channels))
        server.awaitRequest(tv, "GET /public/vod/tv-shows?")
        tv.step("WAIT 1")
    }

    private fun view(id: Int): View = tv.window()!!.findViewById(id)

    /** The home screen's menu (MENU opens its headers) entry with this title opened. */
    private fun openMenu(title: Int) {
        tv.step("MENU")
        tv.awaitText(app.getString(title))
        tv.moveToItem(app.getString(title), "DOWN")
        tv.step("OK")
        tv.step("WAIT 1")
    }

    /** News 24 from the home screen's channel row, playing. */
    private fun playNews24() {
        tv.moveToItem("News 24", "DOWN")
        tv.step("OK")
        server.awaitRequest(tv, "/media/live/news24.m3u8")
    }

    /** From live TV, OK shows the actions; their TV guide opens the guide on the programmes. */
    private fun openGuide() {
        playNews24()
        tv.step("OK")
        tv.moveToItem(app.getString(R.string.epg), "LEFT")
        tv.step("OK")
        tv.await({ "no focus in the guide" }) { tv.window()!!.findViewById<View>(R.id.programList)?.hasFocus() == true }
    }

    @Test
    fun menuOpensTheHeadersWithEveryEntryAndTheFocus() {
        home()
        tv.step("MENU")
        val headers = view(R.id.browse_headers)
        listOf(R.string.search, R.string.tv_channels, R.string.movies, R.string.recordings).forEach { tv.awaitText(app.getString(it)) }
        assertTrue(headers.hasFocus())
        tv.moveToItem(app.getString(R.string.movies), "DOWN")
    }

    @Test
    fun liveTvZapsAndItsChannelPickerPlaysTheChosenChannel() {
        home()
        playNews24()
        tv.step("UP")
        server.awaitRequest(tv, "/media/live/sport1.m3u8")
        // Its licence refused, the player's error loads the channel's source again, and OK still shows the overlay on it
        tv.await({ server.log().takeLast(8).toString() }) { server.log().dropWhile { "widevine" !in it }.any { "channels/sources" in it } }
        tv.step("OK")
        tv.awaitText("2  Sport One  " + app.getString(R.string.all_channels))
        tv.step("BACK")
        // MENU lists the playlists and beside them their channels
        tv.step("MENU")
        tv.awaitText("Kidz")
        tv.await({ "no focus on the playlists" }) { view(R.id.categories).hasFocus() }
        tv.step("RIGHT")
        tv.moveToItem("Kidz", "DOWN")
        tv.step("OK")
        server.awaitRequest(tv, "/media/live/kidz.m3u8")
        assertNull(tv.dialog())
        // The overlay names the playlist it was picked from
        tv.step("OK")
        tv.awaitText("3  Kidz  " + app.getString(R.string.all_channels))
    }

    @Test
    fun guidePlaysTheChosenChannel() {
        home()
        openGuide()
        tv.step("LEFT")
        tv.moveToItem("2. Sport One", "DOWN")
        tv.step("OK")
        // Sport One's programmes listed in place of News 24's
        poll { views(tv.window()).any { it is TextView && it.isShown && it.text.toString() in listOf("Fitness", "Football", "Ice Hockey") } }
        // The programme on air: its options play the channel
        tv.step("RIGHT")
        tv.step("OK")
        tv.awaitText(app.getString(R.string.play_channel))
        tv.moveToItem(app.getString(R.string.play_channel), "DOWN")
        tv.step("OK")
        server.awaitRequest(tv, "/media/live/sport1.m3u8")
        tv.awaitText("2  Sport One  ${app.getString(R.string.all_channels)}")
        assertNull(tv.dialog())
    }

    @Test
    fun aPastProgrammeRecordedInTheGuideIsListedPlayedAndDeletedInRecordings() {
        home()
        openGuide()
        // BACK leaves the programmes for the days; the day before holds only past programmes
        tv.step("BACK")
        tv.step("LEFT")
        tv.step("OK")
        tv.awaitText("Night News")
        tv.moveToItem("Night News", "DOWN")
        tv.step("LONG")
        tv.awaitText(app.getString(R.string.record_program))
        tv.moveToItem(app.getString(R.string.record_program), "DOWN")
        tv.step("OK")
        server.awaitRequest(tv, "PUT /client/api/customer/profile/default/tv_program/recordings/news24.")
        // The guide's OK plays it back as catch-up
        tv.step("OK")
        server.awaitRequest(tv, "/client/api/catchup/channel/news24/program/")
        tv.awaitText("Night News")
        // BACK until the home screen shows
        repeat(10) { if (tv.window()?.findViewById<View>(R.id.browse_headers)?.isShown != true) tv.step("BACK") }
        openMenu(R.string.recordings)
        tv.awaitText("Night News")
        tv.moveToItem("Night News", "DOWN")
        tv.step("OK")
        // The recording's dialog: Play, Delete
        tv.moveTo(android.R.id.button1, "DOWN")
        tv.step("OK")
        server.awaitRequest(tv, "/client/api/npvr/channel/news24/program/")
        tv.step("BACK")
        tv.moveToItem("Night News", "DOWN")
        tv.step("OK")
        tv.moveTo(android.R.id.button2, "RIGHT")
        tv.step("OK")
        server.awaitRequest(tv, "DELETE /client/api/customer/profile/default/tv_program/recordings/news24.")
        poll { views(tv.window()).none { it is TextView && it.isShown && it.text.toString() == "Night News" } }
    }

    @Test
    fun searchFindsChannelsAsTyped() {
        home()
        openMenu(R.string.search)
        tv.step("TEXT news")
        tv.step("WAIT 1")
        tv.step("DOWN")
        assertTrue("News 24" in tv.focusedTexts())
        assertFalse(views(tv.window()).any { it is TextView && it.isShown && it.text.toString() == "Sport One" })
    }

    @Test
    fun searchFindsRadioStationsBelowTheChannels() {
        home()
        openMenu(R.string.search)
        tv.step("TEXT classic")
        tv.step("WAIT 1")
        tv.moveToItem("Cine Classic", "DOWN")
        tv.moveToItem("Opus Classic", "DOWN")
    }

    @Test
    fun movieDetailsShowTheSynopsisAndPlayTheMovie() {
        home()
        // The menu's row of cards begins with TV channels
        tv.moveToItem(app.getString(R.string.tv_channels), "DOWN")
        tv.moveToItem(app.getString(R.string.movies), "RIGHT")
        tv.step("OK")
        tv.awaitText("The Harbour")
        tv.moveToItem("The Harbour", "RIGHT")
        tv.step("OK")
        tv.awaitText("A fisherman's daughter takes over the family boat.")
        tv.moveToItem(app.getString(R.string.play), "LEFT")
        tv.step("OK")
        server.awaitRequest(tv, "/vod/movie/m-harbour/sources")
    }

    @Test
    fun tvShowDetailsPlayTheEpisodeAndTheTrailer() {
        home()
        tv.moveToItem("The Valley", "DOWN")
        tv.step("OK")
        tv.awaitText("Three families share a farm in the Alps.")
        tv.moveToItem(app.getString(R.string.play_x, "Arrival"), "LEFT")
        tv.step("OK")
        server.awaitRequest(tv, "/episode/s-valley-1-1/sources")
        tv.step("BACK")
        tv.moveToItem(app.getString(R.string.trailer), "RIGHT")
        tv.step("OK")
        server.awaitRequest(tv, "/tv-show/s-valley/trailer/")
    }

    @Test
    fun radioPlaysAndZaps() {
        home()
        // The menu's row of cards begins with TV channels
        tv.moveToItem(app.getString(R.string.tv_channels), "DOWN")
        tv.moveToItem(app.getString(R.string.radio), "RIGHT")
        tv.step("OK")
        tv.awaitText("Radio Wave")
        tv.moveToItem("Radio Wave", "RIGHT")
        tv.step("OK")
        server.awaitRequest(tv, "/media/radio/wave.m3u8")
        tv.step("UP")
        server.awaitRequest(tv, "/media/radio/opus.m3u8")
        tv.step("OK")
        tv.awaitText("2  Opus Classic  Radio stations")
    }
}
