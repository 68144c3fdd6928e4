/*
 * Adapts one Rx Single per range to the Paging library's PositionalDataSource and publishes the
 * loading state. create() builds a new source whenever Paging asks for one, but every source
 * reports to the one shared state subject. Each load blocks the Paging thread until its Single
 * finishes.
 */
package com.belvofen.webtv.client.repository.ds

import androidx.paging.DataSource
import androidx.paging.PositionalDataSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

/**
 * Paging by position: subclasses load a range of items; state follows the loads.
 */
abstract class BaseDataSourceFactory<T> : DataSource.Factory<Int, T>() {

    sealed class State {
        object Loading : State()
        object Loaded : State()
        class Error(val error: Throwable) : State()
    }

    /**
     * Starts at Loading and, being a BehaviorSubject, gives each new subscriber the latest state
     * at once.
     */
    private val stateSubject = BehaviorSubject.createDefault<State>(State.Loading)

    val state: Observable<State> = stateSubject

    abstract fun getInitialData(params: PositionalDataSource.LoadInitialParams): Single<List<T>>

    abstract fun getPagedData(params: PositionalDataSource.LoadRangeParams): Single<List<T>>

    override fun create(): DataSource<Int, T> = object : PositionalDataSource<T>() {
        override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<T>) {
            load(getInitialData(params)) { callback.onResult(it, params.requestedStartPosition) }
        }

        override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<T>) {
            load(getPagedData(params)) { callback.onResult(it) }
        }
    }

    private fun load(data: Single<List<T>>, onResult: (List<T>) -> Unit) {
        stateSubject.onNext(State.Loading)
        try {
            onResult(data.blockingGet())
            stateSubject.onNext(State.Loaded)
        } catch (e: RuntimeException) {
            // blockingGet wraps checked exceptions in a RuntimeException, so the cause is
            // unwrapped: a failing IOException is reported as Error(IOException), not as the
            // wrapper.
            stateSubject.onNext(State.Error(e.cause ?: e))
        }
    }
}
