/*
 * Plays live TV channels inside the shared playback screen by turning the view model's channel,
 * stream, error and restriction callbacks into player updates and dialogs. The channel id and
 * playlist come from the fragment arguments, and onCreate wires the view model once. After that,
 * key presses, view clicks, the channel overlay and the catalog all send channel ids back into the
 * model, which answers through the registered callbacks. One overlay controller at a time is kept
 * in a field, which is cleared when the overlay is dismissed or the fragment is destroyed. Each
 * channel handed to the player is also pushed into a public subject.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv.playback

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.database.entity.isLevelRestricted
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.tv.TvPlaybackViewModel
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.activity.PinCodeInputActivity
import com.belvofen.webtv.client.simple.ui.fragment.PlaybackFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.ProgramGuideDialogFragment
import com.belvofen.webtv.client.simple.util.InactivityTracker
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.replace
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.mux.stats.sdk.core.model.CustomerVideoData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class TvPlaybackFragment : PlaybackFragment(), ProgramGuideDialogFragment.OnProgramClickListener {

    /**
     * On API 33 and later the typed getSerializable overload is used; older versions use the
     * untyped one with a safe cast. A missing or wrong-typed entry gives null, and callers then
     * fall back to AllPlaylist.
     */
    private val playlist: Playlist?
        get() = arguments?.run {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializable(
                    "playlist",
                    Playlist::class.java
                )
                else -> getSerializable("playlist") as? Playlist
            }
        }
    /**
     * Never null: a missing arguments bundle or key becomes an empty string, which is passed on
     * unchanged.
     */
    private val channelId: String
        get() = arguments?.getString("channelId").orEmpty()

    /**
     * When the tracker reports inactivity, the back stack is popped and playback is left. Every
     * key event resets the tracker through dispatchKeyEvent.
     */
    private val inactivityTracker = InactivityTracker(
        this,
        onUserInactivity = { parentFragmentManager.popBackStack() },
    )
    /**
     * Runs the delayed program switch on the main thread. Its pending callbacks are removed in
     * onDestroy so none fires after the fragment is gone.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Null whenever no overlay is tracked. Each controller's dismiss listener sets it back to
     * null.
     */
    private var playbackController: TvPlaybackController? = null

    private lateinit var model: TvPlaybackViewModel

    /**
     * Replays the last channel given to the player to each new subscriber.
     */
    val currentlyPlayingChannel: BehaviorSubject<TvChannel> = BehaviorSubject.create<TvChannel>()

    private var disposables: CompositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        model = ViewModelProviders.of(this)[TvPlaybackViewModel::class.java]

        model.onChannelChange(::showInfo)
        model.setTvChannel(channelId)
        // Without a playlist argument, AllPlaylist is used.
        model.setPlaylist(playlist ?: AllPlaylist())
        disposables += model.isLoading.subscribe {
            if (it) {
                progressBarManager.show()
            } else {
                progressBarManager.hide()
            }
        }
        // If the user profile's level restricts the channel's rating, a PIN prompt is shown first.
        // The stream is set only when the PIN is accepted, so a declined PIN leaves the player
        // unchanged. Without a context nothing is played.
        model.onMediaStreamLoaded { tvChannel, mediaStream, userProfile ->
            val adult = userProfile.isLevelRestricted(tvChannel.pgRating)
            if (!adult) {
                setMediaStream(tvChannel, mediaStream)
            } else {
                context
                    ?.let {
                        PinCodeInputActivity.show(it) { ok -> if (ok) setMediaStream(tvChannel, mediaStream) }
                    }
                    ?: return@onMediaStreamLoaded
            }
        }
        // Errors become a modal whose message is resolved against the context. The modal is
        // skipped when the fragment is detached.
        model.onError { error ->
            context
                ?.let {
                    Modal.Builder(it)
                        .setColorRes(R.color.color_error)
                        .setIcon(R.drawable.ic_error_icon)
                        .setTitle(R.string.error)
                        .setMessage(error.findMessage(it))
                        .setPositiveButton(R.string.ok)
                        .show()
                }
                ?: return@onError
        }
        // Debounce means only a state held for 200 ms is acted on: READY followed by BUFFERING 100
        // ms later emits only BUFFERING. Debounce emits off the main thread, hence the observeOn
        // before touching the overlay.
        disposables += playbackState
            .debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it) {
                    // A settled READY schedules the overlay's delayed dismissal; every other state
                    // is ignored.
                    Player.STATE_READY -> playbackController?.dismissDelayed()
                }
            }
        // Shown when the device limit is reached. The message embeds a plural-aware device count
        // built from it.total, used both to pick the plural form and as its argument.
        model.onContentRestricted {
            val ctx = context ?: return@onContentRestricted
            val activity = activity

            Modal.Builder(ctx)
                .setIcon(R.drawable.ic_error_icon)
                .setColorRes(R.color.color_error)
                .setTitle(ctx.getString(R.string.limits_exceeded))
                .setMessage(
                    ctx.getString(
                        R.string.limits_exceeded_message,
                        ctx.resources.getQuantityString(
                            R.plurals.devices,
                            it.total,
                            it.total
                        )
                    )
                )
                .setPositiveButton(R.string.retry) {
                    // The activity is captured before the back stack is popped below, so the
                    // retry button can still reopen the channel once this fragment has left the stack.
                    activity?.add(create(channelId, playlist ?: AllPlaylist()))
                }
                .setNegativeButton(R.string.ok)
                .show()
            // Pops this fragment right after showing the modal, not when a button is pressed, so
            // the dialog outlives the fragment.
            fragmentManager?.popBackStack()
        }
    }

    fun switchToChannel(
        channelId: String,
    ) {
        model.setTvChannel(channelId)
    }

    /**
     * Any current overlay first gets its delayed dismissal scheduled. A controller that exists but
     * is not visible is dropped. The remaining one is updated with setChannelId; when none is
     * left, a new controller is created, wired to the model and shown in the child fragment
     * manager.
     */
    fun showInfo(channelId: String) {
        playbackController?.dismissDelayed()
        // False when the controller is null, so a null controller simply goes to the create path.
        val isInvalid = playbackController?.isVisible == false
        if (isInvalid) {
            playbackController = null
        }
        playbackController
            ?.setChannelId(channelId)
            ?: TvPlaybackController.create(
                channelId = channelId,
                onOpenListClickListener = ::openList,
            )
                .also { playbackController = it }
                ?.apply {
                    onSwitchToNextChannel(model::switchToNextChannel)
                    onSwitchToPreviousChannel(model::switchToPrevChannel)

                    // Channels picked from this overlay pass true, true to the model, while the
                    // overlay opened by a view click passes false, false.
                    onChannelSelected { model.setTvChannel(it, true, true) }

                    setOnDismissListener {
                        playbackController = null
                    }
                }
                ?.show(childFragmentManager)
    }

    /**
     * Always consumes the click and switches the channel in place.
     */
    override fun onChannelClick(tvChannelId: String) = true.also {
        model.setTvChannel(tvChannelId)
    }

    /**
     * Returns false and, after 500 ms, replaces this fragment with program playback. The delay
     * goes through the handler, so it is cancelled if the fragment is destroyed first.
     */
    override fun onProgramClick(tvChannelId: String, tvProgramId: String): Boolean {
        handler.postDelayed({
            replace(ProgramPlaybackFragment.create(tvChannelId, tvProgramId), true)
        }, 500L)
        return false
    }

    fun setTvChannel(id: String) {
        model.setTvChannel(id)
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)
        val channelId = channelId
        // Analytics are logged only when the model has a playlist URL; otherwise only the base
        // handling runs.
        val playlistUrl = model.playlistUrl ?: return
        AnalyticsTracker.logTvChannelPlaybackError(channelId, playlistUrl, error)
    }

    private fun setMediaStream(
        tvChannel: TvChannel,
        mediaStream: MediaStream,
    ) {
        // The aspect ratio is applied before the stream starts.
        setAspectRatio(mediaStream.screenRatio)
        setMediaStream(
            mediaStream,
            CustomerVideoData()
                .apply {
                    setVideoContentType("event")
                    // For example, channel 42 with time shift gets the video id "TIMESHIFT:42" and
                    // a title of that id plus the channel title. Without time shift the prefix is
                    // "TV".
                    val prefix =
                        if (tvChannel.hasTimeShift()) "TIMESHIFT" else "TV"
                    setVideoId("$prefix:${tvChannel.id}")
                    setVideoTitle("$prefix:${tvChannel.id}:${tvChannel.title}")
                    setVideoIsLive(true)
                },
        )
        // Emitted only after the stream has been handed to the player.
        currentlyPlayingChannel.onNext(tvChannel)
    }

    override fun reload() {
        model.reload()
    }

    override fun onKeyDown(keyCode: Int) = when (keyCode) {
        KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
            // let yields Unit when a channel id exists and null otherwise, so the key counts as
            // handled only when showInfo actually ran.
            model.channelId
                ?.let { showInfo(it) }
                .run { this != null }
        }
        KeyEvent.KEYCODE_PAGE_UP, KeyEvent.KEYCODE_NAVIGATE_NEXT, KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_DPAD_UP -> {
            model.switchToNextChannel()
            true
        }
        KeyEvent.KEYCODE_PAGE_DOWN, KeyEvent.KEYCODE_NAVIGATE_PREVIOUS, KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_DPAD_DOWN -> {
            model.switchToPrevChannel()
            true
        }
        // Left and right open the catalog instead of moving focus.
        KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> {
            openList()
            true
        }
        else -> super.onKeyDown(keyCode)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = super.onCreateView(inflater, container, savedInstanceState)
        .apply {
            // The root view must be focusable and request focus, posted until it is attached, so
            // that remote keys reach this screen.
            isFocusable = true
            setOnClickListener {
                val channelId = model.channelId
                    ?: return@setOnClickListener
                // Each click builds a fresh overlay and stores it in the field, without calling
                // showInfo.
                playbackController = TvPlaybackController
                    .create(
                        channelId = channelId,
                        onOpenListClickListener = ::openList,
                    )
                    ?.apply {
                        onSwitchToNextChannel(model::switchToNextChannel)
                        onSwitchToPreviousChannel(model::switchToPrevChannel)

                        onChannelSelected { selectedChannelId ->
                            model.setTvChannel(selectedChannelId, false, false)
                        }
                        setOnDismissListener { playbackController = null }
                    }
                    ?.apply { show(childFragmentManager) }
            }
            postRequestFocus()
        }

    /**
     * Does nothing until the model knows a channel. When the catalog returns a playlist, it is
     * written back into the arguments so the playlist getter, and the retry in the restriction
     * dialog, see it. The model then gets the playlist before the channel.
     */
    private fun openList() {
        val channelId = model.channelId ?: return
        PlaybackCatalogFragment.create(channelId, playlist ?: AllPlaylist()) { playlist, channelId ->
            arguments?.putSerializable("playlist", playlist)
            model.setPlaylist(playlist)
            model.setTvChannel(channelId)
        }.show(childFragmentManager)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Every key event, handled or not, counts as user activity.
        inactivityTracker.notifyKeyPressed()
        return super.dispatchKeyEvent(event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing may fail once the state is gone; the failure is ignored.
        runCatching { playbackController?.dismissAllowingStateLoss() }
        playbackController = null
        // clear disposes the subscriptions but leaves the container usable.
        disposables.clear()
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        /**
         * The argument keys must match those read by the channelId and playlist getters.
         */
        fun create(channelId: String, playlist: Playlist) = TvPlaybackFragment()
            .apply {
                arguments = bundleOf(
                    "channelId" to channelId,
                    "playlist" to playlist,
                )
            }
    }
}
