package com.belvofen.webtv.client.ellas.util

import android.view.View

/**
 * Runs the action on this view after the delay.
 */
fun <T : View> T.postDelayed(timeoutMillis: Long, action: (T) -> Unit): Boolean = postDelayed({ action(this) }, timeoutMillis)
