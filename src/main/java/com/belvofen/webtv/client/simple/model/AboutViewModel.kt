/*
 * items joins the API version and the public IP from InfoRepository into three rows. The rows are
 * rebuilt whenever either source emits, once both have emitted at least once. Results arrive on
 * the main thread, and the first event of any kind turns isLoading off. An error goes to the
 * handler set with onError, after which the list ends quietly instead of failing the subscriber.
 */
package com.belvofen.webtv.client.simple.model

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.BuildConfig
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.InfoRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject

/** The about page: app version (taps on it go to onVersionClick), API version and public IP. */
class AboutViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = InfoRepository.getInstance(app)
    /**
     * Read at tap time, so onVersionClick can be called after items has been built.
     */
    private var versionClick: () -> Unit = {}
    private var errorHandler: (Throwable) -> Unit = {}

    /** One line of the page; onClick is null for a line that does nothing. */
    class Item(@StringRes val title: Int, val value: String, val onClick: (() -> Unit)? = null)

    val isLoading = BehaviorSubject.createDefault(true)

    /**
     * versionName may be null, in which case the row shows an empty version before the build time.
     */
    private val appVersion = app.packageManager.getPackageInfo(app.packageName, 0).versionName.orEmpty()

    val items: Observable<List<Item>> = Observables
        .combineLatest(repository.apiVersion, repository.publicIp) { api, ip ->
            listOf(
                Item(R.string.app_version, "$appVersion (${BuildConfig.buildTime})") { versionClick() },
                Item(R.string.api_version, api.version),
                Item(R.string.public_ip, ip)
            )
        }
        .observeOn(AndroidSchedulers.mainThread())
        .doOnEach { isLoading.onNext(false) }
        .doOnError { errorHandler(it) }
        .onErrorResumeNext(Observable.empty())

    fun onVersionClick(action: () -> Unit) {
        versionClick = action
    }

    fun onError(handler: (Throwable) -> Unit) {
        errorHandler = handler
    }
}
