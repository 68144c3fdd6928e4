package com.belvofen.webtv.client.simple.util

import android.view.KeyEvent

/**
 * A screen that handles remote-control keys: the activity hands it every key event, and true means
 * the key was used. A released BACK key goes to onBackPressed.
 */
interface KeyEventListener {
    fun dispatchKeyEvent(event: KeyEvent): Boolean = when (event.action) {
        KeyEvent.ACTION_DOWN -> onKeyDown(event.keyCode)
        KeyEvent.ACTION_UP -> if (event.keyCode == KeyEvent.KEYCODE_BACK) onBackPressed() else onKeyUp(event.keyCode)
        else -> false
    }

    fun onKeyDown(keyCode: Int): Boolean = false

    fun onKeyUp(keyCode: Int): Boolean = false

    fun onBackPressed(): Boolean = false
}
