/*
 * Hands a programme list to the adapter and, after the adapter's completion callback runs, moves
 * focus: to goToChannels when the list is empty, otherwise to the current programme.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.FragmentEllasEpgBinding
import com.belvofen.webtv.client.ellas.util.postDelayed
import com.belvofen.webtv.client.future.util.indexOfFirstOrDefault
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

class ProgramsSubmitCallback(
    private val programsAdapter: RecyclerViewAdapter,
    private val binding: FragmentEllasEpgBinding
) : (List<TvChannelProgram>) -> Unit {

    override fun invoke(programs: List<TvChannelProgram>) {
        programsAdapter.submit(programs) {
            focusCurrentProgram(programs, binding)
        }
    }

    private fun focusCurrentProgram(
        programs: List<TvChannelProgram>,
        binding: FragmentEllasEpgBinding
    ) {
        // An empty list leaves no row to focus in the programmes view.
        if (programs.isEmpty()) {
            binding.goToChannels.requestFocus()
        } else {
            // For [past, current, future] this gives 1; 0 is passed as the default when no
            // programme is current.
            val index = programs.indexOfFirstOrDefault(0, TvChannelProgram::isCurrent)
            // Select the current program after the list has settled, then focus it
            binding.programs.postDelayed(timeoutMillis = 100L) {
                binding.programs.scrollToPosition(index)
                binding.programs.setSelectedPosition(index)
                // Focus is requested 300 ms after selection, 400 ms after the completion callback
                // in all.
                binding.programs.postDelayed(timeoutMillis = 300L, View::requestFocus)
            }
        }
    }
}
