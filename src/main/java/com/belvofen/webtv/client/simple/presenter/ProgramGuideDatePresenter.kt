/*
 * Shows a guide day as a short date and a weekday name. The Boolean of the pair sets the activated
 * state that marks the chosen day, and a click passes the date to the callback.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.databinding.PresenterProgramGuideDateBinding
import com.belvofen.webtv.client.simple.util.ItemPresenter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A day of the programme guide (with whether it is the chosen one); a click chooses it. */
class ProgramGuideDatePresenter(private val onClick: (Date) -> Unit) : ItemPresenter<Pair<Date, Boolean>> {
    /**
     * Both formats use the default locale read when the presenter is built; in an English locale
     * "d MMM" gives "5 Mar" and "EEE" gives "Tue".
     */
    private val dateFormat = SimpleDateFormat("d MMM", Locale.getDefault())
    private val dayFormat = SimpleDateFormat("EEE", Locale.getDefault())

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        PresenterProgramGuideDateBinding.inflate(inflater, parent, false).root.apply { isFocusable = true }

    override fun onBindView(view: View, item: Pair<Date, Boolean>, position: Int, totalCount: Int) {
        val binding = PresenterProgramGuideDateBinding.bind(view)
        binding.date.text = dateFormat.format(item.first)
        binding.dayOfWeek.text = dayFormat.format(item.first)
        // Set on every bind, true or false, so a recycled view drops the mark of a day it showed
        // before.
        view.isActivated = item.second
        view.setOnClickListener { onClick(item.first) }
    }
}
