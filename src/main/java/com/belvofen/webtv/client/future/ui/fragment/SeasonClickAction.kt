/*
 * Handles a click on a season item by opening the season details destination again for that
 * season, identified by its parent show's ID and its own ID.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.databinding.ViewFutureTvShowSeasonBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class SeasonClickAction(
    private val fragment: SeasonDetailsFragment
) : (ViewFutureTvShowSeasonBinding, TvShowSeason, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(binding: ViewFutureTvShowSeasonBinding, season: TvShowSeason, itemInfo: ItemPresenter.ItemInfo) {
        fragment.findNavController().navigateSafe(
            SeasonDetailsFragmentDirections.actionSeasonDetailsToSeasonDetails(
                tvShowId = season.parent.id,
                seasonId = season.id,
            )
        )
    }
}
