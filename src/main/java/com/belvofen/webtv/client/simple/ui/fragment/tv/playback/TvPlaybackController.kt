/*
 * Shows a transparent, full-screen overlay over TV playback with the current channel's logo,
 * title, genre and running program, plus a row of action buttons. Channel and program data come
 * from TvPlaybackInfoViewModel, keyed by the channel id stored in the arguments. Button actions go
 * to the parent TvPlaybackFragment, to other dialogs, or to caller lambdas that must be set before
 * showing. Any key press re-arms a three-second auto-dismiss, and up/next and down/previous keys
 * call the channel-switch lambdas. Every dismiss path first checks the FragmentManager, so a late
 * or posted dismiss is dropped instead of acting on a destroyed or saved manager.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv.playback

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProviders

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.data.MenuItemType
import com.belvofen.webtv.client.simple.model.tv.TvPlaybackInfoViewModel
import com.belvofen.webtv.client.simple.ui.activity.MainActivity
import com.belvofen.webtv.client.simple.ui.fragment.tv.ProgramGuideDialogFragment
import com.belvofen.webtv.client.future.ui.dialog.TrackSelectionDialog
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.observe
import com.belvofen.webtv.client.simple.util.replace
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.toast
import com.belvofen.webtv.client.simple.util.ui.ProgressDialog
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat
import com.google.android.material.button.MaterialButton

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.plusAssign

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Callers build it with create, register the switch and dismiss lambdas, then call show(fm). Each
 * lambda defaults to a no-op, so a callback that was never set is simply ignored.
 */
class TvPlaybackController : DialogFragment() {
    companion object {
        fun create(
                channelId: String,
                onOpenListClickListener: () -> Unit
        ): TvPlaybackController {
            // channelId goes into the arguments and survives recreation. The listener is only a
            // field, so a recreated instance closes in onCreate.
            return TvPlaybackController().apply {
                arguments = bundleOf("channelId" to channelId)
                this.onOpenListClickListener = onOpenListClickListener
            }
        }
    }

