/*
 * Fills one program row from a TvChannelProgram and marks the row whose id equals the fragment's
 * programId argument. The selected state flags that program, while the activated state follows
 * focus of the row root, so styles can tell the current program from the focused row.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.ViewEllasEpgDialogProgramBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class ProgramItemBinder(
    private val fragment: EpgDialogFragment,
) : (ViewEllasEpgDialogProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo) -> Unit {

    override fun invoke(
        binding: ViewEllasEpgDialogProgramBinding,
        program: TvChannelProgram,
        itemInfo: ItemPresenter.ItemInfo
    ) {
        binding.time.text = program.getTimeLabel(binding.root.context, false)
        binding.title.text = program.title
        // INVISIBLE rather than GONE keeps the indicator's space, so the row layout does not shift
        // between marked and unmarked rows.
        binding.indicator.visibility =
            if (program.id == fragment.args.programId) View.VISIBLE else View.INVISIBLE
        binding.title.isSelected = program.id == fragment.args.programId
        binding.time.isSelected = program.id == fragment.args.programId
        binding.indicator.isSelected = program.id == fragment.args.programId
        // Setting the listener on each bind replaces any listener left from an earlier bind of
        // this view.
        binding.root.setOnFocusChangeListener { _, hasFocus ->
            binding.title.isActivated = hasFocus
            binding.time.isActivated = hasFocus
            binding.indicator.isActivated = hasFocus
        }
    }
}
