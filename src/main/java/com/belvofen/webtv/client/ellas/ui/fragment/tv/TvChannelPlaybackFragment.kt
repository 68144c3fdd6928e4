package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.ui.fragment.BasePlaybackFragment
import com.belvofen.webtv.client.ellas.ui.fragment.playbackButtons
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.ellas.viewmodel.tv.TvChannelPlaybackViewModel
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.toast

/**
 * Live TV: up/down zap, the footer opens the channel catalog, the track panel, recording and
 * favourite; a channel picked in the catalog plays here.
 */
class TvChannelPlaybackFragment : BasePlaybackFragment() {
    private val args by navArgs<TvChannelPlaybackFragmentArgs>()
    val model: TvChannelPlaybackViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A live channel has no end to announce
        shouldShowFinishingView = false
        model.setChannelId(args.channelId)
        setFragmentResultListener(CatalogFragment.REQUEST_CHANNEL) { _, data -> model.setChannelId(data.getString("channel_id")) }
        // The catalog closed on a choice: the controls hide after the usual time
        setFragmentResultListener("CATALOG_FRAGMENT_REQUEST") { _, _ -> hideControlsDelayed() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model.playingChannelId.observe(viewLifecycleOwner) { playerView?.setChannelId(it) }
        model.onError.observe(viewLifecycleOwner) { requireContext().toast(it.findMessage(context)) }
        model.onRecordError.observe(viewLifecycleOwner) { requireContext().toast(it.findMessage(context)) }
        model.onRecordSuccess.observe(viewLifecycleOwner) { requireContext().toast(R.string.program_recorded) }
        // The header shows the channel and its programme on air; the favourite button is selected while the channel is one
        model.currentChannel.observe(viewLifecycleOwner) { showInfo() }
        model.currentProgram.observe(viewLifecycleOwner) { showInfo() }
        model.isCurrentChannelFavorite.observe(viewLifecycleOwner) { (footerView as ViewGroup).run { getChildAt(childCount - 1).isSelected = it } }
    }

    private fun showInfo() {
        val channel = model.currentChannel.value
        val program = model.currentProgram.value
        (headerView as? TextView)?.text = listOfNotNull(
            channel?.let { "${it.number}. ${it.title}" },
            program?.let { "${it.getTimeLabel(requireContext(), false)} ${it.title}" }
        ).joinToString("\n")
    }

    override fun onCreateHeaderView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context)

    override fun onCreateFooterView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        playbackButtons(
            inflater.context,
            R.string.channels to { findNavController().navigateSafe(R.id.action_tvChannelPlayback_to_catalogFragment, null, null) },
            R.string.subtitles to { playerView?.subtitleSettings(tvChannelId = model.playingChannelId.value) },
            R.string.record_program to model::recordCurrentProgram,
            R.string.favorite to model::toggleChannelFavorite,
        )

    /** A zap shows the controls, with the channel's header, even over the player's error, which the next channel replaces. */
    override fun onKeyDown(keyCode: Int): Boolean = super.onKeyDown(keyCode) || when (keyCode) {
        KeyEvent.KEYCODE_CHANNEL_UP, KeyEvent.KEYCODE_DPAD_UP -> true.also { model.zapNext(); showControls(); hideControlsDelayed() }
        KeyEvent.KEYCODE_CHANNEL_DOWN, KeyEvent.KEYCODE_DPAD_DOWN -> true.also { model.zapPrevious(); showControls(); hideControlsDelayed() }
        else -> false
    }
}
