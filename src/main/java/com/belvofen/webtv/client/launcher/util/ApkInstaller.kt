package com.belvofen.webtv.client.launcher.util

/**
 * Installs apps offered by the launcher.
 */
object ApkInstaller {

    /** An app being downloaded and installed. */
    class Task(val info: AppInfo?)

    /** The app a task installs. */
    class AppInfo(val packageName: String, val title: String)
}
