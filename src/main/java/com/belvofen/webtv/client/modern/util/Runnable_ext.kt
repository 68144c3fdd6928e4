package com.belvofen.webtv.client.modern.util

import android.view.View

/**
 * Takes back this runnable where a view posted it (View.post/postDelayed). The views are those the
 * runnable holds: an object or lambda written inside a view holds that view.
 */
fun Runnable.removeCallback() {
    javaClass.declaredFields
        .filter { View::class.java.isAssignableFrom(it.type) }
        .forEach { field -> (field.apply { isAccessible = true }.get(this) as View?)?.removeCallbacks(this) }
}
