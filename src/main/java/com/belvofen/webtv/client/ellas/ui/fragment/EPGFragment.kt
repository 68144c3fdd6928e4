/*
 * Shows a three-pane programme guide of channels, dates and programmes, all fed by LiveData from
 * EpgViewModel. Clicking a channel or a date asks the model to load the guide again. Focusing a
 * programme stores it as the selected programme, which drives the progress value and the record
 * key. onCreateView wraps the binding root so key presses reach onKeyDown first. onBindingCreated
 * wires the adapters and a focus listener that turns the back callback on and off, and onResume
 * restores each list's selection once both its data and its selection are known.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.os.Bundle
import android.text.format.DateFormat
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.paging.PagedList
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.FragmentEllasEpgBinding
import com.belvofen.webtv.client.databinding.ViewEllasEpgChannelBinding
import com.belvofen.webtv.client.databinding.ViewEllasEpgDateBinding
import com.belvofen.webtv.client.databinding.ViewEllasEpgProgramBinding
import com.belvofen.webtv.client.ellas.ui.dialog.EllasOptionsDialog
import com.belvofen.webtv.client.ellas.util.isSameDay
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.ellas.util.observeOnce
import com.belvofen.webtv.client.ellas.viewmodel.tv.EpgViewModel
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.future.util.FutureUtils.navArgsSafe
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.PreferencesRepository
import java.util.Date

class EPGFragment : BaseFragment<FragmentEllasEpgBinding>() {

    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var preferences: PreferencesRepository
    private val args: EPGFragmentArgs by navArgsSafe()
    val model by viewModels<EpgViewModel>()

    /**
     * Lazy, so the switchMap is only built on first read. Each emitted MutableLiveData holds one
     * value computed when the mapping runs for a programme and is never updated afterwards.
     */
    val selectedProgramProgress: LiveData<Float> by lazy {
        FutureUtils.switchMap(model.selectedProgram) { program ->
            // Share of the selected program that has already been aired, in 0..1
            MutableLiveData(program?.let {
                // Example: start 10:00, stop 11:00, now 10:15 gives 900000 / 3600000 = 0.25.
                // Before the start the share is negative and is clamped to 0, and after the stop
                // it is clamped to 1. A zero or negative duration gives 0 instead of dividing by
                // zero.
                val duration = it.stop.time - it.start.time
                if (duration > 0) {
                    ((System.currentTimeMillis() - it.start.time).toFloat() / duration).coerceIn(0f, 1f)
                } else 0f
            } ?: 0f)
        }
    }

    /**
     * The getter builds a new presenter on each read. It uses viewLifecycleOwner, so it may only
     * be read while the fragment has a view, as onBindingCreated does. Clicking a channel loads
     * that channel's guide for the current date and time.
     */
    private val tvChannelPresenter: ItemPresenter
            get() = run {
                ItemPresenter.builder<TvChannel, ViewEllasEpgChannelBinding>()
                    .showTitle { "${it.number}. ${it.title}" }
                    .putExtra(23, model.selectedChannel.map { it?.id })
                    .setLifecycleOwner(viewLifecycleOwner)
                    .setOnItemClickListener { _, item, _ -> model.loadEpg(item.id, Date()) }
                    .build()
            }

    /**
     * A long press opens the options built by createOptions and returns true. A click plays the
     * recording when catch-up is available and otherwise falls back to the live channel. Gaining
     * focus makes the programme the selected one, which onKeyDown and selectedProgramProgress
     * read.
     */
    private val tvProgramPresenter: ItemPresenter get() = run {
        ItemPresenter.builder<TvChannelProgram, ViewEllasEpgProgramBinding>()
            .showTitle { "${it.getTimeLabel(requireContext(), false)} ${it.title}" }
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemLongClickListener { _, item, _ ->
                EllasOptionsDialog(requireContext(), createOptions(item)).show()
                true
            }
            .setOnItemClickListener { _, item, _ ->
                if (item.isCatchupAvailable) playProgram(item.channelId, item.id)
                else playChannel(item.channelId)
            }
            .setOnFocusChangeListener { _, item, _, hasFocus ->
                if (hasFocus) model.selectedProgram.value = item
            }
            .build()
    }

    /**
     * A click reloads the guide for the clicked date only, through the date overload of loadEpg.
     */
    private val datePresenter: ItemPresenter get() = run {
        ItemPresenter.builder<Date, ViewEllasEpgDateBinding>()
            .showTitle { DateFormat.getMediumDateFormat(requireContext()).format(it) }
            .setLifecycleOwner(viewLifecycleOwner)
            .putExtra(24, model.selectedDate)
            .setOnItemClickListener { _, item, _ -> model.loadEpg(item) }
            // A focused date pages in the days around it
            .setOnFocusChangeListener { _, _, info, hasFocus -> if (hasFocus) model.datesList.value?.loadAround(info.itemPosition) }
            .build()
    }

    internal fun playChannel(channelId: String) {
        navigateSafe(
            findNavController(),
            EPGFragmentDirections.epgToTvPlayback(channelId)
        )
    }

    internal fun playProgram(channelId: String, programId: String) {
        navigateSafe(
            findNavController(),
            EPGFragmentDirections.epgToCatchup(channelId, programId)
        )
    }

    /**
     * Each takeIf uses the fragment only as a gate: it yields null when its condition fails, and
     * listOfNotNull drops that entry. "Play channel" therefore always comes first, followed by up
     * to three others in fixed order. For example, catch-up available, nPVR off and multiscreen
     * off gives two options.
     */
    internal fun createOptions(program: TvChannelProgram): Array<EllasOptionsDialog.Option> {
        return listOfNotNull(
            EllasOptionsDialog.Option(
                titleRes = R.string.play_channel,
                handler = { playChannel(program.channelId) }
            ),
            takeIf { program.isCatchupAvailable }
                ?.let {
                    EllasOptionsDialog.Option(
                        title = getString(R.string.play_x, program.title),
                        handler = { playProgram(program.channelId, program.id) }
                    )
                },
            takeIf { model.npvrAvailable }
                ?.let {
                    EllasOptionsDialog.Option(
                        titleRes = R.string.record_program,
                        handler = { model.recordProgram(program.id) }
                    )
                },
            takeIf { resources.getBoolean(R.bool.is_multiscreen_available) }
                ?.let {
                    EllasOptionsDialog.Option(
                        titleRes = R.string.play_in_multiscreen,
                        handler = {
                            navigateSafe(
                                findNavController(),
                                EPGFragmentDirections.epgToMultiscreen(program.channelId)
                            )
                        }
                    )
                },
        ).toTypedArray()
    }

    /**
     * The outer FrameLayout only intercepts keys, while the EpgFocusWrapper inside it handles
     * focus entering from outside.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Root that forwards key presses to the fragment before the children see them
        val wrapper = object : FrameLayout(inflater.context) {
            override fun dispatchKeyEvent(event: KeyEvent): Boolean {
                // Only ACTION_DOWN events are offered to onKeyDown. When it returns true, the
                // children never see that key press.
                if (event.action == KeyEvent.ACTION_DOWN && onKeyDown(event.keyCode)) return true
                return super.dispatchKeyEvent(event)
            }
        }
        return wrapper.apply {
            // FOCUS_AFTER_DESCENDANTS lets the children take focus first, so the wrapper itself is
            // focused only when none of them can be.
            isFocusable = true
            descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            // The inflated binding root becomes the only child of the wrapper, inside the focus
            // wrapper that sends focus entering from outside to the channels.
            addView(EpgFocusWrapper(this@EPGFragment, inflater.context).apply {
                addView(super.onCreateView(inflater, container, savedInstanceState))
            })
        }
    }

    /**
     * In right-to-left layouts the channels pane lies to the right, so the key that moves toward
     * it is DPAD_RIGHT.
     */
    private val keyLeft: Int
        get() = resources.run {
            if (getBoolean(R.bool.is_right_to_left)) KeyEvent.KEYCODE_DPAD_RIGHT
            else KeyEvent.KEYCODE_DPAD_LEFT
        }

    override fun onKeyDown(keyCode: Int): Boolean {
        when (keyCode) {
            // Records the selected programme when nPVR is available. With no selection or nPVR off
            // it returns false so the key falls through to other handlers, and once recordProgram
            // has been called it always returns true.
            301 -> {
                val handled = model.selectedProgram.value
                    ?.takeIf { model.npvrAvailable }
                    ?.let { model.recordProgram(it.id) }
                    ?: return false
                return handled.let { true }
            }

            keyLeft -> {
                // The key is consumed only when focus was in the programmes and the channels list
                // actually accepted focus.
                val shouldHandle = binding.programs.hasFocus() &&
                        binding.channels.requestFocus()
                return shouldHandle
            }
        }

        // Every other key goes to the base class handling.
        return super.onKeyDown(keyCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preferences = PreferencesRepository.getInstance(requireContext())
        // The first load starts here, before any view exists, using the channel from the
        // navigation arguments and the current time.
        model.loadEpg(args.channelId, Date())
        observe(model.state) { it?.let { state = it } }
        // Registered with the fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed. It stays inactive until the focus listener in onBindingCreated
        // enables it.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    override fun onResume() {
        super.onResume()

        // Each of the three mediators feeds observeOnce, so every list's selection is restored
        // once per resume. This happens when both its data and its selection are available.
        MediatorLiveData<Pair<List<TvChannel>, TvChannel>>().apply {
            val channels = model.channels
            val channel = model.selectedChannel
            addSource(channels, PairObserverOne(this, channels, channel))
            addSource(channel, PairObserverTwo(this, channels))
            observeOnce(this, viewLifecycleOwner) { (channels, channel) ->
                channels
                    .indexOfFirst { channel.id == it.id }
                    .takeIf { position -> position >= 0 }
                    ?.let { position -> binding.channels.setSelectedPosition(position) }
            }
        }

        MediatorLiveData<Pair<PagedList<Date>, Date>>().apply {
            val dates = FutureUtils.filter(model.datesList, HasItemsChecker)
            val date = model.selectedDate
            addSource(dates, PairObserverThree(this, dates, date))
            addSource(date, PairObserverFour(this, dates))

            observeOnce(this, viewLifecycleOwner) { (dates, date) ->
                dates
                    .indexOfFirst { it.isSameDay(date) }
                    .takeIf { position -> position >= 0 }
                    ?.let { position -> binding.datesList.setSelectedPosition(position) }
            }
        }

        MediatorLiveData<Pair<List<TvChannelProgram>, TvChannelProgram?>>().apply {
            val programs = model.programs
            val program = model.selectedProgram
            // A new programme list emits even when nothing is selected, whereas a selection change
            // emits only once a list exists.
            addSource(programs) { list -> value = list to program.value }
            addSource(program) { item -> programs.value?.let { value = it to item } }
            observeOnce(this, viewLifecycleOwner) { (programs, program) ->
                val position = programs.indexOfFirst { it.id == program?.id }
                if (position >= 0) binding.programs.setSelectedPosition(position)
                else binding.goToChannels.requestFocus()
            }
        }

        // Puts the focus on the "go to channels" button when it is shown, otherwise into the programs list
        val listener = ViewTreeObserver.OnGlobalFocusChangeListener { _, _ ->
            if (isVisible) when {
                // The visible button takes priority over the programmes, and nothing is requested
                // when the target already holds focus.
                with(binding.goToChannels) { visibility == View.VISIBLE && !isFocused } ->
                    binding.goToChannels.requestFocus()

                !binding.programs.hasFocus() ->
                    binding.programs.requestFocus()
            }
        }

        view?.let { view ->
            view.doOnPreDraw { listener.onGlobalFocusChanged(null, null) }
        }
    }

    /**
     * The callback starts disabled. The focus listener in onBindingCreated enables it only while
     * focus is inside the programs, the dates or the "go to channels" button. Back moves from the programs or the button to the
     * dates, and from the dates to the channels.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // While this callback is enabled it consumes Back, so Back never leaves the fragment
            // while focus is in these panes.
            if (binding.programs.findFocus() == null && !binding.goToChannels.isFocused) {
                if (binding.dates.findFocus() != null) {
                    binding.channels.requestFocus()
                }
            } else {
                binding.dates.requestFocus()
            }
        }
    }

    override fun onBindingCreated(binding: FragmentEllasEpgBinding, savedInstanceState: Bundle?) {

        // Recomputed on every focus change anywhere in the window. Back stays disabled while focus
        // is in the channels, so the system handles it there.
        val listener = ViewTreeObserver.OnGlobalFocusChangeListener { _, _ ->
            backPressedCallback.isEnabled = binding.programs.findFocus() != null ||
                            binding.dates.findFocus() != null ||
                            binding.goToChannels.isFocused
        }
        // The content view leaves the window while a loading or error state is shown and comes
        // back with the content, so the listener follows each attach and detach.
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.addOnGlobalFocusChangeListener(listener)
            }
            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnGlobalFocusChangeListener(listener)
            }
        })

        // Exposes the fragment to the layout's binding expressions.
        binding.fragment = this

        val channelAdapter = RecyclerViewAdapter(requireContext(), tvChannelPresenter)
        val programAdapter = RecyclerViewAdapter(requireContext(), tvProgramPresenter)
        // Presenters are read here, after the view exists, because their getters need
        // viewLifecycleOwner.
        val dateAdapter = RecyclerViewAdapter(requireContext(), datePresenter)

        observe(model.channels) { channelAdapter.submitList(it) }
        observe(model.datesList) { dateAdapter.submitList(it) }
        observe(model.programs) {
            // The "go to channels" button shows only while the channel has no programmes
            binding.goToChannels.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            ProgramsSubmitCallback(programAdapter, binding)(it)
            // Applies the pending binding changes at once rather than on the next frame, so the
            // button visibility and list contents update together.
            binding.executePendingBindings()
        }

        binding.apply {
            // Without item animators, resubmitted lists redraw in place and do not animate the
            // rows that keep focus.
            channels.itemAnimator = null
            programs.itemAnimator = null
            datesList.itemAnimator = null
            datesList.adapter = dateAdapter
            channels.adapter = channelAdapter
            programs.adapter = programAdapter
            goToChannels.setOnClickListener { channels.requestFocus() }

            binding.programs.setOnChildSelectedListener { _, _, pos, _ ->
                arrowDownPrograms.visibility = when {
                    // Example: with 10 programmes, selecting position 9 hides the down arrow and
                    // any other position shows it.
                    pos != (programs.layoutManager?.itemCount ?: 0) - 1 -> View.VISIBLE
                    else -> View.INVISIBLE
                }
            }
            binding.channels.setOnChildSelectedListener { _, _, pos, _ ->
                arrowUpChannels.visibility = when {
                    // The up arrow hides at the first channel, and the down arrow hides at the
                    // last, where position equals itemCount minus one.
                    pos == 0 -> View.INVISIBLE
                    else -> View.VISIBLE
                }
                arrowDownChannels.visibility = when {
                    pos == (channels.layoutManager?.itemCount ?: 0) - 1 -> View.INVISIBLE
                    else -> View.VISIBLE
                }
            }

            // Read from a boolean resource, so it can differ per resource configuration.
            player.shouldShowBufferingIndicator =
                resources.getBoolean(R.bool.buffering_indicator_enabled)
        }
    }
}
