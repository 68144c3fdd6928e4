/*
 * Checks the server for an OTA update as soon as it is constructed, and keeps checking until
 * disposed. Each result runs through checkOta on the main thread. An update is skipped if its md5
 * was marked ignored. Otherwise it must have a higher version code, the same signing hash as the
 * installed app, and a usable download URI. The first failed check picks the toast, shown only
 * when showToast is set. If every check passes, UpdaterActivity opens.
 */
package com.belvofen.webtv.client.repository.updater

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.common.OtaInfo
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.InfoRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * When showToast is false, every outcome except opening UpdaterActivity is silent, apart from log
 * lines.
 */
class UpdateChecker(private val context: Context, private val showToast: Boolean = false) : Disposable {
    /**
     * The repositories must be declared above the disposable initializer, which reads
     * infoRepository while the object is being built; initializers run top to bottom.
     */
    private val infoRepository = InfoRepository.getInstance(context)
    private val deviceRepository = DeviceRepository.getInstance(context)
    private val preferencesRepository = PreferencesRepository.getInstance(context)
    private fun checkOta(otaInfo: OtaInfo) {
        // The ignored md5 is written by UpdaterActivity after repeated install failures, so such
        // an update is dropped silently even when toasts are on.
        if (preferencesRepository.ignoredUpdateMd5 == otaInfo.md5()) return
        val signatureHash = deviceRepository.signatureHash
        // Only a strictly greater version code counts as newer; an equal one is treated as no
        // update.
        val newerVersion = 10344999 < otaInfo.versionCode
        // An app without a certificate (null) matches no signature, a null one included
        val sameSignature = signatureHash != null && signatureHash == otaInfo.signature
        val updateFileUri = otaInfo.generateUriForDownload()
        // All three checks are logged independently, so one log shows every mismatch, while the
        // when below reports only the first.
        if (!newerVersion) Log.w(TAG, "Wrong version: current is 10344999 but got ${otaInfo.versionCode}")
        if (!sameSignature) Log.w(TAG, "Wrong signature: current is $signatureHash but got ${otaInfo.signature}")
        if (updateFileUri == null) Log.w(TAG, "Wrong download url: ${otaInfo.file}")
        // Branch order decides the toast: for example, an older version with a bad signature shows
        // only no_update_available.
        when {
            !newerVersion -> if (showToast) Toast.makeText(context, R.string.no_update_available, Toast.LENGTH_LONG).show()
            !sameSignature -> if (showToast) Toast.makeText(context, R.string.update_incompatible_wrong_signature, Toast.LENGTH_LONG).show()
            updateFileUri == null -> if (showToast) Toast.makeText(context, R.string.cant_update_incorrect_url, Toast.LENGTH_LONG).show()
            else -> UpdaterActivity.start(context, otaInfo)
        }
    }
    // Retry a minute after an error, check again every hour
    private val disposable = infoRepository.otaInfo
        .retryWhen { it.delay(1, TimeUnit.MINUTES) }
        .repeatWhen { it.delay(60, TimeUnit.MINUTES) }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::checkOta) {}
    /**
     * The subscription above has already started when this runs, because property initializers and
     * init blocks run in declaration order.
     */
    init {
        if (showToast) Toast.makeText(context, "Checking for the update...", Toast.LENGTH_LONG).show()
    }

    companion object {
        private const val TAG = "Updater"
    }

    /**
     * Disposing ends both the retry loop and the hourly repeat, so checkOta is not called again.
     */
    override fun dispose() = disposable.dispose()
    override fun isDisposed() = disposable.isDisposed
}
