package com.belvofen.webtv.client.ellas.viewmodel.show

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

/**
 * The model type that item_ellas_tv_show_details_section's binding names, with the member it calls;
 * no screen of the ellas style binds that layout.
 */
class TvShowDetailsViewModel : ViewModel() {
    private val selectedSeasonId = MutableLiveData<String?>()

    /** Whether the season with this id is the selected one. */
    fun isSeasonSelected(id: String?): LiveData<Boolean> = selectedSeasonId.map { it == id }
}
