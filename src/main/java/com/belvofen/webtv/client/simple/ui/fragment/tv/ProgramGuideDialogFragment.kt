/*
 * Shows a full-screen TV program guide with three linked lists: dates, channels, and the programs
 * for the chosen channel and date. All three are bound in onCreateView to state in
 * ProgramGuideViewModel. Picking a date or channel goes to the model, and the selected program
 * fills the detail area; while that program airs, a progress bar updates once per second. Custom
 * layout managers and onBackPressed move D-pad focus between the lists, and the scroll helpers
 * retry focus until the target row is laid out. Clicks navigate with the nav controller or,
 * failing that, through a parent OnProgramClickListener; a local broadcast registered from
 * onCreate to onDestroy lets close() dismiss the dialog from elsewhere.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.format.DateFormat
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.ui.dialog.OptionsDialog
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.tv.ProgramGuideViewModel
import com.belvofen.webtv.client.simple.presenter.ProgramGuideDatePresenter
import com.belvofen.webtv.client.simple.presenter.ProgramGuideProgramPresenter
import com.belvofen.webtv.client.simple.presenter.ProgramGuideTvChannelPresenter
import com.belvofen.webtv.client.simple.util.DiffCallback
import com.belvofen.webtv.client.simple.util.KeyEventListener
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.onScrollToEnd
import com.belvofen.webtv.client.simple.util.onScrollToStart
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.viewModel
import com.belvofen.webtv.client.simple.util.bind as bindModern

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.fragment_program_guide.*
import kotlinx.android.synthetic.main.fragment_program_guide.view.*

import java.io.Closeable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Implements KeyEventListener so key handling goes through that interface's methods, which the
 * overrides near the end delegate to.
 */
class ProgramGuideDialogFragment : DialogFragment(), KeyEventListener {
    private val model: ProgramGuideViewModel by viewModel()
    /**
     * Ticker for the selected program's progress bar; it is replaced on each selection and
     * disposed in onDestroyView so it never updates views that are gone.
     */
    private var programProgressDisposable: Disposable? = null
    /**
     * Read from the arguments that show() puts in; an empty string when the arguments or the key
     * are missing.
     */
    private val channelId: String get() = arguments?.getString("channelId").orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands the opening channel to the model; the channel presenter's click later sets the
        // same property when the user picks another channel.
        model.tvChannelId = channelId
        // Record failures are shown as a short toast; if the fragment has no context at that
        // moment, the error is dropped.
        model.onRecordError.observe(owner = this) { error ->
            context?.let {
                Toast.makeText(it, error.findMessage(it), Toast.LENGTH_SHORT).show()
            } ?: return@observe
        }

