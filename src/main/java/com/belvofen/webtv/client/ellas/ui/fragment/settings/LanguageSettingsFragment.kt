/*
 * Shows a settings list of five language entries: interface language, plus primary and secondary
 * audio and subtitle languages. The entries are lazily built SubtitlesListItem objects. Their
 * shown values are refreshed in onCreateView from the repository streams, which are turned into
 * LiveData tied to the view lifecycle. A tap goes through onItemClick. The interface entry opens
 * the system locale settings, and each other entry reads its stored code once, shows a
 * single-choice language dialog and writes the pick back to the repository, whose stream then
 * updates the entry through its observer.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.settings

import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.ui.fragment.settings.SettingsListFragment
import com.belvofen.webtv.client.future.ui.fragment.settings.SubtitlesListItem
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.modern.util.openIntent
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Locale

class LanguageSettingsFragment : SettingsListFragment() {

    /**
     * Lazy because requireContext only succeeds once the fragment is attached, so the first read
     * must come after attachment.
     */
    private val preferencesRepository: PreferencesRepository by lazy {
        PreferencesRepository.getInstance(requireContext())
    }

    /**
     * viewLifecycleOwner exists only while a view does, so this must first be read once the view
     * is being created. It is built on each read, and SettingsListFragment reads it once for each
     * view, so it keeps that view's owner.
     */
    override val presenters get() = run {
        // Falls back to FUTURE when there are no arguments or the stored value is not a UiType.
        // API 33 and later use the typed getSerializable overload.
        val uiType = arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getSerializable(ARGS_UI_TYPE, PreferencesRepository.UiType::class.java)
            else @Suppress("DEPRECATION") getSerializable(ARGS_UI_TYPE) as? PreferencesRepository.UiType
        } ?: PreferencesRepository.UiType.FUTURE
        arrayOf(
            SubtitlesListItem.getItemPresenter(viewLifecycleOwner, uiType)
        )
    }

    /**
     * The value set here is replaced with localeLanguage each time onCreateView runs.
     */
    private val languageInterfaceItem by lazy {
        SubtitlesListItem(
            resources.getString(R.string.interface_language),
            Locale(localeLanguage).displayName,
            ::onItemClick
        )
    }

    /**
     * Starts with the raw getter result. Once the view exists, the observer in onCreateView
     * replaces it with a display name or the system default text.
     */
    private val primaryAudioSettingsItem by lazy {
        SubtitlesListItem(
            resources.getString(R.string.primary_audio_language),
            preferencesRepository.getPrimaryAudioLanguage(),
            ::onItemClick
        )
    }
    private val secondaryAudioSettingsItem by lazy {
        SubtitlesListItem(
            resources.getString(R.string.secondary_audio_language),
            preferencesRepository.getSecondaryAudioLanguage(),
            ::onItemClick
        )
    }
    private val primarySubtitlesSettingsItem by lazy {
        SubtitlesListItem(
            resources.getString(R.string.primary_subtitles_language),
            preferencesRepository.getPrimarySubtitlesLanguage(),
            ::onItemClick
        )
    }
    private val secondarySubtitlesSettingsItem by lazy {
        SubtitlesListItem(
            resources.getString(R.string.secondary_subtitles_language),
            preferencesRepository.getSecondarySubtitlesLanguage(),
            ::onItemClick
        )
    }

    /**
     * The list order is the display order. The lazy items are the same objects across view
     * recreations, so their ids stay stable for the matching in onItemClick.
     */
    override val items: List<Any> by lazy {
        listOf<Any>(
            languageInterfaceItem,
            primaryAudioSettingsItem,
            secondaryAudioSettingsItem,
            primarySubtitlesSettingsItem,
            secondarySubtitlesSettingsItem
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Read again on every view creation, so a system language change made while the view was
        // gone is shown.
        languageInterfaceItem.value = localeLanguage

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // each onCreateView registers a fresh set. A blank code shows the system default text.
        // Otherwise, for example, code "de" becomes Locale("de").displayName, which is "German"
        // under an English locale.
        preferencesRepository.primaryAudioLanguage
            .toLiveData()
            .observe(viewLifecycleOwner) { code ->
                primaryAudioSettingsItem.value =
                    if (code.isBlank()) getString(R.string.system_default)
                    else Locale(code).displayName
            }
        preferencesRepository.secondaryAudioLanguage
            .toLiveData()
            .observe(viewLifecycleOwner) { code ->
                secondaryAudioSettingsItem.value =
                    if (code.isBlank()) getString(R.string.system_default)
                    else Locale(code).displayName
            }
        // For subtitles a blank code shows the "none" text instead of the system default.
        preferencesRepository.primarySubtitlesLanguage
            .toLiveData()
            .observe(viewLifecycleOwner) { code ->
                primarySubtitlesSettingsItem.value =
                    if (code.isBlank()) getString(R.string.none)
                    else Locale(code).displayName
            }
        preferencesRepository.secondarySubtitlesLanguage
            .toLiveData()
            .observe(viewLifecycleOwner) { code ->
                secondarySubtitlesSettingsItem.value =
                    if (code.isBlank()) getString(R.string.none)
                    else Locale(code).displayName
            }

        // The observers are registered before super builds the list view, so the items already
        // carry their current values when they are presented.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Matches the clicked item's id against each entry's id. An item matching none of them does
     * nothing.
     */
    private fun onItemClick(item: SubtitlesListItem) {
        when (item.id) {
            languageInterfaceItem.id -> {
                open(
                    intent = Intent(Settings.ACTION_LOCALE_SETTINGS)
                )
            }
            primaryAudioSettingsItem.id -> {
                // firstElement takes only the current stored code and then completes, so each
                // click opens one dialog. observeOn moves the dialog work onto the main thread.
                preferencesRepository.primaryAudioLanguage
                    .firstElement()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { currentCode ->
                        // The leading null entry stands for the default choice
                        val languages = listOf(null) + Locale.getAvailableLocales().distinctBy(Locale::getLanguage).sortedBy(Locale::getDisplayName)
                        // A blank stored code becomes null and matches the leading entry at index
                        // 0. A code with no matching locale gives -1, which leaves no row checked.
                        val checkedItem = languages.indexOfFirst { it?.language == currentCode.ifBlank { null } }
                        // The rows follow the languages list one to one. Picking row 0 passes null
                        // to the setter, which stands for the default. Any other row passes that
                        // locale's language code.
                        val dialog = AlertDialog.Builder(requireContext())
                            .setTitle(R.string.primary_audio_language)
                            .setSingleChoiceItems(
                                languages.map { it?.displayName ?: getString(R.string.system_default) }.toTypedArray(),
                                checkedItem
                            ) { dialog, which ->
                                preferencesRepository.setPrimaryAudioLanguage(languages.getOrNull(which)?.language)
                                dialog.dismiss()
                            }
                            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                            .show()
                        // Applied after show, once the dialog window exists and has attributes to
                        // change.
                        setDialogLayoutParams(dialog)
                    }
            }
            // Same flow as primary audio, but it reads and writes the secondary audio setting.
            secondaryAudioSettingsItem.id -> {
                preferencesRepository.secondaryAudioLanguage
                    .firstElement()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { currentCode ->
                        val languages = listOf(null) + Locale.getAvailableLocales().distinctBy(Locale::getLanguage).sortedBy(Locale::getDisplayName)
                        val checkedItem = languages.indexOfFirst { it?.language == currentCode.ifBlank { null } }
                        val dialog = AlertDialog.Builder(requireContext())
                            .setTitle(R.string.secondary_audio_language)
                            .setSingleChoiceItems(
                                languages.map { it?.displayName ?: getString(R.string.system_default) }.toTypedArray(),
                                checkedItem
                            ) { dialog, which ->
                                preferencesRepository.setSecondaryAudioLanguage(languages.getOrNull(which)?.language)
                                dialog.dismiss()
                            }
                            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                            .show()
                        setDialogLayoutParams(dialog)
                    }
            }
            // Same flow as the audio entries, but the leading row is labelled with the "none"
            // text.
            primarySubtitlesSettingsItem.id -> {
                preferencesRepository.primarySubtitlesLanguage
                    .firstElement()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { currentCode ->
                        val languages = listOf(null) + Locale.getAvailableLocales().distinctBy(Locale::getLanguage).sortedBy(Locale::getDisplayName)
                        val checkedItem = languages.indexOfFirst { it?.language == currentCode.ifBlank { null } }
                        val dialog = AlertDialog.Builder(requireContext())
                            .setTitle(R.string.primary_subtitles_language)
                            .setSingleChoiceItems(
                                languages.map { it?.displayName ?: getString(R.string.none) }.toTypedArray(),
                                checkedItem
                            ) { dialog, which ->
                                preferencesRepository.setPrimarySubtitlesLanguage(languages.getOrNull(which)?.language)
                                dialog.dismiss()
                            }
                            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                            .show()
                        setDialogLayoutParams(dialog)
                    }
            }
            // Same flow as primary subtitles, for the secondary subtitles setting.
            secondarySubtitlesSettingsItem.id -> {
                preferencesRepository.secondarySubtitlesLanguage
                    .firstElement()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { currentCode ->
                        val languages = listOf(null) + Locale.getAvailableLocales().distinctBy(Locale::getLanguage).sortedBy(Locale::getDisplayName)
                        val checkedItem = languages.indexOfFirst { it?.language == currentCode.ifBlank { null } }
                        val dialog = AlertDialog.Builder(requireContext())
                            .setTitle(R.string.secondary_subtitles_language)
                            .setSingleChoiceItems(
                                languages.map { it?.displayName ?: getString(R.string.none) }.toTypedArray(),
                                checkedItem
                            ) { dialog, which ->
                                preferencesRepository.setSecondarySubtitlesLanguage(languages.getOrNull(which)?.language)
                                dialog.dismiss()
                            }
                            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                            .show()
                        setDialogLayoutParams(dialog)
                    }
            }
        }
    }

    /**
     * Returns a display name such as "English" for the first configured locale, not a language
     * code. Android N and later read it from the locales list.
     */
    private val localeLanguage: String
        get() = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) resources.configuration.locales[0]
            else @Suppress("DEPRECATION") resources.configuration.locale).displayLanguage

    /**
     * Shows a toast when the intent cannot be opened. If the fragment is detached there is no
     * context, and nothing is shown.
     */
    private fun open(intent: Intent) {
        if (!openIntent(intent)) {
            context?.getText(R.string.unable_to_open_this_setting)?.let { toast(it) }
        }
    }

    /**
     * Gives false when there is no activity, so a detached fragment counts as unable to open the
     * intent.
     */
    private fun openIntent(intent: Intent): Boolean = activity?.openIntent(intent) == true

    private fun toast(message: CharSequence, length: Int = Toast.LENGTH_LONG) {
        // Returns silently when detached, since a Toast needs a context.
        val context = context ?: return
        Toast.makeText(context, message, length).show()
    }

    // Shows the dialog as a narrow panel on the end side of the screen
    private fun setDialogLayoutParams(dialog: AlertDialog) {
        val window = dialog.window
        val attributes = window?.attributes
        // The width is 35% of the screen width. For example, 1920 px gives 672 px.
        val width = (resources.displayMetrics.widthPixels * 0.35).toInt()
        attributes?.width = width
        // END puts the panel on the trailing side, which is the right side in left-to-right
        // layouts.
        attributes?.gravity = Gravity.END
        // Assigning the attributes back to the window is what applies the changed width and
        // gravity.
        window?.attributes = attributes
    }

    companion object {

        private const val ARGS_UI_TYPE = "uiType"

        /**
         * Storing the UI type in arguments lets it survive fragment recreation. The presenters
         * getter reads it from there.
         */
        fun create(uiType: PreferencesRepository.UiType) = LanguageSettingsFragment().apply {
            arguments = bundleOf(ARGS_UI_TYPE to uiType)
        }
    }
}
