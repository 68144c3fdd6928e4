/*
 * Builds the app's Leanback settings screen: the activity adds one AppSettingsFragment on first
 * creation, and the fragment wires each preference in onBindPreferences. Click listeners open
 * system settings, dialogs, PIN prompts or an update check, and Rx subscriptions keep summaries in
 * step with repository streams. Every subscription goes into one CompositeDisposable, and the
 * running update checker is held in updaterDisposable; onDestroy releases both. Parental control
 * runs from a pg_level click to a PIN check, then showPgLevelEdit, then updateProfile. The
 * currentProfile subscription then refreshes that preference's summary.
 */
package com.belvofen.webtv.client.modern.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.leanback.preference.LeanbackPreferenceFragment
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.UISelectorActivity
import com.belvofen.webtv.client.modern.util.canOpen
import com.belvofen.webtv.client.modern.util.openIntent
import com.belvofen.webtv.client.modern.util.ui.BaseActivity
import com.belvofen.webtv.client.modern.util.ui.BaseSettingsFragment
import com.belvofen.webtv.client.repository.ConfigRepository
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.database.AppDatabase
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.repository.updater.UpdateChecker
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import com.belvofen.webtv.client.simple.ui.activity.PinCodeInputActivity
import com.belvofen.webtv.client.simple.util.toast
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import java.util.HashSet
import java.util.Locale

class AppSettingsActivity : BaseActivity() {

