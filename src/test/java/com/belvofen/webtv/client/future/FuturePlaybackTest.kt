package com.belvofen.webtv.client.future

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.google.android.material.button.MaterialButton
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestServer
import com.belvofen.webtv.client.await
import com.belvofen.webtv.client.awaitFirst
import com.belvofen.webtv.client.awaitFocus
import com.belvofen.webtv.client.awaitText
import com.belvofen.webtv.client.focused
import com.belvofen.webtv.client.focusedTexts
import com.belvofen.webtv.client.moveTo
import com.belvofen.webtv.client.moveToItem
import com.belvofen.webtv.client.poll
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.texts
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import tvremote.Tv

/** The future style's playback jobs, pressed by the remote from the start, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class FuturePlaybackTest {
    private val server = TestServer()
    private val app = server.context as Application
    private val tv = Tv()

    @After
    fun close() = tv.stop()

    /** Signed in with a profile and the future style stored, the TV starts on the home, News 24 focused in its channel row. */
    private fun start() {
        // The system starts the app's content providers (androidx.startup's among them) before its first screen
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        server.start(tv, PreferencesRepository.UiType.FUTURE, "Anna")
        tv.awaitFocus("News 24")
    }

    /** From the home, News 24 plays live; the footer's first button (Channels) has the focus. */
    private fun startLive() {
        start()
        tv.step("OK")
        tv.awaitText("1. News 24")
    }

    /** The side bar's item with this id, reached by keys from the home. */
    private fun openSection(item: Int) {
        tv.step("LEFT")
        tv.moveTo(item, "DOWN")
        tv.step("OK")
    }

    /** The guide of today, its Previous day button focused. */
    private fun openGuide() {
        start()
        openSection(R.id.epg)
        tv.awaitText("1. News 24")
        tv.moveTo(R.id.previousDay, "RIGHT")
    }

    /** Picks the day this many days away with the guide's buttons, and waits until the grid has its programmes. */
    private fun pickDay(days: Long) {
        tv.moveTo(if (days < 0) R.id.previousDay else R.id.nextDay, "RIGHT")
        // The grid shows the day once its list differ has put the day's programmes in, after they are loaded
        var inserted = false
        tv.window()!!.findViewById<RecyclerView>(R.id.grid).adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted = true }
        })
        tv.step("OK")
        val date = LocalDate.now().plusDays(days).toString()
        // The day picked is loaded once the keys have rested for three seconds
        server.awaitRequest(tv, "GET /public/tv/programs?serviceSpecIds=tv&date=$date")
        tv.await({ "no programmes" }) { inserted }
    }

    /** The text the view with this id shows. */
    private fun text(id: Int) = tv.window()!!.findViewById<TextView>(id).text.toString()

    @Test
    fun liveTvZapsByKeysAndRecordsTheProgrammeOnAir() {
        startLive()
        tv.step("UP")
        tv.awaitText("2. Sport One")
        tv.step("DOWN")
        tv.awaitText("1. News 24")
        tv.moveTo(R.id.record, "RIGHT")
        tv.step("OK")
        server.awaitRequest(tv, "PUT /client/api/customer/profile/default/tv_program/recordings/news24.")
        poll { ShadowToast.getTextOfLatestToast() == app.getString(R.string.program_recorded) }
    }

    @Test
    fun aDrmChannelAsksTheLicenceServerAndShowsItsRefusal() {
        startLive()
        tv.step("UP")
        tv.awaitText("2. Sport One")
        server.awaitRequest(tv, "POST /drm/widevine -> 403")
        tv.awaitText("Source error")
    }

    @Test
    fun theCatalogLeadsThroughALanguageToChannelsWhoseOptionsAddAFavouriteAndRecordAndWhichZaps() {
        startLive()
        tv.step("OK")
        tv.awaitFocus("1. News 24")
        tv.step("LEFT")
        tv.moveToItem("Languages", "UP")
        tv.step("OK")
        tv.moveToItem("English", "DOWN")
        tv.step("OK")
        tv.awaitFocus("1. News 24")
        tv.step("LONG")
        tv.moveToItem(app.getString(R.string.add_to_favorites), "DOWN")
        tv.step("OK")
        poll { TvRepository.getInstance(app).isTvChannelFavorite("news24").awaitFirst() }
        tv.awaitFocus("1. News 24")
        tv.step("LONG")
        tv.moveToItem(app.getString(R.string.record_program), "DOWN")
        tv.step("OK")
        server.awaitRequest(tv, "PUT /client/api/customer/profile/default/tv_program/recordings/news24.")
        poll { ShadowToast.getTextOfLatestToast() == app.getString(R.string.program_recorded) }
        tv.moveToItem("3. Kidz", "DOWN")
        tv.step("OK")
        poll { text(R.id.channel) == "3. Kidz" }
    }

    @Test
    fun theGuideRecordsAProgrammeOfTheNextDayFromItsOptions() {
        openGuide()
        pickDay(1)
        tv.step("DOWN")
        tv.awaitFocus("1. News 24")
        tv.step("DOWN")
        tv.step("LONG")
        tv.moveToItem(app.getString(R.string.record_program), "DOWN")
        tv.step("OK")
        val prefix = "PUT /client/api/customer/profile/default/tv_program/recordings/news24."
        server.awaitRequest(tv, prefix)
        // Programme ids carry their start in minutes: the one recorded is tomorrow's
        val start = server.log().first { it.startsWith(prefix) }.removePrefix(prefix).substringBefore('.').toLong()
        assertTrue(start * 60_000 > System.currentTimeMillis())
        poll { ShadowToast.getTextOfLatestToast() == app.getString(R.string.program_recorded) }
    }

    /** The guide's day before, News 24's first programme of it opened by OK. */
    private fun openYesterdaysFirstProgramme() {
        openGuide()
        pickDay(-1)
        tv.step("DOWN")
        tv.awaitFocus("1. News 24")
        tv.step("DOWN")
        tv.step("OK")
    }

    @Test
    fun aProgrammeOfTheDayBeforePlaysFromTheCatchUp() {
        openYesterdaysFirstProgramme()
        server.awaitRequest(tv, "GET /client/api/catchup/channel/news24/program/")
        poll { tv.focused()?.id == R.id.playPause }
        val seconds = { texts(tv.window()).first { " / " in it }.substringBefore(" / ").split(":").fold(0) { total, part -> total * 60 + part.toInt() } }
        // Play/Pause pauses the programme playing by itself, and plays it again
        tv.await({ "at " + seconds() }) { seconds() > 0 }
        tv.step("OK")
        tv.step("WAIT 2")
        val paused = seconds()
        tv.step("WAIT 2")
        assertEquals(paused, seconds())
        tv.step("OK")
        // Two steps of 10 s forward (the button right of play), and it plays on from there
        tv.step("RIGHT")
        tv.step("OK")
        tv.step("OK")
        tv.await({ "at " + seconds() }) { seconds() >= 20 }
        val from = seconds()
        tv.await({ "at " + seconds() }) { seconds() > from }
    }

    @Test
    fun aProgrammeTheServerRefusesTellsWhyAndClosesBackToTheGuide() {
        server.call("tester/geoblock?on=true")
        openYesterdaysFirstProgramme()
        tv.awaitText("This content is not available in your region")
        tv.awaitText(app.getString(R.string.retry))
        tv.moveTo(android.R.id.button2, "LEFT")
        tv.step("OK")
        // The guide shows again, its first button focused
        tv.awaitFocus(app.getString(R.string.previous_day))
    }

    @Test
    fun aRecordingFromItsDetailsPlaysAndIsDeleted() {
        startLive()
        val programme = text(R.id.program)
        tv.moveTo(R.id.record, "RIGHT")
        tv.step("OK")
        server.awaitRequest(tv, "PUT /client/api/customer/profile/default/tv_program/recordings/news24.")
        tv.step("BACK")
        openSection(R.id.recordings)
        tv.step("RIGHT")
        tv.awaitFocus(programme)
        tv.step("OK")
        tv.awaitFocus(app.getString(R.string.play))
        tv.step("OK")
        server.awaitRequest(tv, "GET /client/api/npvr/channel/news24/program/")
        tv.step("BACK")
        tv.step("RIGHT")
        tv.awaitFocus(programme)
        tv.step("OK")
        tv.moveToItem(app.getString(R.string.delete), "RIGHT")
        tv.step("OK")
        server.awaitRequest(tv, "DELETE /client/api/customer/profile/default/tv_program/recordings/news24.")
        tv.await({ "${texts(tv.window()).toList()}" }) { texts(tv.window()).none { programme in it } }
    }

    @Test
    fun aMovieFromItsDetailsPlaysWithItsChosenSoundShowsItsTrailerBecomesAFavouriteAndLeadsToARelatedOne() {
        start()
        tv.step("DOWN")
        tv.awaitFocus("Little Robots")
        tv.step("OK")
        tv.moveTo(R.id.play, "RIGHT")
        tv.step("OK")
        server.awaitRequest(tv, "GET /client/api/v3/vod/movie/m-robots/sources")
        // The player names the film; its German sound, chosen with the subtitles button, is the one it plays the next time
        tv.awaitText("Little Robots")
        tv.moveTo(R.id.subtitles, "RIGHT")
        tv.step("OK")
        tv.moveToItem(app.getString(R.string.label_default), "RIGHT")
        tv.moveToItem("de (German)", "DOWN")
        tv.step("OK")
        tv.step("BACK")
        tv.step("BACK")
        tv.moveTo(R.id.play, "RIGHT")
        tv.step("OK")
        tv.await({ server.log().takeLast(8).toString() }) {
            server.log().run { count { "/m-robots/sources" in it } == 2 && drop(indexOfLast { "/m-robots/sources" in it }).any { "a=de&t=&at=10&" in it } }
        }
        // The track dialog checks the chosen sound
        tv.moveTo(R.id.subtitles, "RIGHT")
        tv.step("OK")
        assertTrue(((tv.awaitText("de (German)") as MaterialButton).icon as GradientDrawable).color?.defaultColor != Color.TRANSPARENT)
        tv.step("BACK")
        tv.step("BACK")
        tv.moveTo(R.id.trailer, "RIGHT")
        tv.step("OK")
        server.awaitRequest(tv, "GET /client/api/vod/movie/m-robots/trailer/0")
        tv.step("BACK")
        tv.moveTo(R.id.favorite, "RIGHT")
        tv.step("OK")
        poll { MoviesRepository.getInstance(app).isMovieFavorite("m-robots").awaitFirst() }
        tv.step("DOWN")
        tv.step("OK")
        poll { server.log().any { it.startsWith("GET /public/vod/movies/m-") && !it.startsWith("GET /public/vod/movies/m-robots") } }
    }

    @Test
    fun aShowsTrailerAndItsOtherSeasonPlayFromItsDetails() {
        start()
        tv.step("DOWN")
        tv.step("DOWN")
        // A show without a trailer offers none
        tv.step("RIGHT")
        tv.step("OK")
        tv.awaitFocus("Kitchen Heroes")
        tv.step("BACK")
        tv.moveToItem("The Valley", "DOWN")
        tv.step("OK")
        tv.step("RIGHT")
        tv.awaitFocus("Watch the trailer of The Valley")
        tv.step("OK")
        tv.awaitText("2022 • 02:00")
        tv.step("BACK")
        tv.step("RIGHT")
        tv.moveToItem("Season 1", "DOWN")
        tv.step("OK")
        // The season's page lists the show's other season, which opens in its place
        tv.moveToItem("Season 2", "DOWN")
        tv.step("OK")
        tv.moveTo(R.id.play, "RIGHT")
        tv.step("OK")
        server.awaitRequest(tv, "/episode/s-valley-2-1/sources")
        tv.awaitText("Return")
    }

    @Test
    fun theTrackDialogNamesItsButtonsAndDefaultForgetsTheChannelsAudioChoice() {
        TvRepository.getInstance(app).setPreferredAudioLanguage("news24", "en")
        startLive()
        tv.moveTo(R.id.subtitles, "RIGHT")
        tv.step("OK")
        tv.awaitText(app.getString(R.string.close))
        tv.awaitText(app.getString(R.string.audio))
        tv.moveToItem(app.getString(R.string.label_default), "RIGHT")
        tv.step("OK")
        assertNull(TvRepository.getInstance(app).getUserPreferredAudioLanguage("news24").blockingFirst().value)
    }
}
