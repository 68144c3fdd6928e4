/*
 * Checks each content repository against a TestServer after server.signIn. The tests assert on the
 * returned ids and their order, and on source URLs relative to server.url. Sources are awaited
 * with awaitFirst or blocking calls. Programmes are taken from yesterday's guide, so catch-up,
 * recording and replay work with programmes that have already aired. The promos test reads
 * launcher promos before signing in and catalog promos after.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.TestServer
import com.belvofen.webtv.client.awaitFirst
import com.belvofen.webtv.client.failure
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Live TV, guide, replay, recordings, films, series, radio, promos and tutorials from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ContentTest {
    private val server = TestServer()
    private val context = server.context
    /**
     * One day before this test instance was created, by the wall clock; every programme on that
     * day has already aired.
     */
    private val yesterday = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1))

    @Test
    fun channelsGuideLiveAndReplaySources() {
        server.signIn()
        val tv = TvRepository.getInstance(context)
        // Channels come back sorted by number, including the gap from 4 to 9.
        assertEquals(listOf(1, 2, 3, 4, 9), tv.getTvChannels().blockingFirst().map { it.number })
        val today = tv.getProgramsForChannel("news24", Date()).blockingFirst()
        // Exactly one of today's news24 programmes is marked current.
        assertEquals(1, today.count { it.isCurrent })
        val news = tv.getTvChannelSource("news24").awaitFirst()
        // The single live URL starts with the server's media/live path for that channel.
        assertTrue(news.urls.single().startsWith(server.url + "media/live/news24"))
        // No language chosen for it: the player falls back to the device's, not to the server's first track
        assertEquals(emptyList<String>() to emptyList<String>(), news.audioLanguages to news.subtitlesLanguages)

        val guide = tv.getAllPrograms(yesterday).blockingFirst()
        // None of kidz's programmes from yesterday offers catch-up.
        assertFalse(guide.any { it.channelId == "kidz" && it.isCatchupAvailable })
        // first fails the test if news24 had no catch-up programme yesterday.
        val replay = guide.first { it.channelId == "news24" && it.isCatchupAvailable }
        // The replay URL is built from the programme id.
        assertTrue(tv.getTvProgramSource("news24", replay.id).awaitFirst().urls.single().contains("/catchup/${replay.id}.m3u8"))
    }

    @Test
    fun programmeIsRecordedListedPlayedAndDeleted() {
        server.signIn()
        val tv = TvRepository.getInstance(context)
        val programme = tv.getAllPrograms(yesterday).blockingFirst().first { it.channelId == "sport1" }
        // Recording takes only the programme id.
        tv.recordTvProgram(programme.id).blockingAwait()
        val recording = tv.getRecordedTvPrograms().blockingFirst().single().itemPopulated
        // The recording's parent is the channel it was recorded from.
        assertEquals(programme.title to "sport1", recording.title to recording.parent?.id)
        val source = tv.getTvProgramRecordingSource("sport1", programme.id).awaitFirst()
        // The safe-call chain gives null, and fails the test, if drm, widevine or the licence URI
        // is missing.
        assertNotNull(source.drm?.widevine?.licenseUri)
        // Deleting also takes the programme id, not a recording id.
        tv.deleteRecording(programme.id).blockingAwait()
        assertTrue(tv.getRecordedTvPrograms().blockingFirst().isEmpty())
    }

    @Test
    fun moviesArePagedSearchedFilteredAndPlayed() {
        server.signIn()
        val movies = MoviesRepository.getInstance(context)
        // Two items from offset 0, with no filter.
        val first = movies.getMovies(2, 0, null).blockingGet()
        assertEquals(listOf("m-robots", "m-alpine"), first.map { it.id })
        assertEquals(server.url + "content/posters/robots.jpg", first[0].posters.single().path)
        // With offset 2, the page of two holds the third and fourth movies.
        assertEquals(listOf("m-harbour", "m-paris"), movies.getMovies(2, 2, null).blockingGet().map { it.id })
        // The query "DAWN" matches only m-paris.
        assertEquals(listOf("m-paris"), movies.findMovies("DAWN", 10, 0).blockingGet().map { it.id })
        // Here the genre comes after the limit and offset.
        assertEquals(listOf("m-alpine", "m-vienna"), movies.getMoviesByGenre(10, 0, "thriller").blockingGet().map { it.id })

        val source = movies.getMovieSource("m-harbour").awaitFirst()
        // m-harbour's source lists one audio language, "sl".
        assertEquals(listOf("sl"), source.audioLanguages)
        // m-vienna's Widevine licence request carries an X-Licence-Token header.
        assertNotNull(movies.getMovieSource("m-vienna").awaitFirst().drm?.widevine?.licenseHeaders?.get("X-Licence-Token"))
        // Trailer index 1 appears in the URL as the suffix "-1".
        assertTrue(movies.getTrailerSource("m-alpine", 1).awaitFirst().urls.single().contains("/trailer/m-alpine-1.m3u8"))
    }

    @Test
    fun showsSeasonsAndEpisodeSource() {
        server.signIn()
        val shows = TvShowsRepository.getInstance(context)
        assertEquals(listOf("s-valley", "s-chefs", "s-critters"), shows.getTvShows(10, 0).blockingFirst().map { it.id })
        // getOrThrow throws if no first episode was found.
        assertEquals("s-chefs-1-1", shows.getFirstEpisode("s-chefs").blockingGet().getOrThrow().id)
        // The episode after the last one of season 1 is the first episode of season 2.
        assertEquals("s-valley-2-1", shows.getNextEpisode("s-valley", "s-valley-1-3").blockingFirst().value?.id)
        // The source is asked for with the episode, season and show ids, in that order.
        val episode = shows.getEpisodeSource("s-valley-2-2", "s-valley-2", "s-valley").awaitFirst()
        assertTrue(episode.urls.single().endsWith("/episode/s-valley-2-2.m3u8?s=2700"))
        // s-chefs has no trailer at index 0, so the call fails with 404.
        assertEquals(404, failure { shows.getTvShowTrailerSource("s-chefs", 0).awaitFirst() }?.code)
    }

    @Test
    fun radioStationsAndTheirSource() {
        server.signIn()
        val radio = RadioRepository.getInstance(context)
        assertEquals(listOf("wave", "opus", "talk"), radio.radioChannels.blockingFirst().map { it.id })
        // One station from offset 1, sorted by "-created", gives the second station.
        assertEquals(listOf("opus"), radio.getRadioChannels(1, 1, "-created").blockingGet().map { it.id })
        // The popular stations lead with the best rated
        assertEquals("opus", radio.popularChannels.blockingFirst().first().id)
        assertTrue(radio.getRadioChannelSource("opus").blockingFirst().urls.single().contains("/radio/opus.m3u8"))
    }

    @Test
    fun promosFollowTheSignInAndServices() {
        val promos = PromosRepository.getInstance(context)
        // Launcher promos load without a sign-in; !! and single fail unless there is exactly one
        // source.
        val clip = promos.launcherPromos.blockingFirst().single()
        assertTrue(clip.sources!!.single().urls.single().contains("/promo/trailer.m3u8"))
        server.signIn()
        // Catalog promos are read after the sign-in, and their image paths are absolute under
        // server.url.
        assertEquals(listOf(server.url + "content/promos/sport.png"), promos.tvCatalogPromos.blockingFirst().map { it.image?.path })
    }

    @Test
    fun tutorialsAndTheirSource() {
        server.signIn()
        val tutorials = TutorialsRepository.getInstance(context)
        // The tutorials list two languages, English first.
        assertEquals(listOf("en", "de"), tutorials.tutorials.blockingFirst().languages.map { it.id })
        assertTrue(tutorials.getTutorialSource("t-remote").blockingGet().urls.single().endsWith("/tutorial/t-remote.m3u8?s=60"))
    }
}
