package com.belvofen.webtv.client.simple

import android.app.Application
import android.view.View
import android.widget.TextView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestServer
import com.belvofen.webtv.client.await
import com.belvofen.webtv.client.awaitFocus
import com.belvofen.webtv.client.awaitText
import com.belvofen.webtv.client.focused
import com.belvofen.webtv.client.focusedTexts
import com.belvofen.webtv.client.moveTo
import com.belvofen.webtv.client.moveToItem
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.shows
import com.belvofen.webtv.client.views
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import tvremote.Tv

/** The simple style's live TV and programme guide, driven by the remote from the start, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class SimpleTvJobsTest {
    private val server = TestServer()
    private val app = server.context as Application
    private val tvRepository get() = TvRepository.getInstance(app)
    private val tv = Tv()

    @After
    fun close() = tv.stop()

    /** Signed in with a profile (restricted above the level given), the TV starts on the home; OK opens the channel catalog. */
    private fun openCatalog(level: Int = Profile.OFF) {
        server.signInWithProfile(level)
        tv.start()
        tv.awaitFocus(app.getString(R.string.tv_channels))
        tv.step("OK")
        tv.awaitFocus("1. News 24")
    }

    /** From the catalog's channels: News 24 plays, and OK over it shows its channel info. */
    private fun openChannelInfo() {
        openCatalog()
        tv.step("OK")
        server.awaitPlaying(tv, "news24")
        tv.step("OK")
        tv.awaitText("News 24")
    }

    /** From the channel info, its Open EPG button opens the guide on News 24's programme on air. */
    private fun openGuide() {
        openChannelInfo()
        tv.moveTo(R.id.openEpg, "RIGHT")
        tv.step("OK")
        awaitProgrammes(NEWS)
        tv.await({ "${tv.focusedTexts()}" }) { tv.window()!!.findViewById<View>(R.id.programList).hasFocus() }
    }

    /** Waits for the guide to list programmes of the channel with this schedule (only those). */
    private fun awaitProgrammes(schedule: List<String>) = tv.await({ programmes().toString() }) {
        programmes().isNotEmpty() && schedule.containsAll(programmes())
    }

    private fun programmes() = views(tv.window()?.findViewById(R.id.programList)).filter { it.id == R.id.title }.map { (it as TextView).text.toString() }.toList()


    /** LEFT from the channels to the playlists, then the key until the playlist is focused, and OK. */
    private fun pickPlaylist(name: String, key: String = "DOWN") {
        tv.step("LEFT")
        tv.moveToItem(name, key)
        tv.step("OK")
    }

    @Test
    fun catalogByPlaylistPlaysAChannelAndKeysZapByArrowsAndNumbers() {
        openCatalog()
        pickPlaylist("Sport")
        tv.awaitFocus("2. Sport One")
        assertFalse(tv.shows("1. News 24"))
        pickPlaylist("All", "UP")
        tv.awaitFocus("1. News 24")
        tv.step("OK")
        server.awaitPlaying(tv, "news24")
        // A zap shows the channel's info, whose window then has the keys
        tv.step("UP")
        server.awaitPlaying(tv, "sport1")
        tv.awaitText("Sport One")
        tv.step("DOWN")
        server.awaitPlaying(tv, "news24")
        tv.step("4")
        tv.step("WAIT 2")
        server.awaitPlaying(tv, "cine")
    }

    @Test
    fun theChannelListOverLiveTvRebuiltOpensAnewAndSwitchesTheChannel() {
        openChannelInfo()
        tv.moveTo(R.id.openList, "RIGHT")
        tv.step("OK")
        tv.awaitText("Late night")
        tv.recreate()
        server.awaitPlaying(tv, "news24")
        // The list and the channel info that the system rebuilt have closed; OK and the list button open them anew
        tv.step("OK")
        tv.moveTo(R.id.openList, "RIGHT")
        tv.step("OK")
        tv.awaitFocus("1. News 24")
        tv.moveToItem("2. Sport One", "DOWN")
        tv.step("OK")
        server.awaitPlaying(tv, "sport1")
    }

    @Test
    fun aRestrictedProfileListsAndZapsToNoChannelAboveItsLevel() {
        openCatalog(level = 12)
        tv.awaitText("4. Cine Classic")
        assertFalse(tv.shows("9. Velvet Night"))
        pickPlaylist("Late night")
        tv.await({ "${tv.focusedTexts()}" }) { tv.window()!!.findViewById<TextView>(R.id.emptyView).run { isShown && text.toString() == "Late night" } }
        tv.step("9")
        tv.step("WAIT 2")
        assertEquals(app.getString(R.string.channel_not_exists), ShadowToast.getTextOfLatestToast())
        assertFalse(server.log().any { "velvet" in it })
    }

    @Test
    fun aRestrictedChannelAsksForThePinAndPlaysOnceItIsRight() {
        openCatalog()
        tv.step("9")
        tv.awaitText(app.getString(R.string.pin_code_title))
        // Each number key sets a digit and moves on, after the last to Done
        listOf("1", "2", "3", "4", "OK").forEach(tv::step)
        assertEquals(app.getString(R.string.incorrent_pin), ShadowToast.getTextOfLatestToast())
        assertFalse(server.log().any { "/live/velvet" in it })
        tv.step("UP")
        tv.moveTo(R.id.digit1, "LEFT")
        (app.getString(R.string.default_pin).map { it.toString() } + "OK").forEach(tv::step)
        server.awaitPlaying(tv, "velvet")
    }

    @Test
    fun moreDevicesPlayingThanTheAccountAllowsAreToldWhenTheFirstChannelOpens() {
        server.signIn("ben", "ben123")
        CustomerRepository.getInstance(app).createProfile("Ben", "", Profile.OFF, false).blockingAwait()
        val other = JsonParser.parseString(server.call("client/api/auth/password", form = "username=ben&password=ben123&uuid=box2"))
        runCatching { server.call("client/api/customer/device/online", token = other.asJsonObject["accessToken"].asString) }
        tv.start()
        tv.awaitFocus(app.getString(R.string.tv_channels))
        tv.step("OK")
        tv.awaitFocus("1. News 24")
        tv.step("OK")
        tv.awaitText(app.getString(R.string.limits_exceeded))
        // Retry opens the channel again, which asks the server again
        tv.awaitFocus(app.getString(R.string.retry))
        val asked = server.log().size
        tv.step("OK")
        tv.await({ server.log().drop(asked).toString() }) { server.log().drop(asked).any { "news24" in it } }
    }

    @Test
    fun channelInfoShowsTheTimeAndMarksAFavouriteThatTheFavouritesPlaylistLists() {
        openChannelInfo()
        assertTrue(tv.window()!!.findViewById<TextView>(R.id.clock).text.isNotBlank())
        assertEquals(R.id.favorite, tv.focused()!!.id)
        tv.step("OK")
        tv.await({ "not activated" }) { tv.window()!!.findViewById<View>(R.id.favorite).isActivated }
        tv.step("BACK")
        tv.step("BACK")
        tv.awaitFocus("1. News 24")
        pickPlaylist("Favourites")
        tv.awaitFocus("1. News 24")
        assertFalse(tv.shows("2. Sport One"))
    }

    @Test
    fun channelInfoChoosesAudioAndSubtitlesForThePlayingChannelOnly() {
        listOf("news24", "sport1").forEach {
            tvRepository.setPreferredAudioLanguage(it, "en")
            tvRepository.setPreferredSubtitlesLanguage(it, "de")
        }
        openChannelInfo()
        tv.moveTo(R.id.subtitles, "RIGHT")
        tv.step("OK")
        tv.awaitText(app.getString(R.string.audio))
        tv.moveTo(R.id.button, "RIGHT")
        tv.step("OK")
        // The dialog's buttons stand in a column left of its list
        tv.step("LEFT")
        tv.moveTo(R.id.subtitles, "DOWN")
        tv.step("OK")
        tv.awaitText(app.getString(R.string.subtitles))
        tv.moveTo(R.id.button, "RIGHT")
        tv.step("OK")
        tv.await({ "news24 keeps its choice" }) { tvRepository.getUserPreferredSubtitlesLanguage("news24").blockingFirst().isNull }
        assertNull(tvRepository.getUserPreferredAudioLanguage("news24").blockingFirst().value)
        assertEquals("en", tvRepository.getUserPreferredAudioLanguage("sport1").blockingFirst().value)
        assertEquals("de", tvRepository.getUserPreferredSubtitlesLanguage("sport1").blockingFirst().value)
    }

    @Test
    fun guideFromTheChannelInfoListsTheProgrammesAndPlaysAnotherChannel() {
        openGuide()
        tv.step("LEFT")
        assertEquals(listOf("1. News 24"), tv.focusedTexts())
        tv.step("DOWN")
        tv.step("OK")
        awaitProgrammes(SPORT)
        // The programme on air: its options play the channel
        tv.step("RIGHT")
        tv.step("OK")
        tv.awaitText(app.getString(R.string.play_channel))
        tv.step("OK")
        server.awaitPlaying(tv, "sport1")
        assertNull(tv.dialog())
    }

    @Test
    fun guideRecordsAPastProgrammeAndPlaysItBack() {
        openGuide()
        // BACK leaves the programmes for the days; the day before holds only past programmes
        tv.step("BACK")
        tv.step("LEFT")
        tv.step("OK")
        tv.awaitText("Night News")
        tv.step("DOWN")
        assertTrue("Night News" in tv.focusedTexts())
        tv.step("LONG")
        tv.awaitText(app.getString(R.string.record_program))
        tv.moveToItem(app.getString(R.string.record_program), "DOWN")
        tv.step("OK")
        server.awaitRequest(tv, "PUT /client/api/customer/profile/default/tv_program/recordings/news24.")
        assertTrue(server.log().last { "/recordings/" in it }.endsWith("-> 204"))
        // OK plays it back (catch-up)
        tv.step("OK")
        server.awaitRequest(tv, "/client/api/catchup/channel/news24/program/")
        tv.awaitText("Night News")
        tv.awaitText(app.getString(R.string.go_live))
    }

    @Test
    fun geoblockedChannelShowsItsMessage() {
        server.call("tester/geoblock?on=true")
        openCatalog()
        tv.step("OK")
        tv.awaitText(app.getString(R.string.geoblocking_error))
        tv.step("OK")
        assertFalse(tv.shows(app.getString(R.string.geoblocking_error)))
    }

    private companion object {
        val NEWS = listOf("Night News", "Morning Briefing", "Market Report", "Midday News", "Documentary Hour", "Evening News", "Weather", "Debate", "Late News")
        val SPORT = listOf("Highlights", "Fitness", "Tennis", "Football", "Sports Magazine", "Ice Hockey", "Sport Night")
    }
}
