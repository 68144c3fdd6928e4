package com.belvofen.webtv.client.modern.util

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Opens the screen over the activity's current one; back returns to it. */
fun Fragment.add(fragment: Fragment) = requireActivity().supportFragmentManager.add(fragment)

/**
 * Opens the screen over the current one in android.R.id.content. The covered screen is hidden (so
 * keys and focus stay on the new one) and, if it asks for it, held at its maxLifecycleState; back
 * undoes both.
 */
fun FragmentManager.add(fragment: Fragment) {
    val covered = findFragmentById(android.R.id.content)
    beginTransaction().apply {
        if (covered != null) {
            hide(covered)
            if (covered is StatefullFragment) setMaxLifecycle(covered, covered.maxLifecycleState)
        }
        add(android.R.id.content, fragment)
        addToBackStack(null)
    }.commit()
}

/** Whether some activity handles the intent. */
fun Context.canOpen(intent: Intent): Boolean = intent.resolveActivity(packageManager) != null

/** Starts the intent if some activity handles it; false if none does. */
fun Context.openIntent(intent: Intent): Boolean =
    canOpen(intent).also { if (it) startActivity(intent) }
