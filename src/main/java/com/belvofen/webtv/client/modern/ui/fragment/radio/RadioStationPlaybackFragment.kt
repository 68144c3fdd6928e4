/*
 * Reads the station ID, optional category title and zapping list from its arguments and passes
 * them to the view model, and forwards the base class's zap calls there. Two subscriptions drive
 * the screen: the current-channel stream fills the info line, and the state stream rebuilds the
 * action buttons, toasts errors and starts playback. The last stream given to the player is kept,
 * so states repeating an equal stream do not restart playback.
 */
package com.belvofen.webtv.client.modern.ui.fragment.radio

import android.os.Bundle
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.modern.model.StateViewModel
import com.belvofen.webtv.client.modern.model.TvChannelPlaybackViewModel
import com.belvofen.webtv.client.modern.model.data.PlaybackActionType
import com.belvofen.webtv.client.modern.model.radio.RadioStationPlaybackViewModel
import com.belvofen.webtv.client.modern.ui.model.ContentState
import com.belvofen.webtv.client.modern.util.ui.ChannelPlaybackFragment
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.util.toast
import com.mux.stats.sdk.core.model.CustomerVideoData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

/** Plays a radio station and zaps through the stations it was opened with (or all). */
class RadioStationPlaybackFragment : ChannelPlaybackFragment() {

    private val model by lazy { StateViewModel.of<RadioStationPlaybackViewModel>(this) }
    private val disposables = CompositeDisposable()
    /**
     * The stream most recently passed to setMediaStream; each state's stream is compared with it.
     */
    private var stream: MediaStream? = null

    override val isZapping get() = model.isZapping()
    override fun zap(next: Boolean) = if (next) model.zapNext() else model.zapPrevious()
    override fun confirmZap() = model.confirmZap()
    override fun cancelZap() = model.cancelZap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // Missing arguments become an empty list and an empty ID rather than null.
        model.setCurrentChannels(args.getStringArrayList(OTHER_CHANNEL_IDS).orEmpty())
        model.setChannelId(args.getString(STATION_ID).orEmpty())
        disposables += model.currentChannelObservable.subscribe { current ->
            info?.text = listOfNotNull(current.station?.number?.toString(), current.station?.title, args.getString(CATEGORY_TITLE)).joinToString("  ")
        }
        disposables += model.state.subscribe { state ->
            when (state) {
                is ContentState -> {
                    // Each content state replaces the buttons; setActions keeps focus at the same
                    // index.
                    setActions(state.ctrl)
                    state.error?.let { context?.toast(it.findMessage(requireContext())) }
                    // Compared with !=, so only a stream that is not equal to the last one
                    // restarts playback.
                    state.stream?.takeIf { it != stream }?.let { source ->
                        stream = source
                        // Metadata for the Mux analytics SDK: the playback is marked as live
                        // radio, with the station ID prefixed by RADIO:.
                        setMediaStream(source, CustomerVideoData().apply {
                            setVideoContentType("radio")
                            setVideoId("RADIO:${state.info.id}")
                            setVideoIsLive(true)
                        })
                    }
                }
                is TvChannelPlaybackViewModel.ErrorState -> context?.toast(state.error.findMessage(requireContext()))
            }
        }
    }

    /**
     * Clearing stream makes the next state's stream count as new even if equal, so setMediaStream
     * runs again.
     */
    override fun reload() {
        stream = null
        model.reload()
    }

    override fun onActionClicked(action: PlaybackActionType) {
        when (action) {
            is PlaybackActionType.ActionPlayPause -> setPlaying(!adapter.isPlaying)
            is PlaybackActionType.ActionFavorites ->
                if (action.isFavorite) model.removeChannelFromFavorite() else model.addChannelToFavorite()
            // Seeks to the start of what is playing.
            PlaybackActionType.Restart -> seekTo(0)
            else -> Unit
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    companion object {
        private const val STATION_ID = "stationId"
        private const val CATEGORY_TITLE = "categoryTitle"
        private const val OTHER_CHANNEL_IDS = "otherChannelIds"

        /**
         * Builds the fragment with its arguments. A null categoryTitle is stored as null and left
         * out of the info line.
         */
        fun create(
            stationId: String,
            @Suppress("UNUSED_PARAMETER") playlist: Playlist?,
            categoryTitle: String? = null,
            otherChannelIds: List<String> = emptyList()
        ) = RadioStationPlaybackFragment().apply {
            arguments = Bundle().apply {
                putString(STATION_ID, stationId)
                putString(CATEGORY_TITLE, categoryTitle)
                // Bundle takes an ArrayList, so the list is copied into one.
                putStringArrayList(OTHER_CHANNEL_IDS, ArrayList(otherChannelIds))
            }
        }
    }
}
