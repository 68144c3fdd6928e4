/*
 * Lists every TV channel and plays the chosen one. The channels come from the TvRepository stream,
 * which is turned into LiveData and observed with the view's lifecycle. Each emitted list replaces
 * the adapter's contents. A row is labelled with the channel number and title; choosing it
 * navigates to TV playback with that channel's id.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.FragmentFutureTvCatalogBinding
import com.belvofen.webtv.client.databinding.ViewFutureTvChannelBinding
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragmentArgs
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.future.util.titlePresenter
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.simple.util.toLiveData

/** All channels; choosing one plays it. */
class TvCatalogFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFutureTvCatalogBinding.inflate(inflater, container, false)
        // The label is "number. title"; for example, channel 5 titled News reads "5. News".
        val adapter = RecyclerViewAdapter(requireContext(), titlePresenter<TvChannel, ViewFutureTvChannelBinding>(viewLifecycleOwner, { "${it.number}. ${it.title}" }) {
            // The channel id goes into typed playback args, so the destination receives it as its
            // own argument bundle.
            findNavController().navigate(R.id.tvPlayback, TvPlaybackFragmentArgs(it.id).toBundle())
        })
        binding.root.findViewById<RecyclerView>(R.id.items).adapter = adapter
        // Each emission replaces the whole list, and none arrive after the view is destroyed.
        TvRepository.getInstance(requireContext()).getTvChannels().toLiveData().observe(viewLifecycleOwner) { adapter.submit(it) }
        return binding.root
    }
}
