package com.belvofen.webtv.client.ellas.ui.fragment.settings

import android.os.Bundle
import android.view.View
import androidx.core.view.doOnAttach
import com.belvofen.webtv.client.databinding.FragmentEllasSettingsBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BaseFragment
import com.belvofen.webtv.client.repository.PreferencesRepository

/**
 * Settings: the language settings of the ellas style.
 */
class SettingsFragment : BaseFragment<FragmentEllasSettingsBinding>() {

    override fun onBindingCreated(binding: FragmentEllasSettingsBinding, savedInstanceState: Bundle?) {
        if (binding.root.id == View.NO_ID) binding.root.id = View.generateViewId()
        // The content view joins the screen only once the state shows it, so the list waits for it.
        if (savedInstanceState == null) binding.root.doOnAttach {
            childFragmentManager.beginTransaction()
                .replace(binding.root.id, LanguageSettingsFragment.create(PreferencesRepository.UiType.ELLAS))
                .commit()
        }
    }
}
