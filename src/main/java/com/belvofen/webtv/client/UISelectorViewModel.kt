package com.belvofen.webtv.client

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belvofen.webtv.client.repository.PreferencesRepository

/**
 * The UI style choice screen's model; issue 3 (start and UI style choice) completes it.
 */
class UISelectorViewModel : ViewModel() {
    /** The chosen UI style, none until one is picked; issue 3 completes it. */
    val uiType: LiveData<PreferencesRepository.UiType> = MutableLiveData()
}
