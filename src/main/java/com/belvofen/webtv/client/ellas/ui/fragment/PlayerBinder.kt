/*
 * Sets up the playback card's player and its focus styling: the buffering indicator comes from a
 * boolean resource, the fragment becomes the player's lifecycle owner, and focus toggles glow and
 * a primary-coloured stroke.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewEllasHomeTvChannelPlaybackBinding

class PlayerBinder(private val fragment: HomeFragment) : (ViewEllasHomeTvChannelPlaybackBinding) -> Unit {
    override fun invoke(it: ViewEllasHomeTvChannelPlaybackBinding) {
        it.player.shouldShowBufferingIndicator =
            fragment.resources.getBoolean(R.bool.buffering_indicator_enabled)
        it.player.setLifecycleOwner(fragment as LifecycleOwner)
        it.root.setOnFocusChangeListener { _, focused ->
            it.playerContainer.setGlowEnabled(focused)
            // Unfocused cards use a transparent stroke, so the border only shows on focus.
            it.card.strokeColor = ContextCompat.getColor(it.root.context, if (focused) R.color.primary else android.R.color.transparent)
        }
    }
}
