/*
 * Hosts a media player view inside a black, focusable root and layers optional header and footer
 * control bars above it, sliding them in and out. Header and footer visibility are held as
 * (visible, animate) pairs in LiveData posted by setHeaderVisible/setFooterVisible and applied by
 * observers set up in onCreateView, which add or remove the bars from the root. A player listener
 * turns ExoPlayer state changes into start, finish, buffering and loading hooks for subclasses and
 * restarts the auto-hide timer. onKeyDown, registered with MainActivity only between onResume and
 * onPause, maps remote keys to playback actions. Near the end of playback a polled LiveData can
 * swap the playback view for a subclass-provided finishing view.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.os.postDelayed
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.belvofen.webtv.client.PlayerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.ellas.util.detachFromParent
import com.belvofen.webtv.client.ellas.util.postDelayed
import com.belvofen.webtv.client.future.util.TimerLiveData
import com.belvofen.webtv.client.future.util.distinctUntilChanged
import com.belvofen.webtv.client.future.util.switchMap
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper
import com.google.android.exoplayer2.Player
import java.util.concurrent.TimeUnit
import kotlin.math.max

abstract class BasePlaybackFragment : Fragment(), MainActivity.KeyEventDispatcher {

	private lateinit var root: ViewGroup
	private var mPlayerView: PlayerView? = null
	private var mHeaderView: View? = null
	private var mFooterView: View? = null

	val playerView
		get() = mPlayerView
	val headerView
		get() = mHeaderView
	val footerView
		get() = mFooterView

	/**
	 * Only valid between onCreateView and the end of the fragment; before onCreateView runs it
	 * throws.
	 */
	fun requirePlayerView(): PlayerView {
		return mPlayerView
				?: throw IllegalStateException("PlayerView was not initialized")
	}

	private val hideControlsRunnable = Runnable { hideControls() }

	private val preferencesRepository by lazy {
		PreferencesRepository.getInstance(requireContext())
	}

	/**
	 * Each pair is (visible, animate); the initial true to false means the bars are shown at
	 * creation without an animation. postValue coalesces, so when several changes are posted
	 * before dispatch, only the last one is applied.
	 */
	private val mHeaderVisible = MutableLiveData<Pair<Boolean, Boolean>>(true to false)
	private val mFooterVisible = MutableLiveData<Pair<Boolean, Boolean>>(true to false)

	private val handler = Handler(Looper.getMainLooper())

	/**
	 * Keyed by the header or footer view; an entry exists only while that bar is shown and pulling
	 * focus back to itself, which updateUiVisibility uses to tell a bar that is hiding apart from
	 * one that is shown.
	 */
	private val focusListeners = mutableMapOf<View, ViewTreeObserver.OnGlobalFocusChangeListener>()

	var shouldShowFinishingView = true
	/**
	 * The finishing view currently attached to root, kept so that the next swap can detach it.
	 */
	private var finishingView: View? = null

	/**
	 * The setter posts, so reading this right after setting it can still return the previous
	 * value.
	 */
	protected var isFinishingViewHiddenOverride: Boolean
		get() = mIsFinishingViewHiddenOverride.value == true
		set(value) = mIsFinishingViewHiddenOverride.postValue(value)
	private val mIsFinishingViewHiddenOverride = MutableLiveData(false)

	protected open val showFinishingViewBeforeTheEndMillis = TimeUnit.SECONDS.toMillis(30)

	/**
	 * shouldShowFinishingView is read only when the override flag emits, so changing it alone does
	 * not re-evaluate this. Example with the 30 s default: duration 600000 ms and position 575000
	 * ms give 25000 < 30000, so the value becomes true. distinctUntilChanged lets observers see
	 * only the changes, not every poll.
	 */
	protected val canShowFinishingView = mIsFinishingViewHiddenOverride.switchMap { hidden ->
		if (hidden || !shouldShowFinishingView) {
			MutableLiveData(false)
		} else {
			// Checked once a second whether playback is close enough to its end
			TimerLiveData(1, TimeUnit.SECONDS) {
				val durationMillis = playerView?.totalDuration
				val position = playerView?.currentPosition
				durationMillis != null && position != null &&
						durationMillis - position < showFinishingViewBeforeTheEndMillis
			}
		}
	}.distinctUntilChanged()

	/**
	 * Full width, wrap-content height, pinned to the top of root; the footer uses the same size
	 * pinned to the bottom.
	 */
	protected open val headerLayoutParams: ViewGroup.LayoutParams =
			FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).also {
		it.gravity = Gravity.TOP
	}

	protected open val footerLayoutParams: ViewGroup.LayoutParams =
			FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).also {
		it.gravity = Gravity.BOTTOM
	}

	/**
	 * Guards onPlaybackStarted so it fires once per run, and lets onPlaybackFinished fire only
	 * after a start was seen.
	 */
	private var playbackStarted = false

	/**
	 * Turning this off hides the bars at once; setHeaderVisible and setFooterVisible then refuse
	 * to show them but still allow hiding.
	 */
	var areControlsEnabled = true
		set(value) {
			field = value
			if (!value) setControlsVisible(false)
		}

	private val playerListener = object : Player.EventListener {
		override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
			// Every transition into ready-and-playing restarts the auto-hide countdown, so the
			// controls fade out once playback runs.
			if (playbackState == Player.STATE_READY && playWhenReady) {
				hideControlsDelayed()
			}

			if (playbackState == Player.STATE_READY && playWhenReady && !playbackStarted) {
				onPlaybackStarted()
				playbackStarted = true
			}

			if (intArrayOf(Player.STATE_ENDED, Player.STATE_IDLE).contains(playbackState) && playbackStarted) {
				onPlaybackFinished()
				playbackStarted = false
			}

			mIsBuffering = (playbackState == Player.STATE_BUFFERING)
		}

		override fun onLoadingChanged(isLoading: Boolean) {
			if (isLoading) {
				onMediaStreamLoading()
			} else {
				onMediaStreamLoaded()
			}
		}
	}

	/**
	 * The setter ignores repeated values, so the buffering hooks fire only on real transitions.
	 */
	private var mIsBuffering = false
		set(value) {
			if (value == field) {
				return
			}
			field = value
			if (value) {
				onBufferingStarted()
			} else {
				onBufferingFinished()
			}
		}

	private fun hideControls() {
		setControlsVisible(false)
	}

	protected open fun onBufferingFinished() {}

	protected open fun onBufferingStarted() {}

	protected open fun onPlaybackFinished() {}

	protected open fun onPlaybackStarted() {}

	protected open fun onMediaStreamLoaded() {}

	protected open fun onMediaStreamLoading() {}

	/**
	 * Cancelling the pending hide first stops an earlier countdown from hiding the bars right
	 * after they appear.
	 */
	fun showControls() {
		handler.removeCallbacks(hideControlsRunnable)
		setControlsVisible(true)
	}

	fun seekTo(position: Long) {
		mPlayerView?.run {
			seekTo(position)
		}
	}

	/**
	 * Steps back 10 s, only when the player is seekable and reports a position; ff does the same
	 * forwards.
	 */
	fun rev() {
		mPlayerView?.run {
			if (isSeekable) {
				currentPosition?.run {
					seekTo(this - TimeUnit.SECONDS.toMillis(10))
				}
			}
		}
	}

	fun ff() {
		mPlayerView?.run {
			if (isSeekable) {
				currentPosition?.run {
					seekTo(this + TimeUnit.SECONDS.toMillis(10))
				}
			}
		}
	}

	fun togglePlayPause() {
		if (mPlayerView?.isPlaying == true) {
			pause()
		} else {
			play()
		}
	}

	/**
	 * Runs the listener once the bars have slid out, waiting for the longer of the two
	 * out-animation durations: with header 300 ms and footer 500 ms it fires after 500 ms. The
	 * animations are freshly loaded here, so only their durations are used. If the bars are
	 * already hidden, the listener runs at once.
	 */
	fun hideControls(listener: () -> Unit = {}) {
		if (!isControlsVisible) {
			listener()
			return
		}
		setControlsVisible(false)

		val headerAnimation = getHeaderOutAnimation()?.duration ?: 0L
		val footerAnimation = getFooterOutAnimation()?.duration ?: 0L
		val duration = max(headerAnimation, footerAnimation)

		if (duration > 0) {
			handler.postDelayed(duration) { listener() }
		} else {
			listener()
		}
	}

	/**
	 * True while either bar's last applied value is visible.
	 */
	val isControlsVisible get() = mFooterVisible.value?.first == true || mHeaderVisible.value?.first == true

	fun setControlsVisible(value: Boolean) {
		if (value) {
			setHeaderVisible(true, true)
			setFooterVisible(true, true)
		} else {
			setHeaderVisible(false, true)
			setFooterVisible(false, true)
		}
	}

	/**
	 * A position of zero or less starts from the beginning without asking. Otherwise Yes seeks to
	 * the saved position and No keeps the current one. Without a context the function returns
	 * before starting playback; in every other case playback starts at once, before any answer.
	 */
	fun playFromPositionWithDialog(position: Long) {
		if (position <= 0) {
			seekTo(0)
		} else {
			AlertDialog.Builder(context ?: return)
					.setTitle(R.string.resume_playback)
					.setMessage(R.string.resume_playback_from_last_position)
					.setPositiveButton(R.string.yes) { _, _ ->
						seekTo(position)
					}
					.setNegativeButton(R.string.no, null)
					.create()
					.apply {
						// Focuses the positive button as soon as the dialog is shown, so a remote
						// D-pad starts on Yes.
						setOnShowListener {
							val button = getButton(AlertDialog.BUTTON_POSITIVE)
							button.isFocusable = true
							button.isFocusableInTouchMode = true
							button.requestFocus()
						}
					}
					.show()
		}
		mPlayerView?.isPlaying = true
	}

	fun playFromPosition(position: Long) {
		if (position <= 0) {
			seekTo(0)
		} else {
			seekTo(position)
		}
		mPlayerView?.isPlaying = true
	}

	fun play() {
		mPlayerView?.isPlaying = true
	}

	fun pause() {
		mPlayerView?.isPlaying = false
	}

	/**
	 * The timeout comes from preferences. Removing the runnable first keeps only one hide pending,
	 * so each call restarts the countdown.
	 */
	fun hideControlsDelayed() {
		val timeout = preferencesRepository.hideUiTimeout_2
		handler.removeCallbacks(hideControlsRunnable)
		handler.postDelayed(hideControlsRunnable, timeout)
	}

	/**
	 * Returns true only for Back while the bars are visible, consuming it to hide them. Every
	 * other key returns false, even after it was handled here.
	 */
	override fun onKeyDown(keyCode: Int): Boolean {
		// While the finishing view may be shown, or the player's error with its Retry, keys neither
		// reveal the controls nor restart the timer. The key is still dispatched below.
		if (canShowFinishingView.value != true && mPlayerView?.isErrorVisible != true) {
			showControls()
			hideControlsDelayed()
		}

		when (keyCode) {
			KeyEvent.KEYCODE_MEDIA_PLAY -> play()
			KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> togglePlayPause()
			KeyEvent.KEYCODE_MEDIA_PAUSE -> pause()
			KeyEvent.KEYCODE_MEDIA_REWIND -> rev()
			KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> ff()
			KeyEvent.KEYCODE_BACK -> if (isControlsVisible) {
				hideControls()
				return true
			}
		}
		return false
	}

	override fun onResume() {
		super.onResume()
		MainActivity.registerKeyEventDispatcher(this)

		// Shows the controls shortly after resuming rather than at once.
		view?.postDelayed(300) {
			showControls()
		}
	}

	override fun onPause() {
		super.onPause()
		MainActivity.unregisterKeyEventDispatcher(this)
		hideControls()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// A black background and maximum z keep the player drawn above sibling views;
		// FOCUS_AFTER_DESCENDANTS lets the bars take focus before root does.
		root = PersistentFocusWrapper(inflater.context).apply {
			background = ColorDrawable(Color.BLACK)
			z = Float.MAX_VALUE
			isFocusable = true
			isFocusableInTouchMode = true
			descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
		}

		val playbackView = onCreatePlaybackView(inflater, root, savedInstanceState)
		val playerView = providePlayerView(playbackView)
		// The default playback view is not attached anywhere, so it falls back to root.
		// indexOfChild then returns -1, which is coerced to 0. These are where the view is put
		// back when the finishing view goes away.
		val playbackViewParent = playbackView.parent as? ViewGroup ?: root
		val playbackViewIndex = playbackViewParent.indexOfChild(playbackView).coerceAtLeast(0)

		playerView.shouldShowBufferingIndicator = resources.getBoolean(R.bool.buffering_indicator_enabled)

		mPlayerView = playerView
		mPlayerView?.setLifecycleOwner(this)
		mPlayerView?.addListener(playerListener)

		mHeaderView = onCreateHeaderView(inflater, root, savedInstanceState)
		mFooterView = onCreateFooterView(inflater, root, savedInstanceState)

		// Playback is requested immediately, before any header or footer observer is attached.
		mPlayerView?.isPlaying = true

		mHeaderView?.let { headerView ->
			mHeaderVisible.observe(viewLifecycleOwner) { (visible, animate) ->
				val animation = if (animate) {
					if (visible) {
						getHeaderInAnimation()
					} else {
						getHeaderOutAnimation()
					}
				} else {
					null
				}
				updateUiVisibility(headerView, visible, animation, headerLayoutParams)
			}
		}
		mFooterView?.let { footerView ->
			mFooterVisible.observe(viewLifecycleOwner) { (visible, animate) ->
				val animation = if (animate) {
					if (visible) {
						getFooterInAnimation()
					} else {
						getFooterOutAnimation()
					}
				} else {
					null
				}
				updateUiVisibility(footerView, visible, animation, footerLayoutParams)
			}
		}

		root.keepScreenOn = true

		// Swaps the playback view for the finishing view and back
		canShowFinishingView.observe(viewLifecycleOwner) { shouldShowFinishingView ->

			playbackView.detachFromParent()

			// Both views are detached first, so whichever branch runs below can add its view
			// without it already having a parent.
			finishingView?.detachFromParent()

			if (shouldShowFinishingView) {
				hideControls()
				// Without a subclass finishing view, the detached playback view itself is reused.
				// Index 0 keeps it under the header and footer, which root draws later.
				val finishingView = onCreateFinishingView(playerView, inflater, root, savedInstanceState) ?: playbackView
				root.addView(finishingView, 0)
				this.finishingView = finishingView
			} else {
				// When the value is false, this branch is what puts the default playback view into
				// root at its remembered index.
				if (playbackViewParent != playbackView.parent) {
					playbackViewParent.addView(playbackView, playbackViewIndex)
				}
				if (playbackView.parent != root) {
					root.addView(playbackView, 0)
				}
			}

			// Animates the swap only while resumed; otherwise the change is applied without a
			// transition.
			if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
				TransitionManager.beginDelayedTransition(root, AutoTransition())
			}
		}

		return root
	}

	/**
	 * On a player error the bars are hidden so they do not cover the error.
	 */
	protected open fun onCreatePlaybackView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return PlayerView(inflater.context).apply {
			onError {
				this@BasePlaybackFragment.hideControls()
			}
		}
	}

	/**
	 * Subclasses that wrap the player in a larger layout override this to find the PlayerView
	 * inside it; the default cast requires the playback view to be the player itself.
	 */
	protected open fun providePlayerView(view: View): PlayerView {
		return view as PlayerView
	}

	protected open fun onCreateHeaderView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
			null

	protected open fun onCreateFooterView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
			null

	protected open fun onCreateFinishingView(playbackView: PlayerView, inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
			null

	override fun onDestroyView() {
		super.onDestroyView()
		mPlayerView?.removeListener(playerListener)
		// Drops pending auto-hides and any delayed listeners posted by hideControls(listener).
		handler.removeCallbacksAndMessages(null)
	}

	/**
	 * Showing is refused while controls are disabled; hiding is always posted.
	 */
	fun setHeaderVisible(visible: Boolean, animate: Boolean) {
		if (visible && !areControlsEnabled) return
		mHeaderVisible.postValue(visible to animate)
	}

	fun setFooterVisible(visible: Boolean, animate: Boolean) {
		if (visible && !areControlsEnabled) return
		mFooterVisible.postValue(visible to animate)
	}

	private fun updateUiVisibility(
		view: View,
		visible: Boolean,
		animation: Animation?,
		layoutParams: ViewGroup.LayoutParams
	) {
		// A bar counts as shown when it has a parent.
		val nowVisible = view.parent != null
		// A bar that is attached but has no focus listener is still playing its out-animation and
		// waits to be removed. Showing it again then cancels that removal instead of adding it a
		// second time.
		val removalPending = visible && nowVisible && !focusListeners.containsKey(view)
		if (removalPending) {
			// The listener is cleared before the animation is stopped, so the
			// RemoveViewAnimationListener can no longer remove the view.
			view.animation?.setAnimationListener(null)
			view.clearAnimation()
		}

		if (visible == nowVisible && !removalPending) return

		if (visible) {
			if (!removalPending) root.addView(view, layoutParams)
			// While the fragment and the bar are visible, any focus change pulls focus back into
			// the bar, so D-pad navigation stays inside the shown controls.
			val focusListener = ViewTreeObserver.OnGlobalFocusChangeListener { _: View?, _: View? ->
				if (isVisible && view.visibility == View.VISIBLE && !view.hasFocus()) {
					view.requestFocus()
				}
			}
			view.viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)
			focusListeners[view] = focusListener
			view.requestFocus()
		} else {
			// The focus listener goes at once, but with an animation the view stays attached until
			// the animation ends.
			focusListeners.remove(view)?.let { view.viewTreeObserver.removeOnGlobalFocusChangeListener(it) }
			if (animation == null) {
				root.removeView(view)
			} else {
				animation.setAnimationListener(RemoveViewAnimationListener(root, view))
			}
		}

		animation?.run { view.startAnimation(this) }
	}

	protected open fun getHeaderInAnimation(): Animation? =
			AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_top)

	protected open fun getHeaderOutAnimation(): Animation? =
			AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out_top)

	protected open fun getFooterInAnimation(): Animation? =
			AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_bottom)

	protected open fun getFooterOutAnimation(): Animation? =
			AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out_bottom)

	/**
	 * Removes the bar from root when its out-animation ends.
	 */
	private class RemoveViewAnimationListener(
		private val root: ViewGroup,
		private val view: View
	) : Animation.AnimationListener {
		override fun onAnimationStart(animation: Animation) {}
		override fun onAnimationEnd(animation: Animation) {
			root.removeView(view)
		}
		override fun onAnimationRepeat(animation: Animation) {}
	}
}
