/*
 * Wraps the package lookup as a function from a package name to a nullable ApplicationInfo, asking
 * DeviceRepository with GET_META_DATA.
 */
package com.belvofen.webtv.client.repository

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

internal class ApplicationInfoLookup(
    private val repository: DeviceRepository,
    private val manager: PackageManager
): (String) -> ApplicationInfo? {
    override fun invoke(packageName: String): ApplicationInfo? {
        return repository.supportGetApplicationInfo(manager, packageName, PackageManager.GET_META_DATA)
    }
}
