/*
 * Loads the tutorial catalogue from TutorialsRepository as soon as the model is created, and
 * exposes it together with a screen State and a selection. languagesList is derived from tutorials
 * and tutorialsList from selectedLanguage. load seeds the selection with the first language and
 * that language's first tutorial.
 */
package com.belvofen.webtv.client.ellas.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.belvofen.webtv.client.api.entities.contentitem.tutorial.Tutorial
import com.belvofen.webtv.client.api.entities.contentitem.tutorial.TutorialLanguage
import com.belvofen.webtv.client.api.entities.contentitem.tutorial.Tutorials
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.TutorialsRepository

import io.reactivex.rxkotlin.subscribeBy

class TutorialsViewModel(app: Application) : BaseViewModel(app) {

	val state: MutableLiveData<State> = MutableLiveData()

	val tutorials: MutableLiveData<Tutorials> = MutableLiveData()
	val languagesList: LiveData<List<TutorialLanguage>> = tutorials.map { it.languages }
	val selectedLanguage: MutableLiveData<TutorialLanguage> = MutableLiveData()
	val selectedTutorial: MutableLiveData<Tutorial> = MutableLiveData()
	val tutorialsList: LiveData<List<Tutorial>> = selectedLanguage.map { it.tutorials }

	private val tutorialsRepository = TutorialsRepository.getInstance(app)

	init {
		load()
	}

	fun load() {
		// Loading is posted before each subscription, so a retry shows the loading state again.
		state.postValue(State.Loading())
		tutorialsRepository
			.tutorials
			.subscribeBy(
				onError = { e -> state.postValue(State.Error(e, { load() })) },
				onNext = { t ->
					tutorials.postValue(t)
					val language = t.languages.firstOrNull()
					selectedLanguage.postValue(language)
					selectedTutorial.postValue(language?.tutorials?.firstOrNull())
					state.postValue(State.Content)
				}
			)
			.disposeWhenCleared(::load)
	}

}
