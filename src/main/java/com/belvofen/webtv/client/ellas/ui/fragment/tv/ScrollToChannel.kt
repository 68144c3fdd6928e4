/*
 * Selects the requested channel in the current section when the view is visible, in whichever list
 * is showing.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.os.Bundle
import android.view.View

import com.belvofen.webtv.client.future.util.FutureUtils

internal class ScrollToChannel(
    private val data: Bundle,
    private val fragment: TvCatalogFragment
) : Function1<View, Unit> {

    override fun invoke(v: View) {
        if (v.visibility != View.VISIBLE) return

        val channelId = data.getString("channel_id")
        val items = fragment.model.currentSection.value?.items

        // Position 0 is used when the section has no items yet.
        val position = when {
            items == null -> 0
            else -> FutureUtils.indexOfFirstOrDefault(items, 0, ChannelIndexPredicate(channelId))
        }

        val binding = fragment.binding
        when {
            // If the grid is hidden, the rows list receives the position whatever its own
            // visibility.
            binding.contentGrid.visibility == View.VISIBLE -> binding.contentGrid.setSelectedPosition(position)
            else -> binding.contentRows.setSelectedPosition(position)
        }
    }

}
