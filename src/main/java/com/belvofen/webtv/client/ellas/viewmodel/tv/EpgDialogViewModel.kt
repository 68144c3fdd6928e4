/*
 * Loads a TV channel's catch-up programs for a chosen day and publishes them with loading, error,
 * empty or content states. setTvChannelId resolves the channel and a start date (the given
 * program's start, or now), then fetches programs for that date. setDate(date) does nothing until
 * selectedChannel holds a channel with an id. selectedProgramPosition picks the row to highlight
 * from program and selectedProgramId.
 */
package com.belvofen.webtv.client.ellas.viewmodel.tv

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.ellas.viewmodel.BaseViewModel
import com.belvofen.webtv.client.future.util.indexOfFirstOrDefault
import com.belvofen.webtv.client.future.util.switchMap
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.ds.DatesDataSourceFactory
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import java.util.Date

class EpgDialogViewModel(app: Application) : BaseViewModel(app) {

    private val tvRepository: TvRepository = TvRepository.getInstance(app)

    val selectedChannel: MutableLiveData<TvChannel> = MutableLiveData()
    val selectedDate: MutableLiveData<Date> = MutableLiveData()
    val datesList: LiveData<PagedList<Date>>
    val state: MutableLiveData<State> = MutableLiveData()
    val program: MutableLiveData<List<TvChannelProgram>> = MutableLiveData()

    private val selectedProgramId = MutableLiveData<String?>()
    /**
     * Recomputed on each new program list: it returns the index whose id equals selectedProgramId,
     * or the on-air index when there is no match or the id is null. For example, with five
     * programs, none on air and no match, it returns 4.
     */
    val selectedProgramPosition: LiveData<Int> = program.switchMap { list ->
        // Program currently on air, or the last one when none is
        val liveIndex = list.indexOfFirstOrDefault(list.size - 1) {
            // The current time is read only when a new list arrives, so the on-air index is not
            // refreshed as time passes.
            val now = Date()
            it.start <= now && it.stop > now
        }
        selectedProgramId.map { id ->
            list.indexOfFirstOrDefault(liveIndex) { id == it.id }
        }
    }

    init {
        val futureProvider = DatesDataSourceFactory(date = Date())
        // The page size of 1 loads dates one at a time, starting from today.
        datesList = LivePagedListBuilder(futureProvider, 1).build()
    }

    fun setDate(date: Date) {
        // Ignored while no channel, or a channel without an id, is selected.
        selectedChannel.value?.id?.let { channelId ->
            setDate(date, channelId)
        }
    }

    private fun setDate(date: Date, channelId: String) {
        state.postValue(State.Loading())
        selectedDate.postValue(date)
        tvRepository.getProgramsForChannel(channelId, date)
                .map { it.filter(TvChannelProgram::isCatchupAvailable) }
                .subscribeBy(
                        onError = { error -> state.postValue(State.Error(error, { setDate(date, channelId) })) },
                        onNext = { epg ->
                            state.postValue(if (epg.isEmpty()) State.Empty(R.string.program_is_unavailable) else State.Content)
                            program.postValue(epg)
                        }
                )
                .disposeWhenCleared("setDate")
    }

    fun setTvChannelId(id: String, programId: String?) {
        // Posted first so that the highlighted position follows once the program list arrives.
        selectedProgramId.postValue(programId)
        state.postValue(State.Loading())
        Observables.combineLatest(
                tvRepository.getTvChannel(id),
                if (programId != null) tvRepository.getTvProgram(programId).map { program -> program.start } else Observable.just(Date())
        ).subscribeBy(
                onError = { error -> state.postValue(State.Error(error, { setTvChannelId(id, programId) })) },
                onNext = { (channel, date) ->
                    setDate(date, id)
                    selectedChannel.postValue(channel)
                }
        ).disposeWhenCleared(::setTvChannelId)
    }
}
