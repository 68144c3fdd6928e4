/*
 * Shows an update dialog for an OtaInfo passed as a serializable extra, downloads its APK into the
 * cache with an md5 check, and hands the file to the system package installer. After start(),
 * onCreate shows the changelog. The update button either downloads right away or, on API 26+
 * without install permission, sends the user to the unknown-sources settings, and onActivityResult
 * resumes the download. FileDownloadTask callbacks switch the MultiStateView between LOADING,
 * ERROR and CONTENT. The companion fields canStart and attempt live for the whole process, so they
 * carry across instances. Forced updates hide the remind-later button and block back.
 */
package com.belvofen.webtv.client.repository.updater

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.api.entities.common.OtaInfo
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.util.FileDownloadTask
import com.belvofen.webtv.client.repository.util.Permissions
import com.belvofen.webtv.client.repository.util.findMessage
import com.kennyc.view.MultiStateView
import java.io.File

class UpdaterActivity : AppCompatActivity() {
    companion object {
        private const val SETTINGS_REQUEST_CODE = 1
        private const val REQUEST_INSTALL_PACKAGES_CODE = 2
        /**
         * Once cleared by the error view's remind-later button, it makes start() ignore every
         * later call for the rest of the process.
         */
        private var canStart = true
        fun start(context: Context, otaInfo: OtaInfo) {
            if (!canStart) return
            val intent = Intent(context, UpdaterActivity::class.java)
            // A non-Activity context, such as one UpdateChecker may hold, can only start an
            // activity with NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("ota", otaInfo)
            context.startActivity(intent)
        }
        private const val MAX_ATTEMPTS = 5
        /** Counted across instances: every install failure closes the activity. */
        private var attempt = 0
    }

