package com.belvofen.webtv.client.modern.util.ui

import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import com.belvofen.webtv.client.simple.util.KeyEventListener

/**
 * The modern activities: the screen on top of android.R.id.content sees every key first
 * (DispatchKeyEventDelegate or KeyEventListener) and may take BACK (OnBackPressedDelegate).
 */
abstract class BaseActivity : FragmentActivity() {

    private val topScreen get() = supportFragmentManager.findFragmentById(android.R.id.content)

    override fun dispatchKeyEvent(event: KeyEvent): Boolean = when (val top = topScreen) {
        is DispatchKeyEventDelegate -> top.dispatchKeyEvent(event)
        is KeyEventListener -> top.dispatchKeyEvent(event)
        else -> false
    } || super.dispatchKeyEvent(event)

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if ((topScreen as? OnBackPressedDelegate)?.onBackPressed() != true) super.onBackPressed()
    }
}
