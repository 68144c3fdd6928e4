/*
 * Hosts the app's root screen in the content container and swaps it between sign-in, the
 * profile-setup navigation graph and the main screen as the combined account and profile streams
 * change. When started or re-delivered with ACTION_OPEN_SUBSCRIPTIONS, it also puts subscription
 * settings on top. Key events go first to visible fragments that listen for keys, then to the
 * channel switcher when allowed, then to the default handling. The single disposable holds the one
 * active state subscription; each setContentFragment call replaces it and onDestroy releases it.
 */
package com.belvofen.webtv.client.simple.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.simple.ui.fragment.MainFragment
import com.belvofen.webtv.client.simple.ui.fragment.auth.SignInFragment
import com.belvofen.webtv.client.simple.ui.fragment.profiles.ProfilesFragment
import com.belvofen.webtv.client.simple.ui.fragment.settings.SettingsFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.ChannelSwitcher
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.KeyEventListener
import com.belvofen.webtv.client.simple.util.postRequestFocus

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables

class MainActivity : AppCompatActivity() {

    companion object {
        const val ACTION_OPEN_SUBSCRIPTIONS = "com.belvofen.webtv.client.action.OPEN_SUBSCRIPTIONS"

        /**
         * Lets callers write MainActivity[fragment]; gives null when the fragment is detached or
         * hosted by another activity.
         */
        operator fun get(fragment: Fragment): MainActivity? {
            return fragment.activity as? MainActivity
        }
    }

    private var disposable: Disposable? = null

    /**
     * Created on first use.
     */
    val channelSwitcher: ChannelSwitcher by lazy { MainChannelSwitcher(this) }

    private val customerRepository: CustomerRepository
            by lazy { CustomerRepository.getInstance(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The background image is installed as content only once; the fragments are later added to
        // the same content container above it.
        if (findViewById<View>(R.id.bg_image) == null) {
            setContentView(AppCompatImageView(this).apply {
                id = R.id.bg_image
                setImageDrawable(AppCompatResources.getDrawable(this@MainActivity, R.drawable.app_background))
                scaleType = ImageView.ScaleType.CENTER_CROP
            })
        }
        // On recreation the fragment manager restores the fragments itself, so building them again
        // would duplicate them; only later sign-in and profile changes swap them.
        setContentFragment(restored = savedInstanceState != null)
    }

    private fun setContentFragment(restored: Boolean = false) {
        // Restored screens stand for the state they were saved in, so its changes replace them.
        val oldFragment = supportFragmentManager.findFragmentById(android.R.id.content).takeUnless { restored }

        // If the main screen already exists, settings are just stacked on it and the state
        // subscription is left as it is.
        if (intent?.action == ACTION_OPEN_SUBSCRIPTIONS &&
            oldFragment is MainFragment
        ) {

            oldFragment.add(SettingsFragment.create(SettingsFragment.Category.SUBSCRIPTIONS))
            return
        }

        disposable?.dispose()
        // combineLatest emits only after both sources have emitted. distinctUntilChanged means
        // profile edits that keep the list non-empty do not rebuild the screen. When restored, the
        // first emission is skipped because it describes the state already on screen.
        disposable = Observables.combineLatest(
            Account.isAdded(this),
            customerRepository.profiles.map { it.isNotEmpty() }.distinctUntilChanged()
        )
            .skip(if (restored) 1L else 0L)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (isLoggedIn, hasProfiles) ->
                if (oldFragment is SignInFragment && !isLoggedIn ||
                    oldFragment is MainFragment && hasProfiles
                ) {
                    return@subscribe
                }
                // Logged in with profiles gives the main screen. Logged in without profiles clears
                // the whole back stack and opens the profiles graph. Otherwise the sign-in screen
                // is shown. The early return above keeps an existing sign-in or main screen when
                // it still fits.
                val newFragment = if (isLoggedIn && hasProfiles) {
                    MainFragment()
                } else if (isLoggedIn) {
                    while (supportFragmentManager.popBackStackImmediate());
                    NavHostFragment.create(R.navigation.nav_profiles)
                } else {
                    SignInFragment()
                }
                // The commit allows state loss because emissions can arrive after the activity has
                // saved its state.
                supportFragmentManager.beginTransaction().apply {
                    // oldFragment is null after a restore, so only replace touches the container
                    // then.
                    if (oldFragment != null) {
                        remove(oldFragment)
                    }
                    // Making a NavHostFragment primary routes back presses to its own stack;
                    // passing null for other screens clears any previous primary.
                    replace(android.R.id.content, newFragment).setPrimaryNavigationFragment(
                        newFragment as? NavHostFragment
                    )

                    // The new root is hidden and settings are added over it with a back stack
                    // entry, so pressing back pops settings and reveals the root.
                    if (intent?.action == ACTION_OPEN_SUBSCRIPTIONS) {
                        hide(newFragment)
                            .add(
                                android.R.id.content,
                                SettingsFragment.create(SettingsFragment.Category.SUBSCRIPTIONS)
                            )
                            .addToBackStack(null)
                    }
                }.commitAllowingStateLoss()
            }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stored before setContentFragment so the new action is what it reads.
        setIntent(intent)
        setContentFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        disposable = null
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Fragments always see the event first. The channel switcher is consulted only outside
        // text fields, when an account is logged in and the profiles screen is closed.
        val handled = dispatchFragmentKeyEvents(supportFragmentManager, event)
        return if (currentFocus !is EditText &&
            Account.isLoggedIn(this) &&
            !ProfilesFragment.isOpened(this)
        ) {
            handled || channelSwitcher.dispatchKeyEvent(event) || super.dispatchKeyEvent(event)
        } else {
            handled || super.dispatchKeyEvent(event)
        }
    }

