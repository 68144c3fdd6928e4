/*
 * Hosts the navigation host fragment and, for the Ellas main graph, builds the screen in code: a
 * background image, a side menu, a ticker header, a blur overlay and the fragment container, all
 * inside one ConstraintLayout. onCreate picks a navigation graph from login, profile and UI-style
 * state, then commits the NavHost. Once the host reaches CREATED, the menu is bound to its
 * NavController and this activity starts listening for destination changes, which toggle the menu,
 * header and focus. Key events go first to hotkeys, then to registered fragment dispatchers, then
 * to the default handling. A companion queue lets other code run actions against the current
 * activity's context, delivered through a local broadcast when none is held.
 */
package com.belvofen.webtv.client.ellas.ui.activity

import android.animation.LayoutTransition
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.ContextProvider
import com.belvofen.webtv.client.databinding.ViewEllasMainHeaderBinding
import com.belvofen.webtv.client.ellas.ui.FragmentNavigator
import com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragmentArgs
import com.belvofen.webtv.client.ellas.ui.view.EllasMenu
import com.belvofen.webtv.client.ellas.viewmodel.MainViewModel
import com.belvofen.webtv.client.modern.util.Convert
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

class MainActivity : AppCompatActivity(), NavController.OnDestinationChangedListener {

    /**
     * Fragments implement this to see key events before the activity's default handling. The
     * default dispatchKeyEvent routes down and up actions to the two hooks and returns false for
     * any other action. Returning true consumes the event.
     */
    interface KeyEventDispatcher {
        fun onKeyDown(keyCode: Int): Boolean = false
        fun onKeyUp(keyCode: Int): Boolean = false

        fun dispatchKeyEvent(event: KeyEvent): Boolean = when (event.action) {
            KeyEvent.ACTION_DOWN -> onKeyDown(event.keyCode)
            KeyEvent.ACTION_UP -> onKeyUp(event.keyCode)
            else -> false
        }
    }

