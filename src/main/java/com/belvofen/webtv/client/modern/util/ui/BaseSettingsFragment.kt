/*
 * A platform Fragment that hosts a LeanbackPreferenceFragment in a FrameLayout with the
 * settings_preferences ID. The child takes the preference resource and the binding callback from
 * its parent, so it only works when added inside a BaseSettingsFragment.
 */
package com.belvofen.webtv.client.modern.util.ui

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.leanback.preference.LeanbackPreferenceFragment
import com.belvofen.webtv.client.R

/** A settings screen: the preferences of [preferenceResourceId], bound by [onBindPreferences]. */
@Suppress("DEPRECATION")
abstract class BaseSettingsFragment : Fragment() {

    abstract val preferenceResourceId: Int

    abstract fun onBindPreferences(target: LeanbackPreferenceFragment)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.settings_preferences }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Added only on first creation; after a restore, the child fragment manager recreates the
        // child itself, and adding it again would give two.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().add(R.id.settings_preferences, PreferencesFragment()).commit()
        }
    }

    class PreferencesFragment : LeanbackPreferenceFragment() {
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            // The cast requires the parent to be a BaseSettingsFragment; any other parent throws
            // ClassCastException.
            val settings = parentFragment as BaseSettingsFragment
            setPreferencesFromResource(settings.preferenceResourceId, rootKey)
            // Called after the preferences are inflated, so the subclass can find and bind them.
            settings.onBindPreferences(this)
        }
    }
}
