/*
 * Adapts Rx Singles to the Paging library's PageKeyedDataSource. Each load calls the matching
 * abstract method, blocks the Paging thread with blockingGet, and hands the data and keys to the
 * callback. An error from the Single is thrown out of the load.
 */
package com.belvofen.webtv.client.repository.ds

import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import io.reactivex.Single

/**
 * Paging by key: subclasses load the first page with the keys of its neighbours, then the pages
 * before and after.
 */
abstract class BasePagedDataSourceFactory<T, K> : DataSource.Factory<K, T>() {

    /**
     * previous and next are the keys of the pages either side of the first one, and Paging reads a
     * null key as no more pages in that direction.
     */
    class InitialResult<T, K>(val previous: K?, val next: K?, val data: List<T>)

    /**
     * The key for the next load in the same direction, or null at that end.
     */
    class PagedResult<T, K>(val key: K?, val data: List<T>)

    abstract fun getInitialData(params: PageKeyedDataSource.LoadInitialParams<K>): Single<InitialResult<T, K>>

    abstract fun getNextData(params: PageKeyedDataSource.LoadParams<K>): Single<PagedResult<T, K>>

    abstract fun getPreviousData(params: PageKeyedDataSource.LoadParams<K>): Single<PagedResult<T, K>>

    override fun create(): DataSource<K, T> = object : PageKeyedDataSource<K, T>() {
        override fun loadInitial(params: LoadInitialParams<K>, callback: LoadInitialCallback<K, T>) {
            val result = getInitialData(params).blockingGet()
            callback.onResult(result.data, result.previous, result.next)
        }

        override fun loadAfter(params: LoadParams<K>, callback: LoadCallback<K, T>) {
            val result = getNextData(params).blockingGet()
            callback.onResult(result.data, result.key)
        }

        override fun loadBefore(params: LoadParams<K>, callback: LoadCallback<K, T>) {
            val result = getPreviousData(params).blockingGet()
            callback.onResult(result.data, result.key)
        }
    }
}
