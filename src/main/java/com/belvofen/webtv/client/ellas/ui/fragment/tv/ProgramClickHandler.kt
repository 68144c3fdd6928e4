/*
 * Handles a click on a program row shown by EpgDialogFragment, choosing between handing the
 * program back to an existing playback screen and opening a new one. When the destination just
 * below this one on the back stack is programPlayback, the program goes back through
 * TvProgramPlaybackFragment.setResult. Otherwise a programPlayback destination is pushed with the
 * program's channelId and id.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.navigation.fragment.findNavController

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.ViewEllasEpgDialogProgramBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class ProgramClickHandler(
    private val fragment: EpgDialogFragment,
) : (ViewEllasEpgDialogProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(
        binding: ViewEllasEpgDialogProgramBinding,
        program: TvChannelProgram,
        itemInfo: ItemPresenter.ItemInfo
    ) {
        fragment.findNavController().apply {
            // Playback is already under this destination, so it is reused rather than stacked
            // again.
            if (previousBackStackEntry?.destination?.id == R.id.programPlayback) {
                // Clicking the program already given in the arguments sends no result.
                if (program.id != fragment.args.programId) {
                    TvProgramPlaybackFragment.setResult(
                        fragment,
                        channelId = program.channelId,
                        programId = program.id,
                    )
                }
            } else {
                navigate(
                    EpgDialogFragmentDirections.actionEpgDialogToProgramPlayback(
                        channelId = program.channelId,
                        programId = program.id,
                    )
                )
            }
        }
    }
}
