/*
 * Plays a sequence of tutorials: navigation arguments seed the view model with the tutorial list
 * and starting id, and the model's current tutorial is pushed to the player view. The footer adds
 * a seek bar and previous and next buttons that change the model's id. A main-thread handler holds
 * one delayed resume of playback, which each seek reschedules and view teardown cancels.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.TutorialPlaybackFooterViewBinding
import com.belvofen.webtv.client.ellas.viewmodel.TutorialPlaybackViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class TutorialPlaybackFragment : BasePlaybackFragment() {
    private val args: TutorialPlaybackFragmentArgs by navArgs()
    val model: TutorialPlaybackViewModel by viewModels()
    /**
     * Kept as a single instance so removeCallbacks cancels the same runnable that postDelayed
     * queued.
     */
    private val playRunnable: Runnable = Runnable { play() }
    private val handler: Handler = Handler(Looper.getMainLooper())

    // Durations are formatted as times in GMT so no zone offset is added
    private val shortTimeFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("GMT") }
    private val longTimeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("GMT") }

    /**
     * Picks the pattern by whole hours: 125000 ms gives 0 hours and prints 02:05, while 3725000 ms
     * gives 1 hour and prints 01:02:05.
     */
    fun formatTime(time: Long): String {
        val hours = TimeUnit.MILLISECONDS.toHours(time)
        val format = if (hours > 0) longTimeFormat else shortTimeFormat
        return format.format(time)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // postValue hands the list over asynchronously, so observers may see it after the id has
        // been set.
        model.tutorials.postValue(args.tutorials)
        model.setTutorialId(args.tutorialId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // A null current tutorial passes a null id to the player, and nothing happens while
        // playerView is null.
        model.currentTutorial.observe(viewLifecycleOwner) {
            playerView?.setTutorialId(it?.id)
        }
        // Kept current for the previous and next buttons
        model.previousTutorial.observe(viewLifecycleOwner) {}
        model.nextTutorial.observe(viewLifecycleOwner) {}

        return view
    }

    /**
     * The button row is added at index 0, ahead of the footer's other children. Each button passes
     * the neighbouring tutorial's id to the model, or null when there is none.
     */
    override fun onCreateFooterView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return TutorialPlaybackFooterViewBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            fragment = this@TutorialPlaybackFragment

            progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    pause()
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    play()
                }

                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Each change drops the queued resume, pauses, seeks and queues a new resume.
                    // Playback therefore restarts only 3000 ms after the last change, and a steady
                    // drag keeps pushing it back.
                    handler.removeCallbacks(playRunnable)
                    pause()
                    seekTo(progress.toLong())
                    handler.postDelayed(playRunnable, 3000)
                }
            })
            (root as ViewGroup).addView(playbackButtons(
                inflater.context,
                R.string.previous to { model.setTutorialId(model.previousTutorial.value?.id) },
                R.string.next to { model.setTutorialId(model.nextTutorial.value?.id) },
            ), 0)
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The handler is bound to the main looper rather than the view, so a resume still queued
        // would otherwise call play after teardown.
        handler.removeCallbacks(playRunnable)
    }
}
