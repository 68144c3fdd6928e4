/*
 * Reports a TV channel choice back from CatalogFragment: each invocation hands the channel id to
 * CatalogFragment.setResult, posts a fragment result and navigates up.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogTvChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.simple.util.bundleOf

internal class ChannelItemBinder(
    private val catalogFragment: CatalogFragment,
) : Function3<ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemPresenter.ItemInfo, Unit> {
    override fun invoke(
        binding: ViewFuturePlaybackCatalogTvChannelBinding,
        tvChannel: TvChannel,
        info: ItemPresenter.ItemInfo,
    ) {
        // Each call does all three steps at once, without waiting for any other event.
        CatalogFragment.setResult(catalogFragment, tvChannel.id)
        val result = bundleOf("data" to "button clicked")
        // The bundle goes to whichever listener is registered under this request key; it is posted
        // before navigateUp so it is waiting when the previous destination resumes.
        catalogFragment.setFragmentResult("CATALOG_FRAGMENT_REQUEST", result)
        catalogFragment.findNavController().navigateUp()
    }
}
