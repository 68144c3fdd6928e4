/*
 * Shows the radio stations in a dialog over radio playback, sharing RadioStationPlaybackViewModel
 * through the back-stack entry of the playback destination. The view is a pager whose single page
 * hosts a vertical station list. Each emission of the repository's channels fills the station
 * adapter, hands that same adapter to the pager as its only item, and requests focus. Clicking a
 * station sets its id on the shared model and navigates up.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.databinding.FragmentEllasRadioPlaybackCatalogBinding
import com.belvofen.webtv.client.databinding.ViewEllasPlaybackCategoryRadioChannelBinding
import com.belvofen.webtv.client.ellas.ui.fragment.addList
import com.belvofen.webtv.client.ellas.viewmodel.radio.RadioStationPlaybackViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.repository.RadioRepository
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.toLiveData

/**
 * The station list over radio playback, one page per list; a station plays at once in the playback
 * screen's model and the list closes.
 */
class RadioCatalogDialogFragment : DialogFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentEllasRadioPlaybackCatalogBinding

    /**
     * Lazy because the nav controller is only reachable once the fragment is attached.
     * getBackStackEntry throws IllegalArgumentException if radioStationPlayback is not on the back
     * stack.
     */
    private val owner = lazy { findNavController().getBackStackEntry(R.id.radioStationPlayback) }
    /**
     * The producers are given the playback back-stack entry. The model is therefore tied to that
     * entry instead of to this dialog, and stays after the dialog closes.
     */
    val model by ViewModelLazy(
        RadioStationPlaybackViewModel::class,
        ViewModelStoreProducer(owner),
        ViewModelFactoryProducer(this, owner),
        ViewModelCreationExtrasProducer(null, owner)
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without being attached; the returned root is attached by the dialog itself.
        binding = FragmentEllasRadioPlaybackCatalogBinding.inflate(inflater, container, false)
        // Lets LiveData expressions in the layout follow the view lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        val stations = RecyclerViewAdapter(
            requireContext(),
            ItemPresenter.builder<RadioChannel, ViewEllasPlaybackCategoryRadioChannelBinding>()
                .setOnItemClickListener { _, station, _ -> play(station) }
                .build()
        )
        // The pager shows one StationsPage per item. Since StationsPage accepts only the stations
        // adapter itself, the single page appears only once that adapter is submitted below.
        binding.viewPager.adapter = RecyclerViewAdapter(requireContext(), StationsPage(stations))
        // The pager's own list keeps the focus before its stations otherwise.
        (binding.viewPager.getChildAt(0) as ViewGroup).descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        // Observed with the view lifecycle, so updates stop once the view is destroyed. On every
        // emission, the same one-item list is submitted to the pager again.
        RadioRepository.getInstance(requireContext()).radioChannels.toLiveData().observe(viewLifecycleOwner) {
            stations.submit(it)
            (binding.viewPager.adapter as RecyclerViewAdapter).submit(listOf(stations))
            // The pager took the focus while the list was empty; it goes on to the first station once laid out.
            binding.viewPager.postRequestFocus(100)
        }
        return binding.root
    }

    /**
     * The id is set on the shared model before the dialog is popped, so the playback screen's
     * model already holds the new channel when the dialog closes.
     */
    private fun play(station: RadioChannel) {
        model.setChannelId(station.id)
        findNavController().navigateUp()
    }

    /** The page holding a list. */
    private class StationsPage(private val stations: RecyclerViewAdapter) : ItemPresenter() {
        /**
         * The page matches its parent in both directions, as a pager page must, and addList puts
         * the station list inside it with the same full size.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View = FrameLayout(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            addList(stations)
        }
        /**
         * Nothing is bound for each item: the list inside already holds the stations adapter,
         * which is updated directly through submit.
         */
        override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) = Unit
        override fun onUnbindView(view: View) = Unit
        /**
         * The comparison is by identity: the page presents only the exact stations adapter
         * instance given to its constructor.
         */
        override fun canPresent(item: Any?) = item === stations
    }
}
