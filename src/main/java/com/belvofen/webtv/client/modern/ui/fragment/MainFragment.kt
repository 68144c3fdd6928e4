/*
 * Builds the TV home screen as a leanback browse fragment whose rows sit in fixed slots of a
 * sparse adapter: error, promos, menu, channels, movies, TV shows, radio and apps. Each slot is
 * filled by a MainViewModel LiveData observer and removed when its list is empty, so the screen
 * grows as data arrives. Clicks on row items and on side-menu headers both go through
 * onItemClicked, which adds a fragment or starts an activity. While the promos row is selected,
 * PromoSwitcher moves its selection back and forth every ten seconds. Subscription warnings appear
 * as a single Modal kept in dialog, and HeadersFragment places a profile header above the side
 * menu.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.postDelayed
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.app.HeadersSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowHeaderPresenter
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.SinglePresenterSelector
import androidx.leanback.widget.SparseArrayObjectAdapter
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.databinding.ViewProfileHeaderBinding
import com.belvofen.webtv.client.future.util.PromoClickHandler
import com.belvofen.webtv.client.modern.model.MainViewModel
import com.belvofen.webtv.client.modern.model.data.ErrorRow
import com.belvofen.webtv.client.modern.presenter.ApplicationInfoPresenter
import com.belvofen.webtv.client.modern.presenter.ErrorPresenter
import com.belvofen.webtv.client.modern.presenter.IconHeaderItemPresenter
import com.belvofen.webtv.client.modern.presenter.MenuItemTypePresenter
import com.belvofen.webtv.client.modern.presenter.PromoPresenter
import com.belvofen.webtv.client.modern.presenter.RadioStationPresenter
import com.belvofen.webtv.client.modern.presenter.TvChannelPresenter
import com.belvofen.webtv.client.modern.presenter.TvShowCardPresenter
import com.belvofen.webtv.client.modern.presenter.VideoTitlePresenter
import com.belvofen.webtv.client.modern.presenter.selector.ListRowErrorPresenterSelector
import com.belvofen.webtv.client.modern.presenter.selector.ListRowErrorPresenterSelector.UnelevatedListRow
import com.belvofen.webtv.client.modern.ui.activity.AboutActivity
import com.belvofen.webtv.client.modern.ui.activity.AppSettingsActivity
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.MoviePlaybackFragment
import com.belvofen.webtv.client.simple.ui.fragment.settings.ProductActivationFragment
import com.belvofen.webtv.client.modern.ui.fragment.radio.RadioCatalogFragment
import com.belvofen.webtv.client.modern.ui.fragment.radio.RadioStationPlaybackFragment
import com.belvofen.webtv.client.modern.ui.fragment.tv_shows.SeasonDetailsFragment
import com.belvofen.webtv.client.modern.ui.fragment.tv_shows.TvShowDetailsFragment
import com.belvofen.webtv.client.modern.ui.fragment.tv_shows.TvShowsCatalogFragment
import com.belvofen.webtv.client.future.ui.fragment.settings.InfoFragment
import com.belvofen.webtv.client.modern.util.DefaultDiffCallback
import com.belvofen.webtv.client.modern.util.StatefullFragment
import com.belvofen.webtv.client.modern.util.add
import com.belvofen.webtv.client.modern.util.diff.SimpleDiffCallback
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.modern.util.toList
import com.belvofen.webtv.client.modern.util.ui.MultiStateBrowseFragment
import com.belvofen.webtv.client.modern.view.title.MainTitleView
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.system.SubscriptionsChecker
import com.belvofen.webtv.client.simple.model.data.MenuItemType
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.EpisodePlaybackFragment
import com.belvofen.webtv.client.simple.util.Convert
import com.belvofen.webtv.client.simple.util.KeyEventListener
import com.belvofen.webtv.client.simple.util.getDrawableCompat
import com.belvofen.webtv.client.simple.util.toast
import com.kennyc.view.MultiStateView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.io.Closeable
import java.text.SimpleDateFormat

/**
 * Acts as its own click, selection, header, key, retry and subscription listener, so all
 * navigation from this screen passes through the overrides below.
 */
