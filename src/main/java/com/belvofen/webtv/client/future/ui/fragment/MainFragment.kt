/*
 * Hosts the main screen: a sidebar tied to a nested navigation host, with a profile header and an
 * optional exit footer, shown after a splash loading view. onViewCreated links the sidebar to the
 * NavController, fills the header and footer, and observes the view model so the loading state and
 * menu items follow its data. Each destination change queues a check that hides the nav bar while
 * a multi-screen or playback fragment is primary, and moves focus into the content. Only while
 * resumed is the fragment registered with the activity, which hands it key presses that toggle the
 * sidebar or move focus within the header.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentFutureMainBinding
import com.belvofen.webtv.client.databinding.FragmentFutureMainFooterBinding
import com.belvofen.webtv.client.databinding.FragmentFutureMainHeaderBinding
import com.belvofen.webtv.client.databinding.ViewSplashScreenFutureBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.future.ui.fragment.playback.PlaybackFragment
import com.belvofen.webtv.client.future.ui.viewmodel.MainViewModel
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.modern.ui.fragment.MultiScreenFragment
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.simple.util.postRequestFocus

class MainFragment :
    MultiStateFragment<FragmentFutureMainBinding>(),
    NavController.OnDestinationChangedListener,
    MainActivity.KeyEventDispatcher {

    private val model by viewModels<MainViewModel>()
    /**
     * Set in onViewCreated; onDestroyView and the back-key path read it, so they require the view
     * to have been created first.
     */
    private lateinit var navController: NavController
    /**
     * Kept as a field so onKeyDown can check which header button holds focus.
     */
    private lateinit var headerBinding: FragmentFutureMainHeaderBinding

    /**
     * Lets child fragments, found through get(), show or hide the nav bar directly.
     */
    var isNavBarVisible: Boolean
        get() = binding.sidebar.isNavBarVisible
        set(value) {
            binding.sidebar.isNavBarVisible = value
        }

    /**
     * Focus starts on the negative button, so a stray confirm press keeps the app open.
     */
    private fun confirmExit() {
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.exit_question, getString(R.string.app_name)))
            .setPositiveButton(R.string.yes) { _, _ -> activity?.finish() }
            .setNegativeButton(R.string.no, null)
            .show()
            .getButton(DialogInterface.BUTTON_NEGATIVE)
            .postRequestFocus()
    }

    override fun onCreateLoadingView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ViewSplashScreenFutureBinding.inflate(inflater, container, false).apply {
            // The lifecycle owner lets data-bound expressions in the splash layout update while it
            // is shown.
            lifecycleOwner = viewLifecycleOwner
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navHostFragment = childFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        navController.addOnDestinationChangedListener(this)

        binding.sidebar.setupWithNavController(navController)
        // Returning true skips the sidebar's normal navigation; false lets it navigate.
        binding.sidebar.setNavigationOverride { id, _ ->
            var handled = false
            // With the TV catalog hidden, choosing channels plays the first channel in the current
            // HomeFragment instead of opening a channel list; if no first channel is known,
            // handled stays false and normal navigation happens.
            if (id == ott.i7.mw.client.tv.R.id.channels && !model.preferences.showTvCatalog) {
                val fragment = navHostFragment.childFragmentManager.primaryNavigationFragment as? HomeFragment
                val firstChannelId = model.firstChannelId
                if (firstChannelId != null && fragment != null) {
                    fragment.playChannel(firstChannelId, true)
                }
                handled = model.firstChannelId != null
            }
            handled
        }
        // Highlights the start destination so the sidebar matches the first screen shown.
        binding.sidebar.setSelectedItemId(navController.graph.startDestination)

        val headerBinding =
            FragmentFutureMainHeaderBinding.inflate(layoutInflater, binding.sidebar, false)
        this.headerBinding = headerBinding
        val footerBinding =
            FragmentFutureMainFooterBinding.inflate(layoutInflater, binding.sidebar, false).apply {
                exit.isVisible = resources.getBoolean(R.bool.future_ui_show_exit_button)
            }
        binding.sidebar.setHeaderView(headerBinding.root)
        // The exit footer is attached only when the device is not running the app as launcher.
        if (!DeviceRepository.isLauncher()) {
            binding.sidebar.setFooterView(footerBinding.root)
        }

        footerBinding.exit.setOnClickListener { confirmExit() }

        headerBinding.lifecycleOwner = viewLifecycleOwner
        headerBinding.profile = model.profile
        // The header names the current profile
        observe(model.profile) { headerBinding.name.text = it.name }
        headerBinding.accountDetails.setOnClickListener {
            // The resource flag picks the account screen or the subscription activation screen.
            val dest = if (resources.getBoolean(R.bool.ui_display_subscriptions)) {
                R.id.account
            } else {
                R.id.subscriptionActivation
            }
            navController.navigate(dest)
            // The sidebar collapses and the content gets focus 100 ms later, once the new screen
            // is in place.
            binding.sidebar.isExpanded = false
            binding.navHostFragment.postRequestFocus(100)
        }
        headerBinding.switchProfile.setOnClickListener {
            // Uses this fragment's own NavController, not the nested one, so the profile screen
            // replaces the whole main screen.
            findNavController()
                .navigateSafe(MainFragmentDirections.actionMainToProfiles())
        }

        observe(model.state, ::setState)
        // Each sidebar item is hidden while its content is unavailable; findItem may return null,
        // so a missing item is skipped.
        observe(model.areMoviesAvailable) { binding.sidebar.findItem(R.id.movies)?.isVisible = it }
        observe(model.areTvChannelsAvailable) { binding.sidebar.findItem(ott.i7.mw.client.tv.R.id.channels)?.isVisible = it }
        observe(model.areTvShowsAvailable) { binding.sidebar.findItem(R.id.tv_shows)?.isVisible = it }
        observe(model.areRecordingsAvailable) { binding.sidebar.findItem(R.id.recordings)?.isVisible = it }

        // The apps item is shown only in launcher mode.
        binding.sidebar.findItem(R.id.apps)?.isVisible = DeviceRepository.isLauncher()
    }

    /**
     * Looks one level into a nested host: if the primary fragment is a NavHostFragment whose own
     * primary is a PlaybackFragment, the nav bar is hidden; any other fragment shows it.
     */
    private val sidebarVisibilityRunnable = Runnable {
        binding.sidebar.isNavBarVisible =
            when (val primary = childFragmentManager.primaryNavigationFragment) {
                is MultiScreenFragment -> false
                is PlaybackFragment -> false
                is NavHostFragment -> {
                    when (primary.childFragmentManager.primaryNavigationFragment) {
                        is MultiScreenFragment -> false
                        is PlaybackFragment -> false
                        else -> true
                    }
                }
                else -> true
            }
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Removing before posting means quick successive destination changes run the check only
        // once, after the transaction has settled.
        binding.sidebar.removeCallbacks(sidebarVisibilityRunnable)
        binding.sidebar.post(sidebarVisibilityRunnable)
        // The new screen's content takes the focus once it is shown, unless it took it itself
        val content = binding.navHostFragment
        content.postDelayed({ if (!content.hasFocus()) content.requestFocus() }, 100)
    }

    override fun onResume() {
        super.onResume()
        // Key events reach this fragment only between onResume and onPause.
        MainActivity.registerKeyEventDispatcher(this)
    }

    override fun onPause() {
        super.onPause()
        MainActivity.unregisterKeyEventDispatcher(this)
    }

    override fun onDestroyView() {
        // Removed before the view goes so the listener never touches a released binding.
        navController.removeOnDestinationChangedListener(this)
        super.onDestroyView()
    }

    /**
     * Returns true when the key is consumed; with the nav bar hidden nothing is consumed, so
     * full-screen content keeps every key.
     */
    override fun onKeyDown(keyCode: Int): Boolean {
        if (!binding.sidebar.isNavBarVisible) {
            return false
        }
        when (keyCode) {
            // Back on a destination outside the sidebar menu falls through to false, leaving
            // normal back handling to the activity.
            KeyEvent.KEYCODE_BACK -> {
                // only toggle the sidebar when the current destination is one of its items
                if (binding.sidebar.getMenu().contains(navController.currentDestination?.id)) {
                    binding.sidebar.isExpanded = !binding.sidebar.isExpanded
                    return true
                }
            }
            // Menu toggles the sidebar on every destination.
            KeyEvent.KEYCODE_MENU -> {
                binding.sidebar.isExpanded = !binding.sidebar.isExpanded
                return true
            }
            // Right and left move focus between the two header buttons; the result of requestFocus
            // is returned as the consumed flag.
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (headerBinding.switchProfile.isFocused) {
                    return headerBinding.accountDetails.requestFocus()
                }
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (headerBinding.accountDetails.isFocused) {
                    return headerBinding.switchProfile.requestFocus()
                }
            }
        }
        return false
    }

    companion object {
        /**
         * Walks up parent fragments until a MainFragment is found; returns null once the top is
         * reached without one.
         */
        fun get(fragment: Fragment): MainFragment? {
            val parent = fragment.parentFragment ?: return null
            return parent as? MainFragment ?: get(parent)
        }

        /**
         * Scans only the top-level items, so ids inside submenus are not found; a null id always
         * gives false.
         */
        fun Menu.contains(@IdRes id: Int?): Boolean {
            if (id == null) return false
            for (i in 0 until size()) {
                val item = getItem(i)
                if (id != null && item.itemId == id) {
                    return true
                }
            }
            return false
        }
    }
}
