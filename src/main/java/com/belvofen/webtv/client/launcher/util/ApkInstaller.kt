package com.belvofen.webtv.client.launcher.util

import android.content.Context
import android.content.pm.PackageInstaller
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.hadilq.liveevent.LiveEvent

/**
 * Follows the apps the device is downloading and installing (the package installer's sessions,
 * whoever started them) for the launcher's download banner, and reports the installs that fail.
 */
object ApkInstaller {

    /** An app being downloaded and installed. */
    class Task(val info: AppInfo?, progress: Float) {
        /** Until the installer reports progress there is none to show. */
        val isIndeterminate = progress <= 0f
        val progressPercent = (progress * 100).toInt()
    }

    /** The app a task installs. */
    class AppInfo(val packageName: String, val title: String)

    private var installer: PackageInstaller? = null
    private val tasks = LinkedHashMap<Int, Task>()
    private val task = MutableLiveData<Task?>()
    private val errorMessage = LiveEvent<String?>()

    /** The task that changed last, or null when nothing is being installed. */
    fun getTask(context: Context): LiveData<Task?> = task.also { watch(context.applicationContext) }

    /** The message of an install that failed, once. */
    fun getErrorMessage(context: Context): LiveData<String?> = errorMessage.also { watch(context.applicationContext) }

    private fun watch(context: Context) {
        val installer = context.packageManager.packageInstaller
        if (installer === this.installer) return
        this.installer = installer
        tasks.clear()
        installer.allSessions.forEach { update(it.sessionId, it.progress) }
        task.value = tasks.values.lastOrNull()
        installer.registerSessionCallback(object : PackageInstaller.SessionCallback() {
            override fun onCreated(sessionId: Int) = update(sessionId, 0f)
            override fun onBadgingChanged(sessionId: Int) = update(sessionId, installer.getSessionInfo(sessionId)?.progress ?: 0f)
            override fun onActiveChanged(sessionId: Int, active: Boolean) {}
            override fun onProgressChanged(sessionId: Int, progress: Float) = update(sessionId, progress)
            override fun onFinished(sessionId: Int, success: Boolean) {
                val finished = tasks.remove(sessionId) ?: return
                if (!success) errorMessage.value = context.getString(R.string.unable_to_install_x, finished.info?.title)
                task.value = tasks.values.lastOrNull()
            }
        }, Handler(Looper.getMainLooper()))
    }

    private fun update(sessionId: Int, progress: Float) {
        val session = installer?.getSessionInfo(sessionId) ?: return
        val packageName = session.appPackageName ?: return
        task.value = Task(AppInfo(packageName, (session.appLabel ?: packageName).toString()), progress).also { tasks[sessionId] = it }
    }
}
