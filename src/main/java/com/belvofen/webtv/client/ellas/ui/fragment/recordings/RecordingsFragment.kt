/*
 * Lists the recorded programmes from the TV repository as text rows and opens the chosen one in
 * the recording player. onBindingCreated wires the adapter to the repository stream, and play
 * wraps the recording in RecordingPlaybackFragmentArgs for the navigation action.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.os.Bundle
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.databinding.FragmentEllasRecordingsCatalogBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BaseFragment
import com.belvofen.webtv.client.ellas.ui.fragment.TextItemPresenter
import com.belvofen.webtv.client.ellas.ui.fragment.addList
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.simple.util.toLiveData

/**
 * The recorded programmes; one plays in the recording player.
 */
class RecordingsFragment : BaseFragment<FragmentEllasRecordingsCatalogBinding>() {

    override fun onBindingCreated(binding: FragmentEllasRecordingsCatalogBinding, savedInstanceState: Bundle?) {
        // Each row shows the title of itemPopulated, or no text while that is null. A click on a
        // row calls play with that row's recording.
        val adapter = RecyclerViewAdapter(requireContext(), TextItemPresenter.of<TvChannelProgramRecording>({ it.itemPopulated?.title }, ::play))
        (binding.root as ViewGroup).addList(adapter)
        // The repository stream becomes LiveData, observed through the base class's observe, and
        // each emitted list goes to the adapter.
        observe(TvRepository.getInstance(requireContext()).getRecordedTvPrograms().toLiveData()) { adapter.submit(it) }
    }

    private fun play(recording: TvChannelProgramRecording) = findNavController().navigateSafe(
        R.id.action_recordings_to_recordingPlayback, RecordingPlaybackFragmentArgs(recording).toBundle(), null
    )
}
