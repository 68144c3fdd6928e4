package com.belvofen.webtv.client.launcher.indicators

/**
 * Shared look of the connection indicators: an active connection shows in full, an inactive one
 * dimmed.
 */
object Indicators {
    fun getAlpha(active: Boolean) = if (active) 1f else 0.3f
}
