package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.annotation.StringRes
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.ContextProvider
import com.belvofen.webtv.client.repository.util.findMessage

/**
 * What a screen shows: its content, or a loading, error or empty view with actions.
 */
sealed class State {

    object Content : State()

    class Loading(
        val title: String = "",
        val message: String = "",
        /** A negative max means an unknown total (indeterminate progress). */
        val max: Int = -1,
        val progress: Int = 0,
        val actions: List<Action> = emptyList()
    ) : State()

    /** Titled by the cause's message; a retry adds a "retry" action after the others. */
    class Error(val cause: Throwable?, actions: Array<Action>, retry: (() -> Unit)?) : State() {
        constructor(cause: Throwable?, retry: (() -> Unit)? = null) : this(cause, emptyArray(), retry)

        val title: String = cause?.findMessage(ContextProvider.getApplicationContext()).orEmpty()
        val actions: List<Action> = actions.toList() +
                listOfNotNull(retry?.let { Action(ContextProvider.getApplicationContext().getText(R.string.retry), it) })
    }

    class Empty(@StringRes messageRes: Int, val actions: List<Action> = emptyList()) : State() {
        val message: CharSequence = ContextProvider.getApplicationContext().getText(messageRes)
    }

    /**
     * A titled action offered by a state.
     */
    class Action(val title: CharSequence, private val action: () -> Unit) {
        fun run() = action()
    }
}
