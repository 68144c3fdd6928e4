/*
 * Binds the home screen's channel playback card to its row model. Key presses switch channels or
 * hand focus to the side menu by layout direction, LiveData observers tied to the fragment's view
 * lifecycle refresh the title and progress, and a click opens the current channel.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.KeyEvent
import com.belvofen.webtv.client.databinding.ViewEllasHomeTvChannelPlaybackBinding
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.ellas.viewmodel.home.HomeViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class PlaybackRowBinder(
    private val fragment: HomeFragment
) : (ViewEllasHomeTvChannelPlaybackBinding, HomeViewModel.ChannelPlaybackRow, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: ViewEllasHomeTvChannelPlaybackBinding,
        row: HomeViewModel.ChannelPlaybackRow,
        info: ItemPresenter.ItemInfo
    ) {
        binding.root.setOnKeyListener { _, _, event ->
            if (event.action != KeyEvent.ACTION_DOWN) {
                // Only key-down acts; key-up is reported unhandled.
                return@setOnKeyListener false
            }
            when (event.keyCode) {
                // The lambda must return Boolean, so next() and previous() decide whether the key
                // counts as handled.
                KeyEvent.KEYCODE_CHANNEL_UP -> row.next()
                KeyEvent.KEYCODE_CHANNEL_DOWN -> row.previous()
                // Moving towards the side menu hands focus to it; the opposite direction is consumed
                KeyEvent.KEYCODE_DPAD_RIGHT -> if (fragment.isRtl) MainActivity.get(fragment)?.menu?.requestFocus() == true else true
                // Mirror of the right-key rule; with no activity or menu, requestFocus compares
                // null to true and the key goes unhandled.
                KeyEvent.KEYCODE_DPAD_LEFT -> if (fragment.isRtl) true else MainActivity.get(fragment)?.menu?.requestFocus() == true
                else -> false
            }
        }
        // The card shows the current channel and its programme on air; observing them also keeps
        // currentChannel's value for the click below.
        row.currentChannel.observe(fragment.viewLifecycleOwner) { showCurrent(binding, row) }
        row.currentProgram.observe(fragment.viewLifecycleOwner) { showCurrent(binding, row) }
        row.currentProgramProgress.observe(fragment.viewLifecycleOwner) { binding.playerContainer.setProgress(it) }
        binding.root.setOnClickListener {
            fragment.model.channelPlaybackRow.currentChannel.value?.id?.let(fragment::openChannel)
        }
    }

    /**
     * Joins present titles with ' - ': channel 'News' and programme 'Weather' give 'News -
     * Weather', a channel alone gives 'News'.
     */
    private fun showCurrent(binding: ViewEllasHomeTvChannelPlaybackBinding, row: HomeViewModel.ChannelPlaybackRow) =
        binding.playerContainer.setText(listOfNotNull(row.currentChannel.value?.title, row.currentProgram.value?.title).joinToString(" - "))
}
