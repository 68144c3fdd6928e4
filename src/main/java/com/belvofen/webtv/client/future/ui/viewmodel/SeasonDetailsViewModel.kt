package com.belvofen.webtv.client.future.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason

/**
 * The future season details screen's model; issue 11 (future style) completes it.
 */
class SeasonDetailsViewModel : ViewModel() {

    /**
     * The row bound by view_future_season_details; issue 11 (future style) completes it.
     */
    class DetailsRow(
        val season: TvShowSeason,
        val unfinishedEpisode: TvShowEpisode?,
        val isFavorite: LiveData<Boolean>,
        val onActionClick: (Action) -> Unit,
        private val onToggleFavorite: () -> Unit,
    ) {
        /** Adds the show to My List or takes it off; issue 11 (future style) completes it. */
        fun toggleFavorite() = onToggleFavorite()

        /** The row's buttons; issue 11 (future style) completes it. */
        enum class Action { PLAY, WATCH_TRAILER }
    }
}
