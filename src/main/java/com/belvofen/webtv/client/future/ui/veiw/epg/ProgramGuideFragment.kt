/*
 * Builds the guide screen from EpgViewModel. The model's channel-to-programmes map is flattened
 * into one list for a single adapter, whose two presenters draw channels and programmes
 * differently. The selected date is shown above the grid and moves a day at a time through
 * setDate, and error states appear as toasts. Clicks on programmes go through open, which stores
 * the selection in the model and then chooses live playback, catch-up or the options dialog. Long
 * clicks and channel clicks go straight to showOptions, which waits for the channel's favourite
 * status before it builds its dialog.
 */
package com.belvofen.webtv.client.future.ui.veiw.epg

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.ViewFutureEpgGuideBinding
import com.belvofen.webtv.client.databinding.ViewFutureEpgInfoBinding
import com.belvofen.webtv.client.databinding.ViewFutureTvChannelBinding
import com.belvofen.webtv.client.future.ui.dialog.OptionsDialog
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragmentArgs
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvProgramPlaybackFragmentArgs
import com.belvofen.webtv.client.future.ui.veiw.epg.entity.ProgramGuideSchedule
import com.belvofen.webtv.client.future.ui.viewmodel.EpgViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.future.util.titlePresenter
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.toast
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The programme guide of a day: each channel followed by its programmes. A programme on air
 * plays the channel, a past one with catch-up plays from its start, others offer their options.
 */
class ProgramGuideFragment : Fragment() {

    /**
     * The load states the model posts. This screen reacts only to Error; the other states leave
     * the view as it is.
     */
    sealed class State {
        object Loading : State()
        object Content : State()
        class Error(val error: Throwable) : State()
    }

    /**
     * Scoped to this fragment, so the guide's data and selected date outlive configuration changes
     * but are not shared with other screens.
     */
    private val model by viewModels<EpgViewModel>()

    /**
     * Every observer here is tied to viewLifecycleOwner, so observers stop when the view is
     * destroyed and are added again with each new view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ViewFutureEpgGuideBinding.inflate(inflater, container, false)
        val view = binding.root
        // One adapter takes both item types. A channel shows as, e.g., "5. News", and a click on
        // it offers the channel's options with no programme. A programme shows its time label and
        // title, opens on click, and offers its options, recording included, on long click.
        val adapter = RecyclerViewAdapter(
            requireContext(),
            titlePresenter<TvChannel, ViewFutureTvChannelBinding>(viewLifecycleOwner, { "${it.number}. ${it.title}" }) { showOptions(it.id) },
            ItemPresenter.builder<TvChannelProgram, ViewFutureEpgInfoBinding>()
                .setLifecycleOwner(viewLifecycleOwner)
                .onBindingBound { item, program, _ ->
                    item.root.findViewById<TextView>(R.id.title).text = "${program.getTimeLabel(requireContext(), false)} ${program.title}"
                }
                .setOnItemClickListener { _, program, _ -> open(program) }
                .setOnItemLongClickListener { _, program, _ -> showOptions(program.channelId, program) }
                .build()
        )
        view.findViewById<ProgramGuideGridView>(R.id.grid).adapter = adapter
        // Flattens the map in its iteration order, each channel followed by its programmes: {c1:
        // [p1, p2], c2: []} becomes [c1, p1, p2, c2], so a channel without programmes still
        // appears.
        model.data.observe(viewLifecycleOwner) { data -> adapter.submit(data.flatMap { (channel, programs) -> listOf(channel) + programs }) }
        model.selectedDate.observe(viewLifecycleOwner) {
            // A null date clears the label; otherwise the date uses the device's short date
            // format.
            view.findViewById<TextView>(R.id.date).text = it?.let { date -> DateFormat.getDateFormat(requireContext()).format(date) }
        }
        // Only errors reach the user here. Context is read as nullable, and when it is null no
        // toast is shown.
        model.state.observe(viewLifecycleOwner) { if (it is State.Error) context?.toast(it.error.findMessage(context)) }
        view.findViewById<View>(R.id.previousDay).setOnClickListener { shiftDate(-1) }
        view.findViewById<View>(R.id.nextDay).setOnClickListener { shiftDate(1) }
        return view
    }

    private fun shiftDate(days: Int) {
        // Moves in whole 24-hour steps from the selected date, or from now when none is set: with
        // nothing selected, shiftDate(-1) asks for the moment exactly one day ago.
        model.setDate(Date((model.selectedDate.value ?: Date()).time + TimeUnit.DAYS.toMillis(days.toLong())))
    }

    private fun open(program: TvChannelProgram) {
        // The selection is stored before routing, so it is set in every branch below, including
        // the one that opens the dialog.
        model.selectedProgram.value = ProgramGuideSchedule(program)
        when {
            program.isCurrent -> play(program.channelId)
            // Branch order matters. A current programme plays live even if catch-up is flagged. A
            // past one needs catch-up to be replayed by its channel and programme ids. Future
            // programmes, and past ones without catch-up, fall through to the options.
            program.isPast && program.isCatchupAvailable -> findNavController().navigate(
                R.id.tvProgramPlayback, TvProgramPlaybackFragmentArgs(program.channelId, program.id).toBundle()
            )
            else -> showOptions(program.channelId, program)
        }
    }

    private fun play(channelId: String) {
        // Live playback needs only the channel id.
        findNavController().navigate(R.id.tvPlayback, TvPlaybackFragmentArgs(channelId).toBundle())
    }

    private fun showOptions(channelId: String, program: TvChannelProgram? = null) {
        // The dialog opens only once the favourite status arrives, so the toggle's label matches
        // it: add when the channel is not a favourite, remove when it is.
        model.isChannelFavorite(channelId) { isFavorite ->
            OptionsDialog(
                requireContext(),
                *listOfNotNull(
                    OptionsDialog.Option(R.string.play_channel) { play(channelId) },
                    OptionsDialog.Option(if (isFavorite) R.string.remove_from_favorites else R.string.add_to_favorites) {
                        // The label was fixed when the dialog was built; toggling itself is left
                        // to the model.
                        model.toggleFavorite(channelId)
                    },
                    program?.takeIf { model.areRecordingsAvailable && !it.isPast }?.let {
                        // Recording is offered only for a programme that was passed in, has not
                        // ended, and only when the model reports recordings available. Otherwise
                        // listOfNotNull drops the option, so channel clicks never show it.
                        OptionsDialog.Option(R.string.record_program) { model.recordProgram(it.id) }
                    }
                ).toTypedArray()
            ).show()
        }
    }
}
