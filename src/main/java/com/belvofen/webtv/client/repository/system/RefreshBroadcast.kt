/*
 * A broadcast receiver that clears the in-memory cache when it receives the refresh action.
 * Intents with any other action, or a null intent, are ignored.
 */
package com.belvofen.webtv.client.repository.system

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager

class RefreshBroadcast : BroadcastReceiver() {

    companion object {
        const val ACTION_REFRESH = "com.belvofen.webtv.client.action.REFRESH"
    }

    override fun onReceive(context: Context, intent: Intent?) {
        when(intent?.action) {
            ACTION_REFRESH -> InMemoryCacheManager.invalidate()
        }
    }
}
