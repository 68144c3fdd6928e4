/*
 * Collects remote digit keys into a channel number and switches to it after a pause.
 * dispatchKeyEvent adds an overlay to the activity's content view on the first digit, appends each
 * digit and restarts a timer on a main-thread handler. switchToTypedNumber, run by that timer,
 * removes the overlay, looks up the channel, and either hands it to an open TvPlaybackFragment or
 * adds a new one. The binding field is the shared state: it is non-null while an overlay is shown.
 */
package com.belvofen.webtv.client.simple.ui.activity

import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.ViewGroup
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentChannelSwitcherBinding
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.ui.fragment.tv.ChannelSwitcher
import com.belvofen.webtv.client.simple.ui.fragment.tv.playback.TvPlaybackFragment
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.toast
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The digits typed on the remote, shown over the screen; two seconds after the last one the
 * channel with that number plays (in the live TV screen when it is open, else in a new one).
 */
class MainChannelSwitcher(private val activity: MainActivity) : ChannelSwitcher {
    private val handler = Handler(Looper.getMainLooper())
    private var binding: FragmentChannelSwitcherBinding? = null
    private val switch = Runnable { switchToTypedNumber() }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Key codes 0 to 9 are consecutive, so subtracting KEYCODE_0 gives the digit; any other
        // key falls outside 0..9 and is not consumed.
        val digit = event.keyCode - KeyEvent.KEYCODE_0
        if (digit !in 0..9) return false
        // Both down and up events of a digit are consumed, but only the down event adds the digit.
        if (event.action == KeyEvent.ACTION_DOWN) {
            val binding = binding ?: FragmentChannelSwitcherBinding.inflate(activity.layoutInflater).also {
                activity.findViewById<ViewGroup>(android.R.id.content).addView(it.root)
                binding = it
            }
            // At most four digits; a fifth starts the number again.
            binding.number.text = binding.number.text.toString().takeIf { it.length < 4 }.orEmpty() + digit
            // Removing the pending run before posting restarts the wait on each digit, so typing
            // 1, 2, 3 quickly switches once, to 123.
            handler.removeCallbacks(switch)
            handler.postDelayed(switch, SWITCH_DELAY)
        }
        return true
    }

    private fun switchToTypedNumber() {
        val binding = binding ?: return
        // Clearing the field first means the next digit starts a fresh overlay and number.
        this.binding = null
        (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        // The text holds one to four digits, so toInt succeeds; leading zeros drop, so "007" gives
        // 7.
        val number = binding.number.text.toString().toInt()
        // firstOrError takes only the first result of the lookup.
        TvRepository.getInstance(activity).findTvChannel(number)
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ found ->
                val channel = found.value ?: return@subscribe activity.toast(activity.getString(R.string.channel_not_exists))
                val current = activity.supportFragmentManager.findFragmentById(android.R.id.content)
                // The fragment in the content container is checked so that an open live TV screen
                // changes channel instead of having another screen stacked on it.
                if (current is TvPlaybackFragment) {
                    current.switchToChannel(channel.id)
                } else {
                    activity.add(TvPlaybackFragment.create(channel.id, AllPlaylist()))
                }
            }, {})
    }

    private companion object {
        const val SWITCH_DELAY = 2000L
    }
}
