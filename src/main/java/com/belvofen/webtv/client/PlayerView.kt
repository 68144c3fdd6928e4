/*
 * Hosts video playback for a TV screen. A stream source from one of several repositories is
 * loaded, turned into a list of MediaStream values, and handed to an ExoPlayerAdapter that draws
 * into a SurfaceView inside an aspect-ratio frame, with subtitle, progress and error layers
 * stacked above it. The adapter is created lazily by requirePlayerAdapter and torn down by
 * releasePlayerAdapter on every content change and on pause. The attached Lifecycle therefore
 * drives playback: nothing is prepared unless the owner is at least RESUMED, and onResume rebuilds
 * from the saved position and play flag. Player callbacks feed LiveData exposed through liveData,
 * and errors show an overlay whose retry either waits for the user or fires after a delay.
 */
package com.belvofen.webtv.client

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isVisible
import androidx.leanback.app.ProgressBarManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.databinding.ViewPlayerErrorBinding
import com.belvofen.webtv.client.ellas.ui.dialog.EllasTrackSelectionDialog
import com.belvofen.webtv.client.ellas.util.postDelayed
import com.belvofen.webtv.client.future.ui.dialog.TrackSelectionDialog
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.future.util.TimerLiveData
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.modern.util.removeCallback
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.PinCodeVerification
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.RadioRepository
import com.belvofen.webtv.client.repository.TutorialsRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.repository.util.getErrorCode
import com.belvofen.webtv.client.simple.util.ExoPlayerAdapter
import com.belvofen.webtv.client.simple.util.bundleOf
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AdOverlayInfo
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.SubtitleView
import com.google.android.exoplayer2.video.VideoListener
import com.mux.stats.sdk.core.model.CustomerVideoData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