    /**
     * Set only when the main Ellas graph is built, so it stays null for every other graph and
     * callers must handle null.
     */
    var header: ViewEllasMainHeaderBinding? = null
        private set
    /**
     * Looked up by id on each access, so it is null in any graph other than the main Ellas graph,
     * where the menu view is never added.
     */
    val menu: EllasMenu?
        get() = findViewById<EllasMenu?>(menuId)
    private var fragmentContainerId = 0
    private lateinit var navFragment: FragmentNavigator.NavHost
    /**
     * Adding the same dispatcher twice has no effect. Iteration stops at the first dispatcher that
     * returns true, and the set fixes no order among them.
     */
    private val keyEventDispatchers = HashSet<KeyEventDispatcher>()
    private val menuId = R.id.ellas_menu
    private val model by viewModels<MainViewModel>()
    /**
     * Whether the current destination allows the menu. It starts false and changes only through
     * setMenuVisible, which is called from onDestinationChanged.
     */
    private val isMenuVisible = MutableLiveData<Boolean>(false)
    private var profileDisposable: Disposable? = null
    /**
     * Drains the companion's pending actions whenever withContext broadcasts ACTIONS_CHANGED
     * because it held no activity context.
     */
    private val actionsReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == ACTIONS_CHANGED) {
                updateActions()
            }
        }
    }

    /**
     * The shared context is set before the loop runs, so an action that calls withContext runs at
     * once instead of being appended to the list being iterated. The list is then cleared so that
     * no action runs twice.
     */
    private fun updateActions() {
        activityContext?.clear()
        activityContext = WeakReference(this)
        for (action in pendingActions) {
            action.invoke(this)
        }
        pendingActions.clear()
    }

    /**
     * When the activity receives a new intent, the back stack is popped to the graph root and home
     * is opened, unless home is already showing. runCatching drops any exception, for example when
     * navigate rejects an id that the current graph does not contain.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        runCatching {
            val currentDestination = navFragment.navController.currentDestination
            if (currentDestination?.id != R.id.home) {
                val navOptions = NavOptions.Builder()
                    .setPopUpTo(navFragment.navController.graph.id, false)
                    .build()
                navFragment.navController.navigate(R.id.home, null, navOptions)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs actions queued while no activity context was held, before any UI is built.
        updateActions()
        // Unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(actionsReceiver, IntentFilter(ACTIONS_CHANGED))


        // Added first, so it is drawn beneath every later child of the content view.
        val background = AppCompatImageView(this).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageResource(R.drawable.bg_main_ellas)
        }
        val contentView = findViewById<ViewGroup>(android.R.id.content)
        // FOCUS_AFTER_DESCENDANTS gives children the first chance at focus. The container itself
        // takes focus only when no child can.
        contentView.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        }
        contentView.addView(background, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val graph = graphId()

        // The menu, header and overlay are built only for the Ellas main graph. Every other graph
        // uses android.R.id.content directly as the fragment container.
        if (graph == R.navigation.ellas_nav_main) {
            // The container needs an id because the fragment transaction below and
            // onDestinationChanged both find it by id.
            fragmentContainerId = View.generateViewId()

            val fragmentContainer = FrameLayout(this).apply {
                isFocusable = true
                isFocusableInTouchMode = true
                descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            }
            // Reserves the start margin beside the menu. It is hidden together with the menu, and
            // the content constrained to its end then reaches the parent's start.
            val spacerView = Space(this).apply {
                id = View.generateViewId()
            }
            fragmentContainer.id = fragmentContainerId

            val contentLayout = ConstraintLayout(this).apply {
                layoutTransition = LayoutTransition()
                isFocusable = true
                isFocusableInTouchMode = true
                descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            }
            val menu = EllasMenu(this).apply {
                // The layout's id is generated here so that nextFocusForwardId below can point at
                // it.
                contentLayout.id = View.generateViewId()

                setId(menuId)
                transformXPercent = 0.02f
                transformYPercent = 0.00f

                inflateMenu(R.menu.menu_ellas_main)

                nextFocusForwardId = contentLayout.id
                // clipToPadding set to false lets menu items draw into this bottom padding.
                setPadding(0, 0, 0, Convert.toPx(16f))
                clipToPadding = false
                setBackground(
                    AppCompatResources.getDrawable(
                        this@MainActivity,
                        R.drawable.bg_ellas_menu_selector
                    )
                )
            }
            // A full-size tint whose alpha is driven only by updateOverlay. Because of the add
            // order below, it covers the content and header but sits under the menu.
            val blur = AppCompatImageView(this).apply {
                setImageDrawable(ColorDrawable(ContextCompat.getColor(this@MainActivity, R.color.ellas_blur)))
            }

            // Only these two actions navigate from here; all others are ignored.
            menu.setOnActionClickListener { action ->
                when (action) {
                    EllasMenu.OnActionClickListener.Action.ACCOUNT_DETAILS -> {
                        navFragment.navController.navigate(R.id.my_account)
                    }

                    EllasMenu.OnActionClickListener.Action.SWITCH_PROFILES -> {
                        navFragment.navController.navigate(ott.i7.mw.client.tv.R.id.profiles)
                    }

                    else -> Unit
                }
            }

            // Both transform and expand changes recompute the overlay, since updateOverlay reads
            // menu.isExpanded.
            menu.addListener(object : EllasMenu.Listener {
                override fun onTransformChange(isTransformed: Boolean) = updateOverlay(blur)
                override fun onExpandChange(isExpanded: Boolean) = updateOverlay(blur)
            })

            // Inflated with contentLayout as the parent for layout params but not attached. It is
            // added in the addView block below. The ticker follows the view model's tickerText for
            // the activity's lifecycle.
            header = ViewEllasMainHeaderBinding.inflate(layoutInflater, contentLayout, false).apply {
                model.tickerText.observe(this@MainActivity) { tickerText ->
                    ticker.setText(tickerText)
                }
            }


            // The content fills the height and runs from the spacer's end to the parent's end.
            val contentLayoutParams = createContentLayoutParams().apply {
                startToEnd = spacerView.id
            }

            // The menu is shown only while it is allowed and nothing is loading
            val menuAllowed: LiveData<Boolean> = isMenuVisible
            val isLoading: LiveData<Boolean> = model.isLoading()
            // The pair holds the latest value of each source, and either may be null before its
            // first emission. For example, (true, null) shows the menu, (true, true) hides it, and
            // (null, false) hides it.
            val menuState = MediatorLiveData<Pair<Boolean?, Boolean?>>()
            menuState.addSource(menuAllowed) { menuState.value = it to isLoading.value }
            menuState.addSource(isLoading) { menuState.value = menuAllowed.value to it }
            menuState.map { (visible, loading) -> visible == true && loading != true }
                .observe(this) {
                    menu.isVisible = it
                    spacerView.isVisible = it
                    // The overlay also depends on isMenuVisible, so it is recomputed on every
                    // change.
                    updateOverlay(blur)
                }
            // Each of the six section items is shown only when a customer exists and has that
            // right. A null customer hides them all, and an item that findItem cannot find is
            // skipped.
            model.customer.observe(this) { customer ->
                menu.findItem(ott.i7.mw.client.tv.R.id.channels)?.isVisible =
                    customer != null && customer.tvChannelsAvailable()
                menu.findItem(R.id.epg)?.isVisible = customer != null && customer.tvChannelsAvailable()
                menu.findItem(R.id.tv_shows)?.isVisible = customer != null && customer.tvShowsAvailable()
                menu.findItem(R.id.movies)?.isVisible = customer != null && customer.moviesAvailable()
                menu.findItem(R.id.radio)?.isVisible = customer != null && customer.radioAvailable()
                menu.findItem(R.id.recordings)?.isVisible = customer != null && customer.npvrAvailable()
            }
            // Shown only when the tutorial is explicitly enabled. A null anywhere along the chain
            // hides it.
            model.config.observe(this) { config ->
                menu.findItem(R.id.manual)?.isVisible = config?.ui?.tutorial?.isEnabled == true
            }


            // The add order sets the drawing order: spacer, container, header, blur, then menu on
            // top.
            contentLayout.apply {
                addView(spacerView, createSpacerLayoutParams())
                addView(fragmentContainer, contentLayoutParams)

                addView(header?.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                addView(blur, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                addView(menu, createMenuLayoutParams())
            }
            contentView.addView(contentLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            // Here the fragments fill the whole content view, and no menu or header exists.
            fragmentContainerId = contentView.id
            // Once a profile is chosen the app starts afresh, as after signing in, and opens the main graph.
            if (graph == R.navigation.nav_profiles) profileDisposable = CustomerRepository.getInstance(this).currentProfile
                .filter { it.value != null }.firstElement()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { DeviceRepository.getInstance(this).restart() }
        }

        // The graph is set before the commit, so the host starts with the graph chosen above.
        navFragment = FragmentNavigator.NavHost().apply {
            setGraphId(graph)
        }
        // The NavController is touched only after the host reaches CREATED. The observer removes
        // itself on that first callback, so the menu binding and listener registration happen
        // once.
        navFragment.lifecycle.addObserver(object : DefaultLifecycleObserver {

            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
                owner.lifecycle.removeObserver(this)

                val menu = menu
                // The menu is null outside the main graph, so no binding is done there.
                menu?.setupWithNavController(navFragment.navController)

                navFragment.navController.addOnDestinationChangedListener(this@MainActivity)
            }
        })
        // Marking the host as the primary navigation fragment makes the fragment manager send back
        // handling to its child stack.
        supportFragmentManager.beginTransaction()
            .replace(fragmentContainerId, navFragment)
            .setPrimaryNavigationFragment(navFragment)
            .commit()
    }

    /**
     * Order matters: login is checked before profile, so a logged-out user always gets the auth
     * graph. The future style runs in this activity too, with its own sign-in and main graphs.
     */
    private fun graphId(): Int {
        // For example, a logged-out user on the FUTURE style gets future_nav_auth. A logged-in
        // user without a profile gets nav_profiles whatever the style.
        val future = PreferencesRepository.getInstance(this).uiType == PreferencesRepository.UiType.FUTURE
        return when {
            !model.userIsLoggedIn -> if (future) R.navigation.future_nav_auth else R.navigation.ellas_nav_auth
            !model.haveProfile -> R.navigation.nav_profiles
            future -> R.navigation.future_nav_main
            else -> R.navigation.ellas_nav_main
        }
    }

    private fun updateOverlay(blur: View) {
        // A null value counts as true for both checks. With isMenuVisible true and the menu
        // collapsed, the target is 0. With isMenuVisible true and the menu expanded, or with no
        // menu found, the target is 1.
        val target = if (isMenuVisible.value != false && menu?.isExpanded != false) 1f else 0f
        // The change is animated only while resumed. Before that, the alpha is set directly so the
        // overlay starts in its final state.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            blur.animate()
                .alpha(target)
                .start()
        } else {
            blur.alpha = target
        }
    }

    private fun createContentLayoutParams() = ConstraintLayout.LayoutParams(
        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
    ).apply {
        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
    }

    /**
     * The width comes from the start-margin dimension, the height fills the parent, and it is
     * pinned to the start.
     */
    private fun createSpacerLayoutParams() = ConstraintLayout.LayoutParams(
        resources.getDimensionPixelSize(R.dimen.ellas_layout_margin_start),
        ConstraintLayout.LayoutParams.MATCH_PARENT
    ).apply {
        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
    }

    /**
     * The value is set at once on the main thread, so the check compares against the current
     * value.
     */
    private fun setMenuVisible(value: Boolean) {
        val currentValue = isMenuVisible.value
        if (currentValue == value) {
            return
        }
        isMenuVisible.value = value
    }

    private fun createMenuLayoutParams() = ConstraintLayout.LayoutParams(
        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
    ).apply {
        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        // With only a start constraint and MATCH_CONSTRAINT, the menu takes 22% of the parent's
        // width at full height.
        matchConstraintPercentWidth = 0.22f
    }

    /**
     * Pops back to the graph root, and single-top reuses the destination if it is already on top,
     * so repeated hotkeys do not stack copies.
     */
    private fun createNavOptions() = NavOptions.Builder()
        .setPopUpTo(navFragment.navController.graph.id, false)
        .setLaunchSingleTop(true)
        .build()

    // Hotkeys jump straight to a section
    private fun dispatchHotkey(keyCode: Int): Boolean {
        val args = bundleOf(FragmentNavigator.EXTRA_REPLACE_CURRENT to true)
        // Each navigate is wrapped so that an id missing from the current graph yields false
        // rather than throwing, leaving the key to the later stages in dispatchKeyEvent.
        return when (keyCode) {
            304 -> runCatching { navFragment.navController.navigate(R.id.movies, args, createNavOptions()) }.isSuccess
            303 -> runCatching { navFragment.navController.navigate(R.id.tv_shows, args, createNavOptions()) }.isSuccess
            307 -> runCatching { navFragment.navController.navigate(R.id.recordings, args, createNavOptions()) }.isSuccess
            306 -> runCatching { navFragment.navController.navigate(R.id.epg, args, createNavOptions()) }.isSuccess
            308 -> runCatching { navFragment.navController.navigate(R.id.myList, args, createNavOptions()) }.isSuccess
            305 -> runCatching { navFragment.navController.navigate(ott.i7.mw.client.tv.R.id.channels, args, createNavOptions()) }.isSuccess
            // Opens the most recent channel, or else the first one. If neither id is known, the
            // key is not handled. The shared args are not used on this path.
            302 -> {
                (model.recentChannelId ?: model.firstChannelId)
                    ?.let { id ->
                        runCatching {
                            navFragment.navController.navigate(R.id.tvChannelPlayback, TvChannelPlaybackFragmentArgs(id).toBundle(), createNavOptions())
                        }.isSuccess
                    }
                    ?: false
            }

            else -> false
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Hotkeys are tried only on ACTION_DOWN. Up events, and down events no hotkey took, go to
        // the dispatchers and then to super. The up event of a consumed hotkey still reaches both.
        // The method returns true as soon as any stage consumes the event.
        if (event.action != KeyEvent.ACTION_DOWN || !dispatchHotkey(event.keyCode)) {
            if (keyEventDispatchers.any { dispatcher ->
                    dispatcher.dispatchKeyEvent(event)
                }.not()) {
                if (!super.dispatchKeyEvent(event)) {
                    return false
                }
            }
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clearing the shared context makes withContext queue actions instead of running them on a
        // destroyed activity.
        activityContext?.clear()
        activityContext = null
        // Stops the profile subscription, so no restart is triggered after this activity is gone.
        profileDisposable?.dispose()

        LocalBroadcastManager.getInstance(this).unregisterReceiver(actionsReceiver)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The menu is collapsed after the default back handling has run.
        menu?.isExpanded = false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // MENU expands and focuses a collapsed menu. When the menu is already expanded or absent,
        // the key falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU && menu?.isExpanded == false) {
            menu?.isExpanded = true
            menu?.requestFocus()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun finish() {
        // In the main graph, where the menu exists, finishing from any screen but home only
        // navigates back to home and returns.
        when {
            menu == null -> Unit
            navFragment.navController.currentDestination?.id != R.id.home -> {
                val navOptions = NavOptions.Builder()
                    .setPopUpTo(navFragment.navController.graph.id, false)
                    .build()
                navFragment.navController.navigate(R.id.home, null, navOptions)
                return
            }
        }

        // As the default launcher, the activity never finishes. Otherwise it finishes at once
        // unless confirmation is required, in which case the dialog asks first.
        val isDefaultLauncher = model.isDefaultLauncher()
        if (isDefaultLauncher || !model.shouldAskConfirmForFinish) {
            if (!isDefaultLauncher) {
                super.finish()
            }
        } else {
            val dialog = AlertDialog.Builder(this)
                .setMessage(getString(R.string.exit_question, getString(R.string.app_name)))
                .setPositiveButton(R.string.yes) { _, _ -> super@MainActivity.finish() }
                .setNegativeButton(R.string.no, null)
                .create()

            // Move focus to the negative button once the dialog is shown
            dialog.setOnShowListener {
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).apply {
                    isFocusable = true
                    // Focusable in touch mode as well, so requestFocus succeeds even when the
                    // device is in touch mode.
                    isFocusableInTouchMode = true
                    requestFocus()
                }
            }

            dialog.show()
        }
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // For example, moviePlayback is in the list, so the menu is hidden there. A destination
        // not in the list allows the menu.
        setMenuVisible(fullScreenDestinations.contains(destination.id).not())
        // Both the menu's transform and the header are enabled only on home.
        menu?.canTransform = destination.id == R.id.home
        header?.root?.isVisible = destination.id == R.id.home
        // A destination chosen in the menu takes the focus from it once its screen is there, which
        // collapses the menu; one opened by a hotkey takes it when it fell back to the container.
        val container = findViewById<View>(fragmentContainerId)
        if (menu?.hasFocus() == true) container?.postRequestFocus(100)
        else container?.postDelayed({ if (container.isFocused) container.requestFocus() }, 100)
    }

    companion object {
        /**
         * The latest activity set by updateActions. The reference is weak so this static field
         * does not keep a finished activity alive.
         */
        private var activityContext: WeakReference<Context>? = null
        /**
         * Destinations where the menu is hidden, checked with a linear contains on each
         * destination change.
         */
        private val fullScreenDestinations = intArrayOf(
            ott.i7.mw.client.tv.R.id.profiles,
            R.id.profile,

            R.id.episodePlayback,
            R.id.tvShowTrailerPlayback,
            R.id.moviePlayback,
            R.id.tvChannelPlayback,
            R.id.programPlayback,
            R.id.recordingPlaybackFragment,
            R.id.multiscreen,
            R.id.catalogFragment,
            R.id.epgDialog,
            R.id.radioStationPlayback,
            R.id.radioCatalogDialogFragment,
            R.id.tutorialPlayback
        )
        /**
         * Actions waiting for a context. withContext fills the list and updateActions drains it.
         */
        private val pendingActions = ArrayList<(Context) -> Unit>()
        /**
         * Used only for local broadcasts inside this app.
         */
        private const val ACTIONS_CHANGED = "ACTIONS_CHANGED"

        /**
         * Lets a fragment that itself implements the interface register itself. The cast only
         * selects the two-argument overload.
         */
        fun <T> registerKeyEventDispatcher(fragment: T)
                where T : Fragment, T : KeyEventDispatcher =
            registerKeyEventDispatcher(fragment, fragment as KeyEventDispatcher)

        fun <T> unregisterKeyEventDispatcher(fragment: T)
                where T : Fragment, T : KeyEventDispatcher =
            unregisterKeyEventDispatcher(fragment, fragment as KeyEventDispatcher)

        fun registerKeyEventDispatcher(fragment: Fragment, dispatcher: KeyEventDispatcher) {
            // Does nothing when the fragment has no activity or is hosted by another activity
            // type. The set keeps the dispatcher until the matching unregister call.
            val activity = fragment.activity as? MainActivity ?: return
            activity.keyEventDispatchers.add(dispatcher)
        }

        fun unregisterKeyEventDispatcher(fragment: Fragment, dispatcher: KeyEventDispatcher) {
            val activity = fragment.activity as? MainActivity ?: return
            activity.keyEventDispatchers.remove(dispatcher)
        }

        /**
         * Returns null when the fragment is detached or hosted by another activity.
         */
        fun get(fragment: Fragment) = fragment.activity as? MainActivity

        /**
         * Runs the action at once when a context is held; the elvis branch runs only when none is.
         * A queued action runs when a registered receiver gets the broadcast, or else at the next
         * onCreate.
         */
        fun withContext(action: Context.() -> Unit) {
            activityContext?.get()?.run {
                action.invoke(this)
                return
            } ?: run {
                pendingActions.add(action)
                LocalBroadcastManager.getInstance(ContextProvider.getApplicationContext())
                    .sendBroadcast(Intent(ACTIONS_CHANGED))
            }
        }
    }
}
