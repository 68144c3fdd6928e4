/*
 * Keeps a shared mutable list of ApplicationInfo in step with package broadcasts and pushes the
 * list to an Rx emitter after each change. An added package is appended. A changed package
 * replaces its entry, or is appended if absent. A removed package is dropped. The app's own
 * package, and names that cannot be resolved to ApplicationInfo, are ignored.
 */
package com.belvofen.webtv.client.repository

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import io.reactivex.ObservableEmitter

class PackageEventReceiver(
    private val repository: DeviceRepository,
    private val pm: PackageManager,
    private val apps: MutableList<ApplicationInfo>,
    private val emitter: ObservableEmitter<List<ApplicationInfo>>
): BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_PACKAGE_ADDED -> {
                // For package broadcasts the data URI's scheme-specific part is the package name;
                // without it the event is ignored.
                val packageName = intent.data?.schemeSpecificPart ?: return
                if (packageName == context.packageName) return
                val applicationInfo = repository.supportGetApplicationInfo(pm, packageName, PackageManager.GET_META_DATA) ?: return
                // Appends without looking for an existing entry, unlike the CHANGED branch, which
                // replaces a match.
                apps += applicationInfo
                // The same list instance is emitted every time, so downstream holders see later
                // changes to it too.
                emitter.onNext(apps)
            }
            Intent.ACTION_PACKAGE_CHANGED -> {
                val packageName = intent.data?.schemeSpecificPart ?: return
                if (packageName == context.packageName) return
                val applicationInfo = repository.supportGetApplicationInfo(pm, packageName, PackageManager.GET_META_DATA) ?: return
                val index = apps.indexOfFirst { it.packageName == packageName }
                if (index < 0) apps += applicationInfo
                else apps[index] = applicationInfo
                emitter.onNext(apps)
            }
            Intent.ACTION_PACKAGE_REMOVED -> {
                val packageName = intent.data?.schemeSpecificPart ?: return
                if (packageName == context.packageName) return
                // Emits only when at least one entry matched and was removed.
                if (apps.removeAll(PackageRemovalPredicate(packageName))) {
                    emitter.onNext(apps)
                }
            }
        }
    }
}
