package com.belvofen.webtv.client.future

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestServer
import com.belvofen.webtv.client.UISelectorActivity
import com.belvofen.webtv.client.awaitFirst
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.future.ui.fragment.TvCatalogFragment
import com.belvofen.webtv.client.future.ui.fragment.TvShowDetailsFragment
import com.belvofen.webtv.client.future.ui.fragment.TvShowsCatalogFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvProgramPlaybackFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvProgramPlaybackFragmentArgs
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows.TvShowTrailerPlaybackFragment
import com.belvofen.webtv.client.future.ui.veiw.epg.ProgramGuideFragment
import com.belvofen.webtv.client.future.ui.viewmodel.EpgViewModel
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The future style's playback jobs, from its main screen as the start opens it, through the screens that lead to them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class FuturePlaybackTest {
    private val server = TestServer().apply { signIn() }
    private val app = server.context
    private val screens = mutableListOf<ActivityController<*>>()
    private lateinit var activity: MainActivity

    /** Closing the screens releases the player and stops their work, so nothing of this test runs into the next. */
    @After
    fun closeScreens() {
        screens.asReversed().forEach { it.pause().stop().destroy() }
    }

    /**
     * The start with the future style stored, for a signed-in customer with a profile (favourites are kept per
     * profile): it opens the style's main screen, whose side bar item with this title is then chosen.
     */
    private fun start(item: Int) {
        CustomerRepository.getInstance(app).createProfile("Anna", "", Profile.OFF, false).blockingAwait()
        PreferencesRepository.getInstance(app).uiType = PreferencesRepository.UiType.FUTURE
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val choice = Robolectric.buildActivity(UISelectorActivity::class.java, Intent(Intent.ACTION_MAIN)).also { screens += it }.setup().get()
        activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(choice).nextStartedActivity).also { screens += it }.setup().get()
        val title = app.getString(item)
        poll(title) { findRow(activity.window.decorView, title)?.isShown == true }
        findRow(activity.window.decorView, title)!!.performClick()
        idle()
    }

    /** The screen shown inside the style's main screen. */
    private fun shown(): Fragment? =
        generateSequence(activity.supportFragmentManager.primaryNavigationFragment) { it.childFragmentManager.primaryNavigationFragment }.lastOrNull()

    /** The screen shown, once it is this one. */
    private inline fun <reified F : Fragment> current(): F {
        poll(F::class.java.simpleName) { (shown() as? F)?.view != null }
        return shown() as F
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun poll(what: String, done: () -> Boolean) {
        repeat(200) {
            idle()
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("Not in ten seconds: $what")
    }

    /** Chooses the row at this position of a list, as the centre key does on it. */
    private fun RecyclerView.choose(position: Int) {
        scrollToPosition(position)
        poll("row $position") { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** The guide of the shown day, and its rows as the grid lists them. */
    private fun guide(): Pair<ProgramGuideFragment, () -> List<Any>> {
        val guide = current<ProgramGuideFragment>()
        val model = ViewModelProvider(guide)[EpgViewModel::class.java]
        return guide to { model.data.value.orEmpty().flatMap { (channel, programs) -> listOf(channel) + programs } }
    }

    private fun ProgramGuideFragment.choose(program: TvChannelProgram, rows: List<Any>) =
        requireView().findViewById<RecyclerView>(R.id.grid).choose(rows.indexOf(program))

    @Test
    fun theProgrammeOnAirPlaysItsChannelWhoseCatalogZapsToAnother() {
        start(R.string.epg)
        val (guide, rows) = guide()
        poll("guide") { rows().isNotEmpty() }
        guide.choose(rows().filterIsInstance<TvChannelProgram>().first { it.channelId == "news24" && it.isCurrent }, rows())
        val live = current<TvPlaybackFragment>()
        poll("stream") { live.model.mediaStream.value != null }
        val channel = live.requireView().findViewById<TextView>(R.id.channel)
        assertEquals("1. News 24", channel.text.toString())

        live.requireView().findViewById<View>(R.id.catalog).performClick()
        idle()
        val catalog = live.childFragmentManager.fragments.single() as CatalogFragment
        poll("channels page") { catalog.view?.let { findRow(it, "2. Sport One") } != null }
        findRow(catalog.requireView(), "2. Sport One")!!.performClick()
        poll("zapped") { channel.text.toString() == "2. Sport One" }
        assertTrue(live.childFragmentManager.fragments.isEmpty())
    }

    @Test
    fun theCatalogLeadsThroughASectionAndAListToChannelsWhoseOptionsAddAFavourite() {
        start(R.string.tv_channels)
        poll("channels") { findRow(current<TvCatalogFragment>().requireView(), "2. Sport One") != null }
        findRow(current<TvCatalogFragment>().requireView(), "2. Sport One")!!.performClick()
        val live = current<TvPlaybackFragment>()
        live.requireView().findViewById<View>(R.id.catalog).performClick()
        idle()
        val catalog = live.childFragmentManager.fragments.single() as CatalogFragment
        for (row in listOf("Languages", "English")) {
            poll(row) { catalog.view?.let { findRow(it, row) } != null }
            findRow(catalog.requireView(), row)!!.performClick()
        }
        poll("channels in English") { findRow(catalog.requireView(), "1. News 24") != null }
        findRow(catalog.requireView(), "1. News 24")!!.performLongClick()
        poll("options") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val options = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals("Add to favorites", options.adapter.getItem(1).toString())
        shadowOf(options).performItemClick(1)
        poll("favourite") { TvRepository.getInstance(app).isTvChannelFavorite("news24").awaitFirst() }
    }

    private fun findRow(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { i ->
            findRow(view.getChildAt(i), text)?.let { if (view is RecyclerView) view.getChildAt(i) else it }
        }
        else -> null
    }

    @Test
    fun aProgrammeOfTheDayBeforePlaysFromTheCatchUp() {
        start(R.string.epg)
        val (guide, rows) = guide()
        poll("guide") { rows().isNotEmpty() }
        val today = rows().filterIsInstance<TvChannelProgram>().first()
        // The grid shows the day's programmes once its list differ has put them in, after the model has them
        var inserted = false
        guide.requireView().findViewById<RecyclerView>(R.id.grid).adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted = true }
        })
        guide.requireView().findViewById<View>(R.id.previousDay).performClick()
        // The day picked is loaded once the keys have rested for three seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        poll("the day before") { inserted && rows().filterIsInstance<TvChannelProgram>().firstOrNull()?.let { it.start.before(today.start) } == true }
        val program = rows().filterIsInstance<TvChannelProgram>().first { it.channelId == "news24" && it.isPast && it.isCatchupAvailable }
        guide.choose(program, rows())
        val playback = current<TvProgramPlaybackFragment>()
        poll("stream") { playback.model.stream.value != null }
        assertEquals(program.title, playback.model.tvProgram.value!!.title)
    }

    @Test
    fun aProgrammeBeyondTheCatchUpWindowOffersRetryOrClose() {
        start(R.string.epg)
        val old = (System.currentTimeMillis() - Duration.ofDays(4).toMillis()) / 60_000
        // The guide plays only programmes within the catch-up window; this one is opened as the guide opens those
        val nav = current<ProgramGuideFragment>().findNavController()
        nav.navigate(R.id.tvProgramPlayback, TvProgramPlaybackFragmentArgs("news24", "news24.$old.1").toBundle())
        idle()
        current<TvProgramPlaybackFragment>()
        poll("error") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(R.id.epg, nav.currentDestination!!.id)
    }

    @Test
    fun aShowsTrailerPlaysFromItsDetailsWithYearAndLength() {
        start(R.string.tv_shows)
        poll("shows") { findRow(current<TvShowsCatalogFragment>().requireView(), "The Valley") != null }
        findRow(current<TvShowsCatalogFragment>().requireView(), "The Valley")!!.performClick()
        val rows = current<TvShowDetailsFragment>().requireView().findViewById<RecyclerView>(R.id.items)
        poll("details") { (rows.adapter?.itemCount ?: 0) > 0 }
        rows.choose(0)
        val trailer = current<TvShowTrailerPlaybackFragment>()
        poll("trailer") { trailer.model.trailerSource.value != null && trailer.info.value?.startsWith("2022 • ") == true }
    }
}
