/*
 * Reacts to a catalog channel row by asking the fragment to play that channel, identified only by
 * its id.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogTvChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/**
 * Has the same function type as CatalogChannelOptionsAction, so either can serve where that
 * callback is expected.
 */
internal class CatalogChannelPlayAction(
    private val fragment: CatalogFragment
) : (ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(
        binding: ViewFuturePlaybackCatalogTvChannelBinding,
        tvChannel: TvChannel,
        info: ItemPresenter.ItemInfo
    ) {
        fragment.playChannel(tvChannel.id)
    }
}
