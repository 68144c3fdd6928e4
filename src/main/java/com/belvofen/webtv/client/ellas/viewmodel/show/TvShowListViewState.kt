/*
 * Turns a paged data source factory's state stream into LiveData of screen State for TV show
 * lists, using DataSourceStateToViewStateMapper.
 */
package com.belvofen.webtv.client.ellas.viewmodel.show

import androidx.lifecycle.LiveData
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.ellas.mapper.DataSourceStateToViewStateMapper
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.repository.ds.BaseDataSourceFactory
import com.belvofen.webtv.client.simple.util.toLiveData

internal object TvShowListViewState : (BaseDataSourceFactory<TvShow>) -> LiveData<State> {

    /**
     * Each emitted source state is mapped on its own into one view state.
     */
    override fun invoke(dataSourceFactory: BaseDataSourceFactory<TvShow>): LiveData<State> =
        dataSourceFactory.state.map(DataSourceStateToViewStateMapper::map).toLiveData()
}
