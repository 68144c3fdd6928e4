/*
 * Supplies pages of radio channels to a positional paging source by passing each request's size,
 * start position and the fixed sort straight to the radio repository. The first load and each
 * later range load make the same repository call and return an RxJava Single; only the first load
 * logs how many stations arrived.
 */
package com.belvofen.webtv.client.repository.ds.radio

import android.content.Context
import android.util.Log

import androidx.paging.PositionalDataSource

import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.repository.RadioRepository
import com.belvofen.webtv.client.repository.ds.BaseDataSourceFactory

import io.reactivex.Single

class RadioDataSourceFactory(context: Context, private val sort: String? = null) :
        BaseDataSourceFactory<RadioChannel>() {

    private val repository: RadioRepository = RadioRepository.getInstance(context)

    override fun getInitialData(params: PositionalDataSource.LoadInitialParams): Single<List<RadioChannel>>
            = repository.getRadioChannels(params.requestedLoadSize, params.requestedStartPosition, sort)
            .doOnSuccess { Log.d("RadioDataSourceFactory", "Got ${it.size} radio stations") }

    /**
     * Later ranges use the range's own load size and start position, so each page is fetched by
     * offset independently of earlier pages.
     */
    override fun getPagedData(params: PositionalDataSource.LoadRangeParams): Single<List<RadioChannel>>
            = repository.getRadioChannels(params.loadSize, params.startPosition, sort)

}