class MainFragment : MultiStateBrowseFragment(),
    ErrorPresenter.OnRetryListener,
    OnItemViewClickedListener,
    KeyEventListener,
    SubscriptionsChecker.Callback,
    HeadersSupportFragment.OnHeaderClickedListener,
    OnItemViewSelectedListener,
    HeadersSupportFragment.OnHeaderViewSelectedListener,
    StatefullFragment,
    PromoClickHandler {

    /**
     * Assigned in onCreate; being lateinit, reading it before then throws.
     */
    private lateinit var preferencesRepository: PreferencesRepository

    /**
     * The subscription Modal that is showing now; each new warning closes it first and onDestroy
     * closes it, so at most one is open.
     */
    private var dialog: Closeable? = null

    /**
     * Rows are keyed by the *_INDEX constants; the sparse adapter orders rows by key, so a row
     * lands in its slot whichever observer fires first, and clear(key) removes just that slot.
     */
    private val adapter = SparseArrayObjectAdapter(ListRowErrorPresenterSelector(this))
    /**
     * ownerProducer returns this fragment, so the view model lives exactly as long as this
     * fragment.
     */
    private val model by viewModels<MainViewModel>(ownerProducer = { this })

    /**
     * Feeds the side headers list with MenuRow entries; attached to headersSupportFragment in
     * onViewCreated, since that fragment has no view before then.
     */
    private val headersAdapter = ArrayObjectAdapter()

    /**
     * The presenter also receives the full promo list in the promos observer, in addition to the
     * adapter getting it.
     */
    private val promosPresenter = PromoPresenter()
    private val promosAdapter = ArrayObjectAdapter(promosPresenter)
    private val promosRow = UnelevatedListRow(promosAdapter)

    private val menuAdapter = ArrayObjectAdapter(MenuItemTypePresenter())
    /**
     * Starts with an empty header name; the promos observer switches it between empty and the app
     * name.
     */
    private val menuRow = UnelevatedListRow(HeaderItem(""), menuAdapter)

    private val channelsAdapter = ArrayObjectAdapter(TvChannelPresenter())
    /**
     * Lazy because getString and resources need an attached context; a resource flag picks the
     * "all channels" or "recommended" title.
     */
    private val channelsRow by lazy {
        UnelevatedListRow(
            headerItem = HeaderItem(
                getString(
                    if (resources.getBoolean(R.bool.replace_recommended_channels_with_all)) {
                        R.string.all_channels
                    } else {
                        R.string.recommended_tv_channels
                    }
                )
            ),
            adapter = channelsAdapter
        )
    }

    override val maxLifecycleState = Lifecycle.State.STARTED
    private val moviesAdapter = ArrayObjectAdapter(VideoTitlePresenter())
    private val moviesRow by lazy {
        UnelevatedListRow(
            headerItem = HeaderItem(getString(R.string.recommended_movies)),
            adapter = moviesAdapter
        )
    }

    private val tvShowsAdapter = ArrayObjectAdapter(TvShowCardPresenter())
    private val tvShowsRow by lazy {
        UnelevatedListRow(
            headerItem = HeaderItem(getString(R.string.recommended_tv_shows)),
            adapter = tvShowsAdapter
        )
    }

    private val radioStationsAdapter = ArrayObjectAdapter(RadioStationPresenter())
    private val radioStationsRow by lazy {
        UnelevatedListRow(
            headerItem = HeaderItem(getString(R.string.recommended_radio_stations)),
            adapter = radioStationsAdapter
        )
    }

    private val appsAdapter = ArrayObjectAdapter(ApplicationInfoPresenter())
    private val appsRow by lazy {
        // A plain ListRow, unlike the UnelevatedListRow used for the other content rows.
        ListRow(
            HeaderItem(getString(R.string.apps)),
            appsAdapter
        )
    }

    /**
     * Each of these forwards to the default body of the named interface; super<...> selects which
     * supertype's implementation runs.
     */
    override fun dispatchKeyEvent(event: KeyEvent) = super<KeyEventListener>.dispatchKeyEvent(event)
    override fun handlePromoClick(promo: Promo) = super<PromoClickHandler>.handlePromoClick(promo)
    override fun onBackPressed() = super<KeyEventListener>.onBackPressed()
    override fun onKeyUp(code: Int) = super<KeyEventListener>.onKeyUp(code)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shows the loading view before any data arrives; the state observer replaces it later.
        showLoading()
        preferencesRepository = PreferencesRepository.getInstance(requireContext())

        // The side menu starts closed; the MENU key opens it (see onKeyDown).
        headersState = HEADERS_HIDDEN
        badgeDrawable = context?.getDrawableCompat(
            if ("i7" in arrayOf("sabrestv", "fgt")) {
                R.drawable.ic_logo
            } else {
                R.drawable.ic_logo_branded_simple
            }
        )
        setHeaderPresenterSelector(
            SinglePresenterSelector(
                IconHeaderItemPresenter(
                    firstItemTopPadding = resources.getDimensionPixelSize(R.dimen.default_gap)
                )
            )
        )
        // The menu row is put in before setAdapter, so it is the only row at first; the other
        // slots appear as their observers deliver data.
        adapter[MENU_INDEX] = menuRow
        setAdapter(adapter)

        // An error is shown as an ErrorRow in slot 0 above the other rows rather than replacing
        // the screen, which is why both branches call showContent.
        model.state.observe(this) { state ->
            when (state) {
                is MainViewModel.LoadingState -> showLoading()
                is MainViewModel.ContentState -> {
                    adapter.clear(ERROR_INDEX)
                    showContent()
                }
                is MainViewModel.ErrorState -> {
                    adapter[ERROR_INDEX] = ErrorRow(state.error)
                    showContent()
                }
            }
        }

        // Same pattern as the other content observers: diff the items into the row adapter, then
        // put the shared row instance in its slot or clear the slot for an empty list, so no empty
        // header is shown.
        model.apps.observe(this) {
            appsAdapter.setItems(it, DefaultDiffCallback)
            if (it.isEmpty()) {
                adapter.clear(APPS_INDEX)
            } else {
                adapter[APPS_INDEX] = appsRow
            }
        }

        model.channels.observe(this) {
            channelsAdapter.setItems(it, DefaultDiffCallback)
            if (it.isEmpty()) {
                adapter.clear(CHANNELS_INDEX)
            } else {
                adapter[CHANNELS_INDEX] = channelsRow
            }
        }

        // The headers list always begins with SEARCH and HOME; for example, a model menu of
        // [TV_CHANNELS, MOVIES] gives four headers, SEARCH, HOME, TV_CHANNELS and MOVIES, while
        // menuAdapter gets only the two model entries.
        model.menu.observe(this) {
            menuAdapter.setItems(it, DefaultDiffCallback)
            headersAdapter.setItems(
                listOf(
                    MenuRow(requireContext(), MenuItemType.SEARCH),
                    MenuRow(requireContext(), MenuItemType.HOME),
                ) + it.map { type -> MenuRow(requireContext(), type) },
                SimpleDiffCallback
            )
        }

        model.movies.observe(this) {
            moviesAdapter.setItems(it, DefaultDiffCallback)
            if (it.isEmpty()) {
                adapter.clear(MOVIES_INDEX)
            } else {
                adapter[MOVIES_INDEX] = moviesRow
            }
        }

        model.promos.observe(this) {
            promosPresenter.items = it
            promosAdapter.setItems(it, DefaultDiffCallback)
            if (it.isEmpty()) {
                adapter.clear(PROMOS_INDEX)
            } else {
                adapter[PROMOS_INDEX] = promosRow
            }
            // The menu row header shows the app name only when promos exist above it; the adapter
            // does not see headerItem changes, so the row is notified explicitly, and only on a
            // change, as a rebound row loses its focused item.
            val header = if (it.isEmpty()) "" else getString(R.string.app_tm)
            if (menuRow.headerItem?.name != header) {
                menuRow.headerItem = HeaderItem(header)
                // indexOf gives the row's current position; with no error row and promos present,
                // the menu row is at position 1.
                adapter.notifyItemRangeChanged(adapter.indexOf(menuRow), 1)
            }
        }

        model.tvShows.observe(this) {
            tvShowsAdapter.setItems(it, DefaultDiffCallback)
            if (it.isEmpty()) {
                adapter.clear(TV_SHOWS_INDEX)
            } else {
                adapter[TV_SHOWS_INDEX] = tvShowsRow
            }
        }

        model.radioStations.observe(this) {
            radioStationsAdapter.setItems(it, DefaultDiffCallback)
            if (it.isEmpty()) {
                adapter.clear(RADIO_INDEX)
            } else {
                adapter[RADIO_INDEX] = radioStationsRow
            }
        }

        // Both listeners receive events from every content row, and setOnSearchClickedListener
        // opens search the same way as the SEARCH menu item does.
        onItemViewClickedListener = this
        onItemViewSelectedListener = this
        setOnSearchClickedListener {
            add(fragment = SearchFragment.create())
        }
        // Registered for as long as the fragment exists; removed in onDestroy.
        SubscriptionsChecker.addCallback(requireContext(), this)
    }

    /**
     * Fires on every item selection, so moving between promos restarts the ten-second wait through
     * start, and selecting any other row stops the auto-switching.
     */
    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        if (row == promosRow) {
            promoSwitcher.start()
        } else {
            promoSwitcher.close()
        }
    }

    /**
     * Moves the promo selection back and forth: with 3 promos the selection goes 0→1→2, then at 2
     * (count-1) reverses to 1→0, then at 0 goes forward again.
     */
    private inner class PromoSwitcher : Runnable, Closeable {

        /**
         * Bound to the main looper, so run touches the grid on the UI thread.
         */
        private val handler = Handler(Looper.getMainLooper())
        private var increase = true

        override fun run() {
            // Posts the next run before any early return, so the cycle keeps polling, even while
            // the row is missing or has too few items, until close is called.
            handler.postDelayed(this, PROMO_SWITCHING_TIMEOUT)
            val index = adapter.indexOf(promosRow)
            if (index < 0) return
            val vh = rowsSupportFragment?.findRowViewHolderByPosition(index)
            if (vh is ListRowPresenter.ViewHolder) {
                val count = vh.gridView.adapter?.itemCount ?: 0
                // With 0 or 1 promos there is nothing to switch to.
                if (count < 2) return
                if (vh.gridView.selectedPosition == count - 1) {
                    increase = false
                } else if (vh.gridView.selectedPosition == 0) {
                    increase = true
                }
                if (increase) {
                    vh.gridView.setSelectedPositionSmooth(vh.gridView.selectedPosition + 1)
                } else {
                    vh.gridView.setSelectedPositionSmooth(vh.gridView.selectedPosition - 1)
                }
            }
        }

        fun start() {
            // Removes pending callbacks first, so repeated start calls never leave two chains
            // posting and switching twice as often.
            handler.removeCallbacks(this)
            handler.postDelayed(this, PROMO_SWITCHING_TIMEOUT)
        }

        override fun close() {
            handler.removeCallbacks(this)
        }
    }

    /**
     * Created with the fragment; it only starts posting once onItemSelected calls start.
     */
    private val promoSwitcher = PromoSwitcher()

    /**
     * A header-only row carrying its MenuItemType, so a header click can be routed through
     * onItemClicked; its icon and title come from the type's resources.
     */
    class MenuRow(context: Context, val menu: MenuItemType) :
        Row(IconHeaderItemPresenter.IconHeaderItem(context, menu.iconResId, menu.titleResId))

    override fun onHeaderSelected(viewHolder: RowHeaderPresenter.ViewHolder?, row: Row?) {}

    /**
     * The cast holds because headersAdapter contains only MenuRow instances. The headers start
     * closing first, and the click is dispatched 800 ms later with row.menu as the item; if the
     * view is gone, nothing is posted.
     */
    override fun onHeaderClicked(viewHolder: RowHeaderPresenter.ViewHolder?, row: Row) {
        row as MenuRow
        startHeadersTransition(false)
        view?.postDelayed(800) {
            onItemClicked(null, row.menu, null, row)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        headersSupportFragment.adapter = headersAdapter
        headersSupportFragment.setOnHeaderViewSelectedListener(this)
        headersSupportFragment.setOnHeaderClickedListener(this)
    }

    /**
     * Each call wraps the base context in AppTheme_Main, so everything inflated or resolved
     * through context uses that theme; a new wrapper is returned on every call.
     */
    override fun getContext(): Context? {
        return ContextThemeWrapper(super.getContext(), R.style.AppTheme_Main)
    }

    /**
     * Returns true to consume MENU only when it actually opens the side menu; otherwise returns
     * false, so the key is handled elsewhere.
     */
    override fun onKeyDown(code: Int): Boolean {
        return if (code == KeyEvent.KEYCODE_MENU && !isShowingHeaders) {
            startHeadersTransition(true)
            true
        } else {
            false
        }
    }

    /**
     * Makes BrowseSupportFragment use the HeadersFragment below, with its profile header, as the
     * side menu.
     */
    override fun onCreateHeadersSupportFragment() = HeadersFragment()

    /**
     * When the TV catalog preference is off, this plays the first channel directly, or does
     * nothing if there is none; otherwise a resource flag picks the detailed catalog over the
     * short one.
     */
    override fun openTvCatalog() {
        val fragment = if (!PreferencesRepository.getInstance(requireContext()).showTvCatalog) {
            val channelId = model.firstChannel?.id ?: return
            TvChannelPlaybackFragment.create(channelId, whenAvailable = true)
        } else if (resources.getBoolean(R.bool.skip_short_tv_catalog)) {
            TvChannelsDetailedCatalogFragment.create()
        } else {
            TvChannelsCatalogFragment.create()
        }
        add(fragment = fragment)
    }

    /**
     * Menu rows and headers send MenuItemType constants; content rows send entity objects. The
     * side menu is always closed first, and an item that matches no branch does nothing.
     */
    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        startHeadersTransition(false)
        when (item) {
            MenuItemType.HOME -> {
                // getMainFragment is the rows fragment of the browse screen, so HOME just moves
                // focus back to the rows.
                getMainFragment()?.view?.requestFocus()
            }
            MenuItemType.SEARCH -> {
                add(fragment = SearchFragment.create())
            }
            MenuItemType.TV_CHANNELS -> {
                openTvCatalog()
            }
            MenuItemType.MOVIES -> {
                add(fragment = MoviesCatalogFragment())
            }
            MenuItemType.TV_SHOWS -> {
                add(fragment = TvShowsCatalogFragment())
            }
            MenuItemType.SUPPORT -> {
                add(fragment = SupportFragment())
            }
            MenuItemType.FAVORITES -> {
                add(fragment = FavoritesFragment())
            }
            MenuItemType.ABOUT -> {
                context?.let { AboutActivity.start(it) }
            }
            MenuItemType.ACCOUNT -> {
                add(fragment = AccountDetailsFragment())
            }
            MenuItemType.MANAGE_ACCOUNT -> {
                add(fragment = ManageAccountFragment())
            }
            MenuItemType.SETTINGS -> {
                context?.let { AppSettingsActivity.start(it) }
            }
            MenuItemType.BRAND_TV -> {
                add(
                    fragment = TvChannelPlaybackFragment.create(
                        channelId = "5c752c0f97373700010f26e1"
                    )
                )
            }
            MenuItemType.BRAND_INFO -> {
                add(fragment = BrandInfoFragment())
            }
            MenuItemType.INFO -> {
                add(fragment = InfoFragment())
            }
            MenuItemType.RADIO -> {
                add(fragment = RadioCatalogFragment())
            }
            MenuItemType.EPG -> {
                add(
                    fragment = TvChannelPlaybackFragment.create(
                        channelId = model.firstChannel?.id ?: return,
                        isEpg = true
                    )
                )
            }
            MenuItemType.RECORDINGS -> {
                add(fragment = RecordingsCatalogFragment())
            }
            is Promo -> {
                handlePromoClick(item)
            }
            is TvShow -> {
                add(fragment = TvShowDetailsFragment.create(item.id))
            }
            is VideoTitle -> {
                add(fragment = MovieDetailsFragment.create(item.id))
            }
            is ApplicationInfo -> {
                startApp(item)
            }
            is TvChannel -> {
                // The row's header name becomes the category title, and the ids of every TvChannel
                // in the same row are passed as the other channels, with null ids dropped; a row
                // that is not a ListRow gives a null title and an empty list.
                add(
                    fragment = TvChannelPlaybackFragment.create(
                        item.id,
                        null,
                        categoryTitle = (row as? ListRow)?.headerItem?.name,
                        otherChannelIds = (row as? ListRow)?.adapter?.toList()
                            ?.filterIsInstance<TvChannel>()
                            ?.mapNotNull { it.id }
                            ?: emptyList()
                    )
                )
            }
            is RadioChannel -> {
                // Built the same way as the TV channel case, with the list filtered to
                // RadioChannel items.
                add(
                    fragment = RadioStationPlaybackFragment.create(
                        item.id,
                        null,
                        categoryTitle = (row as? ListRow)?.headerItem?.name,
                        otherChannelIds = (row as? ListRow)?.adapter?.toList()
                            ?.filterIsInstance<RadioChannel>()
                            ?.mapNotNull { it.id }
                            ?: emptyList()
                    )
                )
            }
        }
    }

    /**
     * Tries the leanback launch intent first, then the regular one, and returns quietly if the
     * package has neither.
     */
    private fun startApp(app: ApplicationInfo) {
        val pm = context?.packageManager ?: return
        val intent = pm.getLeanbackLaunchIntentForPackage(app.packageName)
            ?: pm.getLaunchIntentForPackage(app.packageName)
            ?: return
        // NEW_TASK starts the app in its own task; runCatching turns any throw from startActivity
        // into a toast instead of a crash.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching { startActivity(intent) }
            .onFailure { context?.toast(R.string.can_not_open_application) }
    }

    override fun onInflateTitleView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.view_main_title, parent, false)
        val group = view.findViewById<MainTitleView>(R.id.browse_title_group)
        // Tied to the view lifecycle, so ticker updates stop when the title view is destroyed.
        model.tickerText.observe(viewLifecycleOwner, group::setTickerText)
        return view
    }

    /**
     * The error itself is not inspected; every retry reloads all data through the model.
     */
    override fun onRetry(error: Throwable) {
        model.refresh()
    }

    /**
     * Stops the promo timer so it no longer posts to a destroyed fragment, undoes the registration
     * from onCreate, and closes any open warning.
     */
    override fun onDestroy() {
        super.onDestroy()
        promoSwitcher.close()
        SubscriptionsChecker.removeCallback(this)
        dialog?.close()
    }

    override fun onCreateLoadingView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The loading state shows the splash layout with a welcome title filled in with the app
        // name.
        val view = inflater.inflate(R.layout.view_splash_screen, container, false)
        view.findViewById<TextView>(R.id.title).text =
            getString(R.string.welcome_to_placeholder, getString(R.string.app_tm))
        return view
    }

    /**
     * The open* methods below each add one destination fragment or start an activity, matching the
     * menu branches in onItemClicked.
     */
    override fun openTvChannel(channelId: String) {
        add(TvChannelPlaybackFragment.create(channelId))
    }

    override fun openTvShow(tvShowId: String) {
        add(TvShowDetailsFragment.create(tvShowId))
    }

    override fun openTvShowCatalog() {
        add(TvShowsCatalogFragment())
    }

    override fun openTvShowSeason(tvShowId: String, seasonId: String) {
        add(SeasonDetailsFragment.create(tvShowId, seasonId))
    }

    override fun openTvShowEpisode(tvShowId: String, seasonId: String, episodeId: String) {
        add(EpisodePlaybackFragment.create(episodeId, seasonId, tvShowId))
    }

    override fun openMoviesCatalog() {
        add(MoviesCatalogFragment())
    }

    /**
     * Opens playback directly, whereas clicking a VideoTitle row item opens MovieDetailsFragment.
     */
    override fun openMovie(movieId: String) {
        add(MoviePlaybackFragment.create(movieId))
    }

    override fun openAbout() {
        context?.let { AboutActivity.start(it) }
    }

    override fun openAccountDetails() {
        add(AccountDetailsFragment())
    }

    override fun openMyList() {
        add(FavoritesFragment())
    }

    override fun openSettings() {
        context?.let { AppSettingsActivity.start(it) }
    }

    override fun openSupport() {
        add(SupportFragment())
    }

    /**
     * Extends the default headers view with a profile header at the top. The menu grid is placed
     * below it, D-pad focus moves between the two, and the header shows the current profile.
     */
    class HeadersFragment : androidx.leanback.app.HeadersSupportFragment() {

        /**
         * Subscription to the current profile; replaced on each onCreateView and disposed in
         * onDestroyView.
         */
        private var profileDisposable: Disposable? = null

        private val customerRepository by lazy { CustomerRepository.getInstance(requireContext()) }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            // The rest of this method relies on the super view being a RelativeLayout: the added
            // header uses RelativeLayout params, and updateLayoutParams casts the grid's params to
            // RelativeLayout.LayoutParams.
            val customParent = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup
            val binding = ViewProfileHeaderBinding.inflate(inflater, customParent, false)

            customParent.addView(binding.root, createHeaderLayoutParams())

            // Place the grid below the profile header, stretched down to the parent's bottom.
            verticalGridView.updateLayoutParams<RelativeLayout.LayoutParams> {
                height = 0
                addRule(RelativeLayout.BELOW, binding.root.id)
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }

            // Focus links run both ways between the profile header and the menu grid.
            binding.root.nextFocusDownId = verticalGridView.id
            verticalGridView.nextFocusUpId = binding.root.id
            verticalGridView.focusScrollStrategy = BaseGridView.FOCUS_SCROLL_ITEM
            // The start padding matches the header's, so the menu aligns with the profile row;
            // with clipToPadding off, items scroll through the top and bottom padding.
            verticalGridView.setPaddingRelative(
                binding.root.paddingStart,
                Convert.toPx(16f),
                0,
                Convert.toPx(50f),
            )
            verticalGridView.verticalSpacing = 0
            verticalGridView.clipToPadding = false

            // DPAD_DOWN on the header is consumed only when the grid actually takes focus;
            // otherwise default key handling runs.
            binding.root.setOnKeyListener { _, keyCode, event ->
                return@setOnKeyListener event.action == KeyEvent.ACTION_DOWN
                    && keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                    && verticalGridView.requestFocus()
            }

            // Opens the profiles navigation graph inside a NavHostFragment.
            binding.root.setOnClickListener {
                add(NavHostFragment.create(R.navigation.nav_profiles))
            }

            // Copies the header's focus into the selected state of its three child views, so their
            // selectors show focus.
            binding.root.setOnFocusChangeListener { _, hasFocus ->
                with(binding) {
                    avatarCircle.isSelected = hasFocus
                    name.isSelected = hasFocus
                    switchProfiles.isSelected = hasFocus
                }
            }

            // UP from the first menu item moves focus to the profile header and is consumed only
            // if that works; UP on later items scrolls the grid as usual.
            verticalGridView.setOnKeyInterceptListener { event ->
                return@setOnKeyInterceptListener event.action == KeyEvent.ACTION_DOWN
                    && event.keyCode == KeyEvent.KEYCODE_DPAD_UP
                    && verticalGridView.selectedPosition == 0
                    && binding.root.requestFocus()
            }

            // onCreateView can run again for a new view, so the old subscription is dropped before
            // a new one binds to the new views.
            profileDisposable?.dispose()
            profileDisposable = customerRepository.currentProfile
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // it.value may be null; the url and name are then null, and the error drawable
                    // is set as the fallback avatar.
                    binding.avatar.loadUrl(
                        url = it.value?.iconUrl,
                        error = R.drawable.ic_user_avatar
                    )
                    binding.name.text = it.value?.name
                }

            return customParent
        }

        /**
         * Empty, so calls to this two-argument form leave the menu selection unchanged;
         * onTransitionStart moves it with the one-argument grid call instead.
         */
        override fun setSelectedPosition(position: Int, smooth: Boolean) {}

        private fun createHeaderLayoutParams(): ViewGroup.LayoutParams {
            return RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply {
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
            }
        }

        override fun onDestroyView() {
            super.onDestroyView()
            profileDisposable?.dispose()
            profileDisposable = null
        }

        /**
         * When the browse screen reports headers showing, the badge slides right by the headers
         * width minus the orb size and start padding, and the orb fades out and loses
         * focusability. Otherwise the badge slides back to 0 and the orb returns.
         */
        override fun onTransitionStart() {
            super.onTransitionStart()
            val context = context ?: return
            val browse = parentFragment as? BrowseSupportFragment ?: return
            val badge = browse.titleView.findViewById<View>(R.id.browse_badge) ?: return
            val orb: View? = browse.titleView.findViewById<View>(R.id.browse_orb)
            val hidden = browse.isShowingHeaders
            val orbSize = context.resources.getDimensionPixelSize(R.dimen.lb_search_orb_size).toFloat()
            val paddingStart = context.resources.getDimensionPixelSize(R.dimen.lb_browse_padding_start).toFloat()
            val width = if (hidden) {
                context.resources.getDimensionPixelSize(R.dimen.lb_browse_headers_width).toFloat()
                    .minus(orbSize)
                    .minus(paddingStart)
            } else {
                0f
            }
            // The start delay is 1.5 times the leanback transition delay, truncated; for example,
            // a delay of 201 gives 301 ms. The badge does not wait when sliding back.
            val delay = if (hidden) {
                (context.resources.getInteger(R.integer.lb_browse_headers_transition_delay) * 1.5).toLong()
            } else {
                0L
            }
            badge.animate()
                .translationX(width)
                .setStartDelay(delay)
                .setDuration(
                    context.resources.getInteger(R.integer.lb_browse_headers_transition_duration).toLong()
                )
                .start()
            orb?.animate()?.alpha(if (hidden) 0f else 1f)?.start()
            orb?.isFocusable = !hidden
            if (hidden) {
                // Position 1 is HOME, since the headers list always begins SEARCH, HOME.
                verticalGridView.setSelectedPosition(1)
            }
        }
    }

    /**
     * Keys for the sparse row adapter; the rows appear in key order, from the error row at 0 to
     * apps at 7.
     */
    companion object {
        const val ERROR_INDEX = 0
        const val PROMOS_INDEX = 1
        const val MENU_INDEX = 2
        const val CHANNELS_INDEX = 3
        const val MOVIES_INDEX = 4
        const val TV_SHOWS_INDEX = 5
        const val RADIO_INDEX = 6
        const val APPS_INDEX = 7

        /**
         * Ten seconds between automatic promo switches.
         */
        private const val PROMO_SWITCHING_TIMEOUT = 10_000L
    }

    override fun onMultiStateViewCreated(multiStateView: MultiStateView) {
        // The first switch to LOADING is made with animation off, so the initial state appears at
        // once; animation is then enabled for later state changes.
        multiStateView.animateLayoutChanges = false
        multiStateView.viewState = MultiStateView.ViewState.LOADING
        multiStateView.animateLayoutChanges = true
    }

    /**
     * Closes any open warning first. The add-subscription button exists only when vouchers are
     * enabled; otherwise only cancel is offered.
     */
    override fun onNoActiveSubscriptions(voucherEnabled: Boolean) {
        val context = context ?: return
        dialog?.close()
        Modal.Builder(context)
            .setColorRes(R.color.color_error)
            .setTitle(context.getString(R.string.no_active_subscriptions))
            .setMessage(context.getString(R.string.no_active_subscriptions_message))
            .apply {
                if (voucherEnabled) {
                    setPositiveButton(R.string.add_subscription) {
                        add(ProductActivationFragment())
                    }
                }
            }
            .setNegativeButton(R.string.cancel)
            .show()
            .also { dialog = it }
    }

    override fun onSubscriptionExpireSoon(
        subscription: Subscription,
        voucherEnabled: Boolean
    ) {
        val context = context ?: return
        // Names only the first product, or an empty string if there are none, and formats the
        // expiry with the default date-time format.
        val title = subscription.products.firstOrNull()?.title.orEmpty()
        val date = SimpleDateFormat.getDateTimeInstance().format(subscription.expires)
        val message = context.getString(R.string.subscription_x_will_expire_on_x, title, date)
        val multiple = context.resources.getBoolean(R.bool.ui_display_subscriptions)
        dialog?.close()
        Modal.Builder(context)
            .setColorRes(R.color.color_error)
            .setTitle(context.getString(R.string.your_subscriptions_will_expire_soon))
            .setMessage(message)
            .apply {
                // With vouchers enabled, the multiple-subscriptions flag chooses between "open
                // subscriptions", which goes to ProductActivationFragment, and "add subscription",
                // which goes to AccountDetailsFragment; without vouchers, only cancel is shown.
                if (multiple && voucherEnabled) {
                    setPositiveButton(R.string.open_subscriptions) {
                        add(ProductActivationFragment())
                    }
                } else if (voucherEnabled) {
                    setPositiveButton(R.string.add_subscription) {
                        add(AccountDetailsFragment())
                    }
                }
            }
            .setNegativeButton(R.string.cancel)
            .show()
            .also { dialog = it }
    }
}
