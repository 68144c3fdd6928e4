/*
 * Reacts to a catalog channel row by looking up whether that channel is a favorite, then opening
 * an options dialog whose entries the fragment builds from that answer.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import androidx.lifecycle.Observer
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogTvChannelBinding
import com.belvofen.webtv.client.future.ui.dialog.OptionsDialog
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.simple.util.toLiveData

/**
 * Typed as a three-argument function so it can be passed as an item callback; only the channel is
 * used, while the binding and item info are ignored.
 */
internal class CatalogChannelOptionsAction(
    private val fragment: CatalogFragment
) : (ViewFuturePlaybackCatalogTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit {

    /**
     * Because take(1) limits the lookup to a single value, a later change in favorite state cannot
     * reopen the dialog.
     */
    override fun invoke(
        binding: ViewFuturePlaybackCatalogTvChannelBinding,
        tvChannel: TvChannel,
        info: ItemPresenter.ItemInfo
    ) {
        // Reads the favorite state once, then shows the channel's options
        fragment.model.isTvChannelFavorite(tvChannel.id)
            .take(1)
            .toLiveData()
            .observe(fragment.viewLifecycleOwner, Observer { isFavorite ->
                OptionsDialog(fragment.requireContext(), *fragment.createOptions(tvChannel, isFavorite)).show()
            })
    }
}
