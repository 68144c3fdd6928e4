package com.belvofen.webtv.client.ellas.viewmodel.show

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

/**
 * The show details screen's model; issue 10 (ellas style) completes it.
 */
class TvShowDetailsViewModel : ViewModel() {
    private val selectedSeasonId = MutableLiveData<String?>()

    /** Whether the season with this id is the selected one; issue 10 (ellas style) completes it. */
    fun isSeasonSelected(id: String?): LiveData<Boolean> = selectedSeasonId.map { it == id }
}
