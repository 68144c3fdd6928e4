package com.belvofen.webtv.client.ellas.ui.fragment

/**
 * A screen's state; issue 10 (ellas style) completes it.
 */
sealed class State {

    /**
     * A titled action offered by a state; issue 10 (ellas style) completes it.
     */
    class Action(val title: CharSequence, private val action: () -> Unit) {
        /** Runs the action; issue 10 (ellas style) completes it. */
        fun run() = action()
    }
}
