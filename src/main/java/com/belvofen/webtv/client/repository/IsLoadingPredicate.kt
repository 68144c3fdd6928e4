/*
 * Tells whether an ApkInstaller task targets the given app, by comparing the task's package name
 * with the app's.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.launcher.util.ApkInstaller

internal class IsLoadingPredicate(private val app: DeviceRepository.App): (ApkInstaller.Task?) -> Boolean {
    override fun invoke(task: ApkInstaller.Task?): Boolean {
        return task?.info?.packageName == app.packageName
    }
}
