/*
 * Opens a TV show's details screen when a show is chosen in the favorites catalog, using the
 * fragment's navigation controller and passing only the show's id to the destination.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.navigation.fragment.findNavController

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/**
 * Implementing Function3 lets an instance be passed wherever a three-argument function of this
 * shape is expected.
 */
class TvShowNavigator(private val fragment: FavoritesCatalogFragment) :
    Function3<ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo,
            Unit> {
    override fun invoke(
        binding: ViewFutureMovieBinding,
        tvShow: TvShow,
        itemInfo: ItemPresenter.ItemInfo
    ) {
        fragment.findNavController().navigateSafe(
            FavoritesCatalogFragmentDirections.actionMyListToTvShowDetails(
                tvShow.id
            )
        )
    }

}
