package com.belvofen.webtv.client.modern

import android.app.AlertDialog
import android.app.Application
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.preference.LeanbackPreferenceFragment
import androidx.leanback.widget.DetailsOverviewRow
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.TestServer
import com.belvofen.webtv.client.poll
import com.belvofen.webtv.client.UISelectorActivity
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.modern.model.StateViewModel
import com.belvofen.webtv.client.modern.model.TvChannelPlaybackViewModel
import com.belvofen.webtv.client.modern.model.data.PlaybackActionType
import com.belvofen.webtv.client.modern.model.radio.RadioStationPlaybackViewModel
import com.belvofen.webtv.client.modern.ui.activity.AboutActivity
import com.belvofen.webtv.client.modern.ui.activity.AppSettingsActivity
import com.belvofen.webtv.client.modern.ui.activity.MainActivity
import com.belvofen.webtv.client.modern.ui.activity.TvChannelPreferencesActivity
import com.belvofen.webtv.client.modern.ui.fragment.AccountDetailsFragment
import com.belvofen.webtv.client.modern.ui.fragment.FavoritesFragment
import com.belvofen.webtv.client.modern.ui.fragment.MainFragment
import com.belvofen.webtv.client.modern.ui.fragment.MovieDetailsFragment
import com.belvofen.webtv.client.modern.ui.fragment.MoviePlaybackFragment
import com.belvofen.webtv.client.modern.ui.fragment.MoviesCatalogFragment
import com.belvofen.webtv.client.modern.ui.fragment.RecordingsCatalogFragment
import com.belvofen.webtv.client.modern.ui.fragment.SearchFragment
import com.belvofen.webtv.client.modern.ui.fragment.SubscriptionDetailsFragment
import com.belvofen.webtv.client.modern.ui.fragment.SupportFragment
import com.belvofen.webtv.client.modern.ui.fragment.TvChannelPlaybackFragment
import com.belvofen.webtv.client.modern.ui.fragment.TvPlaybackCatalogFragment
import com.belvofen.webtv.client.modern.ui.fragment.auth.AuthorizationFragment
import com.belvofen.webtv.client.modern.ui.fragment.auth.EmailCodeAuthorizationFragment
import com.belvofen.webtv.client.modern.ui.fragment.auth.LogInOnOtherDeviceFragment
import com.belvofen.webtv.client.modern.ui.fragment.radio.RadioCatalogFragment
import com.belvofen.webtv.client.modern.ui.fragment.radio.RadioStationPlaybackFragment
import com.belvofen.webtv.client.modern.ui.fragment.tv_shows.TvShowDetailsFragment
import com.belvofen.webtv.client.modern.ui.fragment.tv_shows.TvShowsCatalogFragment
import com.belvofen.webtv.client.modern.util.toList
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.model.data.MenuItemType
import com.belvofen.webtv.client.simple.ui.fragment.PlaybackFragment
import com.belvofen.webtv.client.simple.ui.fragment.settings.ProductActivationFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.EpisodePlaybackFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.TvShowTrailerPlaybackFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The modern style's jobs from its main screen, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class ModernJobsTest {
    private val server = TestServer()
    private val app = server.context as Application
    private lateinit var activity: FragmentActivity

    private val top: Fragment? get() = activity.supportFragmentManager.findFragmentById(android.R.id.content)

    private fun start(): FragmentActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { activity = it }

    /** Signed in with a profile: the modern home screen. */
    private fun home(): MainFragment {
        server.signIn()
        PreferencesRepository.getInstance(app).uiType = PreferencesRepository.UiType.MODERN
        CustomerRepository.getInstance(app).createProfile("Anna", "", Profile.OFF, false).blockingAwait()
        start()
        return awaitTop()
    }

    private inline fun <reified T : Fragment> awaitTop(): T {
        poll { top is T }
        return top as T
    }

    /** A click on a menu entry or card of the home screen, as the centre key gives it. */
    private inline fun <reified T : Fragment> MainFragment.open(item: Any): T {
        onItemClicked(null, item, null, null)
        return awaitTop()
    }

    private fun key(code: Int) {
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { activity.dispatchKeyEvent(KeyEvent(it, code)) }
        idle()
    }

    private fun items(adapter: ObjectAdapter?): List<Any?> = adapter?.toList().orEmpty()

    /** The cards of every row of a browse screen. */
    private fun cards(adapter: ObjectAdapter?) = items(adapter).filterIsInstance<ListRow>().flatMap { items(it.adapter) }

    private inline fun <reified T> awaitCard(noinline adapter: () -> ObjectAdapter?): T {
        poll { cards(adapter()).any { it is T } }
        return cards(adapter()).first { it is T } as T
    }

    private fun awaitStream(fragment: PlaybackFragment) = poll { fragment.getMediaStream() != null }

    private fun <T : GuidedStepSupportFragment> T.fill(vararg fields: Pair<Long, String>, click: Long): T = apply {
        fields.forEach { (id, text) -> findActionById(id).editTitle = text }
        onGuidedActionClicked(findActionById(click))
        idle()
    }

    private fun preferences(activity: android.app.Activity): LeanbackPreferenceFragment {
        @Suppress("DEPRECATION")
        val settings = activity.fragmentManager.findFragmentById(android.R.id.content)
        @Suppress("DEPRECATION")
        return settings.childFragmentManager.findFragmentById(R.id.settings_preferences) as LeanbackPreferenceFragment
    }

    @Test
    fun homeShowsTheRowsAndMenuOpensTheHeaders() {
        val home = home()
        awaitCard<TvChannel> { home.adapter }
        key(KeyEvent.KEYCODE_MENU)
        assertTrue(home.isShowingHeaders)
    }

    @Test
    fun liveTvPlaysZapsAndListsTheChannels() {
        val home = home()
        val live = home.open<TvChannelPlaybackFragment>(awaitCard<TvChannel> { home.adapter })
        awaitStream(live)
        val model = StateViewModel.of<TvChannelPlaybackViewModel>(live)
        val first = model.currentChannel!!.id
        key(KeyEvent.KEYCODE_DPAD_UP)
        poll { model.currentChannel?.id != first }
        key(KeyEvent.KEYCODE_MENU)
        assertTrue(live.childFragmentManager.findFragmentByTag(TvPlaybackCatalogFragment.TAG) is TvPlaybackCatalogFragment)
    }

    @Test
    fun channelSettingsStoreTheAspectRatio() {
        val home = home()
        val live = home.open<TvChannelPlaybackFragment>(awaitCard<TvChannel> { home.adapter })
        awaitStream(live)
        val channelId = StateViewModel.of<TvChannelPlaybackViewModel>(live).currentChannel!!.id
        key(KeyEvent.KEYCODE_SETTINGS)
        val intent = shadowOf(app).nextStartedActivity
        val settings = Robolectric.buildActivity(TvChannelPreferencesActivity::class.java, intent).setup().get()
        idle()
        val ratio = preferences(settings).findPreference<ListPreference>("aspectRatio")!!
        // stored for the current profile, which may still be on its way
        poll {
            ratio.callChangeListener(AspectRatio.FOUR_TO_THREE.name)
            TvRepository.getInstance(app).geTvChannelLocalAspectRatio(channelId).blockingFirst() == AspectRatio.FOUR_TO_THREE
        }
    }

    @Test
    fun aRecordedProgrammeIsListedInRecordings() {
        val home = home()
        val live = home.open<TvChannelPlaybackFragment>(awaitCard<TvChannel> { home.adapter })
        awaitStream(live)
        poll { StateViewModel.of<TvChannelPlaybackViewModel>(live).getCurrentProgram_2() != null }
        live.onActionClicked(PlaybackActionType.ActionRecord)
        poll { ShadowToast.getTextOfLatestToast() == app.getString(R.string.program_recorded) }
        activity.onBackPressed()
        val recordings = home.open<RecordingsCatalogFragment>(MenuItemType.RECORDINGS)
        poll { cards(recordings.adapter).isNotEmpty() }
    }

    @Test
    fun aFavouriteChannelIsListedInFavourites() {
        val home = home()
        val live = home.open<TvChannelPlaybackFragment>(awaitCard<TvChannel> { home.adapter })
        awaitStream(live)
        val channelId = StateViewModel.of<TvChannelPlaybackViewModel>(live).currentChannel!!.id
        live.onActionClicked(PlaybackActionType.ActionFavorites(false))
        poll { TvRepository.getInstance(app).favoriteChannels.blockingFirst().any { it.id == channelId } }
        activity.onBackPressed()
        val favorites = home.open<FavoritesFragment>(MenuItemType.FAVORITES)
        assertEquals(channelId, awaitCard<TvChannel> { favorites.adapter }.id)
    }

    @Test
    fun searchFindsChannelsAsTyped() {
        val search = home().open<SearchFragment>(MenuItemType.SEARCH)
        search.requireView().findViewById<EditText>(R.id.searchBar).setText("news")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SearchFragment.SEARCH_DEBOUNCE))
        assertEquals("news24", awaitCard<TvChannel> { search.adapter }.id)
    }

    @Test
    fun movieCatalogDetailsAndPlayback() {
        val catalog = home().open<MoviesCatalogFragment>(MenuItemType.MOVIES)
        val movie = awaitCard<VideoTitle> { catalog.adapter }
        catalog.onItemClicked(null, movie, null, null)
        val details = awaitTop<MovieDetailsFragment>()
        poll { (items(details.adapter).firstOrNull() as? DetailsOverviewRow)?.actionsAdapter?.size() ?: 0 > 0 }
        details.onActionClicked(MovieDetailsFragment.PlayMovieAction(app, movie.id))
        awaitStream(awaitTop<MoviePlaybackFragment>())
    }

    @Test
    fun tvShowDetailsPlayAnEpisodeAndTheTrailer() {
        val catalog = home().open<TvShowsCatalogFragment>(MenuItemType.TV_SHOWS)
        catalog.onItemClicked(null, awaitCard<TvShow> { catalog.adapter }, null, null)
        val details = awaitTop<TvShowDetailsFragment>()
        val actions = { items((items(details.adapter).firstOrNull() as? DetailsOverviewRow)?.actionsAdapter) }
        poll { actions().any { it is TvShowDetailsFragment.PlayEpisodeAction } }
        details.onActionClicked(actions().first { it is TvShowDetailsFragment.PlayEpisodeAction } as TvShowDetailsFragment.PlayEpisodeAction)
        awaitStream(awaitTop<EpisodePlaybackFragment>())
        activity.onBackPressed()
        awaitTop<TvShowDetailsFragment>()
        poll { actions().any { it is TvShowDetailsFragment.PlayTrailerAction } }
        details.onActionClicked(actions().first { it is TvShowDetailsFragment.PlayTrailerAction } as TvShowDetailsFragment.PlayTrailerAction)
        awaitTop<TvShowTrailerPlaybackFragment>()
    }

    @Test
    fun radioPlaysAndZaps() {
        val catalog = home().open<RadioCatalogFragment>(MenuItemType.RADIO)
        catalog.onItemClicked(null, awaitCard<RadioChannel> { catalog.adapter }, null, items(catalog.adapter).first() as ListRow)
        val radio = awaitTop<RadioStationPlaybackFragment>()
        awaitStream(radio)
        val model = StateViewModel.of<RadioStationPlaybackViewModel>(radio)
        poll { model.currentStation != null }
        val first = model.currentStation!!.id
        key(KeyEvent.KEYCODE_DPAD_UP)
        poll { model.currentStation?.id != first }
    }

    @Test
    fun passwordSignInOpensHomeAndAWrongPasswordIsReported() {
        start()
        awaitTop<AuthorizationFragment>().run { onGuidedActionClicked(findActionById(0)) }
        val password = awaitTop<GuidedStepSupportFragment>()
        password.fill(0L to "anna", 1L to "wrong", click = 2L)
        poll { ShadowToast.shownToastCount() > 0 }
        password.fill(0L to "anna", 1L to "anna123", click = 2L)
        poll { Account.isLoggedIn(app) }
    }

    @Test
    fun emailCodeSignIn() {
        start()
        awaitTop<AuthorizationFragment>().run { onGuidedActionClicked(findActionById(1)) }
        awaitTop<GuidedStepSupportFragment>().fill(0L to "anna@example.com", click = 1L)
        val code = awaitTop<EmailCodeAuthorizationFragment>()
        val otp = server.call("tester/otp?email=anna@example.com", "GET").substringAfter("\"code\":\"").substringBefore('"')
        code.fill(0L to otp, click = 1L)
        poll { Account.isLoggedIn(app) || ShadowToast.shownToastCount() > 0 }
        assertTrue("$otp ${ShadowToast.getTextOfLatestToast()}", Account.isLoggedIn(app))
    }

    @Test
    fun voucherSignIn() {
        start()
        awaitTop<AuthorizationFragment>().run { onGuidedActionClicked(findActionById(2)) }
        awaitTop<GuidedStepSupportFragment>().fill(0L to "WELCOME-30", click = 1L)
        poll { Account.isLoggedIn(app) }
    }

    @Test
    fun accountDetailsActivationAndQrLogInOnAnotherDevice() {
        val account = home().open<AccountDetailsFragment>(MenuItemType.ACCOUNT)
        val view = account.requireView()
        poll { view.findViewById<View>(R.id.activateProduct).isShown }
        view.findViewById<View>(R.id.activateProduct).performClick()
        val activation = awaitTop<ProductActivationFragment>()
        activation.requireView().findViewById<EditText>(R.id.code).setText("CINEMA-2024")
        activation.requireView().findViewById<View>(R.id.activate).performClick()
        poll { activation.childFragmentManager.fragments.isNotEmpty() }
        activity.onBackPressed()
        poll { view.findViewById<View>(R.id.logInOnOtherDevices).isShown }
        view.findViewById<View>(R.id.logInOnOtherDevices).performClick()
        val qr = awaitTop<LogInOnOtherDeviceFragment>()
        poll { qr.requireView().findViewById<View>(R.id.qrCode).isShown }
    }

    @Test
    fun aSubscriptionIsCancelledFromItsDetails() {
        val home = home()
        val account = home.open<AccountDetailsFragment>(MenuItemType.ACCOUNT)
        val subscriptions = account.requireView().findViewById<RecyclerView>(R.id.subscriptions)
        poll { (subscriptions.adapter?.itemCount ?: 0) > 1 }
        // as a click on the subscription's row does
        account.manageSubscription(CustomerRepository.getInstance(app).activeSubscriptions.blockingFirst().first().id)
        val details = awaitTop<SubscriptionDetailsFragment>().requireView()
        poll { details.findViewById<View>(R.id.cancelSubscription).isShown }
        details.findViewById<View>(R.id.cancelSubscription).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        poll { ShadowToast.getTextOfLatestToast() == app.getString(R.string.subscription_canceled) }
    }

    @Test
    fun settingsOfferTheStyleChoice() {
        home().open<MainFragment>(MenuItemType.SETTINGS)
        val settings = Robolectric.buildActivity(AppSettingsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        preferences(settings).findPreference<Preference>("switch_ui")!!.performClick()
        assertEquals(UISelectorActivity::class.java.name, shadowOf(settings).nextStartedActivity.component?.className)
    }

    @Test
    fun aboutOpensItsOwnScreen() {
        home().open<MainFragment>(MenuItemType.ABOUT)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(AboutActivity::class.java.name, intent.component?.className)
        val about = Robolectric.buildActivity(AboutActivity::class.java, intent).setup().get()
        poll { about.findViewById<RecyclerView>(R.id.items).childCount > 0 }
    }

    @Test
    fun supportShowsTheOperatorAndElevenTapsAskForThePin() {
        val support = home().open<SupportFragment>(MenuItemType.SUPPORT)
        val view = support.requireView()
        poll { view.findViewById<TextView>(R.id.titleText).text.isNotEmpty() }
        repeat(11) { view.findViewById<View>(R.id.contentLayout).performClick() }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        findEdit(dialog.window!!.decorView).setText("1398")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        awaitTop<AccountDetailsFragment>()
    }

    private fun findEdit(view: View): EditText = view as? EditText
        ?: (view as android.view.ViewGroup).let { g -> (0 until g.childCount).firstNotNullOf { runCatching { findEdit(g.getChildAt(it)) }.getOrNull() } }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
