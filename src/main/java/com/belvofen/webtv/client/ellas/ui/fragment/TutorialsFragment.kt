/*
 * Shows one vertical list in which the tutorial languages come before the tutorials of the
 * selected language, all supplied by TutorialsViewModel. Clicking a language writes it into the
 * model's selectedLanguage. Clicking a tutorial records it as selectedTutorial and navigates to
 * playback with the whole tutorials value and the tutorial's id.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.tutorial.Tutorial
import com.belvofen.webtv.client.api.entities.contentitem.tutorial.TutorialLanguage
import com.belvofen.webtv.client.databinding.FragmentEllasTutorialsBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.ellas.viewmodel.TutorialsViewModel
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import java.util.Locale

/**
 * The manual: the tutorial languages, then the chosen language's tutorials; a tutorial plays.
 */
class TutorialsFragment : BaseFragment<FragmentEllasTutorialsBinding>() {
    val model: TutorialsViewModel by viewModels()

    override fun onBindingCreated(binding: FragmentEllasTutorialsBinding, savedInstanceState: Bundle?) {
        // Both presenters share one adapter, and each picks its own item type, so languages and
        // tutorials can sit in the same list. A language's label is the display name of a Locale
        // built from its id.
        val adapter = RecyclerViewAdapter(
            requireContext(),
            TextItemPresenter.of<TutorialLanguage>({ Locale(it.id).displayName }, model.selectedLanguage::setValue),
            TextItemPresenter.of<Tutorial>({ it.title }, ::play)
        )
        (binding.root as ViewGroup).addList(adapter)
        observe(model.state) { state = it }
        // A change in either list rebuilds the combined list from the new value and the other
        // list's current value, with languages first; a null list counts as empty.
        observe(model.languagesList) { adapter.submit(it.orEmpty() + model.tutorialsList.value.orEmpty()) }
        observe(model.tutorialsList) { adapter.submit(model.languagesList.value.orEmpty() + it.orEmpty()) }
    }

    private fun play(tutorial: Tutorial) {
        model.selectedTutorial.value = tutorial
        // If the model has no tutorials yet, the method returns without navigating, but
        // selectedTutorial has already been set.
        findNavController().navigateSafe(TutorialsFragmentDirections.actionTutorialsToTutorialPlayback(model.tutorials.value ?: return, tutorial.id))
    }
}
