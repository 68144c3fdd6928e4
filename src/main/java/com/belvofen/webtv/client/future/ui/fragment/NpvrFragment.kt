/*
 * Lists recordings in one RecyclerView, and a click navigates with directions built from the
 * chosen recording. navigateSafe is used, so a click while the current destination has no such
 * action does nothing instead of throwing, which covers repeated clicks after the first
 * navigation.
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
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.databinding.FragmentFutureNpvrBinding
import com.belvofen.webtv.client.databinding.ViewFutureRecordedTvProgramBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.future.util.titlePresenter
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.simple.util.toLiveData

/** The recorded programmes; choosing one opens its details. */
class NpvrFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFutureNpvrBinding.inflate(inflater, container, false)
        val adapter = RecyclerViewAdapter(requireContext(), titlePresenter<TvChannelProgramRecording, ViewFutureRecordedTvProgramBinding>(
            viewLifecycleOwner, { recording -> recording.itemPopulated?.let { "${it.getTimeLabel(requireContext(), true)} ${it.title}" } }
        ) { findNavController().navigateSafe(NpvrFragmentDirections.actionRecordingsToRecordingDetails(it)) })
        binding.root.findViewById<RecyclerView>(R.id.items).adapter = adapter
        // The whole recorded list is submitted on every emission, observed with the view
        // lifecycle.
        TvRepository.getInstance(requireContext()).getRecordedTvPrograms().toLiveData().observe(viewLifecycleOwner) { adapter.submit(it) }
        return binding.root
    }
}
