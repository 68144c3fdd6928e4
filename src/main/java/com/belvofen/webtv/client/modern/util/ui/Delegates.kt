package com.belvofen.webtv.client.modern.util.ui

import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belvofen.webtv.client.modern.util.add as addFragment

/** A screen that handles BACK itself first; false lets the host go back. */
interface OnBackPressedDelegate {
    fun onBackPressed(): Boolean
}

/** A screen that sees every key before the views do; true consumes the key. */
interface DispatchKeyEventDelegate {
    fun dispatchKeyEvent(event: KeyEvent): Boolean
}

fun add(fragmentManager: FragmentManager, fragment: Fragment) = fragmentManager.addFragment(fragment)
