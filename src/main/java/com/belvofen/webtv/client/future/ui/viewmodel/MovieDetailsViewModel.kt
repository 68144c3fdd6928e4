package com.belvofen.webtv.client.future.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle

/**
 * The future movie details screen's model; issue 11 (future style) completes it.
 */
class MovieDetailsViewModel : ViewModel() {

    /**
     * The row bound by view_future_movie_details; issue 11 (future style) completes it.
     */
    class DetailsRow(
        val movie: VideoTitle,
        val isFavorite: LiveData<Boolean>,
        val onActionClick: (Action) -> Unit,
        private val onToggleFavorite: () -> Unit,
    ) {
        /** Adds the movie to My List or takes it off; issue 11 (future style) completes it. */
        fun toggleFavorite() = onToggleFavorite()

        /** The row's buttons; issue 11 (future style) completes it. */
        enum class Action { PLAY, WATCH_TRAILER }
    }
}