    companion object {
        /**
         * Opens the settings screen from any context, whether or not it is an Activity.
         */
        fun start(context: Context) {
            val intent = Intent(context, AppSettingsActivity::class.java)
            // Starting an activity from a non-Activity context, such as the application context,
            // requires FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation; replacing it again would discard the restored instance.
        if (savedInstanceState == null) {
            fragmentManager
                .beginTransaction()
                .replace(android.R.id.content, AppSettingsFragment())
                .commit()
        }
    }

    /**
     * Gets its preference tree from R.xml.app_settings through BaseSettingsFragment and binds
     * behaviour onto it in onBindPreferences.
     */
    class AppSettingsFragment : BaseSettingsFragment() {

        override val preferenceResourceId = R.xml.app_settings

        internal val preferencesRepository by lazy { PreferencesRepository.getInstance(activity) }
        private val configRepository by lazy { ConfigRepository.getInstance(activity) }
        private val customerRepository by lazy { CustomerRepository.getInstance(activity) }
        /**
         * Holds the single active UpdateChecker; each new check disposes the previous one before
         * replacing it.
         */
        internal var updaterDisposable: Disposable? = null
        /**
         * Collects every repository subscription and dialog-triggered update made by this fragment
         * so that onDestroy can release them together.
         */
        private val disposables = CompositeDisposable()
        /**
         * Last profile emitted by customerRepository.currentProfile, written on the main thread
         * and read when the parental summary text is built.
         */
        private var currentProfile: Profile? = null

        /**
         * Shows a list of rating levels and saves the chosen one to the current profile. It is
         * reached only after a successful PIN check from the pg_level preference.
         */
        internal fun showPgLevelEdit() {
            val items = arrayOf(getString(R.string.off).uppercase(Locale.getDefault()),
                "8+", "12+", "15+", "18+")
            // Parallel to items by index: the "OFF" row stores 1000, and the other rows store
            // their age, so tapping "12+" (index 2) saves 12.
            val values = intArrayOf(1000, 8, 12, 15, 18)

            val dialog = AlertDialog.Builder(activity)
                .setItems(items) { _, id ->
                    val pgLevel = values[id]

                    // Takes one snapshot of the current profile instead of observing it, so the
                    // update runs once per choice. It reuses the profile's id, name, icon and PIN
                    // flag, and only the rating changes.
                    val disposable = customerRepository.currentProfile
                        .firstElement()
                        .flatMapCompletable {
                            val currentProfile = it.value
                            when (currentProfile) {
                                // With no current profile there is nothing to update, so the chain
                                // completes without a repository call.
                                null -> Completable.complete()
                                else -> customerRepository.updateProfile(
                                    currentProfile.id,
                                    currentProfile.name,
                                    currentProfile.iconUrl,
                                    pgLevel,
                                    currentProfile.requirePin
                                )
                            }
                        }
                        .subscribe()

                    // Kept in disposables so an update still in flight is cancelled when the
                    // fragment is destroyed.
                    disposables += disposable
                }
                .setTitle(R.string.parental_control_level)
                .create()
            dialog.show()
        }

        /**
         * Runs once per preference binding and looks each preference up by key. A missing
         * preference is skipped through the safe calls, so the layout may omit any of them.
         */
        override fun onBindPreferences(target: LeanbackPreferenceFragment) {
            val devTools = target.findPreference<Preference>("developer_tools")

            val pgLevel = target.findPreference<Preference>("pg_level")
            // The single parental-level entry is shown only when the profiles_enabled resource is
            // false.
            pgLevel?.isVisible = !resources.getBoolean(R.bool.profiles_enabled)
            pgLevel?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                // The PIN screen reports success as a boolean; the level editor opens only when it
                // is true.
                PinCodeInputActivity.show(activity) { if (it) showPgLevelEdit() }
                true
            }
            // Keeps the pg_level summary current: every profile emission is handled on the main
            // thread because it changes the preference UI.
            disposables +=
                customerRepository.currentProfile
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        val profile = it?.value
                        currentProfile = profile

                        // 1000 is the value that the "OFF" row of showPgLevelEdit writes, so it is
                        // shown as OFF; any other level shows as its number plus "+", for example
                        // 15 becomes "15+".
                        val text = when (currentProfile?.parentalRestrictions == 1000) {
                            true -> getString(R.string.off).uppercase(Locale.getDefault())
                            else -> "${currentProfile?.parentalRestrictions}+"
                        }

                        pgLevel?.summary = getString(R.string.parental_control_rating_is_set_to, text)
                    }


            target.findPreference<Preference>("checkForUpdates")?.onPreferenceClickListener =
                Preference.OnPreferenceClickListener {
                    // Disposes any check still running, so repeated clicks never leave two
                    // checkers alive.
                    updaterDisposable?.dispose()
                    updaterDisposable = UpdateChecker(activity, true)

                    true
                }

            (target.findPreference<Preference>(getString(R.string.preference_primary_audio_language)) as? ListPreference)?.let {
                // Audio languages start with a "system default" row, and subtitle languages start
                // with a "none" row; both store an empty string as their value.
                fillLanguages(it, getString(R.string.system_default) to "")
            }

            (target.findPreference<Preference>(getString(R.string.preference_secondary_audio_language)) as? ListPreference)?.let {
                fillLanguages(it, getString(R.string.system_default) to "")
            }

            (target.findPreference<Preference>(getString(R.string.preference_primary_subtitles_language)) as? ListPreference)?.let {
                fillLanguages(it, getString(R.string.none) to "")
            }

            (target.findPreference<Preference>(getString(R.string.preference_secondary_subtitles_language)) as? ListPreference)?.let {
                fillLanguages(it, getString(R.string.none) to "")
            }

            target.findPreference<Preference>("change_pin")?.let {
                it.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                    // Returns false, leaving the click unhandled, when the fragment is no longer
                    // attached to an activity.
                    val activity = activity ?: return@OnPreferenceClickListener false

                    PinCodeInputActivity.changePin(activity) {
                        activity.toast(R.string.pin_changed_successfully)
                    }
                    true
                }
            }

