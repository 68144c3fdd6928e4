/*
 * Builds an endless list of days. With date on the 10th, the first page is [10th] with keys 9th
 * and 11th. Loading after gives [11th] with key 12th, and loading before gives [9th] with key 8th.
 * No key is ever null, so neither end is reached.
 */
package com.belvofen.webtv.client.repository.ds

import androidx.paging.PageKeyedDataSource
import com.belvofen.webtv.client.repository.util.add
import io.reactivex.Single
import java.util.Calendar
import java.util.Date

/**
 * Days around the given date, one per page, for a programme guide's date list.
 */
class DatesDataSourceFactory(val date: Date = Date()) : BasePagedDataSourceFactory<Date, Date>() {

    override fun getInitialData(params: PageKeyedDataSource.LoadInitialParams<Date>) =
        Single.just(InitialResult(date.add(Calendar.DATE, -1), date.add(Calendar.DATE, 1), listOf(date)))

    override fun getNextData(params: PageKeyedDataSource.LoadParams<Date>) =
        Single.just(PagedResult(params.key.add(Calendar.DATE, 1), listOf(params.key)))

    override fun getPreviousData(params: PageKeyedDataSource.LoadParams<Date>) =
        Single.just(PagedResult(params.key.add(Calendar.DATE, -1), listOf(params.key)))
}
