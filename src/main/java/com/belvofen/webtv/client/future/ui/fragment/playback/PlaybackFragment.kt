/*
 * A full-screen video player base that subclasses extend with a footer and a way to load media.
 * onCreateView stacks the PlayerView, a centered progress bar tied to isLoading and the optional
 * footer in a FrameLayout. It then forwards the player's duration, position, buffered position and
 * playing LiveData into BehaviorSubjects. Subclasses drive playback through setMediaStream,
 * seekTo, play and pause, which do nothing while no view exists. A player error calls reload, and
 * the end of playback calls onPlaybackFinished.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.PlayerView
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.google.android.exoplayer2.Player
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * A full-screen player with the footer a subclass gives. Position, duration, buffered position
 * and playing state are offered as streams; a playback error asks the subclass to reload.
 */
abstract class PlaybackFragment : Fragment() {
    /**
     * True shows the progress bar; subclasses set it around loading.
     */
    val isLoading = MutableLiveData(false)

    /**
     * Non-null only between onCreateView and onDestroyView, which is why every control call uses
     * ?.
     */
    private var playerView: PlayerView? = null
    /**
     * Kept so that a stream set before the view exists, or before it is recreated, is applied when
     * the player is built.
     */
    private var mediaStream: MediaStream? = null
    /**
     * BehaviorSubjects always hold a value, starting at 0 or false, so new subscribers and
     * blockingFirst get one at once.
     */
    private val durationSubject = BehaviorSubject.createDefault(0L)
    private val positionSubject = BehaviorSubject.createDefault(0L)
    private val bufferedPositionSubject = BehaviorSubject.createDefault(0L)
    private val isPlayingSubject = BehaviorSubject.createDefault(false)

    /**
     * Repeated equal values from the player are dropped, so subscribers see only changes.
     */
    val duration: Observable<Long> = durationSubject.distinctUntilChanged()
    val position: Observable<Long> = positionSubject.distinctUntilChanged()
    val bufferedPosition: Observable<Long> = bufferedPositionSubject.distinctUntilChanged()
    val isPlaying: Observable<Boolean> = isPlayingSubject.distinctUntilChanged()

    /**
     * Reads the subject, so it keeps the last known state after the view is gone.
     */
    val playing: Boolean get() = isPlayingSubject.value == true
    /**
     * Read straight from the player; 0 when there is no view.
     */
    val currentPosition: Long get() = playerView?.currentPosition ?: 0L

    /**
     * Called by the player on error; the subclass must fetch and set a fresh stream.
     */
    abstract fun reload()

    /**
     * Returning null means no footer is added.
     */
    open fun onCreateFooterView(inflater: LayoutInflater, root: ViewGroup?, savedInstanceState: Bundle?): View? = null

    open fun onPlaybackFinished() {}

    /**
     * The stream is stored even without a view, so it is applied later in onCreateView.
     */
    fun setMediaStream(stream: MediaStream) {
        mediaStream = stream
        playerView?.setMediaStream(stream)
    }

    fun seekTo(position: Long) {
        // Negative positions are clamped, so seekTo(-500) seeks to 0.
        playerView?.seekTo(position.coerceAtLeast(0))
    }

    fun play() {
        playerView?.isPlaying = true
    }

    fun pause() {
        playerView?.isPlaying = false
    }

    fun subtitleSettings(tvChannelId: String? = null, movieId: String? = null, tvShowId: String? = null) {
        playerView?.subtitleSettings(tvChannelId, movieId, tvShowId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context)
        val player = PlayerView(inflater.context)
        player.setLifecycleOwner(viewLifecycleOwner)
        // Any playback error leads to a full reload by the subclass.
        player.onError { reload() }
        player.addListener(object : Player.EventListener {
            override fun onPlaybackStateChanged(state: Int) {
                // Only the ended state is handled; other state changes are ignored.
                if (state == Player.STATE_ENDED) onPlaybackFinished()
            }
        })
        // Applies a stream set before this view existed.
        mediaStream?.let(player::setMediaStream)
        playerView = player
        root.addView(player, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val progress = ProgressBar(inflater.context)
        // Added after the player so it draws on top of it, centered.
        root.addView(progress, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        isLoading.observe(viewLifecycleOwner) { progress.isVisible = it }
        // The footer is added last, so it sits above the player and the progress bar at the bottom
        // edge.
        onCreateFooterView(inflater, root, savedInstanceState)?.let {
            root.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        }
        // Bridges LiveData to the Rx streams; this happens on each view creation, using that
        // view's lifecycle.
        player.liveData.totalDuration.feed(durationSubject)
        player.liveData.currentPosition.feed(positionSubject)
        player.liveData.bufferedPosition.feed(bufferedPositionSubject)
        player.liveData.isPlaying.feed(isPlayingSubject)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the destroyed view so later control calls do nothing instead of touching a dead
        // player.
        playerView = null
    }

    /**
     * Observed with the view's lifecycle, so feeding stops with the view and the subjects keep
     * their last values.
     */
    private fun <T : Any> LiveData<T>.feed(subject: BehaviorSubject<T>) = observe(viewLifecycleOwner) { subject.onNext(it) }
}