    // Every fragment and its children receive the event; the result reflects the last ones visited.
    private fun dispatchFragmentKeyEvents(fm: FragmentManager, event: KeyEvent): Boolean {
        var handled = false
        fm.fragments.forEach { fragment ->
            if (fragment.isVisible) {
                if (fragment is KeyEventListener) {
                    handled = fragment.dispatchKeyEvent(event)
                }
            }
            // Child managers are walked even when the parent is hidden; only the listener call
            // depends on visibility.
            handled = dispatchFragmentKeyEvents(fragment.childFragmentManager, event) || handled
        }
        return handled
    }

    /**
     * blockingFirst waits on the calling thread until the preference stream emits.
     */
    private val confirmExit: Boolean
        get() = PreferencesRepository.getInstance(this)
            .confirmForExit
            .blockingFirst()

    private val isHomeApp: Boolean
        get() = DeviceRepository.getInstance(this).isDefaultHomeScreen()

    override fun onBackPressed() {
        // Any exception thrown while handling back is swallowed.
        runCatching {
            if (supportFragmentManager.findFragmentById(android.R.id.content) is MainFragment
            ) {
                // When this app is the default home screen, back on the main screen does nothing.
                if (!isHomeApp) exit()
            } else {
                super.onBackPressed()
                // Focus is requested in a post so it lands after the popped fragments are removed.
                findViewById<View>(android.R.id.content).postRequestFocus()
            }
        }
    }

    private fun exit() {
        if (confirmExit) {
            Modal.Builder(this)
                .setColor(Color.TRANSPARENT)
                .setTitle(R.string.exit)
                .setMessage(
                    getString(
                        R.string.exit_question,
                        getString(R.string.app_tm)
                    )
                )
                .setPositiveButton(R.string.yes) {
                    // finishAffinity closes this activity and those below it in the task that
                    // share its affinity.
                    finishAffinity()
                }
                .setNegativeButton(R.string.no)
                .show()
        } else {
            finishAffinity()
        }
    }
}
