/*
 * Shows the channel catalog as a dialog over playback. One adapter holds a "..." row for going up,
 * the shared catalog-item buttons and the channel rows, and it always lists the model's current
 * section. Section and page state live in CatalogFragmentViewModel; this fragment only lowers the
 * page and submits sections. REQUEST_CHANNEL and setResult are the key and call through which a
 * chosen channel reaches the screen listening for it.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogTvChannelBinding
import com.belvofen.webtv.client.ellas.ui.fragment.TextItemPresenter
import com.belvofen.webtv.client.ellas.ui.fragment.addList
import com.belvofen.webtv.client.ellas.ui.fragment.showTitle
import com.belvofen.webtv.client.ellas.viewmodel.tv.CatalogFragmentViewModel
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogCategory
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.LevelUp
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

/**
 * The channel catalog over live playback: choosing a channel hands it back to the playback
 * screen and closes; "back" goes up one page.
 */
class CatalogFragment : DialogFragment() {
    val model: CatalogFragmentViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every creation, so the catalog starts at all channels even when the view
        // model survives a recreation.
        model.setCatalogCategory(CatalogCategory.ALL_CHANNELS)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val adapter = RecyclerViewAdapter(
            requireContext(),
            arrayOf<ItemPresenter>(TextItemPresenter.of<LevelUp>({ "..." }, { levelUp() })) +
                    catalogItemPresenters(model, ::getText) +
                    ItemPresenter.builder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding>()
                        .showTitle { it.title }
                        .setOnItemClickListener(ChannelItemBinder(this))
                        .build()
        )
        // The "..." row comes first only when the section has a parent. A top section without a
        // parent shows just its items, and a null section gives an empty list.
        model.currentSection.observe(viewLifecycleOwner) { section ->
            adapter.submit(listOfNotNull(LevelUp.takeIf { section?.parent != null }) + section?.items.orEmpty())
        }
        return FrameLayout(inflater.context).apply { addList(adapter) }
    }

    private fun levelUp() {
        // Going up lowers the page by one. An unset page counts as 1, so that first step lands on
        // page 0.
        model.currentPage.value = (model.currentPage.value ?: 1) - 1
    }

    companion object {
        const val REQUEST_CHANNEL = "catalog_channel"

        /** Hands the chosen channel to the screen below. */
        fun setResult(fragment: Fragment, channelId: String) =
            fragment.setFragmentResult(REQUEST_CHANNEL, bundleOf("channel_id" to channelId))
    }
}