    /**
     * API 33+ uses the typed overload; older versions use a safe cast, so a missing or wrongly
     * typed extra yields null.
     */
    private fun getOta() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        intent.getSerializableExtra("ota", OtaInfo::class.java)
    } else @Suppress("DEPRECATION") intent.getSerializableExtra("ota") as? OtaInfo

    private fun onFail() {
        val ota = getOta() ?: return
        // The comparison uses the value before the increment. With MAX_ATTEMPTS 5, failures seen
        // with attempt 0 to 4 return here, and the sixth (attempt 5) goes on to mark the update
        // ignored.
        if (attempt++ < MAX_ATTEMPTS) return
        canClose = true
        // Storing the md5 makes UpdateChecker.checkOta skip this update from now on.
        PreferencesRepository.getInstance(this).ignoredUpdateMd5 = ota.md5()
    }

    /**
     * Starts false and is set in onCreate from isForced; onBackPressed does nothing while it is
     * false.
     */
    private var canClose = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ota = getOta()
        // Without an OtaInfo there is nothing to show, so the activity closes before any layout is
        // set.
        if (ota == null) {
            finish()
            return
        }
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_updater)
        findViewById<Button>(R.id.remindLater).setOnClickListener { finish() }
        findViewById<MultiStateView>(R.id.stateView).viewState = MultiStateView.ViewState.CONTENT
        val errorView = findViewById<MultiStateView>(R.id.stateView).getView(MultiStateView.ViewState.ERROR)
        // Unlike the main remind-later button, this one also clears canStart, so the dialog is not
        // offered again in this process.
        errorView?.findViewById<View>(R.id.actionRemindLater)?.setOnClickListener {
            canStart = false
            finish()
        }
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        findViewById<Button>(R.id.remindLater).visibility = if (ota.isForced) View.INVISIBLE else View.VISIBLE
        findViewById<SubpixelTextView>(R.id.changeLog).text = ota.changelog
        canClose = !ota.isForced
        findViewById<Button>(R.id.updateNow).setOnClickListener {
            // Below API 26, hasPermissions is always true, so the download starts at once.
            if (hasPermissions()) downloadFile() else askPermissions()
        }
    }

    override fun onBackPressed() {
        if (!canClose) return
        try {
            super.onBackPressed()
        } catch (e: Throwable) {
            finish()
        }
    }

    private var task: FileDownloadTask? = null
    private fun downloadFile() {
        val ota = getOta() ?: return
        // A null URI leaves the dialog in CONTENT with no feedback.
        val downloadUri = ota.generateUriForDownload() ?: return
        findViewById<MultiStateView>(R.id.stateView).viewState = MultiStateView.ViewState.LOADING
        // externalCacheDir is null when external storage is unavailable, so the internal cache is
        // used instead.
        val downloadDest = externalCacheDir ?: cacheDir
        if (!downloadDest.exists()) {
            downloadDest.mkdirs()
        }
        // Cancelling first keeps a retry from running two downloads into the same file.
        task?.cancel(true)
        // The fixed file name means each download overwrites the last, and checkMd5 makes a
        // mismatching file arrive in showError as FileCorruptedException.
        task = FileDownloadTask(downloadUri.toString())
            .saveAs(downloadDest, "$packageName.update.apk")
            .checkMd5(ota.hash)
            .onProgress(::updateProgress)
            .onError(::showError)
            .onComplete(::installApk)
            .apply { execute() }
    }

    private fun updateProgress(progress: FileDownloadTask.DownloadInfo) {
        val loadingView = findViewById<MultiStateView>(R.id.stateView).getView(MultiStateView.ViewState.LOADING)
            ?: return
        with(loadingView) {
            // The first progress report switches the bar from indeterminate to a byte-based max
            // and position.
            findViewById<ProgressBar>(R.id.progress).isIndeterminate = false
            findViewById<ProgressBar>(R.id.progress).max = progress.totalBytes.toInt()
            findViewById<ProgressBar>(R.id.progress).progress = progress.downloadedBytes.toInt()
        }
    }

    private fun showError(error: Throwable) {
        Log.e("OTA", error.toString(), error)
        findViewById<MultiStateView>(R.id.stateView).viewState = MultiStateView.ViewState.ERROR
        val errorView = findViewById<MultiStateView>(R.id.stateView).getView(MultiStateView.ViewState.ERROR) ?: return
        with(errorView) {
            // A corrupted download gets its own message; any other error is turned into text by
            // findMessage.
            findViewById<TextView>(R.id.message).text = when (error) {
                is FileDownloadTask.FileCorruptedException -> getText(R.string.file_corrupted)
                else -> error.findMessage(this@UpdaterActivity)
            }
            // Retry goes back through downloadFile, which cancels the old task and builds a new
            // one.
            findViewById<Button>(R.id.retry).setOnClickListener { downloadFile() }
        }
    }

    private fun installApk(file: File) {
        try {
            findViewById<MultiStateView>(R.id.stateView).viewState = MultiStateView.ViewState.CONTENT
            val intent = Intent(Intent.ACTION_VIEW)
            val data = if (Build.VERSION.SDK_INT > 23) FileProvider.getUriForFile(this, getString(R.string.fileprovider_authority), file) else Uri.fromFile(file)
            intent.setDataAndType(data, "application/vnd.android.package-archive")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The installer needs read access to open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(intent)
        } catch (e: Throwable) {
            Toast.makeText(this, R.string.unable_to_install_update, Toast.LENGTH_LONG).show()
            onFail()
        } finally {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the running download once the activity is gone.
        task?.cancel(true)
        task = null
    }

    private fun hasPermissions(): Boolean {
        return canRequestPackageInstalls()
    }

    @SuppressLint("ObsoleteSdkInt")
    private fun canRequestPackageInstalls(): Boolean {
        // Before API 26 there is no per-app install permission to query, so installs count as
        // allowed.
        return if (Build.VERSION.SDK_INT >= 26) {
            packageManager.canRequestPackageInstalls()
        } else true
    }

    private fun askPermissions() {
        // Nothing is done below API 26, where hasPermissions is already true, so this path is not
        // reached there.
        if (Build.VERSION.SDK_INT >= 26) {
            if (!packageManager.canRequestPackageInstalls()) {
                askForInstallPermission()
            }
        }
    }

    @RequiresApi(26)
    private fun askForInstallPermission() {
        // A package: URI opens the unknown-sources page for this app directly.
        val packageURI = Uri.parse("package:$packageName")
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
        try {
            startActivityForResult(intent, REQUEST_INSTALL_PACKAGES_CODE)
        } catch (e: Throwable) {
            AlertDialog.Builder(this)
                .setMessage(R.string.go_to_settings_applications_permissions)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    private fun openSettings() = try {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", packageName, null)
        }
        startActivityForResult(intent, SETTINGS_REQUEST_CODE)
    } catch (e: Throwable) {
        AlertDialog.Builder(this)
            .setMessage(R.string.go_to_settings_applications_permissions)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun onStart() {
        super.onStart()
        // The dialog is 40% of the screen width, for example 768 px on a 1920 px screen; setting
        // it in onStart reapplies it each time the activity becomes visible.
        val width = (0.40 * DeviceRepository.screenWidth).toInt()
        window.attributes = window.attributes.apply {
            this.width = width
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The download resumes only if permission is now granted; returning without enabling it
        // leaves the dialog as it was.
        if ((requestCode == SETTINGS_REQUEST_CODE || requestCode == REQUEST_INSTALL_PACKAGES_CODE) && hasPermissions()) {
            downloadFile()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Runtime permission results are handed to the shared Permissions helper.
        Permissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }
}
