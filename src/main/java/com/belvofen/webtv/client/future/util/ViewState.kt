package com.belvofen.webtv.client.future.util

import android.content.Context
import com.belvofen.webtv.client.repository.util.findMessage

/** What a screen shows: a loading page, its content, or an error with a retry. */
sealed class ViewState {
    class Loading : ViewState()

    object Content : ViewState()

    class Error(context: Context, error: Throwable, val retry: () -> Unit) : ViewState() {
        val message: CharSequence = error.findMessage(context)
    }
}
