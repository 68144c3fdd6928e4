/*
 * Every row goes through row(), which restarts its source on each signal of the shared refresh
 * subject and posts into one state LiveData. So whichever row emitted or failed last decides the
 * state. A failing row stays quiet until refresh() signals again. firstChannel is filled on the
 * side from the full TV channel list, and its subscription lasts until the model is cleared.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application
import android.content.pm.ApplicationInfo
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.PromosRepository
import com.belvofen.webtv.client.repository.RadioRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.simple.model.data.MenuItemType
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The home screen's rows. Each row loads on its own; the screen shows content once any row has
 * arrived and an error row when one fails. refresh() loads every row again.
 */
class MainViewModel(app: Application) : AndroidViewModel(app) {

    sealed class State
    object LoadingState : State()
    object ContentState : State()
    class ErrorState(val error: Throwable) : State()

    /**
     * The default value starts each row's first load without a refresh() call.
     */
    private val refresh = BehaviorSubject.createDefault(Unit)
    private val mState = MutableLiveData<State>(LoadingState)
    val state: LiveData<State> = mState

    private val tvRepository = TvRepository.getInstance(app)

    var firstChannel: TvChannel? = null
        private set

    /** The menu entries after SEARCH and HOME, those this build offers. */
    val menu: LiveData<List<MenuItemType>> = MutableLiveData(
        listOf(
            MenuItemType.TV_CHANNELS, MenuItemType.MOVIES, MenuItemType.TV_SHOWS, MenuItemType.RADIO,
            MenuItemType.RECORDINGS, MenuItemType.FAVORITES, MenuItemType.ACCOUNT, MenuItemType.SETTINGS,
            MenuItemType.SUPPORT, MenuItemType.ABOUT
        ).filter { it.isAvailable(app) }
    )

    /**
     * A resource flag chooses between all channels and the recommended ones.
     */
    val channels: LiveData<List<TvChannel>> = row(
        if (app.resources.getBoolean(R.bool.replace_recommended_channels_with_all)) tvRepository.getTvChannels()
        else tvRepository.getRecommendedChannels()
    )

    val movies = row(MoviesRepository.getInstance(app).recommendedMovies)

    val tvShows = row(TvShowsRepository.getInstance(app).getRecommendedTvShows())

    val radioStations = row(RadioRepository.getInstance(app).recommendedChannels)

    val promos = row(PromosRepository.getInstance(app).promotions)

    /**
     * When the APPS entry isn't available the row is an empty list, which still sets ContentState.
     * Apps whose info lookup returns null are dropped.
     */
    val apps: LiveData<List<ApplicationInfo>> = row(
        if (!MenuItemType.APPS.isAvailable(app)) Observable.just(emptyList())
        else DeviceRepository.getInstance(app).apps.map { apps ->
            apps.mapNotNull { DeviceRepository.getInstance(app).supportGetApplicationInfo(app.packageManager, it.packageName, 0) }
        }
    )

    /** The ticker promos' texts on one line; blank without any. */
    val tickerText: LiveData<String> = row(
        PromosRepository.getInstance(app).ticker.map { promos -> promos.mapNotNull { it.title }.joinToString("   ") }
    )

    /**
     * Errors are ignored here, which leaves firstChannel null.
     */
    private val firstChannelDisposable = tvRepository.getTvChannels()
        .subscribe({ firstChannel = it.firstOrNull() }, { })

    fun refresh() {
        // Set before the signal, so rows that emit or fail after resubscribing overwrite it.
        mState.value = LoadingState
        refresh.onNext(Unit)
    }

    override fun onCleared() = firstChannelDisposable.dispose()

    /**
     * switchMap drops the previous subscription to the source on each refresh, so an older load
     * can't report after a newer one has started.
     */
    private fun <T : Any> row(source: Observable<T>): LiveData<T> = refresh
        .switchMap {
            // Uses postValue because sources may emit on any thread.
            source.doOnNext { mState.postValue(ContentState) }
                .onErrorResumeNext { error: Throwable ->
                    mState.postValue(ErrorState(error))
                    // Completing empty ends only this load; the outer refresh stream stays
                    // subscribed, so refresh() can retry the row.
                    Observable.empty()
                }
        }
        .toLiveData()
}
