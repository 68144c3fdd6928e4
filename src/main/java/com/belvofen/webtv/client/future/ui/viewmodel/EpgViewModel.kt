/*
 * Backs the program guide screen: it loads every program for a chosen date together with the
 * channel list and reports progress through LiveData, and it wraps favorite, recording and
 * recorded-status calls to TvRepository. setDate is the central path: it marks loading, cancels
 * any pending or running load, then builds a combined stream whose results go to the
 * ProgramsLoaded and ProgramsLoadFailed handlers. Each one-shot action keeps its own Disposable,
 * which is disposed before the action is reissued and again in onCleared.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.future.ui.veiw.epg.ProgramGuideFragment
import com.belvofen.webtv.client.future.ui.veiw.epg.entity.ProgramGuideSchedule
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.toast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.Date
import java.util.concurrent.TimeUnit

class EpgViewModel(app: Application): AndroidViewModel(app) {

    private val tvRepository = TvRepository.getInstance(app)

    var areRecordingsAvailable = false

    private val customerRepository = CustomerRepository.getInstance(app)
    /**
     * The customer stream is retried through RetryWithDelay; each emitted customer updates the
     * flag from npvrAvailable(), and an error that ends the stream sets it to false.
     */
    private val customerDisposable = customerRepository.customer
            .retryWhen(RetryWithDelay(10, TimeUnit.SECONDS))
            .subscribeBy(onError = { areRecordingsAvailable = false },
                    onNext = { customer ->
                        areRecordingsAvailable = customer.npvrAvailable()
                    })

    val mSelectedChannelId = BehaviorSubject.create<String>()
    val selectedProgram = MutableLiveData<ProgramGuideSchedule<TvChannelProgram>>()
    val selectedDate = MutableLiveData<Date>()
    val state = MutableLiveData<ProgramGuideFragment.State>(ProgramGuideFragment.State.Loading)
    val data = MutableLiveData<Map<TvChannel, List<TvChannelProgram>>>()

    var isLoaded = false
    val shouldDisplaySelectedDate = MutableLiveData<Boolean>()
    /**
     * True from the start of setDate until the scheduled load runnable begins.
     */
    var isDateSetting = false
        private set

    private var runnable: Runnable? = null
    private var loadProgramDisposable: Disposable? = null
    private val handler = Handler(Looper.getMainLooper())

    init {
        // The first call finds no selected date yet, so the runnable runs at once, but the load
        // only subscribes after a 300 ms timer.
        setDate(Date(), 300)
    }

    fun isProgramRecorded(programId: String): LiveData<Boolean> = tvRepository.isTvProgramRecorded(programId)
            .onErrorReturn { false }
            .toLiveData()

    fun reload() {
        // Reuses the current date, or now when none is set, so the same day is fetched again.
        val d = this.selectedDate.value ?: Date()
        this.selectedDate.postValue(null)
        setDate(d)
    }

    fun setDate(date: Date, delay: Long = 0) {
        isLoaded = false
        isDateSetting = true
        this.shouldDisplaySelectedDate.postValue(true)
        // Only the first date is loaded at once; any later change waits 3000 ms before loading.
        val shouldDelay = this.selectedDate.value != null
        this.selectedDate.postValue(date)
        // Disposing the running load keeps results for an older date from arriving after the new
        // one.
        loadProgramDisposable?.dispose()
        this.state.postValue(ProgramGuideFragment.State.Loading)
        // Removing the pending runnable means only the latest date loads; for example, three
        // changes within 3 s produce a single load.
        runnable?.let { handler.removeCallbacks(it) }
        runnable = Runnable {
            isDateSetting = false
            this.shouldDisplaySelectedDate.postValue(false)

            // combineLatest emits only after both the programs and the channels have emitted, then
            // again whenever either one emits.
            val combined: Observable<ProgramsChannelsCombiner> = Observables.combineLatest(tvRepository.getAllPrograms(date), tvRepository.getTvChannels(), ::ProgramsChannelsCombiner)
            // The timer followed by switchMap holds off subscribing to both sources until delay
            // milliseconds have passed.
            val loader = if (delay > 0) Observable.timer(delay, TimeUnit.MILLISECONDS).switchMap { combined } else combined

            loadProgramDisposable = loader
                    .subscribeBy(onNext = ProgramsLoaded(this),
                            onError = ProgramsLoadFailed(this))
        }
        // Repeated date changes are debounced before loading
        if (shouldDelay) handler.postDelayed(runnable!!, 3000)
        else runnable!!.run()
    }

    private var toggleFavoriteDisposable: Disposable? = null
    fun toggleFavorite(channelId: String) {
        // Disposing the previous call cancels a toggle that has not yet finished; errors are
        // ignored.
        toggleFavoriteDisposable?.dispose()
        toggleFavoriteDisposable = tvRepository.toggleChannelFavorite(channelId)
                .subscribeBy(onError = { })
    }

    private var isFavoriteDisposable: Disposable? = null
    fun isChannelFavorite(channelId: String, isFavorite: (Boolean) -> Unit) {
        isFavoriteDisposable?.dispose()
        // first(false) yields the first value, or false if the stream completes empty, and the
        // callback runs on the main thread.
        isFavoriteDisposable = tvRepository.isTvChannelFavorite(channelId)
                .first(false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { value ->
                    isFavorite(value)
                }
    }

    private var recordProgramDisposable: Disposable? = null
    fun recordProgram(programId: String) {
        recordProgramDisposable?.dispose()
        // Completion shows a confirmation toast; an error shows the message that findMessage
        // extracts.
        recordProgramDisposable = tvRepository.recordTvProgram(programId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { FutureUtils.getContext(this).toast(it.findMessage(FutureUtils.getContext(this))) },
                        onComplete = { FutureUtils.getContext(this).toast(R.string.program_recorded) }
                )
    }

    /**
     * Removing the pending runnable keeps a debounced load from starting after the view model is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        isFavoriteDisposable?.dispose()
        isFavoriteDisposable = null
        toggleFavoriteDisposable?.dispose()
        toggleFavoriteDisposable = null
        recordProgramDisposable?.dispose()
        recordProgramDisposable = null
        loadProgramDisposable?.dispose()
        loadProgramDisposable = null
        runnable?.let { handler.removeCallbacks(it) }
        runnable = null
        customerDisposable.dispose()
    }
}
