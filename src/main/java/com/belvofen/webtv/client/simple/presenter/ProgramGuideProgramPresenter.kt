/*
 * Shows a programme's start time in the device's 12- or 24-hour format, its title and a catch-up
 * mark, and marks the programme on air as activated. Focus, click and long click are wired anew at
 * each bind. Focus stores the programme in selected, which observers read through selectedProgram,
 * while click and long click go to the callbacks.
 */
package com.belvofen.webtv.client.simple.presenter

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.PresenterProgramGuideProgramBinding
import com.belvofen.webtv.client.simple.util.ItemPresenter

/**
 * A programme of the guide: time, title and a catch-up mark. The focused one becomes
 * selectedProgram; a click plays it, a long click asks for the options.
 */
class ProgramGuideProgramPresenter(
    private val onClick: (TvChannelProgram) -> Unit,
    private val onLongClick: (TvChannelProgram) -> Unit
) : ItemPresenter<TvChannelProgram> {
    private val selected = MutableLiveData<TvChannelProgram>()
    /**
     * Exposed read-only, so only focus changes in this presenter update it.
     */
    val selectedProgram: LiveData<TvChannelProgram> = selected

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        PresenterProgramGuideProgramBinding.inflate(inflater, parent, false).root.apply { isFocusable = true }

    override fun onBindView(view: View, item: TvChannelProgram, position: Int, totalCount: Int) {
        val binding = PresenterProgramGuideProgramBinding.bind(view)
        binding.time.text = DateFormat.getTimeFormat(view.context).format(item.start)
        binding.title.text = item.title
        // INVISIBLE keeps the mark's space in the layout when it is hidden.
        binding.catchupIndicator.visibility = if (item.isCatchupAvailable()) View.VISIBLE else View.INVISIBLE
        view.isActivated = item.isCurrent()
        // Losing focus leaves selected unchanged, so it holds the last focused programme.
        view.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) selected.value = item }
        view.setOnClickListener { onClick(item) }
        view.setOnLongClickListener {
            onLongClick(item)
            // Returning true consumes the long press, so no click follows it.
            true
        }
    }
}
