/*
 * Hosts a media player in a fragment. Callers push settings (stream, play/pause, seek, speed,
 * aspect ratio) into BehaviorSubjects. onCreateView creates a fresh ExoPlayerAdapter, builds the
 * view tree and subscribes the adapter to those subjects; because they replay their latest value,
 * settings made before the view exists take effect once it does. Duration and positions are polled
 * once a second through replaceable handler lambdas. Player errors trigger a reload and feed a
 * centred message that a ready state or a new stream hides; onDestroyView releases the adapter and
 * the subscriptions.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.leanback.app.ProgressBarManager
import androidx.leanback.media.PlayerAdapter

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.modern.util.getDefaultPlaybackRetryTimeout
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.repository.util.isRecoverable
import com.belvofen.webtv.client.repository.util.supportPopBackStackImmediate
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.ExoPlayerAdapter
import com.belvofen.webtv.client.simple.util.KeyEventListener
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.TextOutput
import com.google.android.exoplayer2.ui.AdOverlayInfo
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.SubtitleView
import com.mux.stats.sdk.core.model.CustomerVideoData

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

/**
 * Registers itself with the adapter as player, text and ad-view listener; subclasses must supply
 * reload, which onPlayerError and the error modal's retry call.
 */
abstract class PlaybackFragment : Fragment(), Player.EventListener, AdViewProvider, TextOutput, KeyEventListener {

	/**
	 * Buffering callbacks show and hide it, but it only draws when onCreateView gave it a root
	 * view; an unrecoverable error disables it.
	 */
	protected val progressBarManager = ProgressBarManager()

	private val handler = Handler(Looper.getMainLooper())
	/**
	 * Cleared, not disposed, in onDestroyView, so the same container can take the subscriptions of
	 * the next onCreateView.
	 */
	private val disposables = CompositeDisposable()

