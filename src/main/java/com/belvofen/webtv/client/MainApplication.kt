/*
 * Prepares process-wide state when the app starts: it runs account migrations, watches the process
 * lifecycle, initialises time-zone data, foreground tracking and analytics, then starts Koin with
 * both UI modules. The lifecycle observer starts an update checker when the process is created,
 * unless the install came from Google Play, and disposes it when the process is destroyed. The
 * companion's init block runs once, when the class is first loaded and so before onCreate, and
 * installs the RxJava and default thread error handlers.
 */
package com.belvofen.webtv.client

import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.account.AuthAuthenticator
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.updater.UpdateChecker
import com.belvofen.webtv.client.repository.util.ForegroundActivityManager
import com.belvofen.webtv.client.modern.modernModule
import com.belvofen.webtv.client.simple.simpleModule
import com.jakewharton.threetenabp.AndroidThreeTen
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class MainApplication : MultiDexApplication() {

    private val processLifecycleObserver = object : DefaultLifecycleObserver {
        private var updaterDisposable: Disposable? = null

        override fun onCreate(owner: LifecycleOwner) {
            // A repeated create first disposes any checker still held, so two never run together.
            updaterDisposable?.dispose()
            if (!DeviceRepository.getInstance(this@MainApplication).isInstalledFromGooglePlay()) {
                updaterDisposable = UpdateChecker(applicationContext)
            }
        }

        override fun onDestroy(owner: LifecycleOwner) {
            updaterDisposable?.dispose()
            updaterDisposable = null
        }
    }

    override fun onCreate() {
        super.onCreate()
        AuthAuthenticator.getInstance(this).runMigrations()
        // Adding the observer once the process lifecycle is already created replays ON_CREATE to
        // it, so the update check still starts.
        ProcessLifecycleOwner.get().lifecycle.addObserver(processLifecycleObserver)

        AndroidThreeTen.init(this)
        ForegroundActivityManager.init(this)
        AnalyticsTracker.init(this)
        // A second onCreate in the same process (tests) finds Koin started; it starts afresh.
        stopKoin()
        startKoin {
            androidContext(this@MainApplication)
            modules(simpleModule, modernModule)
        }
    }

    /**
     * Android calls onTerminate only in emulated processes, so on a device the observer is
     * normally never removed.
     */
    override fun onTerminate() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(processLifecycleObserver)
        super.onTerminate()
    }

    companion object {
        const val TAG = "WebTvApp"

        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

            // Programming errors are rethrown to the thread's handler; anything else is only logged
            RxJavaPlugins.setErrorHandler { throwable ->
                val exception = (throwable as? UndeliverableException)?.cause ?: throwable

                // Undeliverable errors are unwrapped first, so one wrapping an
                // IllegalStateException reaches the thread handler, while one wrapping an
                // IOException is only logged.
                if (exception is NullPointerException || exception is IllegalArgumentException || exception is IllegalStateException) {
                    val currentThread = Thread.currentThread()
                    currentThread.uncaughtExceptionHandler?.uncaughtException(currentThread, exception)
                } else {
                    Log.w("Exception in rx", exception)
                }
            }

            // The previous default is captured before it is replaced, so the new handler logs and
            // then hands on to it rather than calling itself.
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                Log.e(TAG, e.toString(), e)
                defaultUncaughtExceptionHandler?.uncaughtException(thread, e)
            }
        }
    }
}
