/*
 * Keeps a row's chosen filter, the filters to offer and the items as LiveData, all fed by one
 * subscription to the subclass's load. select stores the option and reloads. reload disposes the
 * old subscription first, so a slower earlier load cannot overwrite newer items.
 */
package com.belvofen.webtv.client.ellas.viewmodel.home

import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.util.CombinedDisposable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * A home row whose items follow the chosen filter; load tells which filters have items.
 */
abstract class FilteredRow<T>(protected val context: Context, initialOption: FilterOption) : CombinedDisposable {

    enum class FilterOption(@StringRes val titleRes: Int) {
        LIVE(R.string.live),
        MOST_WATCHED(R.string.most_watched),
        NEW_ARRIVALS(R.string.new_arrivals),
        CONTINUE_WATCHING(R.string.continue_watching)
    }

    /**
     * One emission of load: options replaces the offered filters and list replaces the items.
     */
    class LoadResult<T>(val options: List<FilterOption>, val list: List<T>)

    val option = MutableLiveData(initialOption)
    val options = MutableLiveData<List<FilterOption>>()
    val items = MutableLiveData<List<T>>()

    private var disposable: Disposable? = null

    abstract fun load(option: FilterOption): Observable<LoadResult<T>>

    fun select(option: FilterOption) {
        this.option.value = option
        reload()
    }

    /** A failed load shows no items. */
    fun reload() {
        disposable?.dispose()
        // Returns without loading when option holds null. Results go through postValue, so load
        // may emit on any thread.
        disposable = load(option.value ?: return).subscribeBy(
            onError = { items.postValue(emptyList()) },
            onNext = {
                options.postValue(it.options)
                items.postValue(it.list)
            }
        )
    }

    override fun getDisposables(): List<Disposable> = listOfNotNull(disposable)
}