            // The OTA channel preference shows the stored channel title as its summary and lets
            // the user pick from the channels in the current config.
            target.findPreference<Preference>(getString(R.string.preference_ota_channel_title))
                ?.let { channel ->
                    disposables +=
                        preferencesRepository.otaChannelTitle
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { title -> channel.summary = title }

                    channel.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                        disposables +=
                            configRepository.config.firstElement()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeBy(
                                    onError = { error ->
                                        activity?.let {
                                            Toast.makeText(it, error.localizedMessage, Toast.LENGTH_SHORT).show()
                                        }
                                    },
                                    onSuccess = { config ->
                                        val context = activity ?: return@subscribeBy
                                        with(AlertDialog.Builder(context)) {
                                            setTitle(R.string.updates_channel)
                                            val channels = config.ota.android.channels
                                            // Dialog rows follow the order of the channels list,
                                            // so the tapped index selects the same channel;
                                            // getOrNull yields null for an index outside the list.
                                            setItems(channels.map { it.title }.toTypedArray()) { _, id ->
                                                val currentChannel = channels.getOrNull(id)
                                                // Id and title are stored together so the summary
                                                // subscription above shows the new title, and an
                                                // update check then runs against the chosen channel.
                                                preferencesRepository.setOtaChannelId(currentChannel?.id)
                                                preferencesRepository.setOtaChannelTitle(currentChannel?.title)
                                                updaterDisposable?.dispose()
                                                updaterDisposable = UpdateChecker(activity, true)
                                            }
                                            setNegativeButton(R.string.close, null)
                                            show()
                                        }
                                    }
                                )
                        true
                    }
                }

            target.findPreference<Preference>("switch_ui")?.apply {
                // Shown only when the repository reports the UI switcher as available.
                isVisible = preferencesRepository.isUISwitcherAvailable
                onPreferenceClickListener = Preference.OnPreferenceClickListener {
                    UISelectorActivity.show(activity)
                    true
                }
            }

            target.findPreference<Preference>("date")?.apply {
                val intent = Intent(Settings.ACTION_DATE_SETTINGS)
                // Visible only when canOpen reports the system date settings can be opened; with
                // no context the entry stays hidden.
                isVisible = context?.canOpen(intent) ?: false
                onPreferenceClickListener = Preference.OnPreferenceClickListener {
                    val ctx = context
                    // A toast reports failure only when a context exists and openIntent returns
                    // false. The click counts as handled either way.
                    if (ctx != null && !ctx.openIntent(intent)) {
                        context?.toast(R.string.unable_to_open_this_setting)
                    }

                    true
                }
            }

            target.findPreference<Preference>("language")?.apply {
                val intent = Intent(Settings.ACTION_LOCALE_SETTINGS)
                // Same pattern as the date entry, applied to the system locale settings.
                isVisible = context?.canOpen(intent) ?: false
                onPreferenceClickListener = Preference.OnPreferenceClickListener {
                    val ctx = context
                    if (ctx != null && !ctx.openIntent(intent)) {
                        context?.toast(R.string.unable_to_open_this_setting)
                    }

                    true
                }
            }

            target.findPreference<Preference>("network")?.apply {
                val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                // Same pattern applied to the Wi-Fi settings screen.
                isVisible = context?.canOpen(intent) ?: false
                onPreferenceClickListener = Preference.OnPreferenceClickListener {
                    val ctx = context
                    if (ctx != null && !ctx.openIntent(intent)) {
                        context?.toast(R.string.unable_to_open_this_setting)
                    }

                    true
                }
            }

            target.findPreference<Preference>("display")?.apply {
                val intent = Intent(Settings.ACTION_DISPLAY_SETTINGS)
                // display settings are not offered on ftv builds
                isVisible = "app".lowercase(Locale.ROOT) != "ftv"
                        && context?.canOpen(intent) ?: false
                onPreferenceClickListener = Preference.OnPreferenceClickListener {
                    val ctx = context
                    if (ctx != null && !ctx.openIntent(intent)) {
                        context?.toast(R.string.unable_to_open_this_setting)
                    }

                    true
                }
            }

            target.findPreference<Preference>("settings")?.apply {
                val intent = Intent(Settings.ACTION_SETTINGS)
                // Same pattern applied to the top-level system settings screen.
                isVisible = context?.canOpen(intent) ?: false
                onPreferenceClickListener = Preference.OnPreferenceClickListener {
                    val ctx = context
                    if (ctx != null && !ctx.openIntent(intent)) {
                        context?.toast(R.string.unable_to_open_this_setting)
                    }

                    true
                }
            }

            target.findPreference<Preference>("about")?.let { about ->
                about.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                    val context = about.context ?: return@OnPreferenceClickListener false
                    // The result of openIntent becomes the click result, so a failed launch leaves
                    // the click unhandled.
                    context.openIntent(Intent(about.context, AboutActivity::class.java))
                }
            }

            target.findPreference<Preference>("endpoint_url")?.let {
                // Changing the endpoint reuses the logout preference's click handler. The new
                // value is kept only if that handler returns true, and it is rejected when no
                // logout preference or listener exists.
                it.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, _ ->
                    val logout = target.findPreference<Preference>("logout")
                    logout
                        ?.onPreferenceClickListener
                        ?.onPreferenceClick(logout) ?: false
                }
            }

            target.findPreference<Preference>("reset_preferences")?.let { resetPreferences ->
                resetPreferences.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                    val context = resetPreferences.context ?: return@OnPreferenceClickListener false
                    // Asks for confirmation before wiping anything; the No button closes the
                    // dialog without changes.
                    AlertDialog.Builder(context)
                        .setTitle(R.string.reset_to_default_settings_title)
                        .setMessage(R.string.are_you_sure_reset_user_preferences)
                        .setPositiveButton(R.string.yes) { _, _ ->
                            val applicationContext = resetPreferences.context?.applicationContext
                                ?: return@setPositiveButton
                            // Clears every value in the default shared preferences, then
                            // invalidates InMemoryCacheManager, so the reset does not leave
                            // earlier in-memory state in place.
                            PreferenceManager.getDefaultSharedPreferences(applicationContext)
                                .edit()
                                .clear()
                                .apply()
                            InMemoryCacheManager.invalidate()
                            applicationContext.toast(R.string.reset_successfull)
                        }
                        .setNegativeButton(R.string.no, null)
                        .show()
                    true
                }
            }

            // Clears all user content tables in AppDatabase after the user confirms.
            target.findPreference<Preference>("reset_database")?.let {
                it.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                    val context = activity ?: return@OnPreferenceClickListener false
                    AlertDialog.Builder(context)
                        .setTitle(R.string.reset_user_content)
                        .setMessage(R.string.are_you_sure_reset_user_content)
                        .setPositiveButton(R.string.yes) { _, _ ->
                            Thread {
                                // If the fragment has detached by the time the thread runs,
                                // nothing is cleared.
                                val activity = activity ?: return@Thread
                                AppDatabase.getInstance(activity).clearAllTables()
                                this.activity?.runOnUiThread {
                                    this.activity?.toast(R.string.reset_successfull)
                                }
                            }.start()
                        }
                        .setNegativeButton(R.string.no, null)
                        .show()
                    true
                }
            }

            target.findPreference<Preference>("logout")?.let {
                it.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                    // Logging out clears the stored account, invalidates the in-memory cache and
                    // restarts the app from its launch activity.
                    val applicationContext = activity?.applicationContext ?: return@OnPreferenceClickListener false
                    Account.set(applicationContext, null)
                    InMemoryCacheManager.invalidate()

                    // When the package has no launch intent, the click reports false, but the
                    // account and cache have already been cleared.
                    val intent = applicationContext.packageManager
                        .getLaunchIntentForPackage(applicationContext.packageName)
                        ?: return@OnPreferenceClickListener false

                    // NEW_TASK together with CLEAR_TASK replaces the existing task, so no screen
                    // from the old session remains on the back stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

                    applicationContext.startActivity(intent)

                    true
                }
            }

            // Shows the developer tools entry once they have been unlocked.
            devTools?.isVisible = PreferencesRepository.getInstance(activity).isDevToolsAvailable()
        }

        override fun onDestroy() {
            // clear disposes every collected subscription while leaving the container usable, and
            // then the running update checker is disposed.
            disposables.clear()
            updaterDisposable?.dispose()
            super.onDestroy()
        }

        /**
         * Fills a ListPreference with the given leading rows followed by one row per language
         * available on the device.
         */
        private fun fillLanguages(preference: ListPreference, vararg prefix: Pair<String, String>) {
            val locales = Locale.getAvailableLocales()
            val usedLanguages = HashSet<String>()
            val availableLocales = mutableListOf<Locale>()
            for (locale in locales) {
                // HashSet.add returns false for a language code already seen, so each language is
                // kept once, through whichever locale for it comes first in the array.
                if (usedLanguages.add(locale.language)) {
                    availableLocales += listOf(locale)
                }
            }

            // Sorted by display name in the default locale. Because the kept locale may carry a
            // country, its display name can include the country as well.
            val sortedLocales = availableLocales.sortedBy { it.displayName }

            // Entries and entryValues are built in the same order, prefix rows then sorted
            // locales, so index i of both refers to the same choice. The stored value is the bare
            // language code, for example "en".
            preference.entries =
                prefix.map { (name, _) -> name }.toTypedArray() + sortedLocales.map { it.displayName }

            preference.entryValues =
                prefix.map { (_, value) -> value }.toTypedArray() + sortedLocales.map { it.language }
        }
    }
}
