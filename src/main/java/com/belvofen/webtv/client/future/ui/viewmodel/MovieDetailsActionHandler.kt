/*
 * Turns a detail-row action into a play event on the given MovieDetailsViewModel: PLAY posts the
 * first title of the pair, WATCH_TRAILER posts that title's first trailer or nothing when it has
 * none, and any other action is ignored.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle

internal class MovieDetailsActionHandler(
    private val viewModel: MovieDetailsViewModel,
    private val pair: Pair<VideoTitle, List<VideoTitle>>
) : (MovieDetailsViewModel.DetailsRow.Action) -> Unit {
    override fun invoke(action: MovieDetailsViewModel.DetailsRow.Action) {
        when (action) {
            MovieDetailsViewModel.DetailsRow.Action.PLAY -> {
                viewModel.onPlayMovieClick.postValue(pair.first)
            }
            MovieDetailsViewModel.DetailsRow.Action.WATCH_TRAILER -> pair.first.trailers.firstOrNull()?.let {
                viewModel.onPlayTrailerClick.postValue(it)
            }
            else -> Unit
        }
    }
}
