/*
 * Drives live playback from TvChannelPlaybackViewModel. onCreate seeds the model from the
 * arguments with the channel list, the playlist and the starting channel, then subscribes to its
 * current-channel and state streams. Each ContentState sets the action row, but a source or source
 * error is handled only when it differs from the last one kept in stream and sourceError, so
 * repeated states neither restart playback nor repeat a toast. Zapping, favourites, recording and
 * settings go to the model, while key presses and actions open the channel picker, guide, track
 * dialog and catch-up playback. Subscriptions end in onDestroy.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.os.Bundle
import android.view.KeyEvent
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.future.ui.dialog.TrackSelectionDialog
import com.belvofen.webtv.client.modern.model.StateViewModel
import com.belvofen.webtv.client.modern.model.TvChannelPlaybackViewModel
import com.belvofen.webtv.client.modern.model.data.PlaybackActionType
import com.belvofen.webtv.client.modern.util.add
import com.belvofen.webtv.client.modern.util.ui.ChannelPlaybackFragment
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.fragment.tv.ProgramGuideDialogFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.playback.ProgramPlaybackFragment
import com.belvofen.webtv.client.simple.util.toast
import com.mux.stats.sdk.core.model.CustomerVideoData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

/**
 * Live TV: plays the channel and zaps through the channels it was opened with (or all). With
 * whenAvailable, a channel that cannot be played closes the screen instead of staying on it.
 */
class TvChannelPlaybackFragment : ChannelPlaybackFragment(), ProgramGuideDialogFragment.OnProgramClickListener {

    /**
     * Created on first use, which is the first line of onCreate that touches the model.
     */
    private val model by lazy { StateViewModel.of<TvChannelPlaybackViewModel>(this) }
    private val disposables = CompositeDisposable()
    private var stream: MediaStream? = null
    private var sourceError: Throwable? = null
    /**
     * The arguments are read live and also written to: picking a channel from the MENU list stores
     * a new category title in them.
     */
    private val args get() = requireArguments()

