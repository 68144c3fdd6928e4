/*
 * Shows the channel catalog as a full screen. The shared catalog-item buttons and channel rows
 * fill contentGrid from the model's current section, and back steps the model's page down. Playing
 * a channel posts a REQUEST_CHANNEL result and navigates to live playback. A REQUEST_CHANNEL
 * result received later scrolls the grid to that channel.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.FragmentEllasTvCatalogBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BaseFragment
import com.belvofen.webtv.client.ellas.ui.fragment.TextItemPresenter
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.ellas.viewmodel.tv.CatalogFragmentViewModel
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogCategory
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

/**
 * The channel catalog (menu "channels"): sections, then their lists, then channels; a channel
 * opens live playback, and coming back selects the channel last played.
 */
class TvCatalogFragment : BaseFragment<FragmentEllasTvCatalogBinding>() {
    val model: CatalogFragmentViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model.setCatalogCategory(CatalogCategory.ALL_CHANNELS)
        // The listener sits on the parent fragment manager, the same one play posts to. A result
        // set when leaving is held until this fragment is started again, and the grid then scrolls
        // to the channel last played. Posting to the view lets layout finish first.
        setFragmentResultListener(CatalogFragment.REQUEST_CHANNEL) { _, data ->
            view?.post { ScrollToChannel(data, this)(binding.contentGrid) }
        }
    }

    override fun onBindingCreated(binding: FragmentEllasTvCatalogBinding, savedInstanceState: Bundle?) {
        val adapter = RecyclerViewAdapter(
            requireContext(),
            catalogItemPresenters(model, ::getText) + TextItemPresenter.of<TvChannel>({ it.title }, ::play)
        )
        binding.contentGrid.adapter = adapter
        observe(model.currentSection) { adapter.submit(it?.items) }
    }

    override fun onKeyDown(keyCode: Int): Boolean {
        // Back goes up one page while one is open
        val page = model.currentPage.value ?: 0
        // Only back is handled, and only when a page above 0 is open and the fragment is resumed.
        // For example, back on page 2 goes to page 1. On page 0 the method returns false, so the
        // key passes on.
        if (keyCode != android.view.KeyEvent.KEYCODE_BACK || page == 0 || !isResumed) return false
        model.currentPage.value = page - 1
        return true
    }

    private fun play(channel: TvChannel) {
        parentFragmentManager.setFragmentResult(CatalogFragment.REQUEST_CHANNEL, bundleOf("channel_id" to channel.id))
        findNavController().navigateSafe(R.id.action_channels_to_tvChannelPlayback, TvChannelPlaybackFragmentArgs(channel.id).toBundle(), null)
    }
}
