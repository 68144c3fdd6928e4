package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewEllasItemTvChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class TvChannelClickListener(
    private val fragment: HomeFragment
) : (ViewEllasItemTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit {
    /**
     * A click on this item opens its channel; the binding's views and the item info are left
     * untouched.
     */
    override fun invoke(binding: ViewEllasItemTvChannelBinding, tvChannel: TvChannel, info: ItemPresenter.ItemInfo) {
        fragment.openChannel(tvChannel.id)
    }
}