        // Registered here and unregistered in onDestroy, so close() can dismiss the dialog for the
        // fragment's whole life, including while its view is destroyed.
        LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(closeReceiver, IntentFilter(ACTION_CLOSE))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Removing the dim and using a transparent window background lets the guide's own layout
        // draw over whatever is behind it.
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // BACK is consumed only on key down, and only when onBackPressed moved focus; otherwise
        // the listener returns false and the dialog's default back handling runs, which usually
        // closes it.
        dialog.setOnKeyListener { _, keyCode, event ->
            event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && onBackPressed()
        }
        dialog.window?.setWindowAnimations(R.style.AppTheme_Animation_Slide_Bottom)
        return dialog
    }

    /**
     * Locates the selected date by comparing millisecond times and scrolls to it. It returns the
     * row view when it is already laid out, or null otherwise. With requestFocus false it only
     * scrolls and returns.
     */
    private fun scrollToSelectedDate(requestFocus: Boolean = true): View? {
        val dates = model.dates.value ?: return null
        // E.g. with dates [Mon, Tue, Wed] and a selected date holding Tue's time, the position is
        // 1; a null selection matches nothing and gives -1.
        val position = dates.indexOfFirst {
            val selectedDate = model.selectedDate.value
            selectedDate != null && it.time == selectedDate.time
        }
        if (position < 0) return null
        datesList?.scrollToPosition(position)
        val holder = datesList?.findViewHolderForAdapterPosition(position)
        // The caller only needs the strip scrolled; the returned view may still be null when the
        // row is not bound yet.
        if (!requestFocus) {
            return holder?.itemView
        }
        holder?.itemView?.postRequestFocus()
        if (holder == null) {
            // The item is not laid out yet; retry once the list has been updated
            channelsList?.post {
                val v = datesList?.findViewHolderForAdapterPosition(position)?.itemView?.postRequestFocus()
                if (v == null) scrollToSelectedDate()
            }
        }
        return holder?.itemView
    }

    /**
     * Same pattern for the channel list: find the selected channel id, scroll to it, and request
     * focus now or after the list's next posted run.
     */
    private fun scrollToCurrentChannel(): View? {
        val position = model.channels.value?.value.orEmpty().indexOfFirst {
            it.id == model.selectedChannelId.value
        }
        if (position < 0) return null
        // The elvis stops here when the list view is gone, because the safe call then yields null
        // instead of Unit.
        channelsList?.scrollToPosition(position) ?: return null
        val holder = channelsList?.findViewHolderForAdapterPosition(position)
        holder?.itemView?.postRequestFocus()
        if (holder == null) {
            channelsList?.post {
                val v = channelsList?.findViewHolderForAdapterPosition(position)?.itemView?.postRequestFocus()
                if (v == null) scrollToCurrentChannel()
            }
        }
        return holder?.itemView
    }

    /**
     * Targets the program flagged isCurrent; when nothing airs now it returns null, so callers
     * fall back to default focus search.
     */
    private fun scrollToCurrentProgram(): View? {
        val position = model.programs.indexOfFirst { it.isCurrent }
        if (position < 0) return null
        programList?.scrollToPosition(position)
        val holder = programList?.findViewHolderForAdapterPosition(position)
        holder?.itemView?.postRequestFocus()
        if (holder == null) {
            channelsList?.post {
                val v = programList?.findViewHolderForAdapterPosition(position)?.itemView?.postRequestFocus()
                if (v == null) scrollToCurrentProgram()
            }
        }
        return holder?.itemView
    }

    /**
     * The 100 ms delay gives the lists time to bind before focus moves to the airing program, each
     * time the guide resumes.
     */
    override fun onResume() {
        super.onResume()
        view?.postDelayed({ scrollToCurrentProgram() }, 100)
    }

    /**
     * Inflates the screen and wires every list, focus rule and state indicator to the model; the
     * synthetic view references inside apply resolve against the inflated root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_program_guide, container, false).apply {
            // Read from resources so the left/right focus rules below swap sides in right-to-left
            // layouts.
            val isRtl = inflater.context.resources.getBoolean(R.bool.is_right_to_left)
            // Date items are (Date, Boolean) pairs; a click only passes the date to the model.
            datesList.bind(
                    adapter = ProgramGuideDatePresenter { date ->
                        model.onDateSelected(date)
                    },
                    source = model.datesList,
                    diffCallback = PairDateDiffCallback
            )
            // Reaching either end of the horizontal strip calls the model's loader for that end.
            datesList.onScrollToEnd {
                model.loadMoreDates()
            }
            datesList.onScrollToStart {
                model.loadLessDates()
            }
            // A channel click only sets model.tvChannelId; nothing in this class acts on the click
            // directly.
            channelsList.bind(
                    adapter = ProgramGuideTvChannelPresenter { channel ->
                        model.tvChannelId = channel.id
                    },
                    source = model.channelsList,
                    diffCallback = PairChannelDiffCallback
            )
            // Scrolls the channel list whenever the model publishes a new position for the
            // selected channel.
            channelsList.bindModern(model.selectedChannelPosition) { position ->
                (this as RecyclerView).scrollToPosition(position)
            }
            channelsListLoadingProgressBar.bindModern(model.channels) { state ->
                visibility = if (state.isLoading) View.VISIBLE else View.GONE
            }
            // Up returns the focused view itself, so focus cannot leave the date strip upward.
            // Down first scrolls the selected date into view without taking focus, then lets the
            // default search choose the target.
            datesList.layoutManager = object : LinearLayoutManager(inflater.context, RecyclerView.HORIZONTAL, false) {
                override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                    return when (direction) {
                        View.FOCUS_RIGHT -> super.onInterceptFocusSearch(focused, direction)
                        View.FOCUS_UP -> focused
                        View.FOCUS_LEFT -> super.onInterceptFocusSearch(focused, direction)
                        View.FOCUS_DOWN -> {
                            scrollToSelectedDate(requestFocus = false)
                            super.onInterceptFocusSearch(focused, direction)
                        }
                        else -> {
                            super.onInterceptFocusSearch(focused, direction)
                        }
                    }
                }
            }
            channelsList.layoutManager = object : LinearLayoutManager(inflater.context) {
                override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                    // Moving towards the program list lands on the current program
                    val towardsPrograms = if (isRtl) View.FOCUS_LEFT else View.FOCUS_RIGHT
                    if (direction == towardsPrograms) {
                        scrollToCurrentProgram()?.let { return it }
                    }
                    // Also reached towards the programs when the current program's row is not laid
                    // out yet, since scrollToCurrentProgram then returns null.
                    return super.onInterceptFocusSearch(focused, direction)
                }
            }
            programList.layoutManager = object : LinearLayoutManager(inflater.context) {
                override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                    // Moving towards the channel list lands on the selected channel
                    val towardsChannels = if (isRtl) View.FOCUS_RIGHT else View.FOCUS_LEFT
                    if (direction == towardsChannels) {
                        scrollToCurrentChannel()?.let { return it }
                    }
                    // Also reached towards the channels when the selected channel's row is not
                    // laid out, because the helper then returns null.
                    return super.onInterceptFocusSearch(focused, direction)
                }
            }

            // Follows the device's 12/24-hour setting; e.g. a program starting at 14:05 shows as
            // "14:05" or "2:05 PM".
            val timeFormat = SimpleDateFormat(if (DateFormat.is24HourFormat(requireContext())) "HH:mm" else "h:mm a", Locale.getDefault())
            // The first callback opens catch-up or playback, and the second opens the options menu
            // for the same program.
            val programPresenter = ProgramGuideProgramPresenter({ program ->
                openCatchup(program)
            }, { program ->
                showOptions(program)
            })
            // When there are programs, the detail fields are filled only by the selected-program
            // observer below; this observer only clears them.
            model.program.toLiveData().observe(owner = this@ProgramGuideDialogFragment) { state ->
                // Nothing to describe while there are no programs
                if (state.value.isNullOrEmpty()) {
                    name.text = null
                    programTime.text = null
                    description.text = null
                    catchupTitle.visibility = View.INVISIBLE
                }
            }
            // Fills the detail area each time the presenter reports a new selected program.
            programPresenter.selectedProgram.observe(owner = viewLifecycleOwner) { program ->
                catchupTitle.visibility = if (program.isCatchupAvailable()) View.VISIBLE else View.INVISIBLE
                name.text = program.title
                programTime.text = "${timeFormat.format(program.start)} - ${timeFormat.format(program.stop)}"
                description.text = program.description
                // The previous ticker stops first, so only the latest selection drives the bar.
                programProgressDisposable?.dispose()
                programProgress.visibility = if (program.isCurrent()) View.VISIBLE else View.INVISIBLE
                // Only a program airing now gets a ticker: it fires at once and then every second,
                // reads the position off the main thread, and sets the bar on it. E.g. 0.375
                // becomes 37, because toInt truncates.
                programProgressDisposable = if (!program.isCurrent()) null else
                    Observable.interval(0, 1, TimeUnit.SECONDS)
                            .map { program.getCurrentPositionPercent() }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                programProgress.progress = (it * 100).toInt()
                            }
            }
            // Each update scrolls to the current program, if any. Programs that arrive after the
            // guide opened take the focus that onResume gives them when they are already there.
            programList.bind(
                    adapter = programPresenter,
                    source = model.program.map { it.value },
                    updater = { recyclerView, items ->
                        val position = items.indexOfFirst { it.isCurrent }
                        if (position >= 0) recyclerView.scrollToPosition(position)
                        if (position >= 0 && recyclerView.rootView.findFocus() == null) scrollToCurrentProgram()
                    }
            )
            // The spinner is shown only while the program state reports loading.
            programLoadingProgress.bindModern(model.program) { state ->
                visibility = if (state.isLoading) View.VISIBLE else View.GONE
            }
            // The empty view is shown only after loading ends without error and with a null or
            // empty list, so it never overlaps the spinner or the error view.
            programEmpty.bindModern(model.program) { state ->
                visibility = if (!state.isLoading && state.error == null && state.value.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
            // Any program error shows this view, whatever the loading flag says.
            programLoadingError.bindModern(model.program) { state ->
                visibility = if (state.error != null) View.VISIBLE else View.GONE
            }
            // Any channel error shows this view, independently of the channel spinner.
            channelsListError.bindModern(model.channels) { state ->
                visibility = if (state.error != null) View.VISIBLE else View.GONE
            }
            // The arrow starts visible whenever there is content; the scroll listener below then
            // sets it from the real scroll extent.
            programListArrowDown.bindModern(model.program) { state ->
                visibility = if (state.value.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            }
            // The up arrow is hidden on every channel state update; only the scroll listener shows
            // it again, once the list can scroll up.
            channelsListArrowUp.bindModern(model.channels) { _ ->
                visibility = View.INVISIBLE
            }
            channelsListArrowDown.bindModern(model.channels) { state ->
                visibility = if (state.value.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            }
            // canScrollVertically(1) is true while rows remain below, so the arrow disappears at
            // the bottom of the list.
            programList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    programListArrowDown.visibility = if (recyclerView.canScrollVertically(1)) View.VISIBLE else View.INVISIBLE
                }
            })
            // -1 checks for rows above and 1 for rows below, so each arrow tracks its own
            // direction.
            channelsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    channelsListArrowUp.visibility = if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.INVISIBLE
                    channelsListArrowDown.visibility = if (recyclerView.canScrollVertically(1)) View.VISIBLE else View.INVISIBLE
                }
            })
        }
    }

    /**
     * Builds a menu of up to four entries. Play channel is always present; each other entry is
     * included only when its takeIf condition holds.
     */
    private fun showOptions(program: TvChannelProgram) {
        // findNavController throws when the fragment is not hosted in a navigation graph; the
        // resulting null switches play channel to the parent-listener path.
        val navController = try {
            findNavController()
        } catch (_: Throwable) {
            null
        }
        // Without navigation, the parent fragment handles playback, and the guide closes only if
        // the parent returns true.
        val showOptions = OptionsDialog.Option(titleResId = R.string.play_channel, onClick = {
            if (navController != null) {
                navController.navigate(ProgramGuideDialogFragmentDirections
                        .epgToChannelPlayback(program.channelId))
            } else {
                (parentFragment as? OnProgramClickListener)?.let {
                    if (it.onChannelClick(program.channelId)) {
                        dismissAllowingStateLoss()
                    }
                }
            }
        })
        // Playing the program itself is offered only when catch-up is available for it.
        val showOptionsProgram = OptionsDialog.Option(titleResId = R.string.play_program, onClick = {
            openCatchup(program)
        }).takeIf { program.isCatchupAvailable() }
        val showOptionsRecord = OptionsDialog.Option(titleResId = R.string.record_program, onClick = {
            model.scheduleRecord(program.id)
        }).takeIf {
            // Recording is offered only when recordings are available and the program's channel
            // reports catch-up.
            model.areRecordingsAvailable && model.channels.value?.value.orEmpty().any { it.id == program.channelId && it.isCatchupAvailable }
        }
        // Multiscreen needs both navigation and the resource flag; otherwise the entry is left
        // out.
        val showOptionsPlayInMultiscreen = OptionsDialog.Option(titleResId = R.string.play_in_multiscreen, onClick = {
            navController?.navigate(ProgramGuideDialogFragmentDirections.epgToMultiscreen(program.channelId))
        }).takeIf {
            navController != null && resources.getBoolean(R.bool.is_multiscreen_available)
        }
        val options = listOfNotNull(
                showOptions,
                showOptionsProgram,
                showOptionsRecord,
                showOptionsPlayInMultiscreen
        )
        if (options.isEmpty()) return
        // Since play channel is always listed, one option means it is the only one. For a current
        // program it then runs at once instead of showing a one-item menu, e.g. a live program
        // without catch-up, recording or multiscreen starts playback directly.
        if (options.size == 1 && program.isCurrent()) {
            options.first().onClick()
        } else {
            // Returns silently if the fragment no longer has a context.
            OptionsDialog(context ?: return, *options.toTypedArray()).show()
        }
    }

    /**
     * Programs without catch-up go to the options menu instead. Otherwise a current program opens
     * live channel playback, and any other program opens catch-up by its id.
     */
    private fun openCatchup(program: TvChannelProgram) {
        // Any exception from finding the controller or navigating marks the attempt as failed and
        // leads to the parent-listener path below.
        val isNavigationSuccessful = try {
            if (!program.isCatchupAvailable()) {
                showOptions(program)
                return
            }
            findNavController().navigateSafe(if (program.isCurrent())
                ProgramGuideDialogFragmentDirections.epgToChannelPlayback(program.channelId)
            else ProgramGuideDialogFragmentDirections.epgToCatchup(program.channelId, program.id))
            true
        } catch (_: Throwable) { false }
        if (!isNavigationSuccessful) {
            // Without navigation the hosting fragment handles the click
            val v = (parentFragment as? OnProgramClickListener)?.let {
                // A current program plays its channel; any other program needs catch-up and the
                // parent's onProgramClick. A missing listener counts as false, and the guide
                // closes only when the parent returns true.
                if (program.isCurrent()) {
                    it.onChannelClick(program.channelId)
                } else {
                    program.isCatchupAvailable() && it.onProgramClick(program.channelId, program.id)
                }
            } ?: false
            if (v) {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * The ticker writes to views, so it ends with the view rather than with the fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        programProgressDisposable?.dispose()
        programProgressDisposable = null
    }

    /**
     * Pairs with the registration in onCreate, so the receiver never outlives the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(requireContext())
                .unregisterReceiver(closeReceiver)
    }

    /**
     * Both key overrides only defer to KeyEventListener's default behaviour.
     */
    override fun onKeyUp(keyCode: Int): Boolean {
        return super.onKeyUp(keyCode)
    }

    override fun onKeyDown(keyCode: Int): Boolean {
        return super.onKeyDown(keyCode)
    }

    /**
     * Back walks focus outward: from the programs to the selected date, and from the dates to the
     * selected channel. It returns true only when the target index is found. If that row is not
     * laid out, the list scrolls but focus stays put, and the key is still consumed. From the
     * channel list, or when nothing matches, it returns false.
     */
    override fun onBackPressed(): Boolean {
        return when {
            programList?.findFocus() != null -> {
                // Same millisecond comparison as scrollToSelectedDate; a missing date list gives
                // -1.
                val position = model.dates.value?.indexOfFirst {
                    val selectedDate = model.selectedDate.value
                    selectedDate != null && it.time == selectedDate.time
                } ?: -1
                if (position >= 0) {
                    datesList?.scrollToPosition(position)
                    datesList?.layoutManager?.findViewByPosition(position)?.postRequestFocus()
                }
                position >= 0
            }
            datesList?.findFocus() != null -> {
                val position = model.channels.value?.value.orEmpty().indexOfFirst {
                    it.id == model.selectedChannelId.value
                }
                if (position >= 0) {
                    channelsList?.scrollToPosition(position)
                    channelsList?.layoutManager?.findViewByPosition(position)?.postRequestFocus()
                }
                position >= 0
            }
            else -> false
        }
    }

    /**
     * Uses KeyEventListener's implementation of dispatchKeyEvent explicitly.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return super<KeyEventListener>.dispatchKeyEvent(event)
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the dialog window exists, so the guide fills the whole screen
        // instead of wrapping its content.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    companion object {
        /**
         * Returns a Closeable whose close() dismisses this exact instance, even after state is
         * saved, so callers need no fragment reference; the tag is the class name.
         */
        fun show(fm: FragmentManager, channelId: String): Closeable {
            return ProgramGuideDialogFragment().apply {
                arguments = bundleOf(
                        "channelId" to channelId
                )
            }.let {
                it.show(fm, it::class.java.name)
                Closeable { it.dismissAllowingStateLoss() }
            }
        }

        /**
         * Dismisses every guide whose receiver is registered with this process's local broadcast
         * manager, without needing a reference to it.
         */
        fun close(context: Context) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_CLOSE))
        }

        private const val ACTION_CLOSE = "ott.i7.mw.client.tv.ACTION_CLOSE"
    }

    /**
     * Initialized with the instance, before onCreate registers it; any other action is ignored.
     */
    private val closeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                ACTION_CLOSE -> {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Implemented by a parent fragment for use when navigation is unavailable; true means the
     * click was handled and the guide should close.
     */
    interface OnProgramClickListener {
        fun onChannelClick(tvChannelId: String): Boolean
        fun onProgramClick(tvChannelId: String, tvProgramId: String): Boolean
    }

    /**
     * Items count as the same only when both the date and the flag are equal, so a change of flag
     * is seen as a different item rather than a content change.
     */
    private object PairDateDiffCallback : DiffCallback<Pair<Date, Boolean>> {
        override fun areItemsTheSame(oldItem: Pair<Date, Boolean>, newItem: Pair<Date, Boolean>): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Pair<Date, Boolean>, newItem: Pair<Date, Boolean>): Boolean {
            return oldItem.first == newItem.first && oldItem.second == newItem.second
        }
    }

    /**
     * Item identity is Pair equality, so it depends on TvChannel's equals together with the flag.
     */
    private object PairChannelDiffCallback : DiffCallback<Pair<TvChannel, Boolean>> {
        override fun areItemsTheSame(oldItem: Pair<TvChannel, Boolean>, newItem: Pair<TvChannel, Boolean>): Boolean {
            return oldItem == newItem
        }

        // Compares only what the channel item shows: the first logo, the title and the selection
        override fun areContentsTheSame(oldItem: Pair<TvChannel, Boolean>, newItem: Pair<TvChannel, Boolean>): Boolean {
            return oldItem.first.logos.firstOrNull()?.path == newItem.first.logos.firstOrNull()?.path &&
                    oldItem.first.title == newItem.first.title &&
                    oldItem.second == newItem.second
        }
    }
}