	/**
	 * Pulls focus back into this fragment's view whenever it is visible and focus moves elsewhere;
	 * it is only registered between onResume and onPause.
	 */
	private val focusChangeListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, _ ->
		if (isVisible && view?.hasFocus() == false) {
			view?.requestFocus()
		}
	}

	/**
	 * A failure result holding NoSuchElementException means no error to show; a success carries
	 * the error for the message view, so the default keeps the message hidden.
	 */
	private val playbackError: BehaviorSubject<Result<Throwable>> = BehaviorSubject.createDefault(Result.failure(NoSuchElementException()))
	/**
	 * Assigned in onCreateView; every member that touches it needs that call to have run.
	 */
	protected lateinit var playerAdapter: ExoPlayerAdapter
	private var subtitleView: SubtitleView? = null

	/**
	 * Pops the back stack, then re-posts itself every 500 ms for as long as the fragment stays
	 * added and has a fragment manager, so popping repeats until this fragment leaves; onDestroy
	 * cancels any pending run.
	 */
	private val closeAction = object : Runnable {
		override fun run() {
			if (!isAdded) {
				return
			}
			val fragmentManager = fragmentManager
			if (fragmentManager != null) {
				fragmentManager.supportPopBackStackImmediate()
				handler.postDelayed(this, 500)
			}
		}
	}

	/**
	 * Each handler returns 0 until onCreateView points it at the adapter, so the polled
	 * observables start at 0.
	 */
	private var durationHandler: () -> Long = { 0L }
	private var bufferedPositionHandler: () -> Long = { 0L }
	private var currentPositionHandler: () -> Long = { 0L }

	/**
	 * currentPosition switches onto this subject on every tick; seekTo emits into it so the
	 * position is read again at once instead of on the next tick.
	 */
	private val invalidateCurrentPositionHandler = BehaviorSubject.createDefault(Unit)
	private var playbackStateSubject: BehaviorSubject<Int> = BehaviorSubject.createDefault(Player.STATE_IDLE)
	private var errorHandler: (ExoPlaybackException) -> Boolean = { false }

	/**
	 * No default value, so the adapter receives no stream until setMediaStream is called.
	 */
	private val mediaStreamSubject: BehaviorSubject<Pair<MediaStream, CustomerVideoData>> = BehaviorSubject.create()
	private val seekToSubject: BehaviorSubject<Long> = BehaviorSubject.createDefault(0L)
	/**
	 * Starts as true, so the first stream begins playing without a separate play call.
	 */
	private val isPlayingSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)
	private val playbackSpeedSubject: BehaviorSubject<Float> = BehaviorSubject.createDefault(1F)
	private val aspectRatioSubject: BehaviorSubject<Float> = BehaviorSubject.createDefault(AspectRatio.ASPECT_RATIO_DEFAULT.ratio)

	//	Observables
	val duration: Observable<Long> = Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
			.map { durationHandler.invoke() }
			.distinctUntilChanged()
			.observeOn(AndroidSchedulers.mainThread())

	/**
	 * Like duration, this polls the handler on the main thread from tick 0, once a second, and
	 * emits only when the value changes; a duration that stays 0 before preparation emits just
	 * once.
	 */
	val bufferedPosition: Observable<Long> = Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
			.map { bufferedPositionHandler.invoke() }
			.distinctUntilChanged()
			.observeOn(AndroidSchedulers.mainThread())

	val currentPosition: Observable<Long> = Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
			.switchMap { invalidateCurrentPositionHandler.map { currentPositionHandler.invoke() } }
			.distinctUntilChanged()
			.observeOn(AndroidSchedulers.mainThread())

	val playbackState: Observable<Int> = playbackStateSubject
	val aspectRatio: Observable<Float> = aspectRatioSubject

	val mediaStream: Observable<MediaStream> = mediaStreamSubject.map { it.first }

	/**
	 * Debounced: seeks to 10000, 20000 and 30000 within 500 ms reach subscribers only as 30000.
	 * The adapter itself subscribes to the raw subject.
	 */
	val seekToPosition: Observable<Long> = seekToSubject.debounce(500, TimeUnit.MILLISECONDS)
	val isPlaying: Observable<Boolean> = isPlayingSubject
	val playbackSpeed: Observable<Float> = playbackSpeedSubject

	val adapter: ExoPlayerAdapter get() = playerAdapter
	val currentPostion: Long get() = currentPositionHandler.invoke()
	fun getBufferedPosition(): Long = bufferedPositionHandler.invoke()
	fun getDuration(): Long = durationHandler.invoke()
	fun getMediaStream(): MediaStream? = mediaStreamSubject.value?.first

	override fun onPositionDiscontinuity(reason: Int) {
	}

	override fun onLoadingChanged(isLoading: Boolean) {
	}

	override fun onRepeatModeChanged(repeatMode: Int) {
	}

	override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
	}

	/**
	 * The default casts the player view, so a subclass whose onCreatePlayerView returns something
	 * else must override this too.
	 */
	protected open fun getSurfaceView(playerView: View) = playerView as SurfaceView

	protected open fun onCreatePlayerView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return SurfaceView(inflater.context)
	}

	/**
	 * Always true, so every player error triggers reload.
	 */
	protected val recoverIfError get() = true

	/**
	 * Play/pause toggles on the adapter's actual state; the three media keys return true as
	 * handled, all others false.
	 */
	override fun onKeyDown(code: Int): Boolean {
		return when (code) {
			KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
				if (playerAdapter.isPlaying) {
					setPlaying(false)
				} else {
					setPlaying(true)
				}
				true
			}
			KeyEvent.KEYCODE_MEDIA_PLAY -> {
				setPlaying(true)
				true
			}
			KeyEvent.KEYCODE_MEDIA_PAUSE -> {
				setPlaying(false)
				true
			}
			else -> false
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val preferencesRepository = PreferencesRepository.getInstance(inflater.context)
		playerAdapter = ExoPlayerAdapter(inflater.context)
		playerAdapter.addTextOutput(this)
		// Buffering start and end show and hide the progress bar; prepared and completed events go
		// to the overridable hooks.
		playerAdapter.callback = object : PlayerAdapter.Callback() {

			override fun onPreparedStateChanged(adapter: PlayerAdapter?) {
				this@PlaybackFragment.onPreparedStateChanged()
			}

			override fun onPlayCompleted(adapter: PlayerAdapter?) {
				this@PlaybackFragment.onPlaybackCompleted()
			}

			override fun onBufferingStateChanged(adapter: PlayerAdapter?, start: Boolean) {
				progressBarManager.apply {
					if (start) {
						show()
					} else {
						hide()
					}
				}
			}
		}
		playerAdapter.setAdUIViewGroupProvider(this)

		val aspectRatioFrameLayout = AspectRatioFrameLayout(inflater.context)

		val playerView = onCreatePlayerView(inflater, container, savedInstanceState)

		val root = FrameLayout(inflater.context).also { it.setBackgroundColor(Color.BLACK) }
		val playerViewLayoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT).also { it.gravity = Gravity.CENTER }

		// The handlers must point at the adapter before the polling observables are subscribed, or
		// they keep returning 0.
		playerAdapter.addListener(this)
		setBufferedPositionHandler(playerAdapter::getBufferedPosition)
		setDurationHandler(playerAdapter::getDuration)
		setCurrentPositionHandler(playerAdapter::getCurrentPosition)

		playerView.keepScreenOn = true
		playerAdapter.setDisplay(getSurfaceView(playerView))

		// The user's preferred ratio overrides the stream's own one unless it is the default
		aspectRatioFrameLayout.bind(
				Observables.combineLatest(
						aspectRatio,
						preferencesRepository.aspectRatio,
				),
		) { layout, (ratio, preferredRatio) ->
			layout.setAspectRatio(if (preferredRatio == AspectRatio.ASPECT_RATIO_DEFAULT) ratio else preferredRatio.ratio)
		}

		// The subject replays its current value on subscribe, so play or pause is applied as soon
		// as the view is created.
		disposables += isPlaying
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe {
					if (it) {
						playerAdapter.play()
					} else {
						playerAdapter.pause()
					}
				}

		// Because the subject defaults to 0, this subscription immediately seeks the new adapter
		// to 0.
		disposables += seekToSubject
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe {
					playerAdapter.seekTo(it)
				}

		// Each speed value becomes PlaybackParameters with that speed.
		playerView.bind(playbackSpeed) { _, value ->
			playerAdapter.playbackParameters = PlaybackParameters(value)
		}

		disposables += mediaStreamSubject
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe {
					// Seeks to 0 only when setMediaStream reports true; play runs for every
					// emitted stream, whatever isPlayingSubject holds.
					if (playerAdapter.setMediaStream(it.first, it.second)) {
						playerAdapter.seekTo(0)
					}
					playerAdapter.play()
				}

		aspectRatioFrameLayout.addView(playerView, MATCH_PARENT, MATCH_PARENT)
		root.addView(aspectRatioFrameLayout, playerViewLayoutParams)

		// Added after the player so it draws on top of it; onCues forwards each cue list to it.
		root.addView(SubtitleView(inflater.context).also { subtitleView = it }, MATCH_PARENT, MATCH_PARENT)

		// With a positive retry timeout the message is debounced, so an error that a reload clears
		// within that time never shows; with 0 or less it shows at once.
		val error = TextView(inflater.context).apply {
			bind(
					playbackError.distinctUntilChanged().let { source ->
						inflater.context.getDefaultPlaybackRetryTimeout().takeIf { it > 0 }
								?.let { timeout -> source.debounce(timeout, TimeUnit.MILLISECONDS) }
								?: source
					},
			) { _, result ->
				val error = result.getOrNull()
				text = error?.findMessage(context)
				visibility = if (error != null) View.VISIBLE else View.GONE

				// An unrecoverable ExoPlaybackException disables the progress bar so no spinner
				// keeps running over the message; any other result re-enables it.
				if (error is ExoPlaybackException && !error.isRecoverable()) {
					progressBarManager.disableProgressBar()
				} else {
					progressBarManager.enableProgressBar()
				}
			}
		}

		root.addView(error, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).also { it.gravity = Gravity.CENTER })
		root.keepScreenOn = true
		// With the flag off the manager gets a null root, so buffering never shows a spinner.
		progressBarManager.setRootView(if (resources.getBoolean(R.bool.buffering_indicator_enabled)) root else null)
		return root
	}

	override fun getAdOverlayInfos(): List<AdOverlayInfo> {
		return emptyList()
	}

	/**
	 * Ads are drawn into this fragment's root layout.
	 */
	override fun getAdViewGroup(): ViewGroup? {
		return view as? ViewGroup
	}

	override fun onCues(cues: List<Cue>) {
		subtitleView?.onCues(cues)
	}

	/**
	 * Restores the wanted state, since onPause pauses the adapter without changing
	 * isPlayingSubject; a user pause stays paused.
	 */
	override fun onResume() {
		super.onResume()
		if (isPlayingSubject.value == true) {
			playerAdapter.play()
		} else {
			playerAdapter.pause()
		}
		view?.viewTreeObserver?.addOnGlobalFocusChangeListener(focusChangeListener)
		view?.requestFocus()
	}

	override fun onPause() {
		super.onPause()
		playerAdapter.pause()
		view?.viewTreeObserver?.removeOnGlobalFocusChangeListener(focusChangeListener)
	}

	/**
	 * Releases the adapter and drops the subscriptions; the next onCreateView creates a new
	 * adapter.
	 */
	override fun onDestroyView() {
		super.onDestroyView()
		playerAdapter.release()
		disposables.clear()
	}

	/**
	 * Reloads first, then shows the error unless the error handler returns true or the fragment
	 * has no context.
	 */
	override fun onPlayerError(error: ExoPlaybackException) {
		val context = context
		if (recoverIfError) {
			reload()
		}

		if (!onError(error) && context != null) {
			playbackError.onNext(Result.success(error))
		}
	}

	/**
	 * Removing pending runs first keeps one close loop running, however often close is called.
	 */
	fun close() {
		handler
				.removeCallbacks(closeAction)
		handler
				.post(closeAction)
	}

	override fun onDestroy() {
		super.onDestroy()
		handler
				.removeCallbacks(closeAction)
	}

	/**
	 * By default the end of playback closes the fragment.
	 */
	protected open fun onPlaybackCompleted() {
		close()
	}

	protected open fun onPreparedStateChanged() {
	}

	/**
	 * Reaching STATE_READY hides any error message shown.
	 */
	override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
		onPlaybackStateChanged(playbackState)
		if (playbackState == Player.STATE_READY) {
			playbackError.onNext(Result.failure(NoSuchElementException()))
		}
	}

	override fun onSeekProcessed() {
	}

	abstract fun reload()

	/**
	 * Unless the user's preferred ratio is not the default, the frame layout uses this value.
	 */
	fun setAspectRatio(aspectRatio: Float?) {
		aspectRatioSubject.onNext(aspectRatio ?: -1F)
	}

	/**
	 * Hides any shown error before the new stream is handed to the adapter.
	 */
	open fun setMediaStream(mediaStream: MediaStream, analytics: CustomerVideoData) {
		playbackError.onNext(Result.failure(NoSuchElementException()))
		mediaStreamSubject.onNext(mediaStream to analytics)
	}

	/**
	 * The adapter seeks at once through the raw subject, and the position is read again.
	 */
	fun seekTo(position: Long) {
		seekToSubject.onNext(position)
		invalidateCurrentPositionHandler.onNext(Unit)
	}

	fun setPlaying(isPlaying: Boolean) {
		isPlayingSubject.onNext(isPlaying)
	}

	fun setPlaybackSpeed(speed: Float) {
		playbackSpeedSubject.onNext(speed)
	}

	/**
	 * True means the error was handled and the message stays hidden; the default handler returns
	 * false.
	 */
	fun onError(error: ExoPlaybackException): Boolean {
		return errorHandler.invoke(error)
	}

	/**
	 * onPlayerStateChanged also calls this, so if the player invokes both callbacks the same state
	 * is emitted twice.
	 */
	override fun onPlaybackStateChanged(@Player.State state: Int) {
		playbackStateSubject.onNext(state)
	}

	/**
	 * The polling observables call the current handler on each tick, so a replacement takes effect
	 * within a second.
	 */
	fun setDurationHandler(durationHandler: () -> Long) {
		this.durationHandler = durationHandler
	}

	fun setBufferedPositionHandler(bufferedPositionHandler: () -> Long) {
		this.bufferedPositionHandler = bufferedPositionHandler
	}

	fun setCurrentPositionHandler(currentPositionHandler: () -> Long) {
		this.currentPositionHandler = currentPositionHandler
	}

	fun setErrorHandler(errorHandler: (ExoPlaybackException) -> Boolean) {
		this.errorHandler = errorHandler
	}

	/** A source that failed to load: its message, with retry (reload) or cancel (close). */
	protected fun showError(error: Throwable) {
		// With no context, as when detached, no modal is shown.
		val context = context ?: return
		Modal.Builder(context)
				.setColorRes(R.color.color_error)
				.setIcon(R.drawable.ic_error_icon)
				.setTitle(R.string.error)
				.setMessage(error.findMessage(context))
				.setPositiveButton(R.string.retry) { reload() }
				.setNegativeButton(R.string.cancel) { close() }
				.show()
	}

	/**
	 * Toggles the wanted state held in isPlayingSubject, unlike onKeyDown, which reads the
	 * adapter; a missing value counts as paused, so the toggle starts playback.
	 */
	fun togglePlayPause() {
		setPlaying(!(isPlayingSubject.value ?: false))
	}
}
