/*
 * Builds the app's main screen: a menu list, a rotating promo banner, profile, network, settings
 * and activation buttons, and dialogs that warn about missing or expiring subscriptions.
 * MainViewModel LiveData is observed in onCreateView and pushed into the adapters and views, while
 * clicks and PromoClickHandler calls go to the add or replace helpers to show other screens. A
 * main-looper handler runs two self-rescheduling runnables, one that retries menu focus and one
 * that advances the banner. onDestroy clears that handler, closes any open modal and unregisters
 * the subscription callback. open() may be called before the fragment is added, in which case the
 * target is held until onCreate.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageButton
import androidx.cardview.widget.CardView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.future.util.PromoClickHandler
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.system.SubscriptionsChecker
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.MainViewModel
import com.belvofen.webtv.client.simple.model.data.MenuItemType
import com.belvofen.webtv.client.simple.presenter.ErrorPresenter
import com.belvofen.webtv.client.simple.presenter.MenuItemTypePresenter
import com.belvofen.webtv.client.simple.presenter.PromoPresenter
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.fragment.apps.ApplicationsCatalogFragment
import com.belvofen.webtv.client.simple.ui.fragment.settings.ProductActivationFragment
import com.belvofen.webtv.client.simple.ui.fragment.settings.SettingsFragment
import com.belvofen.webtv.client.simple.ui.fragment.settings.SettingsFragment.Category
import com.belvofen.webtv.client.simple.ui.fragment.tv.catalog.TvCatalogFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.playback.TvPlaybackFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.MoviesCatalogFragment
import com.belvofen.webtv.client.modern.ui.fragment.tv_shows.SeasonDetailsFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.tv_shows.TvShowDetailsFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.tv_shows.TvShowsCatalogFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.EpisodePlaybackFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.MoviePlaybackFragment
import com.belvofen.webtv.client.simple.util.ItemPresenter
import com.belvofen.webtv.client.simple.util.ItemPresenterSelector
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.hideKeyboard
import com.belvofen.webtv.client.simple.util.init
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.replace
import com.belvofen.webtv.client.simple.util.viewModel
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat
import com.belvofen.webtv.client.simple.util.ui.view.Pager
import com.kennyc.view.MultiStateView

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.disposables.CompositeDisposable

import java.io.Closeable
import java.text.SimpleDateFormat

/**
 * Acts as the SubscriptionsChecker callback for the warning dialogs, as the promo pager's page
 * listener, and as the PromoClickHandler whose open methods map promo targets to screens.
 */
