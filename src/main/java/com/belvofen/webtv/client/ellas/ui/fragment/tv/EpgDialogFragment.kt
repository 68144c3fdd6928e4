package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.navigation.fragment.navArgs
import androidx.paging.PagedList
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.FragmentEllasEpgDialogBinding
import com.belvofen.webtv.client.databinding.ViewEllasEpgDialogDateBinding
import com.belvofen.webtv.client.databinding.ViewEllasEpgDialogProgramBinding
import com.belvofen.webtv.client.ellas.ui.fragment.PairObserverFive
import com.belvofen.webtv.client.ellas.ui.fragment.PairObserverSix
import com.belvofen.webtv.client.ellas.ui.fragment.showTitle
import com.belvofen.webtv.client.ellas.util.isSameDay
import com.belvofen.webtv.client.ellas.util.postDelayed
import com.belvofen.webtv.client.ellas.viewmodel.tv.EpgDialogViewModel
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.repository.DeviceRepository
import java.util.Date

/**
 * Dialog with a channel's program guide: a row of dates and a list of programs, both filled from
 * EpgDialogViewModel LiveData and observed with the view lifecycle.
 */
class EpgDialogFragment : DialogFragment() {

    internal val args: EpgDialogFragmentArgs by navArgs()

    val model: EpgDialogViewModel by viewModels()

    private lateinit var binding: FragmentEllasEpgDialogBinding

    // View lifecycle that the date selection observer is already attached to.
    private var dateSelectionOwner: LifecycleOwner? = null

    /**
     * Built lazily, so it is created once per fragment instance, at the first onCreateView call;
     * clicking a date passes it to model.setDate, which drives the selected date that the date
     * rows and onResume observe.
     */
    private val datePresenter by lazy {
        ItemPresenter.builder<Date, ViewEllasEpgDialogDateBinding>()
            .showTitle { DateFormat.getMediumDateFormat(requireContext()).format(it) }
            // data binding variable id for the selected date
            .putExtra(24, model.selectedDate)
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, date, _ -> model.setDate(date) }
            .build()
    }

    private val programPresenter by lazy {
        ItemPresenter.builder<TvChannelProgram, ViewEllasEpgDialogProgramBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .onBindingBound { programBinding, program, info ->
                programBinding.fragment = this
                // The program row gets a reference to this fragment first, and then the rest of
                // the binding is delegated to ProgramItemBinder.
                ProgramItemBinder(this)(programBinding, program, info)
            }
            .setOnItemClickListener(ProgramClickHandler(this))
            .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ids from the navigation arguments reach the model once per fragment instance, before
        // any view observes its LiveData.
        model.setTvChannelId(args.channelId, args.programId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {

        binding = FragmentEllasEpgDialogBinding.inflate(inflater, container, false)

        val datesAdapter = RecyclerViewAdapter(requireContext(), datePresenter)
        val programsAdapter = RecyclerViewAdapter(requireContext(), programPresenter)
        // With no item animator, changes to the date rows are applied without animation.
        binding.dates.itemAnimator = null

        model.datesList.observe(viewLifecycleOwner) { datesAdapter.submit(it) }
        // Once a submitted program list has been applied, focus is requested on the programs list
        // after a 300 ms delay.
        model.program.observe(viewLifecycleOwner) { data ->
            programsAdapter.submit(data) { binding.programs.postDelayed(300) { it.requestFocus() } }
        }
        // The model decides which program row is selected.
        model.selectedProgramPosition.observe(viewLifecycleOwner) { binding.programs.selectedPosition = it }

        binding.dates.adapter = datesAdapter
        binding.programs.adapter = programsAdapter
        binding.lifecycleOwner = viewLifecycleOwner
        binding.fragment = this

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // onResume runs on every resume, but a view lifecycle needs this observer only once;
        // re-adding it would stack duplicate observers, while a recreated view has a new owner and
        // passes the check.
        if (dateSelectionOwner === viewLifecycleOwner) return
        dateSelectionOwner = viewLifecycleOwner

        // The loaded dates are passed through NonEmptyDateListCheck before they are paired with
        // the selected date.
        val datesList = FutureUtils.filter(model.datesList, NonEmptyDateListCheck)
        // For each (dates, date) pair, the row of the first date on the same day is selected: if
        // the match is the third entry, position 2 is selected; if no day matches, indexOfFirst
        // returns -1 and the selection is left as it is.
        val date = model.selectedDate
        // combines the loaded dates with the selected date
        MediatorLiveData<Pair<PagedList<Date>, Date>>().apply {
            // The mediator emits whenever either source changes, and PairObserverFive and
            // PairObserverSix build the pair it holds.
            addSource(datesList, PairObserverFive(this, datesList, date))
            addSource(date, PairObserverSix(this, datesList))

        }.observe(viewLifecycleOwner) { (dates, date) ->
            dates.indexOfFirst { isSameDay(it, date) }
                .takeIf { it >= 0 }
                ?.let { binding.dates.selectedPosition = it }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A transparent window background means that only the inflated layout is drawn, not the
        // default dialog frame.
        return super.onCreateDialog(savedInstanceState).apply { window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) }
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.apply {
            val params = this.attributes
            // Size is set as a share of the screen: on a 1920×1080 screen the dialog is 1344 px
            // wide and 615 px high, because toInt truncates 615.6.
            params?.width = (DeviceRepository.screenWidth * 0.7).toInt()
            params?.height = (DeviceRepository.screenHeight * 0.57).toInt()
            // The attributes are assigned back so that the window applies the new width and
            // height.
            attributes = params
        }
    }

}
