package com.belvofen.webtv.client.ellas

import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestServer
import com.belvofen.webtv.client.poll
import com.belvofen.webtv.client.UISelectorActivity
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.ellas.ui.FragmentNavigator
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.ellas.ui.dialog.EllasTrackSelectionDialog
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.ellas.ui.fragment.auth.DeviceAuthFragment
import com.belvofen.webtv.client.ellas.ui.fragment.movies.MovieDetailsFragment
import com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragment
import com.belvofen.webtv.client.ellas.viewmodel.TutorialPlaybackViewModel
import com.belvofen.webtv.client.ellas.viewmodel.TutorialsViewModel
import com.belvofen.webtv.client.ellas.viewmodel.auth.AuthViewModel
import com.belvofen.webtv.client.ellas.viewmodel.auth.EmailOtpAuthViewModel
import com.belvofen.webtv.client.ellas.viewmodel.auth.PasswordAuthViewModel
import com.belvofen.webtv.client.ellas.viewmodel.home.HomeViewModel
import com.belvofen.webtv.client.ellas.viewmodel.movies.MovieDetailsViewModel
import com.belvofen.webtv.client.ellas.viewmodel.radio.RadioStationPlaybackViewModel
import com.belvofen.webtv.client.ellas.viewmodel.recordings.RecordingPlaybackViewModel
import com.belvofen.webtv.client.ellas.viewmodel.show.TvShowEpisodePlaybackViewModel
import com.belvofen.webtv.client.ellas.viewmodel.tv.CatalogFragmentViewModel
import com.belvofen.webtv.client.ellas.viewmodel.tv.EpgDialogViewModel
import com.belvofen.webtv.client.ellas.viewmodel.tv.EpgViewModel
import com.belvofen.webtv.client.ellas.viewmodel.tv.TvChannelPlaybackViewModel
import com.belvofen.webtv.client.ellas.viewmodel.tv.TvProgramPlaybackViewModel
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogCategory
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.database.entity.Profile
import java.time.Duration
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import tvremote.Tv

