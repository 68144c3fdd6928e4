/*
 * Maps a data source factory's state to the fragment's view State: Loading yields a fresh
 * State.Loading, Loaded yields State.Content, and Error passes its error into State.Error.
 */
package com.belvofen.webtv.client.ellas.mapper

import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.repository.ds.BaseDataSourceFactory

object DataSourceStateToViewStateMapper {
    fun map(state: BaseDataSourceFactory.State): State = when (state) {
        BaseDataSourceFactory.State.Loading -> State.Loading()
        BaseDataSourceFactory.State.Loaded -> State.Content
        is BaseDataSourceFactory.State.Error -> State.Error(state.error)
    }
}
