package com.belvofen.webtv.client.modern.util

import android.content.Context
import com.belvofen.webtv.client.R

/** Milliseconds a playback error is given to clear by itself before it is shown. */
fun Context.getDefaultPlaybackRetryTimeout(): Long = resources.getInteger(R.integer.default_playback_retry_timeout).toLong()