    /**
     * Assigned in onCreate, so setChannelId must not be called before then or the lateinit access
     * throws.
     */
    private lateinit var model: TvPlaybackInfoViewModel
    private var onOpenListClickListener: () -> Unit = {}
    private var onSwitchToNext: () -> Unit = {}
    private var onSwitchToPrevious: () -> Unit = {}
    private var onChannelSelected: (String) -> Unit = {}
    private var onDismiss: () -> Unit = {}
    /**
     * Bound to the main looper, so the delayed dismiss always runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the pending auto-dismiss so the next dismissDelayed call can cancel it before posting
     * a new one.
     */
    private var dismissAction: Runnable? = null
    /**
     * Collects restart requests and their progress-dialog closers so onDestroy can end both at
     * once.
     */
    private val restartDisposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system rebuilt it without its callbacks; OK over the channel opens it anew.
        if (savedInstanceState != null) dismissAllowingStateLoss()
        model = ViewModelProviders.of(this).get(TvPlaybackInfoViewModel::class.java)
        val channelId = arguments?.getString("channelId") ?: ""
        setChannelId(channelId)
    }

    fun setOnDismissListener(onDismiss: () -> Unit) {
        this.onDismiss = onDismiss
    }

    fun setChannelId(id: String) {
        model.tvChannelId = id
    }

    fun onSwitchToNextChannel(action: () -> Unit) {
        onSwitchToNext = action
    }

    fun onChannelSelected(action: (channelId: String) -> Unit) {
        this.onChannelSelected = action
    }

    fun onSwitchToPreviousChannel(action: () -> Unit) {
        onSwitchToPrevious = action
    }

    /**
     * Acts as a debounce: keys at 0 ms and 2000 ms cancel the first timer, so the overlay closes
     * at 5000 ms rather than at 3000 ms.
     */
    fun dismissDelayed() {
        dismissAction?.let(handler::removeCallbacks)
        val action = Runnable { dismissAllowingStateLoss() }
        dismissAction = action
        handler.postDelayed(action, 3000)
    }

    /**
     * Does nothing when there is no manager, or when it is destroyed or has saved its state, so a
     * timer firing after onSaveInstanceState is harmless.
     */
    override fun dismissAllowingStateLoss() {
        fragmentManager
                ?.takeIf { !it.isDestroyed && !it.isStateSaved }
                ?.let { super.dismissAllowingStateLoss() }
    }

    /**
     * Same guard as dismissAllowingStateLoss; without it, dismissing after the state was saved
     * would make the framework throw.
     */
    override fun dismiss() {
        fragmentManager
                ?.takeIf { !it.isDestroyed && !it.isStateSaved }
                ?.let { super.dismiss() }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_tv_channel_info, container, false)

        // Follows the device clock setting, so 14:05 shows as "14:05" in 24-hour mode and "2:05
        // PM" otherwise.
        val timeFormat = SimpleDateFormat(
                if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a",
                Locale.getDefault()
        )

        view.findViewById<MaterialButton>(R.id.openList).apply {
            // The label appears only while the button has focus (see ActionButtonListener).
            onFocusChangeListener = ActionButtonListener(R.string.open_list)
            setOnClickListener {
                // The overlay closes before the listener runs, so the list opens without the
                // overlay on top.
                dismissAllowingStateLoss()
                onOpenListClickListener()
            }
        }

        // A null value counts as unavailable and hides the guide button.
        model.isEpgAvailable().observe(this) {
            view.findViewById<MaterialButton>(R.id.openEpg).visibility =
                    if (it == true) View.VISIBLE else View.GONE
        }

        view.findViewById<MaterialButton>(R.id.openEpg).setOnClickListener {
            // The guide is hosted by the parent's child manager. If the channel has not loaded
            // yet, the overlay still closes but no guide opens.
            val parent = parentFragment ?: return@setOnClickListener
            dismissAllowingStateLoss()
            ProgramGuideDialogFragment.show(
                    parent.childFragmentManager,
                    model.getChannel().value?.id ?: return@setOnClickListener
            )
        }

        view.findViewById<MaterialButton>(R.id.favorite).apply {
            setOnClickListener {
                model.toggleFavorite()
            }
            // Shown only when the favorites menu type is available in this context.
            visibility = if (MenuItemType.FAVORITES.isAvailable(requireContext())) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        view.findViewById<MaterialButton>(R.id.subtitles).setOnClickListener {
            // Works only under a TvPlaybackFragment, whose player adapter supplies the selectable
            // tracks; otherwise the click is ignored.
            val fragment = parentFragment as? TvPlaybackFragment ?: return@setOnClickListener
            dismissAllowingStateLoss()
            TrackSelectionDialog(
                    fragment.requireContext(),
                    fragment.adapter,
                    model.getChannel().value?.id
            ).show()
        }

        view.findViewById<MaterialButton>(R.id.info).setOnClickListener {
            // Without a current program the click does nothing.
            val program = model.getCurrentProgram() ?: return@setOnClickListener
            AlertDialog.Builder(it.context, R.style.AppTheme_Future_Alert)
                    .setTitle(program.title)
                    .setMessage(program.description)
                    .setPositiveButton(R.string.ok, null)
                    .show()
        }

        view.findViewById<MaterialButton>(R.id.restart).setOnClickListener {
            // The progress dialog stays up until getLiveProgram reports a Result: a failure toasts
            // a message when one can be found, a null program toasts "no live program", and a
            // program replaces the parent's content with playback of that channel id and program
            // id.
            val progress = ProgressDialog(requireContext())
            progress.show()

            val disposable = model.getLiveProgram {
                progress.dismiss()
                val value = it.getOrNull()
                when {
                    it.isFailure -> context?.run {
                        it.exceptionOrNull()?.findMessage(context)?.let {
                            toast(it)
                        }
                    }
                    value == null -> context?.toast(R.string.no_live_program_available)
                    else -> {
                        dismissAllowingStateLoss()
                        val parent = parentFragment ?: return@getLiveProgram
                        dismissAllowingStateLoss()
                        parent.replace(ProgramPlaybackFragment.create(value.channelId, value.id))
                    }
                }
            }
            // Closing the progress dialog, for example with Back, cancels the pending request.
            progress.setOnDismissListener { disposable.dispose() }
            restartDisposables += disposable
            // When onDestroy clears the container, this closes the progress dialog, and its
            // dismiss listener then disposes the request.
            restartDisposables += Disposables.fromAction(progress::dismiss)
        }

        view.findViewById<MaterialButton>(R.id.info).onFocusChangeListener =
                ActionButtonListener(R.string.info)
        view.findViewById<MaterialButton>(R.id.restart).onFocusChangeListener =
                ActionButtonListener(R.string.restart_show)
        view.findViewById<MaterialButton>(R.id.openEpg).onFocusChangeListener =
                ActionButtonListener(R.string.open_epg)
        view.findViewById<MaterialButton>(R.id.subtitles).onFocusChangeListener =
                ActionButtonListener(R.string.subtitles_language)

        // Bound to the view lifecycle; the activated state marks the play/pause button while the
        // player is playing.
        isPlaying.observe(viewLifecycleOwner) {
            view.findViewById<MaterialButton>(R.id.togglePlay).isActivated = it == true
        }
        // A null genre clears the text.
        model.getChannelGenre().toLiveData().observe(this) {
            view.findViewById<TextView>(R.id.genre).text = it?.title
        }
        model.getChannel().toLiveData().observe(this) {
            view.findViewById<ImageViewCompat>(R.id.logo).loadUrl(
                    it.logos.firstOrNull()?.path,
                    R.drawable.ic_tv_channel_placeholder
            )
            view.findViewById<TextView>(R.id.title).text = it.title

            // The restart button shows only for channels with catchup.
            view.findViewById<MaterialButton>(R.id.restart)?.visibility = if (it.isCatchupAvailable) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        // Flips playback using the adapter's current state instead of the isPlaying LiveData, so
        // the click acts on the live value.
        view.findViewById<MaterialButton>(R.id.togglePlay).setOnClickListener {
            (parentFragment as TvPlaybackFragment).let {
                it.setPlaying(!it.adapter.isPlaying)
            }
        }
        model.isFavorite().toLiveData().observe(this) {
            view.findViewById<MaterialButton>(R.id.favorite).isActivated = it == true
        }
        model.getChannel().toLiveData().observe(this) {
            view.findViewById<ImageViewCompat>(R.id.logo).loadUrl(
                    it.logos.firstOrNull()?.path,
                    R.drawable.ic_tv_channel_placeholder
            )
            view.findViewById<TextView>(R.id.title).text = it.title
        }

        // Each emission wraps an optional program. With no program, the times read "00:00 - 00:00"
        // and are hidden, the info button is hidden, and the bar stays invisible, which keeps its
        // layout space. With a duration of 3600 and a current position of 900, the bar is a
        // quarter full.
        model.getProgram().toLiveData().observe(this) {
            val value = it.value

            val start = value?.start?.let(timeFormat::format) ?: "00:00"
            val stop = value?.stop?.let(timeFormat::format) ?: "00:00"

            view.findViewById<MaterialButton>(R.id.info)?.visibility = if (!it.isNull) View.VISIBLE else View.GONE
            view.findViewById<TextView>(R.id.currentProgramTime)?.text = "$start - $stop"
            view.findViewById<TextView>(R.id.currentProgramTime)?.visibility = value?.let { View.VISIBLE } ?: View.GONE
            view.findViewById<ProgressBar>(R.id.currentProgramProgress).max = value?.duration?.toInt() ?: 0
            view.findViewById<ProgressBar>(R.id.currentProgramProgress)?.visibility = value?.let { View.VISIBLE } ?: View.INVISIBLE
            view.findViewById<ProgressBar>(R.id.currentProgramProgress)?.progress = value?.currentPosition?.toInt() ?: 0
            view.findViewById<TextView>(R.id.currentProgramName)?.text = value?.title
            view.findViewById<TextView>(R.id.currentProgramDescription)?.text = value?.description
        }

        return view
    }

    /**
     * Lazy because the parent fragment is known only once attached; first read in onCreateView,
     * and it requires the parent to be a TvPlaybackFragment.
     */
    private val isPlaying: LiveData<Boolean> by lazy {
        (parentFragment as TvPlaybackFragment).adapter.isPlayingObservable.toLiveData()
    }

    /**
     * clear disposes the current restart work and progress closers but leaves the container
     * usable.
     */
    override fun onDestroy() {
        super.onDestroy()
        restartDisposables.clear()
    }

    /**
     * Runs the caller's dismiss callback after the framework has handled the dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss.invoke()
    }

    /**
     * No title, no dimming and a transparent background keep the video visible behind the overlay;
     * onStart then stretches the window to full screen.
     */
    @Suppress("DEPRECATION")
    override fun onCreateDialog(savedInstanceState: Bundle?) =
            Dialog(requireContext(), R.style.AppTheme_Dialog).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // While an EditText has focus, keys pass through untouched and do not re-arm the
                // timer. Every other key first resets the three-second dismiss.
                setOnKeyListener { _, keyCode, event ->
                    if (currentFocus is EditText) return@setOnKeyListener false
                    dismissDelayed()

                    // The activity's channel switcher gets the key first
                    if (MainActivity[this@TvPlaybackController]?.channelSwitcher?.dispatchKeyEvent(event) == true) {
                        return@setOnKeyListener true
                    }

                    // Only key-down switches channels, so one press switches once; the matching
                    // key-up and unlisted keys return false and fall through to default focus
                    // handling.
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        when (keyCode) {
                            KeyEvent.KEYCODE_DPAD_UP,
                            KeyEvent.KEYCODE_MEDIA_NEXT,
                            KeyEvent.KEYCODE_PAGE_UP,
                            KeyEvent.KEYCODE_NAVIGATE_NEXT -> onSwitchToNext()
                            KeyEvent.KEYCODE_DPAD_DOWN,
                            KeyEvent.KEYCODE_MEDIA_PREVIOUS,
                            KeyEvent.KEYCODE_PAGE_DOWN,
                            KeyEvent.KEYCODE_NAVIGATE_PREVIOUS -> onSwitchToPrevious()
                            else -> return@setOnKeyListener false
                        }
                        return@setOnKeyListener true
                    }
                    return@setOnKeyListener false
                }
            }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun show(fm: FragmentManager) {
        // Refuses to show on a destroyed or state-saved manager; the class name serves as the
        // fragment tag.
        if (fm.isDestroyed || fm.isStateSaved) return
        show(fm, this::class.java.name)
    }

    /**
     * Either a literal text or a string resource supplies the label; textResId 0 means the literal
     * text is used.
     */
    private inner class ActionButtonListener private constructor(
            private val text: CharSequence?,
            @StringRes private val textResId: Int
    ) : View.OnFocusChangeListener {
        constructor(text: CharSequence) : this(text, 0)

        constructor(@StringRes text: Int) : this(null, text)

        /**
         * Gaining focus marks the view selected and sets the label; losing focus clears the text
         * to null.
         */
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            v.isSelected = hasFocus
            (v as? TextView)?.let {
                it.text = when {
                    hasFocus -> when (textResId) {
                        0 -> text
                        else -> v.context.getText(textResId)
                    }
                    else -> null
                }
            }
        }
    }

}
