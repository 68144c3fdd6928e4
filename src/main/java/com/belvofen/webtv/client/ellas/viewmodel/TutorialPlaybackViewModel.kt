/*
 * Works out which tutorial is playing, and which tutorials come before and after it, from a
 * Tutorials catalogue and a tutorial id. Callers set tutorials directly and pass the id through
 * setTutorialId. currentLanguage is derived from both inputs, and the three Tutorial values are
 * derived from that language's list and the same id.
 */
package com.belvofen.webtv.client.ellas.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.belvofen.webtv.client.api.entities.contentitem.tutorial.Tutorial
import com.belvofen.webtv.client.api.entities.contentitem.tutorial.TutorialLanguage
import com.belvofen.webtv.client.api.entities.contentitem.tutorial.Tutorials
import com.belvofen.webtv.client.future.util.switchMap
import com.belvofen.webtv.client.modern.util.map

class TutorialPlaybackViewModel(app: Application) : BaseViewModel(app) {

	val tutorials: MutableLiveData<Tutorials> = MutableLiveData()
	private val currentTutorialId: MutableLiveData<String> = MutableLiveData()

	/**
	 * The first language whose list holds the id wins, so an id found in two languages resolves to
	 * the earlier one.
	 */
	val currentLanguage: LiveData<TutorialLanguage?> = tutorials
		.switchMap { tutorials -> currentTutorialId
			.map { tutorialId -> tutorials
				.languages
				.firstOrNull { language -> language
					.tutorials
					.any { tutorial -> tutorial.id == tutorialId }
				}
			}
		}

	val currentTutorial: LiveData<Tutorial?> = currentLanguage
		.switchMap { language -> currentTutorialId
			.map { tutorialId -> language?.tutorials?.firstOrNull { it.id == tutorialId } }
		}

	// Tutorial that follows the current one within the same language
	val nextTutorial: LiveData<Tutorial?> = currentLanguage
		.switchMap { language -> currentTutorialId
			.map { tutorialId -> language?.tutorials?.let { tutorials ->
				val index = tutorials.indexOfFirst { it.id == tutorialId }
				// With tutorials a, b and c and the id b, index is 1 and c is returned; for c,
				// getOrNull(3) gives null; an unknown id gives -1 and so null.
				if (index < 0) null else tutorials.getOrNull(index + 1)
			} }
		}

	// Tutorial that precedes the current one within the same language
	val previousTutorial: LiveData<Tutorial?> = currentLanguage
		.switchMap { language -> currentTutorialId
			.map { tutorialId -> language?.tutorials?.let { tutorials ->
				val index = tutorials.indexOfFirst { it.id == tutorialId }
				if (index < 0) null else tutorials.getOrNull(index - 1)
			} }
		}

	/**
	 * A null id is ignored, so the previously posted id stays current.
	 */
	fun setTutorialId(tutorialId: String?) {
		tutorialId?.let(currentTutorialId::postValue)
	}
}
