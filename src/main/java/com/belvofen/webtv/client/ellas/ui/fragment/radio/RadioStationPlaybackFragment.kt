package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.ui.fragment.BasePlaybackFragment
import com.belvofen.webtv.client.ellas.ui.fragment.playbackButtons
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.ellas.viewmodel.radio.RadioStationPlaybackViewModel
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.toast

/**
 * Radio: plays the last or first station, named in the header; up/down zap while held, the footer opens the station list and marks
 * a favourite.
 */
class RadioStationPlaybackFragment : BasePlaybackFragment() {
    // Kept in the destination's entry, where the station list plays its choice
    val model: RadioStationPlaybackViewModel by viewModels({ findNavController().getBackStackEntry(R.id.radioStationPlayback) })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A live station has no end to announce
        shouldShowFinishingView = false
        if (savedInstanceState == null) model.setChannelId(arguments?.getString("channelId"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model.playingChannelId.observe(viewLifecycleOwner) { playerView?.setRadioChannelId(it) }
        // Kept current for the favourite button
        model.isCurrentChannelFavorite.observe(viewLifecycleOwner) {}
        model.onError.observe(viewLifecycleOwner) { requireContext().toast(it.findMessage(context)) }
        // The header shows the station
        model.currentChannel.observe(viewLifecycleOwner) { (headerView as? TextView)?.text = it?.let { "${it.number}. ${it.title}" } }
    }

    override fun onCreateHeaderView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context)

    override fun onCreateFooterView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        playbackButtons(
            inflater.context,
            R.string.channels to { findNavController().navigateSafe(R.id.action_radio_to_radioCatalogDialogFragment, null, null) },
            R.string.favorite to {
                if (model.isCurrentChannelFavorite.value == true) model.removeChannelFromFavorite() else model.addChannelToFavorite()
            },
        )

    override fun onKeyDown(keyCode: Int): Boolean = when (keyCode) {
        KeyEvent.KEYCODE_CHANNEL_UP, KeyEvent.KEYCODE_DPAD_UP -> true.also { model.zapNext() }
        KeyEvent.KEYCODE_CHANNEL_DOWN, KeyEvent.KEYCODE_DPAD_DOWN -> true.also { model.zapPrevious() }
        else -> super.onKeyDown(keyCode)
    }

    // A zap goes on while its key is held, and stops when it is let go
    override fun onKeyUp(keyCode: Int): Boolean = when (keyCode) {
        KeyEvent.KEYCODE_CHANNEL_UP, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_CHANNEL_DOWN, KeyEvent.KEYCODE_DPAD_DOWN -> true.also { model.cancelZap() }
        else -> super.onKeyUp(keyCode)
    }
}
