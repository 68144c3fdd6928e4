/*
 * Plays one recorded TV programme inside the header and footer layout of a base playback fragment.
 * The view model loads the programme named by the navigation arguments. Its programme and stream
 * LiveData then drive the header, the labels, the saved last-seen id and the player, while the
 * player's position and duration LiveData drive the seek bar. Dragging the seek bar pauses and
 * seeks, and playback resumes two seconds after the last change. The companion's setResult and
 * getResult pass a channel and programme id back to this fragment, which then loads that programme
 * in place.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentEllasTvProgramPlaybackBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BasePlaybackFragment
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.ellas.util.postDelayed
import com.belvofen.webtv.client.ellas.viewmodel.tv.TvProgramPlaybackViewModel
import com.belvofen.webtv.client.future.util.navArgsSafe
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.postRequestFocus
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class TvProgramPlaybackFragment : BasePlaybackFragment() {

    private lateinit var preferences: PreferencesRepository
    private val args by navArgsSafe<TvProgramPlaybackFragmentArgs>()
    val model by viewModels<TvProgramPlaybackViewModel>()

    /**
     * Both formats use GMT, so a millisecond count is printed as elapsed time rather than a local
     * clock time; for example, 90_000 ms becomes "01:30".
     */
    private val timeFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("GMT") }
    private val timeFormatHours = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("GMT") }

    private var errorDialog: Dialog? = null

    // Durations of an hour or more are shown with the hours part
    val durationLabel: LiveData<String> by lazy {
        model.tvProgram.map {
            // For example, a programme from 20:00 to 21:30 gives 5_400_000 ms, which reaches the
            // one-hour limit and is shown as "01:30:00".
            val millis = it.stop.time - it.start.time
            (if (millis >= 3_600_000L) timeFormatHours else timeFormat).format(millis)
        }
    }
    /**
     * Lazy, so the player view is looked up on first read rather than when the fragment is
     * constructed.
     */
    val currentPositionLabel: LiveData<String> by lazy {
        requirePlayerView().liveData.currentPosition.map {
            val millis = it.toLong()
            (if (millis >= 3_600_000L) timeFormatHours else timeFormat).format(millis)
        }
    }
    val totalDurationLabel: LiveData<String> by lazy {
        requirePlayerView().liveData.totalDuration.map {
            val millis = it.toLong()
            (if (millis >= 3_600_000L) timeFormatHours else timeFormat).format(millis)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preferences = PreferencesRepository.getInstance(requireContext())
        shouldShowFinishingView = false
        // Registered against the fragment, not the view, because no view exists yet in onCreate.
        // Any earlier dialog is dismissed first, so only one is shown at a time.
        model.onError.observe(this) {
            errorDialog?.dismiss()
            // The fragment may already be detached when an error arrives; the error is then
            // ignored.
            val context = context ?: return@observe
            errorDialog = AlertDialog.Builder(context)
                .setTitle(R.string.error)
                .setMessage(it.findMessage(context))
                .setPositiveButton(R.string.retry) { _, _ -> init() }
                .setNegativeButton(R.string.close) { _, _ -> findNavController().navigateUp() }
                .setCancelable(false)
                .show()
        }
        model.stream.observe(this) {
            // A stream that arrives while there is no player view is dropped by the safe call.
            playerView?.setMediaStream(it)
        }
        // Runs after both observers are registered, so errors and the stream from the first load
        // are seen.
        init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model.tvProgram.observe(viewLifecycleOwner) {
            // Saves the id of each programme that is shown, including those loaded later through
            // getResult or nextTvProgram.
            preferences.lastSeenProgramId = it.id
        }

        // A switch_channel result reloads this same fragment with the new ids instead of
        // navigating to a new one.
        getResult(this) { channelId, programId ->
            model.setTvProgram(channelId, programId)
        }
    }

    override fun onCreateFooterView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentEllasTvProgramPlaybackBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            fragment = this@TvProgramPlaybackFragment
        }

        // Shared by the click listener and the delayed post, so removeCallbacks can cancel the
        // pending run.
        val playRunnable = Runnable {
            setControlsVisible(false)
            play()
        }
        binding.playbackProgress.setOnClickListener { playRunnable.run() }
        binding.playbackProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The currentPosition observer sets progress too, and that also calls this method;
                // without this check every playback tick would pause and seek.
                if (!fromUser) return
                pause()
                showControls()
                hideControlsDelayed()
                seekTo(progress.toLong())
                // Removing before posting restarts the two-second timer on each step. For example,
                // three steps 500 ms apart resume playback 2 s after the third step.
                binding.playbackProgress.removeCallbacks(playRunnable)
                binding.playbackProgress.postDelayed(playRunnable, 2000L)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                pause()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                play()
            }

        })

        // Play/pause toggles, the seek bar follows the player, and the guide button (before the seek
        // bar, which takes left and right itself) opens the EPG dialog
        binding.playPause.setOnClickListener { togglePlayPause() }
        // Max and progress both hold milliseconds, so the progress passed to seekTo is a position
        // in milliseconds.
        requirePlayerView().liveData.totalDuration.observe(viewLifecycleOwner) { binding.playbackProgress.max = it.toInt() }
        requirePlayerView().liveData.currentPosition.observe(viewLifecycleOwner) { binding.playbackProgress.progress = it.toInt() }
        binding.epg.setOnClickListener { epg() }

        binding.playPause.postRequestFocus()

        return binding.root
    }

    // The programme's time and title above the picture
    override fun onCreateHeaderView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).also { header ->
            model.tvProgram.observe(viewLifecycleOwner) { header.text = "${it.getTimeLabel(inflater.context, true)} ${it.title}" }
        }

    private fun init() {
        model.setTvProgram(args.channelId, args.programId)
    }

    override fun onPlaybackFinished() {
        // Falls back to the navigation argument while no programme has loaded.
        val currentTvProgramId = model.tvProgram.value?.id ?: args.programId
        // goToLive is passed to the view model as the callback for the next-programme lookup.
        model.nextTvProgram(currentTvProgramId, ::goToLive)
    }

    fun reload() {
        model.reload()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses the dialog when the view goes away. The error observer lives longer than the
        // view, so it can still open a new dialog later.
        errorDialog?.dismiss()
        errorDialog = null
    }

    fun epg() {
        // Does nothing until a programme has loaded.
        val program = model.tvProgram.value ?: return
        val destination = TvProgramPlaybackFragmentDirections.actionProgramPlaybackToEpgDialog(
            program.channelId,
            program.id,
        )
        findNavController().navigateSafe(destination)
    }

    fun settings() {
    }

    fun subtitles() {
        setControlsVisible(false)
        playerView?.subtitleSettings()
    }

    fun goToLive() {
        val rootView = view?.rootView
        val channelId = model.tvProgram.value?.channelId ?: return
        val navController = findNavController()
        // Takes the third back stack entry, if there is one. Live playback then replaces that
        // entry and everything above it; with a shorter stack nothing is popped.
        val fragmentId = navController.backStack
            .toList()
            .getOrNull(2)
            ?.destination
            ?.id

        val options = NavOptions.Builder()
            .apply { fragmentId?.let { setPopUpTo(it, true) } }
            .build()

        // The root view is made transparent and restored 100 ms later, so the screen switch
        // happens while it is invisible.
        rootView?.alpha = 0f
        rootView?.postDelayed(100) { it.alpha = 1f }
        navController.navigate(
            TvProgramPlaybackFragmentDirections.actionProgramPlaybackToTvPlayback(channelId),
            options,
        )
    }

    companion object {
        /**
         * Result key that setResult and getResult must share.
         */
        private const val ACTION_SWITCH_CHANNEL = "switch_channel"
        private const val EXTRA_CHANNEL_ID = "channel_id"
        private const val EXTRA_PROGRAM_ID = "program_id"

        /**
         * Called from another destination: it posts the ids under the shared key and navigates up,
         * so this fragment's listener receives them.
         */
        fun setResult(
            caller: Fragment,
            channelId: String,
            programId: String,
        ) {
            val bundle = bundleOf(
                EXTRA_CHANNEL_ID to channelId,
                EXTRA_PROGRAM_ID to programId,
            )
            caller.setFragmentResult(ACTION_SWITCH_CHANNEL, bundle)
            caller.findNavController().navigateUp()
        }

        fun getResult(
            caller: Fragment,
            listener: (String, String) -> Unit,
        ) {
            caller.setFragmentResultListener(ACTION_SWITCH_CHANNEL) { _, bundle ->
                val channelId = bundle.getString(EXTRA_CHANNEL_ID) ?: return@setFragmentResultListener
                val programId = bundle.getString(EXTRA_PROGRAM_ID) ?: return@setFragmentResultListener
                listener(channelId, programId)
            }
        }
    }
}
