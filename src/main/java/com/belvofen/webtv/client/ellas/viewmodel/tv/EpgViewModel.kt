/*
 * Holds the state of the programme guide screen: the channel list, the programs of one channel on
 * one date, the chosen channel, date and program, and a loading/content/error state. Each
 * one-argument loadEpg takes the missing channel or date from the current selection and calls the
 * two-argument form. That form fetches the channels, then the programs of one channel, and posts
 * every result, including the current program (or else the first) as the selected one. Recording a
 * program also ends by reloading the guide.
 */
package com.belvofen.webtv.client.ellas.viewmodel.tv

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.ellas.viewmodel.BaseViewModel
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.modern.util.plus
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.ds.DatesDataSourceFactory
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import com.belvofen.webtv.client.simple.util.toast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import java.util.Date
import java.util.concurrent.TimeUnit

@Suppress("CanBeParameter")
class EpgViewModel(app: Application) : BaseViewModel(app) {
    val channels = MutableLiveData<List<TvChannel>>()
    val programs = MutableLiveData<List<TvChannelProgram>>()
    val selectedProgram = MutableLiveData<TvChannelProgram>()
    private val mState = MutableLiveData<State>()
    private val repository = TvRepository.getInstance(context)

    /**
     * Paged list of dates, built with a page size of 1.
     */
    val datesList = LivePagedListBuilder(DatesDataSourceFactory(), 1).build()
    val selectedChannel = MutableLiveData<TvChannel>()
    var npvrAvailable = false
        private set
    val selectedDate = MutableLiveData<Date>()
    private val mSelectedChannelId = MutableLiveData<String?>()

    // Re-emits the current state whenever channels or programs change
    val state = (mState + channels + programs)
        .map { (stateAndChannels, _) -> stateAndChannels?.first }

    init {
        // Looks up whether the customer may record (npvr), and retries with a 10 second delay when
        // the lookup fails.
        CustomerRepository.getInstance(app)
            .customer
            .retryWhen(RetryWithDelay(10L, TimeUnit.SECONDS))
            .subscribe { customer ->
                npvrAvailable = customer.npvrAvailable()
            }
            .disposeWhenCleared()
    }

    /**
     * True only during a load that started before any channel list arrived, so refreshing data
     * that is already shown does not count as loading.
     */
    val areChannelsLoading = (mState + channels)
        .map { (state, loadedChannels) -> state is State.Loading && loadedChannels == null }

    /**
     * Works like areChannelsLoading, but for the programs of the selected channel.
     */
    val areProgramsLoading = (mState + programs)
        .map { (state, loadedPrograms) -> state is State.Loading && loadedPrograms == null }

    /**
     * Asks the repository to record the program and shows a toast with the outcome on the main
     * thread; the block given to disposeWhenCleared reloads the guide for the last requested
     * channel id.
     */
    fun recordProgram(id: String) {
        repository.recordTvProgram(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onComplete = { context.toast(R.string.program_recorded) },
                onError = { context.toast(it.findMessage(context)) }
            )
            .disposeWhenCleared { loadEpg(mSelectedChannelId.value) }
    }

    fun loadEpg(channelId: String?) {
        // Does nothing until a date has been selected.
        loadEpg(channelId, selectedDate.value ?: return)
    }

    fun loadEpg(date: Date) {
        // Does nothing until a channel has been selected, although the two-argument overload
        // accepts a null channel id.
        loadEpg(selectedChannel.value?.id ?: return, date)
    }

    fun loadEpg(channelId: String?, date: Date) {
        // The date is posted before loading starts, so the screen shows the requested date at
        // once.
        selectedDate.postValue(date)
        // Drops the previous load registered under the same "loadEpg" key, so an older channel or
        // date cannot post its results after a newer request.
        dispose("loadEpg")

        // Loading is posted before the request. On failure an Error state is posted whose retry
        // block repeats this call with the same channel id and date.
        mState.postValue(State.Loading())

        // switchMap discards the pending program request whenever the channel list emits again.
        repository.tvChannels
            .switchMap { channels ->
                if (channels.isEmpty()) {
                    // With no channels no program request is made, and the empty pair is still
                    // posted as content.
                    Observable.just(channels to emptyList<TvChannelProgram>())
                } else {
                    // A null id falls back to the first channel: with channels [A, B] and no id,
                    // the programs of A are loaded.
                    val selectedChannelId = channelId ?: channels.first().id
                    // Remembered so that the reload after a recording asks for the same channel.
                    mSelectedChannelId.postValue(selectedChannelId)
                    repository.getProgramsForChannel(selectedChannelId, date)
                        .map { programs ->
                            channels to programs
                        }
                }
            }
            .subscribeBy(
                onError = {
                    mState.postValue(State.Error(it) { loadEpg(channelId, date) })
                },
                onNext = { (channels, programs) ->
                    mState.postValue(State.Content)

                    val channel = channels.firstOrNull { it.id == channelId }
                        ?: channels.firstOrNull()
                    if (selectedChannel.value?.id != channel?.id) {
                        // The channel matching the requested id, or else the first one (null for
                        // an empty list), is posted only when its id differs, so observers do not
                        // get the same channel again.
                        selectedChannel.postValue(channel)
                    }

                    if (this.channels.value != channels) {
                        // The whole list is compared, so an equal list is not reposted.
                        this.channels.postValue(channels)
                    }
                    this.programs.postValue(programs)
                    selectedProgram.postValue(
                        programs.firstOrNull { it.isCurrent }
                            ?: programs.firstOrNull()
                    )
                }
            )
            .disposeWhenCleared("loadEpg")
    }
}
