package com.belvofen.webtv.client

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity

/**
 * The UI style choice screen bound by activity_ui_switcher; issue 3 (start and UI style choice)
 * completes it.
 */
class UISelectorActivity : AppCompatActivity() {
    /** The screen's model; issue 3 completes it. */
    val model: UISelectorViewModel by viewModels()

    /** Goes on with the chosen style; issue 3 completes it. */
    fun next() = Unit
}
