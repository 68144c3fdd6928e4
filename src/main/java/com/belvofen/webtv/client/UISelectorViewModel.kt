package com.belvofen.webtv.client

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belvofen.webtv.client.repository.PreferencesRepository

/** The UI style choice screen's model. */
class UISelectorViewModel : ViewModel() {
    /** The picked UI style, none until one is picked. */
    val uiType = MutableLiveData<PreferencesRepository.UiType>()
}
