package com.belvofen.webtv.client.simple

import android.content.Context
import android.content.pm.ApplicationInfo
import com.belvofen.webtv.client.simple.util.DiffCallback

/** Installed apps are the same by package; one shows again when its label changes. */
class ApplicationInfoDiffCallback(context: Context) : DiffCallback<ApplicationInfo> {
    private val packageManager = context.packageManager

    override fun areItemsTheSame(oldItem: ApplicationInfo, newItem: ApplicationInfo) =
        oldItem.packageName == newItem.packageName

    override fun areContentsTheSame(oldItem: ApplicationInfo, newItem: ApplicationInfo) =
        oldItem.loadLabel(packageManager) == newItem.loadLabel(packageManager)
}
