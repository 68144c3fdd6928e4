/*
 * Receives each item list for the season details screen, submits it to the adapter, then sets the
 * fragment binding's background URL from the first details row's season.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.future.ui.viewmodel.SeasonDetailsViewModel
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

internal class BackgroundUpdater(
    private val adapter: RecyclerViewAdapter,
    private val fragment: SeasonDetailsFragment
) : (List<Any?>) -> Unit {

    override fun invoke(items: List<Any?>) {
        adapter.submit(items)

        // Only the first DetailsRow counts; with none, season is null and the background URL
        // becomes null.
        val season = items
            .mapNotNull { it as? SeasonDetailsViewModel.DetailsRow }
            .firstOrNull()
            ?.let { it.season }

        // Use the season's background, falling back to the parent show's one
        this.fragment.binding.backgroundUrl = season
            ?.backgrounds
            ?.firstOrNull()
            ?.path
            ?: season
                ?.parent
                ?.backgrounds
                ?.firstOrNull()
                ?.path
    }
}
