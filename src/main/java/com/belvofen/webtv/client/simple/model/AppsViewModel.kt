/*
 * apps combines the installed apps from DeviceRepository with the favourite set and the mode.
 * onlyFavorites has no starting value, so nothing is emitted until loadAll or loadFavorite is
 * called. Toggling a favourite writes the preferences and pushes the new key set, which rebuilds
 * the list.
 */
package com.belvofen.webtv.client.simple.model

import android.app.Application
import android.content.pm.ApplicationInfo
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.repository.DeviceRepository
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject

/** The installed apps, all or the favourite ones; favourites are kept in the app's preferences. */
class AppsViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * Each key is a favourite package name. The value written here is true, and only the keys are
     * read.
     */
    private val preferences = app.getSharedPreferences("favorite_apps", 0)
    private val favorites = BehaviorSubject.createDefault(preferences.all.keys.toSet())
    private val onlyFavorites = BehaviorSubject.create<Boolean>()
    private val loading = BehaviorSubject.createDefault(true)

    private val apps: Observable<List<ApplicationInfo>> = Observables
        .combineLatest(onlyFavorites, DeviceRepository.getInstance(app).apps, favorites) { only, apps, favorites ->
            apps.map { it.applicationInfo }.filter { !only || it.packageName in favorites }
        }
        .doOnNext { loading.onNext(false) }

    fun loadAll() = onlyFavorites.onNext(false)

    fun loadFavorite() = onlyFavorites.onNext(true)

    fun getApps(): Observable<List<ApplicationInfo>> = apps

    fun isLoading(): Observable<Boolean> = loading

    fun isAppFavorite(packageName: String) = packageName in favorites.value.orEmpty()

    fun toggleAppFavorite(packageName: String) {
        val edit = preferences.edit()
        if (isAppFavorite(packageName)) edit.remove(packageName) else edit.putBoolean(packageName, true)
        edit.apply()
        // The keys are read back at once: apply writes to disk later, but it updates the in-memory
        // preferences before returning.
        favorites.onNext(preferences.all.keys.toSet())
    }
}
