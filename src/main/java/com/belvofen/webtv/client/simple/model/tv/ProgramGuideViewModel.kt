/*
 * Keeps the programme guide state in Rx subjects: the selected channel id, the selected day, and
 * the row of days, which starts at today's midnight plus and minus three days. init loads the
 * channel list once and, whenever the channel or day changes, loads that channel's programmes for
 * that day and drops the previous request. The list views combine these subjects with the
 * selection into pairs that mark the selected entry. Results and failures are wrapped in
 * LoadState, so an error becomes data the screen can show.
 */
package com.belvofen.webtv.client.simple.model.tv

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.TvRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import java.util.Calendar
import java.util.Date

/**
 * The programme guide: a row of days (a week around today, growing at either end), the channels,
 * and the programmes of the chosen channel on the chosen day.
 */
class ProgramGuideViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = TvRepository.getInstance(app)
    private val customer = CustomerRepository.getInstance(app).customer
    private val channelId = BehaviorSubject.create<String>()
    /**
     * Today at midnight, so it equals the middle entry of days.
     */
    private val date = BehaviorSubject.createDefault(day(0))
    /**
     * With DAYS = 3 this is seven midnights, from three days back to three days ahead, with today
     * in the middle.
     */
    private val days = BehaviorSubject.createDefault((-DAYS..DAYS).map(::day))

    /** A list being loaded: what it holds so far, whether it is loading, what stopped it. */
    class LoadState<T>(val value: List<T> = emptyList(), val isLoading: Boolean = false, val error: Throwable? = null)

    var tvChannelId: String?
        get() = channelId.value
        set(value) = channelId.onNext(value.orEmpty())

    val onRecordError = MutableLiveData<Throwable>()

    val dates: BehaviorSubject<List<Date>> = days
    val selectedDate: BehaviorSubject<Date> = date
    val selectedChannelId: BehaviorSubject<String> = channelId

    /**
     * Dates are matched with equals, which works because every day is built at midnight by the
     * same helpers; a Date with any other time of day would match no entry.
     */
    val datesList: Observable<List<Pair<Date, Boolean>>> =
        Observables.combineLatest(days, date) { days, date -> days.map { it to (it == date) } }

    /**
     * Shows loading until the first channel list or error arrives.
     */
    val channels: BehaviorSubject<LoadState<TvChannel>> = BehaviorSubject.createDefault(LoadState(isLoading = true))

    /**
     * Re-emits when either the list or the selected id changes, marking the one channel whose id
     * matches.
     */
    val channelsList: Observable<List<Pair<TvChannel, Boolean>>> =
        Observables.combineLatest(channels, channelId) { state, id -> state.value.map { it to (it.id == id) } }

    /**
     * indexOfFirst gives -1 when no entry is marked, and the filter drops it, so nothing is
     * emitted while the selected id is not among the loaded channels.
     */
    val selectedChannelPosition: Observable<Int> = channelsList.map { list -> list.indexOfFirst { it.second } }.filter { it >= 0 }

    val program: BehaviorSubject<LoadState<TvChannelProgram>> = BehaviorSubject.createDefault(LoadState(isLoading = true))

    /** The programmes shown now. */
    val programs: List<TvChannelProgram> get() = program.value?.value.orEmpty()

    /** Whether the account may record programmes. */
    val areRecordingsAvailable: Boolean get() = customer.blockingFirst().npvrAvailable()

    private val disposables = CompositeDisposable()

    init {
        // Each channel list becomes a LoadState holding it; an error becomes a LoadState with the
        // error and ends this subscription, so the list is not loaded again.
        disposables += repository.getTvChannels().map { LoadState(it) }.onErrorReturn { LoadState(error = it) }.subscribe(channels::onNext)
        // combineLatest waits until both a channel id and a date exist, so program keeps its
        // initial loading state until tvChannelId is first set; startWith comes before
        // onErrorReturn, so each new selection first shows loading and then the programmes or the
        // error.
        disposables += Observables.combineLatest(channelId, date).switchMap { (id, date) ->
            repository.getProgramsForChannel(id, date).map { LoadState(it) }
                .startWith(LoadState(isLoading = true))
                .onErrorReturn { LoadState(error = it) }
        }.subscribe(program::onNext)
    }

    fun onDateSelected(date: Date) = this.date.onNext(date)

    /** One more day after the last. */
    fun loadMoreDates() = days.onNext(days.value!! + shift(days.value!!.last(), 1))

    /** One more day before the first. */
    fun loadLessDates() = days.onNext(listOf(shift(days.value!!.first(), -1)) + days.value!!)

    fun scheduleRecord(programId: String) {
        // Success is ignored; a failure is posted to onRecordError on the main thread with
        // setValue.
        repository.recordTvProgram(programId).observeOn(AndroidSchedulers.mainThread()).subscribe({}, onRecordError::setValue)
    }

    override fun onCleared() = disposables.clear()

    private companion object {
        // Days on each side of today in the initial row.
        const val DAYS = 3

        /** Midnight of the day offset days from today. */
        fun day(offset: Int): Date = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time.let { shift(it, offset) }

        // Uses Calendar.add rather than adding milliseconds, so a shift across a daylight-saving
        // change still lands on midnight.
        fun shift(date: Date, days: Int): Date = Calendar.getInstance().apply {
            time = date
            add(Calendar.DATE, days)
        }.time
    }
}
