package com.belvofen.webtv.client.repository

import android.content.pm.ApplicationInfo

/**
 * Matches the entries of a removed package.
 */
class PackageRemovalPredicate(private val packageName: String) : (ApplicationInfo) -> Boolean {
    override fun invoke(info: ApplicationInfo): Boolean = info.packageName == packageName
}
