/*
 * Navigates from the favorites catalog fragment to the movie details destination for a chosen
 * video title, passing along only that title's id.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.navigation.fragment.findNavController

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ViewEllasMovieBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class FavoriteMovieBinder(
    private val fragment: FavoritesCatalogFragment
) : Function3<ViewEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo, Unit> {
    /**
     * Uses just the title's id; the binding and item info are taken only so the class fits the
     * three-argument function type it implements.
     */
    override fun invoke(
        binding: ViewEllasMovieBinding,
        videoTitle: VideoTitle,
        info: ItemPresenter.ItemInfo
    ) {
        fragment.findNavController().navigateSafe(
            FavoritesCatalogFragmentDirections.actionMyListToMovieDetails(
                videoTitle.id
            )
        )
    }
}