class MainFragment : Fragment(),
    SubscriptionsChecker.Callback,
    ViewPager.OnPageChangeListener,
    PromoClickHandler {
    companion object {
        /**
         * Milliseconds between automatic banner advances. It is also the first delay after a promo
         * list arrives.
         */
        private const val PROMO_SWITCHING_TIMEOUT = 10_000L
    }

    /**
     * Holds a screen requested through open() before this fragment was added. onCreate adds it and
     * sets this back to null, so it is added only once.
     */
    private var startFragment: Fragment? = null
    private val model: MainViewModel by viewModel(true)
    /**
     * Only one dialog is kept: each subscription callback closes the previous modal before it
     * builds a new one.
     */
    private var modal: Closeable? = null
    private val disposables = CompositeDisposable()
    /**
     * Posts to the main looper so both runnables can touch views directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val runnable = FocusOnFirstItemRunnable()
    /**
     * Moves the pager forward by one page with smooth scrolling and reschedules itself. The pager
     * starts at Int.MAX_VALUE / 2 = 1073741823, so the first tick goes to 1073741824. Once the
     * view is gone, the lookup returns null and the loop stops rescheduling.
     */
    private val bannerSwitchingRunnable = object : Runnable {
        override fun run() {
            val viewPager: Pager? = view?.findViewById(R.id.promos)
            if (viewPager != null) {
                val next = viewPager.currentItem + 1
                view?.findViewById<Pager?>(R.id.promos)?.setCurrentItem(next, true)
                handler.postDelayed(this, PROMO_SWITCHING_TIMEOUT)
            }
        }
    }

    /**
     * At this point the view does not exist yet, so the focus runnable it posts keeps retrying
     * until the menu is laid out.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.hideKeyboard()
        if (startFragment != null) {
            add(startFragment!!)
            startFragment = null
        }
        handler.post(runnable)
        // Registered here and removed in onDestroy, so callbacks arrive only while the fragment
        // exists. requireContext does not throw here because onCreate runs after attach.
        SubscriptionsChecker.addCallback(requireContext(), this)
    }

    /**
     * Adds the fragment right away when this fragment is added. Otherwise it stores the fragment
     * for onCreate, and a second call before that overwrites the first, so only the latest request
     * is shown.
     */
    fun open(fragment: Fragment) {
        if (isAdded) {
            add(fragment)
        } else {
            startFragment = fragment
        }
    }

    /**
     * Checks every 100 ms until row 0 of the menu RecyclerView has a view, then requests focus on
     * it. If that row never appears, polling goes on until onDestroy removes all handler
     * callbacks.
     */
    private inner class FocusOnFirstItemRunnable : Runnable {
        override fun run() {
            val menu = view?.findViewById<RecyclerView>(R.id.menu)
            val item = menu?.layoutManager?.findViewByPosition(0)
            if (item == null) {
                handler.postDelayed(this, 100)
            } else {
                item.postRequestFocus()
            }
        }
    }

    /**
     * Returns silently when detached. The positive button, which opens product activation, is
     * offered only when voucherEnabled is true, so otherwise the dialog has just Cancel.
     */
    override fun onNoActiveSubscriptions(voucherEnabled: Boolean) {
        val context = context ?: return
        modal?.close()
        modal = Modal.Builder(context)
            .setColorRes(R.color.color_error)
            .setTitle(context.getString(R.string.no_active_subscriptions))
            .setMessage(context.getString(R.string.no_active_subscriptions_message))
            .apply {
                if (voucherEnabled) {
                    setPositiveButton(R.string.add_subscription) {
                        add(
                            ProductActivationFragment()
                        )
                    }
                }
            }
            .setNegativeButton(R.string.cancel)
            .show()
    }

    /**
     * The title comes from the first product, or is empty when there are no products. The expiry
     * uses the default locale date-time format.
     */
    override fun onSubscriptionExpireSoon(subscription: Subscription, voucherEnabled: Boolean) {
        val context = context ?: return
        val title = subscription.products.firstOrNull()?.title.orEmpty()
        val message = context.getString(
            R.string.subscription_x_will_expire_on_x,
            title,
            SimpleDateFormat.getDateTimeInstance().format(subscription.expires)
        )
        val showSubscriptionsActivation =
            context.resources.getBoolean(R.bool.ui_display_subscriptions)
        modal?.close()
        modal = Modal.Builder(context)
            .setColorRes(R.color.color_error)
            .setTitle(context.getString(R.string.your_subscriptions_will_expire_soon))
            .setMessage(message)
            .apply {
                // Chooses the positive button: if the subscriptions resource flag and
                // voucherEnabled are both true, it opens the Subscriptions settings category. If
                // only voucherEnabled is true, it opens product activation. If voucherEnabled is
                // false, only Cancel is shown.
                if (showSubscriptionsActivation && voucherEnabled) {
                    setPositiveButton(R.string.open_subscriptions) {
                        add(SettingsFragment.create(Category.SUBSCRIPTIONS))
                    }
                } else if (voucherEnabled) {
                    setPositiveButton(R.string.add_subscription) {
                        add(ProductActivationFragment())
                    }
                }
            }
            .setNegativeButton(R.string.cancel)
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        // Passing null removes every pending callback, which stops both the focus retry and the
        // banner rotation.
        handler.removeCallbacksAndMessages(null)
        modal?.close()
        SubscriptionsChecker.removeCallback(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_main, container, false)
        // Mirrors the avatar's focus onto the selected state of a separate foreground view.
        view.findViewById<CircleImageView>(R.id.accountDetails)
            .setOnFocusChangeListener { _, hasFocus ->
                view.findViewById<View>(R.id.accountDetailsForeground).isSelected = hasFocus
            }
        view.findViewById<CircleImageView>(R.id.accountDetails)
            .isVisible = resources.getBoolean(R.bool.profiles_enabled)
        // Reloads the avatar on each profile change, passing ic_user_circle as the second argument
        // to loadUrl.
        model.currentProfile.observe(viewLifecycleOwner) { profile ->
            view.findViewById<CircleImageView>(R.id.accountDetails)
                .loadUrl(profile?.iconUrl, R.drawable.ic_user_circle)
        }
        view.findViewById<View>(ott.i7.mw.client.tv.R.id.activate).setOnClickListener {
            add(ProductActivationFragment())
        }
        // Puts the app name into the title of the loading-state view.
        view.findViewById<MultiStateView>(R.id.loadingView)
            .getView(MultiStateView.ViewState.LOADING)
            ?.findViewById<TextView>(androidx.media.R.id.title)
            ?.text = getString(R.string.welcome_to_placeholder, getString(R.string.app_name))
        // Menu clicks go to openMenu with the clicked MenuItemType.
        val menuRecyclerAdapter = view.findViewById<RecyclerView>(R.id.menu)
            .init(MenuItemTypePresenter(::openMenu))
        val promoFragmentPresenter = PromoPresenter(this) { promo ->
            handlePromoClick(promo)
        }
        // The error page's presenter calls model.refresh.
        val errorPresenter = ErrorPresenter(model::refresh)
        view.findViewById<Pager>(R.id.promos)
            .addOnPageChangeListener(this)
        // Each item in the pager must be a Promo or a Throwable. Any other type throws
        // IllegalArgumentException as soon as it is presented.
        val pagerAdapter = view.findViewById<Pager>(R.id.promos)
            .init(object : ItemPresenterSelector<Any> {
                override fun getItemPresenter(
                    item: Any,
                    position: Int,
                    totalCount: Int
                ): ItemPresenter<Any> = when (item) {
                    is Promo -> promoFragmentPresenter as ItemPresenter<Any>
                    is Throwable -> errorPresenter as ItemPresenter<Any>
                    else -> throw IllegalArgumentException("Unsupported item $item")
                }
            })
        // Uses the connection type's ordinal as the icon's drawable level, or 0 when the type is
        // null.
        model.connectionType.observe(viewLifecycleOwner) { type ->
            view.findViewById<AppCompatImageButton>(R.id.networkSettings)
                .setImageLevel(type?.ordinal ?: 0)
        }
        // A null state, or one without a viewState, shows the LOADING state.
        model.state.observe(viewLifecycleOwner) { state ->
            view.findViewById<MultiStateView>(R.id.loadingView).viewState =
                state?.viewState ?: MultiStateView.ViewState.LOADING
        }
        // When the no-subscriptions card appears, focus moves to its activate button.
        model.shouldShowNoSubscriptionsWarning.observe(viewLifecycleOwner) {
            view.findViewById<CardView>(R.id.noSubscriptionsCard).isVisible = it
            if (it) {
                view.findViewById<View>(ott.i7.mw.client.tv.R.id.activate).postRequestFocus()
            }
        }
        model.menu.observe(viewLifecycleOwner) { items ->
            menuRecyclerAdapter.setItems(items)
        }
        // A list that holds a Throwable turns off infinite paging and stops rotation. A non-empty
        // list with no error restarts rotation, removing any pending tick first so two loops never
        // run. Example: [Promo, Promo] pages infinitely and rotates. [Throwable] shows one error
        // page that does not rotate. An empty list hides the pager.
        model.promos.observe(viewLifecycleOwner) { promos ->
            val error = promos.find { it is Throwable }
            val hasError = error != null
            val items = promos.filterIsInstance<Promo>()
            // Only the Promo entries go to the promo presenter, while the pager adapter gets the
            // full list, errors included.
            promoFragmentPresenter.items.postValue(items)
            pagerAdapter.setItems(promos)
            pagerAdapter.isInfinite = !hasError
            if (!hasError && promos.isNotEmpty()) {
                handler.removeCallbacks(bannerSwitchingRunnable)
                handler.postDelayed(bannerSwitchingRunnable, PROMO_SWITCHING_TIMEOUT)
            } else {
                handler.removeCallbacks(bannerSwitchingRunnable)
            }
            view.findViewById<Pager>(R.id.promos).isVisible = promos.isNotEmpty()
            // Start in the middle so the infinite pager can scroll both ways
            view.findViewById<Pager>(R.id.promos).setCurrentItem(Int.MAX_VALUE / 2, false)
            // With promos, the small logo is shown and the big one hidden. With none, the reverse.
            view.findViewById<ImageViewCompat>(R.id.logoSmall).isInvisible = promos.isEmpty()
            view.findViewById<ImageViewCompat>(R.id.logoBig).isInvisible = promos.isNotEmpty()
            TransitionManager.beginDelayedTransition(view as ViewGroup)
        }
        // Picks the system settings screen from the current connection type. Null or any other
        // type falls back to Wi-Fi settings. Any throwable from startActivity, such as
        // ActivityNotFoundException on a device without that screen, shows a toast instead.
        view.findViewById<AppCompatImageButton>(R.id.networkSettings)
            .setOnClickListener {
                try {
                    when (model.connectionType.value) {
                        DeviceRepository.NetworkType.ETHERNET -> {
                            val intent = Intent("android.settings.ETHERNET_SETTINGS")
                            startActivity(intent)
                        }
                        DeviceRepository.NetworkType.VPN -> {
                            val intent = Intent("android.settings.VPN_SETTINGS")
                            startActivity(intent)
                        }
                        DeviceRepository.NetworkType.BLUETOOTH -> {
                            val intent = Intent("android.settings.BLUETOOTH_SETTINGS")
                            startActivity(intent)
                        }
                        else -> {
                            val intent = Intent("android.settings.WIFI_SETTINGS")
                            startActivity(intent)
                        }
                    }
                } catch (e: Throwable) {
                    Toast.makeText(
                        requireContext(),
                        R.string.unable_to_open_this_setting,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        view.findViewById<CircleImageView>(R.id.accountDetails)
            .setOnClickListener {
                // Opens the profiles navigation graph inside a new NavHostFragment.
                add(NavHostFragment.create(R.navigation.nav_profiles))
            }
        view.findViewById<AppCompatImageButton>(R.id.settings)
            .setOnClickListener {
                // Opens settings on the Account category, the same screen as openAccountDetails.
                add(SettingsFragment.create(Category.ACCOUNT))
            }
        return view
    }

    /**
     * Menu types without a branch fall into the empty else and do nothing.
     */
    private fun openMenu(menuItemType: MenuItemType) {
        when (menuItemType) {
            MenuItemType.APPS -> {
                add(ApplicationsCatalogFragment())
            }
            MenuItemType.TV_SHOWS -> {
                add(TvShowsCatalogFragment())
            }
            MenuItemType.MOVIES -> {
                add(MoviesCatalogFragment())
            }
            MenuItemType.TV_CHANNELS -> {
                add(TvCatalogFragment())
            }
            else -> {
            }
        }
    }

    override fun openMyList() {

    }

    override fun openTvCatalog() {
        add(TvCatalogFragment())
    }

    override fun openTvChannel(channelId: String) {
        // The only open method that uses replace rather than add. It starts channel playback with
        // an AllPlaylist.
        replace(TvPlaybackFragment.create(channelId, AllPlaylist()))
    }

    override fun openTvShowCatalog() {
        add(TvShowsCatalogFragment())
    }

    override fun openTvShow(tvShowId: String) {
        add(TvShowDetailsFragment.create(tvShowId))
    }

    override fun openTvShowSeason(tvShowId: String, seasonId: String) {
        add(SeasonDetailsFragment.create(tvShowId, seasonId))
    }

    override fun openTvShowEpisode(tvShowId: String, seasonId: String, episodeId: String) {
        // EpisodePlaybackFragment.create takes the IDs in the order episode, season, show, which
        // is the reverse of this method's parameters.
        add(EpisodePlaybackFragment.create(episodeId, seasonId, tvShowId))
    }

    override fun openMoviesCatalog() {
        add(MoviesCatalogFragment())
    }

    override fun openMovie(movieId: String) {
        add(MoviePlaybackFragment.create(movieId))
    }

    override fun openAbout() {
        add(SettingsFragment.create(Category.ABOUT))
    }

    override fun openAccountDetails() {
        add(SettingsFragment.create(Category.ACCOUNT))
    }

    override fun openSettings() {
        // Opens settings without a category, unlike the other settings entry points.
        add(SettingsFragment())
    }

    override fun openSupport() {
        add(SettingsFragment.create(Category.SUPPORT))
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    /**
     * The banner advances only on the handler timer, since none of these page-change callbacks do
     * anything.
     */
    override fun onPageSelected(position: Int) {

    }
}
