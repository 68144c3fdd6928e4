/*
 * Acts as a three-argument callback for the catalog's level-up row, stepping the dialog fragment's
 * view pager one page back from whatever page it shows.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogBackBinding
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.LevelUp
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

// Moves the catalog pager back one page when the "back" item is chosen.
private class RadioCatalogLevelUpHandler(
    private val fragment: RadioCatalogDialogFragment
) : Function3<ViewFuturePlaybackCatalogBackBinding, LevelUp, ItemPresenter.ItemInfo, Unit> {

    override fun invoke(
        binding: ViewFuturePlaybackCatalogBackBinding,
        levelUp: LevelUp,
        item: ItemPresenter.ItemInfo
    ) = binding.run {
        // The index is read fresh on each call, so repeated calls keep stepping back, e.g. from
        // page 3 to 2, then 1.
        val currentItem = fragment.binding.viewPager.currentItem
        fragment.binding.viewPager.currentItem = currentItem - 1
    }
}