/** The ellas style's jobs through its main screen, as the start opens it, and through its view models, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class EllasJobsTest {
    private val server = TestServer()
    private val app = server.context as Application

    private val screens = mutableListOf<ActivityController<*>>()

    /** Closing the screens releases their players, so nothing of a test runs on into the next. */
    private var tv: Tv? = null

    @After
    fun closeScreens() {
        screens.forEach { it.pause().stop().destroy() }
        tv?.stop()
    }

    /** The ellas main screen, as the start opens it for UiType.ELLAS. */
    private fun mainScreen(): MainActivity {
        PreferencesRepository.getInstance(app).uiType = PreferencesRepository.UiType.ELLAS
        val start = Robolectric.buildActivity(UISelectorActivity::class.java).also { screens += it }.setup().get()
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(start).nextStartedActivity).also { screens += it }.setup().get()
    }

    /** A remote key: DOWN and UP to the screen, as the window hands them on. */
    private fun MainActivity.press(code: Int) {
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { dispatchKeyEvent(KeyEvent(it, code)) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private val MainActivity.navController get() = (supportFragmentManager.primaryNavigationFragment as FragmentNavigator.NavHost).navController

    private val MainActivity.screen get() = supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment

    /** The view with this text, once it is shown. */
    private fun MainActivity.view(text: String): View {
        fun find(view: View): View? = if ((view as? TextView)?.text?.toString() == text) view
            else (view as? ViewGroup)?.children?.firstNotNullOfOrNull(::find)
        var found: View? = null
        poll { found = find(window.decorView); found != null }
        return found!!
    }

    private fun <T : View> find(view: View, type: Class<T>): T? = if (type.isInstance(view)) type.cast(view)
        else (view as? ViewGroup)?.children?.firstNotNullOfOrNull { find(it, type) }

    private fun signedIn() {
        server.signIn()
        CustomerRepository.getInstance(app).createProfile("Anna", "", Profile.OFF, false).blockingAwait()
    }

    @Test
    fun liveTvFromItsHotkeyAndTheTrackPanelStoresTheChannelsChoice() {
        signedIn()
        PreferencesRepository.getInstance(app).uiType = PreferencesRepository.UiType.ELLAS
        val tv = Tv().also { this.tv = it }
        tv.start()
        val screen = tv.top() as MainActivity
        // The operator's live-TV key on the remote
        poll { tv.step("KEY 302"); screen.navController.currentDestination?.id == R.id.tvChannelPlayback }
        val channel = (screen.screen as TvChannelPlaybackFragment).model.playingChannelId.await { it != null }!!
        TvRepository.getInstance(app).setPreferredAudioLanguage(channel, "en")
        // The controls hide after a while; any key shows them again
        tv.step("KEY MEDIA_PLAY")
        screen.view(app.getString(R.string.subtitles)).performClick()
        val dialog = ShadowDialog.getLatestDialog() as EllasTrackSelectionDialog
        dialog.findViewById<View>(R.id.audio)!!.performClick()
        val rows = dialog.findViewById<RecyclerView>(R.id.items)!!
        poll { rows.childCount > 0 }
        rows.getChildAt(0).performClick()
        assertNull(app.getSharedPreferences("audio_tv_preferences", 0).getString(channel, null))
    }

    @Test
    fun homeRowsAndTheChannelRowSwitchesChannels() {
        signedIn()
        val model = HomeViewModel(app)
        val rows = model.rows.await()
        assertTrue(rows.first() is HomeViewModel.ChannelPlaybackRow)
        val row = model.channelPlaybackRow
        val first = row.currentChannel.await { it != null }!!
        assertTrue(row.next())
        assertTrue(row.currentChannel.await { it?.id != first.id }!!.pgRating < 1800)
    }

    @Test
    fun channelCatalogBySection() {
        signedIn()
        val model = CatalogFragmentViewModel(app)
        model.currentPage.value = 1
        model.setCatalogCategory(CatalogCategory.GENRES)
        val genres = model.currentSection.await { it != null }!!
        model.setGenre(genres.items.first() as com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre)
        model.currentPage.value = 2
        assertTrue(model.currentSection.await { s -> s?.items?.any { it is TvChannel } == true }!!.items.isNotEmpty())
    }

    @Test
    fun liveTvPlaysAndZaps() {
        signedIn()
        val model = TvChannelPlaybackViewModel(app)
        model.setChannelId("news24")
        assertEquals("news24", model.playingChannelId.await { it != null })
        model.zapNext()
        assertEquals("sport1", model.playingChannelId.await { it != "news24" })
    }

    @Test
    fun guideShowsProgramsAndRecordsOne() {
        signedIn()
        val model = EpgViewModel(app)
        model.loadEpg("news24", Date())
        assertEquals("news24", model.selectedChannel.await().id)
        val program = model.programs.await { it.isNotEmpty() }.first { it.isCurrent }
        poll { model.npvrAvailable }
        model.recordProgram(program.id)
        poll { ShadowToast.getTextOfLatestToast() == app.getString(R.string.program_recorded) }
    }

    @Test
    fun catchUpPlaysWithItsGuideDialog() {
        signedIn()
        val replay = TvRepository.getInstance(app).getAllPrograms(Date(System.currentTimeMillis() - 86_400_000)).blockingFirst()
            .first { it.channelId == "news24" && it.isCatchupAvailable }
        val model = TvProgramPlaybackViewModel(app)
        model.setTvProgram("news24", replay.id)
        assertTrue(model.stream.await().urls.single().contains("/catchup/${replay.id}"))
        val dialog = EpgDialogViewModel(app)
        dialog.setTvChannelId("news24", replay.id)
        assertTrue(dialog.program.await { it.isNotEmpty() }.all { it.isCatchupAvailable })
    }

    @Test
    fun recordingPlaysAndAFailedLoadIsReported() {
        signedIn()
        val tv = TvRepository.getInstance(app)
        val past = tv.getAllPrograms(Date(System.currentTimeMillis() - 86_400_000)).blockingFirst().first { it.channelId == "news24" }
        tv.recordTvProgram(past.id).blockingAwait()
        val recording = tv.getRecordedTvPrograms().blockingFirst().first { it.itemPopulated?.id == past.id }
        val model = RecordingPlaybackViewModel(app)
        model.setRecordingId("news24", recording.itemPopulated!!.id)
        assertTrue(model.source.await().urls.isNotEmpty())
        model.setRecordingId("news24", "no-such-recording")
        model.onError.await()
    }

    @Test
    fun movieDetailsWithRelatedAndMyList() {
        signedIn()
        val model = MovieDetailsViewModel(app)
        model.searchMovie("m-harbour")
        assertEquals("The Harbour", model.movie.await().title)
        assertTrue(model.viewState.await { it === State.Content } === State.Content)
        assertTrue(model.relatedMovies.await().none { it.id == "m-harbour" })
        model.toggleMovieFavorite("m-harbour")
        poll { MoviesRepository.getInstance(app).favoriteMovies.blockingFirst().any { it.id == "m-harbour" } }
    }

    @Test
    fun aMovieOfMyListFromItsHotkeyShowsItsDetailsAndPlays() {
        signedIn()
        MoviesRepository.getInstance(app).addMovieToFavorites("m-harbour").blockingAwait()
        val screen = mainScreen()
        screen.press(308)
        poll { (screen.screen?.view as? ViewGroup)?.let { find(it, RecyclerView::class.java) }?.getChildAt(0)?.performClick() != null }
        poll { screen.screen is MovieDetailsFragment }
        val details = screen.screen as MovieDetailsFragment
        poll { details.binding.playMovie.isShown }
        details.binding.playMovie.performClick()
        poll { screen.navController.currentDestination?.id == R.id.moviePlayback }
    }

    @Test
    fun episodePlaysAndGoesOnToTheNext() {
        signedIn()
        val model = TvShowEpisodePlaybackViewModel(app)
        model.setEpisodeId("s-valley", "s-valley-1", "s-valley-1-1")
        assertEquals("s-valley-1-1", model.episode.await().id)
        model.nextEpisode.await { it != null }
        model.nextEpisode()
        assertEquals("s-valley-1-2", model.episode.await { it.id != "s-valley-1-1" }.id)
    }

    @Test
    fun radioPlaysTheFirstStationAndZaps() {
        signedIn()
        val model = RadioStationPlaybackViewModel(app)
        model.setChannelId(null)
        assertEquals("wave", model.playingChannelId.await { it != null })
        model.zapNext()
        assertEquals("opus", model.playingChannelId.await { it != "wave" })
        // The key let go: a held zap would go on stepping
        model.cancelZap()
    }

    @Test
    fun tutorialsListAndNextPrevious() {
        signedIn()
        val list = TutorialsViewModel(app)
        assertEquals(listOf("en", "de"), list.languagesList.await().map { it.id })
        val player = TutorialPlaybackViewModel(app)
        player.tutorials.value = list.tutorials.value
        player.setTutorialId("t-remote")
        assertEquals("t-replay", player.nextTutorial.await { it != null }!!.id)
        assertEquals("t-start", player.previousTutorial.await { it != null }!!.id)
    }

    private fun <T> LiveData<T>.await(predicate: (T) -> Boolean = { true }): T {
        var last: Any? = NONE
        observeForever { last = it }
        @Suppress("UNCHECKED_CAST")
        poll { last !== NONE && predicate(last as T) }
        @Suppress("UNCHECKED_CAST")
        return last as T
    }

    private companion object {
        val NONE = Any()
    }
}
