package com.belvofen.webtv.client.modern.util

import androidx.lifecycle.Lifecycle

/** A screen that, while another screen covers it, is held at this lifecycle state. */
interface StatefullFragment {
    val maxLifecycleState: Lifecycle.State
}
