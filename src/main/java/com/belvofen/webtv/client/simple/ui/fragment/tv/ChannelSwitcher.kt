package com.belvofen.webtv.client.simple.ui.fragment.tv

import android.view.KeyEvent

/** Takes the remote's digit keys to switch to a channel by its number. */
interface ChannelSwitcher {
    /** True when the key was a digit and is used. */
    fun dispatchKeyEvent(event: KeyEvent): Boolean
}