    override val isZapping get() = model.isZapping()
    override fun zap(next: Boolean) = if (next) model.zapNext() else model.zapPrevious()
    override fun confirmZap() = model.confirmZap()
    override fun cancelZap() = model.cancelZap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model is seeded in this order: the channel list, then the playlist if one was
        // passed, then the channel to start on.
        model.setCurrentChannels(args.getStringArrayList(OTHER_CHANNEL_IDS).orEmpty())
        (args.getSerializable(PLAYLIST) as? Playlist)?.let { model.updateCurrentChannelsWithPlaylist(it) }
        model.setChannelId(args.getString(CHANNEL_ID).orEmpty())
        // When the model reports restricted content, a modal states the device limit using a
        // plural string and the screen closes; without a context the callback does nothing.
        model.onContentRestricted { limits ->
            val context = context ?: return@onContentRestricted
            Modal.Builder(context)
                .setIcon(R.drawable.ic_error_icon)
                .setColorRes(R.color.color_error)
                .setTitle(R.string.limits_exceeded)
                .setMessage(context.getString(R.string.limits_exceeded_message, context.resources.getQuantityString(R.plurals.devices, limits.total, limits.total)))
                .setPositiveButton(R.string.ok)
                .show()
            close()
        }
        // The info line joins number, title and category with two spaces and skips a missing
        // category, giving for example "5  News  Sports".
        disposables += model.currentChannelObservable.subscribe { current ->
            info?.text = listOfNotNull(current.channel.number.toString(), current.channel.title, args.getString(CATEGORY_TITLE)).joinToString("  ")
        }
        disposables += model.state.subscribe { state ->
            when (state) {
                is TvChannelPlaybackViewModel.ContentState -> {
                    setActions(state.actionsRow)
                    // Compared with the last error handled, so the same error carried by later
                    // states toasts, and with whenAvailable closes, only once.
                    state.sourceError?.takeIf { it != sourceError }?.let { sourceError = it; onError(it) }
                    // A new source updates the aspect ratio and starts playback; reload clears
                    // stream, so the same source arriving after a reload plays again.
                    state.source?.takeIf { it != stream }?.let { source ->
                        stream = source
                        setAspectRatio(source.screenRatio)
                        setMediaStream(source, CustomerVideoData().apply {
                            setVideoContentType("live")
                            // Live playback is reported with ids like "CHANNEL:" followed by the
                            // channel id.
                            setVideoId("CHANNEL:${state.channel.id}")
                            setVideoIsLive(true)
                        })
                    }
                }
                is TvChannelPlaybackViewModel.ErrorState -> onError(state.error)
            }
        }
        // The guide opens only on first creation, so recreating the fragment from saved state does
        // not show it again.
        if (savedInstanceState == null && args.getBoolean(IS_EPG))
            ProgramGuideDialogFragment.show(childFragmentManager, args.getString(CHANNEL_ID).orEmpty())
    }

    private fun onError(error: Throwable) {
        context?.toast(error.findMessage(requireContext()))
        // With whenAvailable, any error, whether from a source or from an ErrorState, closes the
        // screen after the toast.
        if (args.getBoolean(WHEN_AVAILABLE)) close()
    }

    override fun reload() {
        // Forgetting the stream makes the next source count as new even if it equals the old one.
        stream = null
        model.reload()
    }

    /** MENU lists the channels to pick from (by playlist), SETTINGS opens the channel's settings. */
    override fun onKeyDown(code: Int): Boolean = when (code) {
        // The picker starts from the playlist passed at creation and the current channel. A pick
        // rewrites the category title argument, which the header shows from the next
        // current-channel emission.
        KeyEvent.KEYCODE_MENU -> true.also {
            TvPlaybackCatalogFragment.show(childFragmentManager, args.getSerializable(PLAYLIST) as? Playlist, model.currentChannel?.id) { channel, playlist ->
                args.putString(CATEGORY_TITLE, if (playlist is AllPlaylist) getString(R.string.all_channels) else playlist.getTitle(requireContext()))
                model.updateCurrentChannelsWithPlaylist(playlist)
                model.setChannelId(channel.id)
            }
        }
        KeyEvent.KEYCODE_SETTINGS -> true.also { model.openSettings() }
        else -> super.onKeyDown(code)
    }

    override fun onActionClicked(action: PlaybackActionType) {
        // Every action is ignored while the model has no current channel.
        val channelId = model.currentChannel?.id ?: return
        when (action) {
            is PlaybackActionType.ActionPlayPause -> setPlaying(!adapter.isPlaying)
            is PlaybackActionType.ActionFavorites ->
                if (action.isFavorite) model.removeChannelFromFavorite() else model.addChannelToFavorite()
            PlaybackActionType.ActionProgramGuide -> ProgramGuideDialogFragment.show(childFragmentManager, channelId)
            PlaybackActionType.ActionSwitchSubtitlesAndAudio -> TrackSelectionDialog(requireContext(), adapter, tvChannelId = channelId).show()
            // Opens the current programme in ProgramPlaybackFragment; nothing happens when there
            // is no current programme or it has no id.
            PlaybackActionType.Restart -> model.getCurrentProgram_2()?.id?.let { add(ProgramPlaybackFragment.create(channelId, it)) }
            // Title and description replace the channel header in the info line until the current
            // channel emits again.
            PlaybackActionType.ActionInfo -> model.getCurrentProgram_2()?.let { info?.text = listOfNotNull(it.title, it.description).joinToString("\n") }
            PlaybackActionType.ActionRecord -> model.record()
        }
    }

    /** The guide's choices: a channel plays here, a past programme plays as catch-up. */
    override fun onChannelClick(tvChannelId: String) = true.also { model.setChannelId(tvChannelId) }
    override fun onProgramClick(tvChannelId: String, tvProgramId: String) = true.also { add(ProgramPlaybackFragment.create(tvChannelId, tvProgramId)) }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    companion object {
        private const val CHANNEL_ID = "channelId"
        private const val PLAYLIST = "playlist"
        private const val CATEGORY_TITLE = "categoryTitle"
        private const val OTHER_CHANNEL_IDS = "otherChannelIds"
        private const val WHEN_AVAILABLE = "whenAvailable"
        private const val IS_EPG = "isEpg"

        fun create(
            channelId: String,
            playlist: Playlist? = null,
            categoryTitle: String? = null,
            otherChannelIds: List<String> = emptyList(),
            whenAvailable: Boolean = false,
            isEpg: Boolean = false
        ) = TvChannelPlaybackFragment().apply {
            // These keys are the ones onCreate, onError and onKeyDown read. The id list is copied
            // into an ArrayList because that is the type putStringArrayList accepts.
            arguments = Bundle().apply {
                putString(CHANNEL_ID, channelId)
                putSerializable(PLAYLIST, playlist)
                putString(CATEGORY_TITLE, categoryTitle)
                putStringArrayList(OTHER_CHANNEL_IDS, ArrayList(otherChannelIds))
                putBoolean(WHEN_AVAILABLE, whenAvailable)
                putBoolean(IS_EPG, isEpg)
            }
        }
    }
}
