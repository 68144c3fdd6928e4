package com.belvofen.webtv.client.ellas

import android.app.Application
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.belvofen.webtv.client.PlayerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestServer
import com.belvofen.webtv.client.await
import com.belvofen.webtv.client.awaitFocus
import com.belvofen.webtv.client.awaitText
import com.belvofen.webtv.client.focused
import com.belvofen.webtv.client.focusedTexts
import com.belvofen.webtv.client.moveTo
import com.belvofen.webtv.client.moveToItem
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.shows
import com.belvofen.webtv.client.views
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import tvremote.Tv

/** The ellas style's TV jobs (home, channel catalog, live TV, guide, catch-up, recordings), driven by the remote from the start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class EllasTvJobsTest {
    private val server = TestServer()
    private val app = server.context as Application
    private val tv = Tv()

    @After
    fun close() = tv.stop()

    /** Signed in with a profile, the ellas style starts on its home with the live card focused. */
    private fun start() {
        server.start(tv, PreferencesRepository.UiType.ELLAS, "Anna")
        tv.awaitFocus { it.any { text -> text.startsWith("News 24 - ") } }
    }

    /** The live-TV hotkey plays the first channel (no channel was watched before). */
    private fun openLiveTv() {
        start()
        tv.step("KEY 302")
        server.awaitPlaying(tv, "news24")
        tv.await({ header() }) { header().startsWith("1. News 24\n") }
    }

    /** The guide's hotkey opens it on News 24's programmes, the one on air focused. */
    private fun openGuide() {
        start()
        tv.step("KEY 306")
        awaitProgrammes()
    }

    /** From the guide, the day before (BACK to the days, LEFT, OK): all its programmes are past. */
    private fun openYesterday() {
        openGuide()
        tv.step("BACK")
        tv.step("LEFT")
        tv.step("OK")
        server.awaitRequest(tv, "/public/tv/channels/news24/programs?date=" + day(-1))
        tv.awaitFocus { it.joinToString(" ").endsWith("Night News") }
    }

    @Test
    fun homeShowsTheChannelOnAirInItsCardWhichOpensItAndTitledRowsWhoseEpisodePlays() {
        start()
        // The live card shows the channel and its programme on air; OK opens the channel
        tv.awaitText(app.getString(R.string.episodes))
        tv.awaitText(app.getString(R.string.movies))
        tv.step("OK")
        server.awaitPlaying(tv, "news24")
        tv.await({ header() }) { header().startsWith("1. News 24\n") }
        // Back on the home, the remote goes down the rows: an episode of the first plays, and the last has the recommended shows
        tv.step("BACK")
        tv.step("BACK")
        tv.awaitFocus { it.any { text -> text.startsWith("News 24 - ") } }
        tv.moveToItem("Arrival", "DOWN")
        tv.step("OK")
        server.awaitRequest(tv, "/episode/s-valley-1-1/sources")
        tv.await({ header() }) { header() == "Arrival" }
        tv.step("BACK")
        tv.step("BACK")
        tv.moveToItem("The Valley", "DOWN")
    }

    @Test
    fun channelCatalogBySection() {
        start()
        tv.step("KEY 305")
        tv.awaitFocus { it == listOf("News 24") }
        // BACK goes up to the sections; Categories lists the categories, Sport its channel, which plays
        tv.step("BACK")
        tv.awaitFocus { it == listOf(app.getString(R.string.countries)) }
        tv.moveToItem(app.getString(R.string.categories), "DOWN")
        tv.step("OK")
        tv.awaitFocus { it == listOf("News") }
        tv.moveToItem("Sport", "DOWN")
        tv.step("OK")
        tv.awaitFocus { it == listOf("Sport One") }
        tv.step("OK")
        server.awaitPlaying(tv, "sport1")
    }

    @Test
    fun liveTvShowsItsProgrammeRecordsItTogglesTheFavouriteAndZaps() {
        openLiveTv()
        val onAir = header().substringAfter("\n")
        assertTrue(onAir, onAir.isNotBlank())
        tv.moveToItem(app.getString(R.string.record_program), "RIGHT")
        tv.step("OK")
        server.awaitRequest(tv, "PUT /client/api/customer/profile/default/tv_program/recordings/news24.")
        tv.await({ ShadowToast.getTextOfLatestToast().toString() }) { ShadowToast.getTextOfLatestToast() == app.getString(R.string.program_recorded) }
        tv.moveToItem(app.getString(R.string.favorite), "RIGHT")
        tv.step("OK")
        tv.await({ "not selected" }) { tv.focused()!!.isSelected }
        // Once the controls have hidden, a zap shows the next channel's header
        tv.await({ header() }) { header().isEmpty() }
        tv.step("UP")
        server.awaitPlaying(tv, "sport1")
        tv.await({ header() }) { header().startsWith("2. Sport One\n") }
        // Its licence refused, the player shows the error; once the controls have hidden, a zap still shows the header
        tv.await({ "no error shown" }) { views(tv.window()).filterIsInstance<PlayerView>().single().isErrorVisible }
        tv.await({ header() }) { header().isEmpty() }
        tv.step("UP")
        tv.await({ header() }) { header().startsWith("3. Kidz\n") }
    }

    @Test
    fun guideSwitchesChannelsAndRecordsAndPlaysTheProgrammeOnAir() {
        openGuide()
        // LEFT to the channels, DOWN and OK: Sport One's programmes
        tv.step("LEFT")
        tv.step("DOWN")
        tv.step("OK")
        server.awaitRequest(tv, "/public/tv/channels/sport1/programs")
        awaitProgrammes()
        // The record key records the programme focused
        tv.step("KEY 301")
        server.awaitRequest(tv, "PUT /client/api/customer/profile/default/tv_program/recordings/sport1.")
        // OK on the programme on air plays the channel
        tv.step("OK")
        server.awaitPlaying(tv, "sport1")
    }

    @Test
    fun catchUpPlaysSeeksAndSwitchesProgrammeInItsGuideDialog() {
        openYesterday()
        tv.step("OK")
        server.awaitRequest(tv, "/client/api/catchup/channel/news24/program/")
        tv.await({ header() }) { header().endsWith("Night News") }
        // The guide button opens the EPG dialog; another programme of it plays in its place
        tv.moveToItem(app.getString(R.string.epg), "RIGHT")
        tv.step("OK")
        tv.await({ "no dialog" }) { tv.dialog() != null }
        tv.awaitText("Night News")
        // UP reaches its days: two days back
        tv.step("WAIT 2")
        tv.step("UP")
        tv.moveToItem(android.text.format.DateFormat.getMediumDateFormat(app).format(java.util.Date(System.currentTimeMillis() - 2 * 86_400_000L)), "LEFT")
        tv.step("OK")
        server.awaitRequest(tv, "/public/tv/channels/news24/programs?date=" + day(-2))
        tv.step("DOWN")
        tv.moveToItem("Morning Briefing", "UP")
        tv.step("OK")
        // The controls have hidden meanwhile: a key shows them
        tv.await({ "the dialog still shows" }) { tv.dialog() == null }
        tv.step("KEY MEDIA_PLAY")
        tv.await({ header() }) { header().endsWith("Morning Briefing") }
        tv.await({ server.log().takeLast(8).toString() }) { server.log().filter { "/client/api/catchup/channel/news24/program/" in it }.distinct().size == 2 }
        // The seek bar follows the programme and RIGHT on it seeks forward
        tv.moveTo(R.id.playbackProgress, "RIGHT")
        val bar = tv.focused() as SeekBar
        tv.await({ "max ${bar.max}" }) { bar.max > 0 }
        val before = bar.progress
        tv.step("RIGHT")
        assertTrue("${bar.progress} after $before", bar.progress >= before + bar.keyProgressIncrement)
        val player = views(tv.window()).filterIsInstance<PlayerView>().single()
        tv.await({ "at ${player.currentPosition}" }) { (player.currentPosition ?: 0) >= before + bar.keyProgressIncrement }
    }

    @Test
    fun aChannelTheServerRefusesShowsWhyAndItsRetryPlaysItOnceItCanBeHad() {
        server.call("tester/geoblock?on=true")
        start()
        tv.step("KEY 302")
        tv.awaitText(app.getString(R.string.geoblocking_error))
        tv.awaitText(app.getString(R.string.error_code_x, 451))
        server.call("tester/geoblock?on=false")
        // Its Retry, focused, loads it again
        assertEquals(listOf(app.getString(R.string.retry)), tv.focusedTexts())
        tv.step("OK")
        server.awaitPlaying(tv, "news24")
        tv.await({ "${tv.focusedTexts()}" }) { !tv.shows(app.getString(R.string.geoblocking_error)) }
    }

    @Test
    fun recordedProgrammeIsListedPlaysAndAFailedLoadIsReported() {
        openLiveTv()
        val onAir = header().substringAfterLast(" ")
        tv.moveToItem(app.getString(R.string.record_program), "RIGHT")
        tv.step("OK")
        server.awaitRequest(tv, "PUT /client/api/customer/profile/default/tv_program/recordings/news24.")
        // The recordings' hotkey lists it; OK plays it
        tv.step("KEY 307")
        tv.awaitFocus { it.joinToString(" ").endsWith(onAir) }
        tv.step("OK")
        server.awaitRequest(tv, "/media/npvr/news24.")
        // When its source can't be had, the player says so
        tv.step("BACK")
        tv.step("BACK")
        tv.awaitFocus { it.joinToString(" ").endsWith(onAir) }
        server.call("tester/geoblock?on=true")
        tv.step("OK")
        tv.awaitText(app.getString(R.string.geoblocking_error))
    }

    private fun day(offset: Int) = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT)
        .format(java.util.Date(System.currentTimeMillis() + offset * 86_400_000L))

    /** Waits for the guide's programmes (rows with a time and a title). */
    private fun awaitProgrammes() = tv.await({ "${tv.focusedTexts()}" }) {
        views(tv.window()?.findViewById(R.id.programs)).any { it is TextView && " - " in it.text } &&
            tv.window()!!.findViewById<View>(R.id.programs).hasFocus()
    }

    /** The text above the picture of a playback screen: its channel or programme. */
    private fun header() = views(tv.window()).filterIsInstance<TextView>().firstOrNull { it.isShown && it.parent.javaClass.simpleName == "PersistentFocusWrapper" }?.text?.toString().orEmpty()

}
