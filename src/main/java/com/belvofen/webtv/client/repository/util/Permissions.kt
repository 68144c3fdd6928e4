package com.belvofen.webtv.client.repository.util

import android.app.Activity
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.app.ActivityCompat
import com.belvofen.webtv.client.R

object Permissions {

    /**
     * A permission refused for good can only be granted in the system settings, so the user is
     * told where to go.
     */
    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val refusedForGood = permissions.indices.any { i ->
            grantResults.getOrNull(i) == PackageManager.PERMISSION_DENIED &&
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])
        }
        if (refusedForGood) Toast.makeText(activity, R.string.go_to_settings_applications_permissions, Toast.LENGTH_LONG).show()
    }
}