class PlayerView : FrameLayout, DefaultLifecycleObserver, Player.EventListener, AdViewProvider,
    VideoListener {
    companion object {
        /**
         * Bundle keys written by onSaveInstanceState and read back by onRestoreInstanceState; both
         * must use the same keys.
         */
        private const val EXTRA_STATE = "saved_state"
        private const val EXTRA_POSITION = "playback_position"
        private const val EXTRA_WAS_PLAYING = "was_playing"
    }

    /**
     * Maps each mode to an AspectRatioFrameLayout constant. The constructor picks a constant by
     * ordinal from the resizeMode attribute, so 0 is FILL and 1 is FIT; reordering the constants
     * changes what existing layouts mean.
     */
    enum class ResizeMode(val mode: Int) {
        FILL(AspectRatioFrameLayout.RESIZE_MODE_FILL),
        FIT(AspectRatioFrameLayout.RESIZE_MODE_FIT),
        FIXED_WIDTH(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH),
        FIXED_HEIGHT(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT),
        ZOOM(AspectRatioFrameLayout.RESIZE_MODE_ZOOM),
    }

    /**
     * When set, this listener receives every key event in place of normal dispatch; see
     * dispatchKeyEvent.
     */
    private var keyListener: OnKeyListener? = null
    private var loadStreamDisposable: Disposable? = null
    /**
     * Lifecycle whose state gates playback. It is null until setLifecycleOwner is called, and
     * while it is null no player is ever prepared.
     */
    private var mLifecycle: Lifecycle? = null
    /**
     * Pending delayed player-error report. It is cancelled when playback recovers, when the player
     * is released, or when the view detaches or is destroyed.
     */
    private var onPlayerErrorRunnable: Runnable? = null
    private var onRetry: (() -> Unit)? = null
    /**
     * Automatic retry posted by onError; loadContentItem cancels it before loading a new item.
     */
    private var retryRunnable: Runnable? = null
    /**
     * Position used by onResume and reset. It is written only on pause and on state restore, and
     * zeroed when the stream list changes; it does not track the live position while playing.
     */
    private var playbackPosition = 0L
    /**
     * At most one adapter exists at a time; this is null whenever playback is stopped.
     */
    private var playerAdapter: ExoPlayerAdapter? = null

    private val layoutInflater = LayoutInflater.from(context)
    private val progress = ProgressBarManager()
    private val errorView = ViewPlayerErrorBinding.inflate(layoutInflater, this, false)
    private val errorViewText = errorView.text1
    private val errorViewCode = errorView.text3
    private val errorViewRetry = errorView.retry
    private val playbackView = SurfaceView(context)
    private val subtitlesView = SubtitleView(context)
    private val aspectRatioLayout = AspectRatioFrameLayout(context)
    /**
     * Ratio set through setAspectRatio. Zero or negative means the frame follows the video's own
     * size.
     */
    private var aspectRatioOverride = -1f
    /**
     * Whether the next prepared stream should start playing. It starts true so a fresh stream
     * plays.
     */
    private var wasPlaying = true
    /**
     * Listeners added by callers. They are kept here so each new adapter gets them again and each
     * released adapter drops them.
     */
    private val listeners = mutableSetOf<Player.EventListener>()
    private val mIsPlaying = MutableLiveData(false)
    private val mIsBuffering = MutableLiveData(false)
    private val mIsLoading = MutableLiveData(false)
    /**
     * Only one error callback is held; calling onError again replaces it.
     */
    private var onErrorListener: (Throwable) -> Unit = { }

    /**
     * Enables or disables the ProgressBarManager that the show and hide calls elsewhere rely on
     * for the spinner.
     */
    var shouldShowBufferingIndicator = true
        set(value) {
            field = value
            if (value) progress.enableProgressBar() else progress.disableProgressBar()
        }

    /**
     * The initial value reads playerAdapter, which is still null at this point, so it starts
     * false. Every assignment, even of the same value, calls play or pause on the current adapter.
     * A later adapter picks the value up in requirePlayerAdapter.
     */
    var isPlaying: Boolean by Delegates.observable(playerAdapter?.isPlaying == true) { _, _, _ ->
        updateIsPlaying()
    }

    /**
     * Posted to on each position discontinuity so the mapped source in currentPosition below reads
     * the position again.
     */
    private val updatePositionLiveData = MutableLiveData<Unit>()

    interface PlayerLiveData {
        val currentPosition: LiveData<Long>
        val totalDuration: LiveData<Long>
        val bufferedPosition: LiveData<Long>
        val isPlaying: LiveData<Boolean>
        val isBuffering: LiveData<Boolean>
        val isLoading: LiveData<Boolean>
    }

    /**
     * Position, duration and buffered position are plain getters on the adapter, so they are
     * wrapped in TimerLiveData with a one-second argument. The flags come from MutableLiveData fed
     * by player callbacks. Every value passes through distinctUntilChanged before observers see
     * it.
     */
    val liveData: PlayerLiveData = object : PlayerLiveData {
        override val isPlaying: LiveData<Boolean> = FutureUtils.distinctUntilChanged(mIsPlaying)
        override val currentPosition: LiveData<Long> = FutureUtils.distinctUntilChanged(
            FutureUtils.switchMap(TimerLiveData.timer(1, TimeUnit.SECONDS)) { _: Long ->
                updatePositionLiveData.map { this@PlayerView.currentPosition }
            })
        override val totalDuration: LiveData<Long> = FutureUtils.distinctUntilChanged(
            TimerLiveData(1, TimeUnit.SECONDS) { this@PlayerView.totalDuration })
        override val isBuffering: LiveData<Boolean> = FutureUtils.distinctUntilChanged(mIsBuffering)
        override val isLoading: LiveData<Boolean> = FutureUtils.distinctUntilChanged(mIsLoading)
        override val bufferedPosition: LiveData<Long> = FutureUtils.distinctUntilChanged(
            TimerLiveData(1, TimeUnit.SECONDS) { this@PlayerView.bufferedPosition })
    }

    /**
     * Like isPlaying, this starts false because playerAdapter is null during initialisation. The
     * adapter gets volume 0 when muted and 1 otherwise, both here and when a new adapter is
     * created.
     */
    var isMuted = playerAdapter?.volume == 0f
        set(value) {
            field = value
            updateVolume()
        }

    /**
     * The first stream's screenRatio, or -1 for an empty list, becomes the aspect-ratio override
     * at once. URL lists are flattened, deduplicated and sorted before comparison, so [b, a] and
     * [a, b, a] count as the same set and do not restart playback.
     */
    var mediaStreams: List<MediaStream> by Delegates.observable(listOf()) { _, oldValue: List<MediaStream>,
                                                                            newValue: List<MediaStream> ->
        setAspectRatio(newValue.firstOrNull()?.screenRatio ?: -1f)
        val old = oldValue.map(MediaStream::urls).flatten().distinct().sorted()
        val new = newValue.map(MediaStream::urls).flatten().distinct().sorted()
        // Restart playback only when the set of stream URLs actually changed, or when an item
        // setter released the player of the same URLs
        if (old != new || playerAdapter == null && new.isNotEmpty()) {
            progress.show()
            setErrorVisible(null, false)
            // Blocking descendant focus keeps the retry button from holding D-pad focus while the
            // new stream loads; onError allows it again.
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            // Preparing happens only while RESUMED; otherwise the list is just stored and onResume
            // prepares it. A changed list starts from position 0 and playing.
            if (mLifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
                playbackPosition = 0
                wasPlaying = true
                prepareMediaStream(newValue)
            }
        }
    }

    /**
     * Detaches the SurfaceView from the aspect-ratio frame when false and reinserts it at index 0
     * when true. The early return keeps repeated assignments from adding it twice.
     */
    var isVideoShowing = true
        set(value) {
            if (field == value) return
            field = value
            if (value && playbackView.parent == null) {
                aspectRatioLayout.addView(playbackView, 0, ViewGroup.LayoutParams(-1, -1))
            } else if (playbackView.parent != null) {
                aspectRatioLayout.removeView(playbackView)
            }
        }

    /**
     * Uses alpha instead of visibility so the retry button keeps its place in the layout.
     * Focusability is dropped so D-pad navigation cannot land on an invisible button.
     */
    var displayErrorControls = true
        set(value) {
            if (field == value) return
            field = value
            errorViewRetry.alpha = if (value) 1.0f else 0.0f
            errorViewRetry.isFocusable = value
            errorViewRetry.isFocusableInTouchMode = value
        }

    /**
     * Hides the retry button while automatic retry is on. setErrorVisible sets the button's
     * visibility again each time the overlay changes.
     */
    var retryAutomatically = false
        set(value) {
            if (field == value) return
            field = value
            errorViewRetry.visibility = if (value) View.GONE else View.VISIBLE
        }

    /**
     * Defaults to 10 000 ms. onError never waits less than 500 ms, and a value of 0 or less keeps
     * the error overlay hidden during automatic retries.
     */
    var retryDelay = TimeUnit.SECONDS.toMillis(10)

    /**
     * Runs before the secondary constructor bodies, so the views exist when styled attributes are
     * applied. Children are added bottom to top: black backdrop, video frame, subtitles, then the
     * error overlay, which therefore draws over the video.
     */
    init {
        errorView.root.visibility = View.GONE
        progress.setRootView(this)
        aspectRatioLayout.addView(playbackView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(View(context).apply { background = ColorDrawable(Color.BLACK) }, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(aspectRatioLayout, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER))
        addView(subtitlesView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(errorView.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Focus stays on this view rather than its children until an error lets the retry button
        // take it.
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Without attrs every setting keeps its field default, and only resize mode FIT and the
        // natural aspect ratio are applied. The typed array is recycled after reading.
        attrs?.let { context.obtainStyledAttributes(it, R.styleable.PlayerView) }?.apply {
            displayErrorControls = getBoolean(R.styleable.PlayerView_displayErrorControls, displayErrorControls)
            retryAutomatically = getBoolean(R.styleable.PlayerView_retryAutomatically, retryAutomatically)
            retryDelay = getInteger(R.styleable.PlayerView_retryDelay, retryDelay.toInt()).toLong()
            setResizeMode(ResizeMode.values()[getInt(R.styleable.PlayerView_resizeMode, ResizeMode.FIT.ordinal)])
            setAspectRatio(getFloat(R.styleable.PlayerView_aspectRatio, -1f))
            recycle()
        } ?: run {
            setResizeMode(ResizeMode.FIT)
            setAspectRatio(-1f)
        }
    }

    /**
     * The stored callback runs at the end of the private onError, once per displayed error.
     */
    fun onError(onError: (Throwable) -> Unit) {
        onErrorListener = onError
    }

    /**
     * Positions jump on seeks and item changes; this makes liveData.currentPosition read again.
     */
    override fun onPositionDiscontinuity(reason: Int) {
        super.onPositionDiscontinuity(reason)
        updatePositionLiveData.postValue(Unit)
    }

    /**
     * postValue lets this run off the main thread. onPlayerStateChanged also routes its derived
     * flag through here.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        mIsPlaying.postValue(isPlaying)
    }

    private fun updateVolume() {
        playerAdapter?.volume = if (isMuted) 0f else 1f
    }

    private fun updateIsPlaying() {
        if (isPlaying) playerAdapter?.play() else playerAdapter?.pause()
    }

    /**
     * The set makes repeated adds no-ops. With no adapter, the listener is only remembered until
     * requirePlayerAdapter attaches it.
     */
    fun addListener(listener: Player.EventListener) {
        if (listeners.add(listener)) {
            playerAdapter?.addListener(listener)
        }
    }

    fun removeListener(listener: Player.EventListener) {
        if (listeners.remove(listener)) {
            playerAdapter?.removeListener(listener)
        }
    }

    /**
     * Rebuilds playback from the stored list at playbackPosition, which is the pause or restore
     * snapshot rather than the live position. Delayed player errors use this as their retry.
     */
    fun reset() {
        prepareMediaStream(mediaStreams, playbackPosition, wasPlaying)
    }

    /**
     * Null clears the list, which releases the player when resumed.
     */
    fun setMediaStream(mediaStream: MediaStream?) {
        mediaStreams = listOfNotNull(mediaStream)
    }

    /**
     * When a listener is set, its answer is final: super.dispatchKeyEvent is skipped even if the
     * listener returns false, so focused children see no keys.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return keyListener?.dispatchKeyEvent(event) ?: super.dispatchKeyEvent(event)
    }

    /**
     * The default dispatch routes ACTION_DOWN to onKeyDown and ACTION_UP to onKeyUp. Any other
     * action, and any key left to the defaults, returns false.
     */
    interface OnKeyListener {
        fun dispatchKeyEvent(event: KeyEvent): Boolean {
            return when (event.action) {
                KeyEvent.ACTION_DOWN -> onKeyDown(event.keyCode)
                KeyEvent.ACTION_UP -> onKeyUp(event.keyCode)
                else -> false
            }
        }

        fun onKeyUp(keyCode: Int): Boolean {
            return false
        }

        fun onKeyDown(keyCode: Int): Boolean {
            return false
        }
    }

    fun setOnKeyListener(listener: OnKeyListener?) {
        keyListener = listener
    }

    /**
     * Disposing the old subscription and the pending automatic retry keeps a late result or retry
     * for a previous item from replacing the current stream. Every onNext becomes a new stream list.
     */
    private fun loadContentItem(streamObservable: Observable<MediaStream>, onRetry: () -> Unit) {
        this.onRetry = onRetry
        retryRunnable?.let(::removeCallbacks)
        loadStreamDisposable?.dispose()
        progress.show()
        // Results are observed on the main thread because setMediaStream updates views. Errors
        // show the overlay with onRetry as its retry action.
        loadStreamDisposable = streamObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { onError(it, onRetry) },
                    onNext = { setMediaStream(it) })
    }

    /**
     * Releasing first means a null id just stops playback. A reload of the same URLs still
     * restarts because the mediaStreams setter sees no adapter. The retry calls this again,
     * fetching the source anew.
     */
    fun setChannelId(channelId: String?) {
        releasePlayerAdapter()
        val repository = TvRepository.getInstance(context)
        channelId ?: return
        loadContentItem(repository.getTvChannelSource(channelId)) { setChannelId(channelId) }
    }

    /**
     * Same flow as setChannelId, using the radio repository.
     */
    fun setRadioChannelId(channelId: String?) {
        releasePlayerAdapter()
        val repository = RadioRepository.getInstance(context)
        channelId ?: return
        loadContentItem(repository.getRadioChannelSource(channelId)) { setRadioChannelId(channelId) }
    }

    /**
     * A trailerId above 0 loads that trailer; the default -1, or 0, loads the movie itself. The
     * retry keeps the same trailer choice.
     */
    fun setMovieId(movieId: String?, trailerId: Int = -1) {
        releasePlayerAdapter()
        movieId ?: return
        val repository = MoviesRepository.getInstance(context)
        val source = if (trailerId > 0) repository.getTrailerSource(movieId, trailerId)
        else repository.getMovieSource(movieId)
        loadContentItem(source) { setMovieId(movieId, trailerId) }
    }

    /**
     * The episode's grandparent id is passed as the show id, and its parent's id as the season id.
     */
    fun setEpisode(episode: TvShowEpisode) {
        setEpisodeId(episode.parent.parent.id, episode.parent.id, episode.id)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun setTutorialId(tutorialId: String?) {
        releasePlayerAdapter()
        tutorialId ?: return
        val repository = TutorialsRepository.getInstance(context)
        // toObservable converts the tutorial source into the Observable that loadContentItem
        // takes.
        loadContentItem(repository.getTutorialSource(tutorialId).toObservable()) { setTutorialId(tutorialId) }
    }

    /**
     * Any missing id stops playback without loading. The repository takes the ids in reverse
     * order, episode first.
     */
    fun setEpisodeId(tvShowId: String?, seasonId: String?, episodeId: String?) {
        releasePlayerAdapter()
        if (tvShowId == null || seasonId == null || episodeId == null) return
        val repository = TvShowsRepository.getInstance(context)
        loadContentItem(repository.getEpisodeSource(episodeId, seasonId, tvShowId)) {
            setEpisodeId(tvShowId, seasonId, episodeId)
        }
    }

    /**
     * Both ids are required; with either one null, playback just stops.
     */
    fun setProgramId(channelId: String?, programId: String?) {
        releasePlayerAdapter()
        if (channelId == null || programId == null) return
        val repository = TvRepository.getInstance(context)
        loadContentItem(repository.getTvProgramSource(channelId, programId)) { setProgramId(channelId, programId) }
    }

    /**
     * Same flow as setProgramId, but loads the recording source for the program.
     */
    fun setRecordingId(channelId: String?, programId: String?) {
        releasePlayerAdapter()
        if (channelId == null || programId == null) return
        val repository = TvRepository.getInstance(context)
        loadContentItem(repository.getTvProgramRecordingSource(channelId, programId)) {
            setRecordingId(channelId, programId)
        }
    }

    /**
     * Always releases the current adapter first, so only one exists. A new one is built only for a
     * non-empty list while RESUMED; otherwise onResume repeats this call. Seeking happens before
     * play, so playback starts at seekPosition.
     */
    private fun prepareMediaStream(streams: List<MediaStream>, seekPosition: Long = 0, playWhenReady: Boolean = true) {
        releasePlayerAdapter()
        if (streams.isNotEmpty() && mLifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
            requirePlayerAdapter().let { adapter: ExoPlayerAdapter ->
                adapter.setMediaStreams(streams, CustomerVideoData())
                adapter.seekTo(seekPosition)
                if (playWhenReady) adapter.play()
            }
        }
    }

    /**
     * Creates an adapter if none exists, so calling this before any stream is prepared yields a
     * player with no media.
     */
    fun seekTo(seekPosition: Long = 0) {
        requirePlayerAdapter().seekTo(seekPosition)
    }

    /**
     * The ELLAS UI type gets its own dialog, and every other type gets TrackSelectionDialog.
     * Either way, an adapter is created if missing.
     */
    @JvmOverloads
    fun subtitleSettings(tvChannelId: String? = null, movieId: String? = null, tvShowId: String? = null) {
        val dialog = when (PreferencesRepository.getInstance(context).uiType) {
            PreferencesRepository.UiType.ELLAS ->
                EllasTrackSelectionDialog(context ?: return, requirePlayerAdapter(), tvChannelId, movieId, tvShowId)
            else -> TrackSelectionDialog(context ?: return, requirePlayerAdapter(), tvChannelId, movieId, tvShowId)
        }
        dialog.show()
    }

    /**
     * Without an override, the frame follows the decoded size: 1920x1080 gives 1.78, and a zero
     * dimension gives -1. With an override, the current window's stream screenRatio wins when
     * positive. Passing it to setAspectRatio also stores it as the new override.
     */
    override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
        val ratio = if (width > 0 && height > 0) {
            width.toFloat() / height.toFloat()
        } else {
            -1f
        }
        if (aspectRatioOverride <= 0) {
            aspectRatioLayout.setAspectRatio(ratio)
        } else {
            val index = playerAdapter?.currentWindowIndex ?: -1
            val streamRatio = playerAdapter?.sources?.getOrNull(index)?.screenRatio ?: -1f
            setAspectRatio(if (streamRatio <= 0) aspectRatioOverride else streamRatio)
        }
    }

    /**
     * Starting to load clears any error overlay and shows the spinner; finishing hides it.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            progress.show()
            setErrorVisible(null, false)
        } else {
            progress.hide()
        }
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        mIsLoading.postValue(isLoading)
    }

    /**
     * Playing is derived as playWhenReady and STATE_READY, so a buffering player reports false.
     * wasPlaying stores the intent, playWhenReady, which reset uses; onPause later overwrites it
     * with the adapter's isPlaying.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        onIsPlayingChanged(playWhenReady && playbackState == Player.STATE_READY)
        wasPlaying = playWhenReady
        mIsBuffering.postValue(playbackState == Player.STATE_BUFFERING)
        if (playbackState == Player.STATE_BUFFERING) {
            progress.show()
        } else {
            progress.hide()
        }

        // Reaching READY while playing counts as recovery: the overlay is hidden and any pending
        // error report is cancelled.
        if (playbackState == Player.STATE_READY && playWhenReady) {
            setErrorVisible(null, false)
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            onPlayerErrorRunnable?.removeCallback()
        }
    }

    /**
     * The report waits 3 s. It is dropped if playback recovers, if the player is released, or if a
     * different adapter is active by then. A newer error cancels the older pending one, and the
     * retry action is reset.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        onPlayerErrorRunnable?.removeCallback()

        val adapter = playerAdapter

        // Report the error only if the same player is still active after the delay
        val runnable = object : Runnable {
            override fun run() {
                if (adapter == playerAdapter) {
                    onError(error) { reset() }
                }
            }
        }
        onPlayerErrorRunnable = runnable
        postDelayed(runnable, TimeUnit.SECONDS.toMillis(3))
    }

    /**
     * Cancels the pending error report so it cannot run while detached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onPlayerErrorRunnable?.removeCallback()
    }

    /**
     * A code below 0 hides the code line, so -1 shows only the message. Focus is opened to
     * children so the retry button can be reached. Automatic retry applies except to
     * PinCodeVerification user exceptions, and the delay is at least 500 ms, so a retryDelay of
     * 200 waits 500. The external listener is told last.
     */
    private fun onError(error: Throwable, onRetry: () -> Unit) {
        progress.hide()
        val code = error.getErrorCode()
        val message = error.findMessage(context)
        errorViewText.text = message
        errorViewCode.text = context.getString(R.string.error_code_x, code)
        errorViewCode.isVisible = code >= 0
        setErrorVisible(error, true)
        descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        errorViewRetry.setOnClickListener {
            setErrorVisible(error, false)
            onRetry()
        }
        if (retryAutomatically && !PinCodeVerification.isUserException(error)) {
            val delay = maxOf(500L, retryDelay)
            retryRunnable = Runnable { onRetry() }.also { postDelayed(it, delay) }
        } else {
            errorViewRetry.requestFocus()
        }
        onErrorListener.invoke(error)
    }

    /**
     * True while the error overlay is shown.
     */
    val isErrorVisible get() = errorView.root.isVisible

    /**
     * With automatic retry in force, the overlay shows only when retryDelay is positive, so a
     * retryDelay of 0 retries with no overlay. Hiding cancels any pending player-error report. The
     * retry button is hidden for user exceptions. On every call, shown or hidden, focus is
     * requested on the button 100 ms after the next pre-draw.
     */
    private fun setErrorVisible(error: Throwable?, isVisible: Boolean) {
        val shouldRetryAutomatically =
            retryAutomatically && (error == null || !PinCodeVerification.isUserException(error))
        val visible = if (shouldRetryAutomatically) {
            retryDelay > 0 && isVisible
        } else isVisible
        if (!visible) onPlayerErrorRunnable?.removeCallback()
        errorView.root.isVisible = visible
        errorViewRetry.isVisible = error == null || !PinCodeVerification.isUserException(error)
        OneShotPreDrawListener.add(errorViewRetry) {
            errorViewRetry.postDelayed(100L) { it.requestFocus() }
        }
    }

    /**
     * Returns the existing adapter, or builds one wired to the surface, subtitles, ad container,
     * this view and the stored listeners. playerAdapter is assigned before updateVolume and
     * updateIsPlaying because both act through that field; in the other order, the new adapter
     * would miss its volume and play state.
     */
    private fun requirePlayerAdapter(): ExoPlayerAdapter {
        playerAdapter?.let { return it }
        return ExoPlayerAdapter(context).apply {
            setDisplay(playbackView)
            addTextOutput(subtitlesView)
            setAdUIViewGroupProvider(this@PlayerView)
            addListener(this@PlayerView)
            addVideoListener(this@PlayerView)
            listeners.forEach { listener -> addListener(listener) }
            playerAdapter = this
            updateVolume()
            updateIsPlaying()
        }
    }

    /**
     * Stops any in-flight stream load and the pending error report. The adapter itself is released
     * by onPause, which the lifecycle delivers first.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        loadStreamDisposable?.dispose()
        loadStreamDisposable = null
        onPlayerErrorRunnable?.removeCallback()
    }

    /**
     * Does nothing without an adapter, and always uses TrackSelectionDialog whatever the UI type.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun selectTracks(tvChannelId: String? = null, movieId: String? = null, tvSHowId: String? = null) {
        val context = context
        val playerAdapter = playerAdapter ?: return
        TrackSelectionDialog(context, playerAdapter, tvChannelId, movieId, tvSHowId)
            .show()
    }

    /**
     * This view itself serves as the ad UI container, and getAdOverlayInfos declares no overlay
     * views.
     */
    override fun getAdViewGroup(): ViewGroup {
        return this
    }

    override fun getAdOverlayInfos(): List<AdOverlayInfo> {
        return emptyList()
    }

    /**
     * Listeners come off before release so the old adapter sends no more callbacks here. With no
     * adapter, this only cancels the pending error report.
     */
    private fun releasePlayerAdapter() {
        playerAdapter?.removeListener(this)
        playerAdapter?.removeVideoListener(this)
        listeners.forEach { listener ->
            playerAdapter?.removeListener(listener)
        }
        playerAdapter?.release()
        playerAdapter = null
        onPlayerErrorRunnable?.removeCallback()
    }

    /**
     * Snapshots the position and the adapter's isPlaying, not playWhenReady, then frees the
     * player. That isPlaying value decides whether onResume starts playing.
     */
    override fun onPause(owner: LifecycleOwner) {
        playbackPosition = playerAdapter?.currentPosition ?: 0L
        wasPlaying = playerAdapter?.isPlaying ?: false
        releasePlayerAdapter()
        playbackView.visibility = View.INVISIBLE
    }

    /**
     * Rebuilds the player from the stored streams at the snapshot position.
     */
    override fun onResume(owner: LifecycleOwner) {
        playbackView.visibility = View.VISIBLE
        prepareMediaStream(mediaStreams, playbackPosition, wasPlaying)
    }

    /**
     * Saves playbackPosition, which is the pause snapshot, not the live position.
     */
    override fun onSaveInstanceState(): Parcelable? {
        return bundleOf(
            EXTRA_STATE to super.onSaveInstanceState(),
            EXTRA_POSITION to playbackPosition,
            EXTRA_WAS_PLAYING to wasPlaying
        )
    }

    /**
     * A non-Bundle state restores position 0 and playing true, while a Bundle without the keys
     * gives 0 and false. The super state is unwrapped before it is handed on.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as? Bundle
        val saveState = bundle?.getParcelable<Parcelable>(EXTRA_STATE)
        playbackPosition = bundle?.getLong(EXTRA_POSITION, 0) ?: 0
        wasPlaying = bundle?.getBoolean(EXTRA_WAS_PLAYING, false) ?: true
        super.onRestoreInstanceState(saveState)
    }

    /**
     * Each of these getters reads 0 when no adapter exists.
     */
    val currentPosition: Long get() = playerAdapter?.currentPosition ?: 0L

    val totalDuration: Long get() = playerAdapter?.duration ?: 0L

    val bufferedPosition: Long get() = playerAdapter?.bufferedPosition ?: 0L

    /**
     * False when there is no adapter or no current window.
     */
    val isSeekable get() = playerAdapter?.currentWindow?.isSeekable == true

    fun setResizeMode(mode: ResizeMode) {
        aspectRatioLayout.setResizeMode(mode.mode)
    }

    /**
     * Stored as the override that onVideoSizeChanged reads. Zero or below falls back to the
     * current video format: 1280x720 gives 1.78, and no format gives -1.
     */
    fun setAspectRatio(ratio: Float) {
        aspectRatioOverride = ratio
        if (ratio <= 0) {
            val adapter = playerAdapter
            val format = adapter?.videoFormat
            val width = format?.width ?: 0
            val height = format?.height ?: 0
            aspectRatioLayout.setAspectRatio(
                if (width > 0 && height > 0) {
                    width.toFloat() / height.toFloat()
                } else {
                    -1f
                }
            )
        } else {
            aspectRatioLayout.setAspectRatio(ratio)
        }
    }

    /**
     * Moves observation to the new owner's lifecycle. Lifecycle replays events up to its current
     * state to a new observer, so attaching while resumed calls onResume and prepares the stored
     * streams.
     */
    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        mLifecycle?.removeObserver(this)
        val lifecycle = lifecycleOwner.lifecycle
        mLifecycle = lifecycle
        lifecycle.addObserver(this)
    }
}
