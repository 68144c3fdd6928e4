/*
 * Keeps only a weak reference to the last resumed activity, so this object never holds a finished
 * activity in memory. foregroundActivity is null from that activity's pause until the next resume,
 * or once the activity has been collected.
 */
package com.belvofen.webtv.client.repository.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Tracks the activity the user sees (the last one resumed and not yet paused).
 */
object ForegroundActivityManager : Application.ActivityLifecycleCallbacks {

    private var activity: WeakReference<Activity>? = null

    val foregroundActivity: Activity?
        get() = activity?.get()

    fun init(application: Application) {
        // Unregistering first means a repeated init still registers the callbacks only once.
        application.unregisterActivityLifecycleCallbacks(this)
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityResumed(activity: Activity) {
        this.activity = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        // Only the tracked activity clears the field, so a late pause from a different activity
        // does not blank the one resumed after it.
        if (foregroundActivity === activity) this.activity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
