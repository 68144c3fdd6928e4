/*
 * Builds the general settings screen: it inflates one layout, binds preference streams from
 * PreferencesRepository to the row summaries, and wires each row to a dialog or action. Reads go
 * through toLiveData and observe with viewLifecycleOwner, so summaries update only while the view
 * exists. Writes go back to the repository, and its streams then refresh the matching summary.
 * Aspect ratio, exit confirmation, the update channel list and update checks go through
 * DisplayAndAudioSettingsViewModel, which onCreate must set before onCreateView reads it.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.UISelectorActivity
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.modern.util.canOpen
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import com.belvofen.webtv.client.simple.model.DisplayAndAudioSettingsViewModel
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.toast
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables

import kotlinx.android.synthetic.main.fragment_display_and_audio_settings.view.*

import java.util.Locale

class GeneralSettingsFragment : Fragment() {
    /**
     * Assigned in onCreate; onCreateView and every click listener read it, so it must not be
     * touched before onCreate runs.
     */
    private lateinit var model: DisplayAndAudioSettingsViewModel
    /**
     * Lazy, so requireContext is first called in onCreateView, when the fragment is attached;
     * resolving it earlier would make requireContext throw.
     */
    private val preferencesRepository by lazy {
        PreferencesRepository.getInstance(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProviders.of(this) scopes the model to this fragment, so the same instance is
        // returned when the view is recreated.
        model = ViewModelProviders.of(this)[DisplayAndAudioSettingsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here; the fragment manager attaches the returned layout.
        val layout = inflater.inflate(R.layout.fragment_display_and_audio_settings, container, false)
        // Each new endpoint value rewrites the summary, including values written by the endpoint
        // dialog below.
        preferencesRepository.endpointUrl
                .toLiveData()
                .observe(viewLifecycleOwner) { layout.endpointValue.text = it }
        // Observable.just captures the flag once, so a later change only shows when the view is
        // created again.
        val devToolsAvailable = Observable.just(preferencesRepository.isDevToolsAvailable)
        devToolsAvailable.toLiveData().observe(viewLifecycleOwner) {
            layout.endpoint.visibility = if (it) View.VISIBLE else View.GONE
        }
        preferencesRepository.primaryAudioLanguage
                .toLiveData()
                .observe(viewLifecycleOwner) {
                    // A blank code is turned into null, so the system default label is shown;
                    // otherwise the code becomes a Locale, e.g. "fr" shows as its display name in
                    // the device language.
                    layout.primaryAudioLanguageSummary.text = it.ifBlank { null }
                            ?.let { code -> Locale(code).displayName } ?: getString(R.string.system_default)
                }
        preferencesRepository.secondaryAudioLanguage
                .toLiveData()
                .observe(viewLifecycleOwner) {
                    layout.secondaryAudioLanguageSummary.text = it.ifBlank { null }
                            ?.let { code -> Locale(code).displayName } ?: getString(R.string.system_default)
                }
        preferencesRepository.primarySubtitlesLanguage
                .toLiveData()
                .observe(viewLifecycleOwner) {
                    // Subtitle rows label the blank value with the "none" string instead of the
                    // system default label.
                    layout.primarySubtitlesLanguageSummary.text = it.ifBlank { null }
                            ?.let { code -> Locale(code).displayName } ?: getString(R.string.none)
                }
        preferencesRepository.secondarySubtitlesLanguage
                .toLiveData()
                .observe(viewLifecycleOwner) {
                    layout.secondarySubtitlesLanguageSummary.text = it.ifBlank { null }
                            ?.let { code -> Locale(code).displayName } ?: getString(R.string.none)
                }
        // firstElement takes only the current value, so the dialog is built once per click from
        // the stored code rather than on every later change.
        layout.primaryAudioLanguage.setOnClickListener {
            preferencesRepository.primaryAudioLanguage
                    .firstElement()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        val systemLocales: Array<Locale> = Locale.getAvailableLocales()
                        val uniqueLanguages = mutableSetOf<String>()
                        val allLanguages = mutableListOf<Locale>()
                        // Keeps the first locale seen for each language code, so regional variants
                        // sharing a code give one entry; the name shown is that first locale's
                        // display name.
                        systemLocales.forEach {
                            if (uniqueLanguages.add(it.language)) {
                                allLanguages.add(it)
                            }
                        }
                        // The leading null entry stands for the default choice
                        val languages: List<Locale?> = listOf(null) + allLanguages.sortedBy { it.displayName }
                        // A blank stored value matches the leading null entry at index 0; a code
                        // with no match gives -1, which leaves no item checked.
                        val activeIndex = languages.indexOfFirst { l -> l?.language == it.ifBlank { null } }
                        // Labels follow the order of languages, so a tapped index maps straight
                        // back to its Locale.
                        val options = languages.map { it?.displayName ?: getString(R.string.system_default) }.toTypedArray()
                        // Each tap saves at once, and the dialog stays open until Cancel; picking
                        // index 0 writes null, which restores the default.
                        AlertDialog.Builder(requireContext())
                                .setTitle(R.string.primary_audio_language)
                                .setSingleChoiceItems(options, activeIndex) { _, language ->
                                    preferencesRepository.setPrimaryAudioLanguage(languages.getOrNull(language)?.language)
                                }
                                .setNegativeButton(R.string.cancel, null)
                                .show()
                    }
        }
        // Same flow as the primary audio row, but reads and writes the secondary audio setting.
        layout.secondaryAudioLanguage.setOnClickListener {
            preferencesRepository.secondaryAudioLanguage
                    .firstElement()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        val systemLocales: Array<Locale> = Locale.getAvailableLocales()
                        val uniqueLanguages = mutableSetOf<String>()
                        val allLanguages = mutableListOf<Locale>()
                        systemLocales.forEach {
                            if (uniqueLanguages.add(it.language)) {
                                allLanguages.add(it)
                            }
                        }
                        val languages: List<Locale?> = listOf(null) + allLanguages.sortedBy { it.displayName }
                        val activeIndex = languages.indexOfFirst { l -> l?.language == it.ifBlank { null } }
                        val options = languages.map { it?.displayName ?: getString(R.string.system_default) }.toTypedArray()
                        AlertDialog.Builder(requireContext())
                                .setTitle(R.string.secondary_audio_language)
                                .setSingleChoiceItems(options, activeIndex) { _, language ->
                                    preferencesRepository.setSecondaryAudioLanguage(languages.getOrNull(language)?.language)
                                }
                                .setNegativeButton(R.string.cancel, null)
                                .show()
                    }
        }
        // Same flow as the audio rows; the null entry is labelled with the "none" string.
        layout.primarySubtitlesLanguage.setOnClickListener {
            preferencesRepository.primarySubtitlesLanguage
                    .firstElement()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        val systemLocales: Array<Locale> = Locale.getAvailableLocales()
                        val uniqueLanguages = mutableSetOf<String>()
                        val allLanguages = mutableListOf<Locale>()
                        systemLocales.forEach {
                            if (uniqueLanguages.add(it.language)) {
                                allLanguages.add(it)
                            }
                        }
                        val languages: List<Locale?> = listOf(null) + allLanguages.sortedBy { it.displayName }
                        val activeIndex = languages.indexOfFirst { l -> l?.language == it.ifBlank { null } }
                        val options = languages.map { it?.displayName ?: getString(R.string.none) }.toTypedArray()
                        AlertDialog.Builder(requireContext())
                                .setTitle(R.string.primary_subtitles_language)
                                .setSingleChoiceItems(options, activeIndex) { _, language ->
                                    preferencesRepository.setPrimarySubtitlesLanguage(languages.getOrNull(language)?.language)
                                }
                                .setNegativeButton(R.string.cancel, null)
                                .show()
                    }
        }
        // Same flow as the primary subtitles row, writing the secondary subtitles setting.
        layout.secondarySubtitlesLanguage.setOnClickListener {
            preferencesRepository.secondarySubtitlesLanguage
                    .firstElement()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        val systemLocales: Array<Locale> = Locale.getAvailableLocales()
                        val uniqueLanguages = mutableSetOf<String>()
                        val allLanguages = mutableListOf<Locale>()
                        systemLocales.forEach {
                            if (uniqueLanguages.add(it.language)) {
                                allLanguages.add(it)
                            }
                        }
                        val languages: List<Locale?> = listOf(null) + allLanguages.sortedBy { it.displayName }
                        val activeIndex = languages.indexOfFirst { l -> l?.language == it.ifBlank { null } }
                        val options = languages.map { it?.displayName ?: getString(R.string.none) }.toTypedArray()
                        AlertDialog.Builder(requireContext())
                                .setTitle(R.string.secondary_subtitles_language)
                                .setSingleChoiceItems(options, activeIndex) { _, language ->
                                    preferencesRepository.setSecondarySubtitlesLanguage(languages.getOrNull(language)?.language)
                                }
                                .setNegativeButton(R.string.cancel, null)
                                .show()
                    }
        }
        // The summary shows the stored title, not the id, so both are written when a channel is
        // picked.
        val otaChannelTitle = preferencesRepository.otaChannelTitle
        otaChannelTitle.toLiveData()
                .observe(viewLifecycleOwner) { layout.updatesChannelValue.text = it }
        layout.updatesChannel.setOnClickListener {
            // The list is read from the model at click time, so it reflects whatever the model
            // holds then.
            val channels = model.otaChannelsList
            val channelTitles = channels.map { it.title }.toTypedArray()
            // setItems closes the dialog on a pick; the Close button only dismisses it.
            AlertDialog.Builder(requireContext())
                    .setTitle(R.string.updates_channel)
                    .setItems(channelTitles) { _, i ->
                        preferencesRepository.setOtaChannelId(channels[i].id)
                        // Saving the title refreshes updatesChannelValue through the observer
                        // above.
                        preferencesRepository.setOtaChannelTitle(channels[i].title)
                        // Runs after the new id and title are stored.
                        model.checkForUpdates()
                    }
                    .setPositiveButton(R.string.close, null)
                    .show()
        }
        layout.endpoint.setOnClickListener {
            val options = inflater.context.resources.getStringArray(R.array.alternative_endpoints)
            // blockingFirst waits on the calling thread for the first endpoint value; a URL not in
            // the array gives -1, so no option is checked.
            val current = options.indexOf(preferencesRepository.endpointUrl.blockingFirst())
            // Each tap saves the chosen URL at once, and the endpointValue observer then shows it.
            AlertDialog.Builder(inflater.context)
                    .setTitle(R.string.default_endpoint)
                    .setSingleChoiceItems(options.toList().toTypedArray(), current) { _, i ->
                        preferencesRepository.setEndpointUrl(options[i])
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
        }
        layout.logOut.setOnClickListener {
            // The account and cache are cleared only when Yes is tapped; No and dismissing do
            // nothing.
            AlertDialog.Builder(inflater.context)
                    .setTitle(R.string.log_out)
                    .setMessage(R.string.are_you_sure_log_out)
                    .setNegativeButton(R.string.no, null)
                    .setPositiveButton(R.string.yes) { _, _ ->
                        val context = activity?.applicationContext ?: return@setPositiveButton
                        Account.set(context, null)
                        // Dropped after the account is cleared, so cached data from the old
                        // account is not reused.
                        InMemoryCacheManager.invalidate()
                    }
                    .show()
        }
        layout.checkForUpdates.setOnClickListener {
            // The toast is shown before the check starts; any result is reported by the model.
            context?.toast(R.string.checking_for_update)
            model.checkForUpdates()
        }
        // bind sets the text from each emission of the model's aspect ratio stream.
        layout.aspectRatio.bind(model.defaultAspectRatio) { view, ratio -> view.text = ratio.toString() }
        layout.uiStyle.visibility = if (model.isUiSwitcherAvailable) View.VISIBLE else View.GONE
        // The arrows step the model's ratio, and the bind above then shows the new value.
        layout.nextAspectRatio.setOnClickListener {
            model.nextAspectRatio()
        }
        layout.prevAspectRatio.setOnClickListener {
            model.previousAspectRatio()
        }
        // Focus on the checkbox highlights the whole row, since the row itself is not the focused
        // view.
        val confirmExitItemFocus = RxView.focusChanges(layout.confirmExit)
        layout.confirmExitItem.bind(confirmExitItemFocus) { item, focused -> item.isActivated = focused }
        layout.confirmExitItem.setOnClickListener {
            // Toggling fires the checked listener below, which writes the new value to the model.
            layout.confirmExit.toggle()
        }
        // When the model emits a value equal to the box state, setChecked makes no change and
        // fires no listener, so the value does not echo back and forth.
        layout.confirmExit.bind(model.confirmExit) { box, checked -> box.isChecked = checked }
        layout.confirmExit.setOnCheckedChangeListener { _, isChecked -> model.setConfirmExit(isChecked) }
        // The row is highlighted while either arrow button has focus
        val aspectRatioItemFocus = Observables.combineLatest(
                RxView.focusChanges(layout.nextAspectRatio),
                RxView.focusChanges(layout.prevAspectRatio)
        ) { first, second -> first || second }
        layout.aspectRatioItem.bind(aspectRatioItemFocus) { item, focused -> item.isActivated = focused }
        // Opens the style selector with the fragment's context; the row is visible only when the
        // check below allows it.
        layout.uiStyle.setOnClickListener { UISelectorActivity.show(requireContext()) }
        layout.systemSettings.setOnClickListener {
            try {
                // Some devices have no activity for ACTION_SETTINGS, so a failed launch shows a
                // toast instead of crashing.
                startActivity(Intent(Settings.ACTION_SETTINGS))
            } catch (t: Throwable) {
                context?.let { Toast.makeText(it, R.string.error_launching_app, Toast.LENGTH_LONG).show() }
            }
        }
        // Set after the model-based assignment above, so this repository check decides the final
        // visibility.
        layout.uiStyle.visibility =
                if (PreferencesRepository.getInstance(requireContext()).isUISwitcherAvailable()) View.VISIBLE else View.GONE
        // The row is hidden unless some activity can open locale settings; a null context also
        // hides it.
        layout.language.visibility =
                if (context?.canOpen(Intent(Settings.ACTION_LOCALE_SETTINGS)) == true) View.VISIBLE else View.GONE
        layout.language.setOnClickListener {
            // Still wrapped in try, so a failed launch after the visibility check shows a toast.
            try {
                startActivity(Intent(Settings.ACTION_LOCALE_SETTINGS))
            } catch (t: Throwable) {
                Toast.makeText(inflater.context, R.string.unable_to_open_this_setting, Toast.LENGTH_LONG).show()
            }
        }
        return layout
    }
}
