/*
 * Requests auth data for logging in on another device from AuthRepository, publishes its URI, and
 * counts down its expiry once per second. Results go into BehaviorSubjects, and the public
 * LiveData properties read them through distinctUntilChanged or debounce. init calls refresh once,
 * and each later call cancels the previous request and starts again at LoadingState.
 */
package com.belvofen.webtv.client.simple.model.auth

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.simple.util.toLiveData
import com.kennyc.view.MultiStateView

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

class LogInOnOtherDeviceViewModel(app: Application) : AndroidViewModel(app) {
    private var requestDisposable: Disposable? = null
    private val authRepository = AuthRepository.getInstance(app)
    private val mTimeout = BehaviorSubject.create<Long>()
    private val mUrl = BehaviorSubject.create<String>()
    private val mError = BehaviorSubject.create<Throwable>()
    private val mState = BehaviorSubject.createDefault<State>(LoadingState)

    /**
     * This runs before mTimeLeft is built, so a result may arrive first; mTimeout is a
     * BehaviorSubject and replays its latest value when the countdown subscribes.
     */
    init {
        refresh()
    }

    // Counts down once per second from the received timeout until it reaches zero
    private val mTimeLeft = mTimeout.switchMap { time ->
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .map { time - it }
            .takeUntil { it == 0L }
    }

    val timeLeft: LiveData<Long> = mTimeLeft.toLiveData()
    /**
     * With a timeout of 3 the countdown gives 3, 2, 1, 0, so this emits true and then false once.
     */
    val isCodeValid: LiveData<Boolean> = mTimeLeft
        .map { it > 0L }
        .distinctUntilChanged()
        .toLiveData()
    val url: LiveData<String> = mUrl.distinctUntilChanged().toLiveData()
    /**
     * A state passes only after it has held for 300 ms, so Loading that turns into Content within
     * that time is never shown.
     */
    val state: LiveData<State> = mState
        .distinctUntilChanged()
        .debounce(300, TimeUnit.MILLISECONDS)
        .toLiveData()
    val error: LiveData<Throwable> = mError
        .distinctUntilChanged()
        .toLiveData()

    fun refresh() {
        mState.onNext(LoadingState)
        requestDisposable?.dispose()
        // The doOn hooks run before subscribeBy's callbacks, so the state changes before the error
        // or the timeout and URI are published.
        requestDisposable = authRepository.getAuthDataForOtherDevice()
            .doOnError { mState.onNext(ErrorState) }
            .doOnSuccess { mState.onNext(ContentState) }
            .subscribeBy(
                onError = mError::onNext,
                onSuccess = {
                    mTimeout.onNext(it.expiresIn)
                    mUrl.onNext(it.uri)
                }
            )
    }

    override fun onCleared() {
        super.onCleared()
        requestDisposable?.dispose()
    }

    sealed interface State {
        val viewState: MultiStateView.ViewState
    }

    object LoadingState : State {
        override val viewState = MultiStateView.ViewState.LOADING
    }

    object ContentState : State {
        override val viewState = MultiStateView.ViewState.CONTENT
    }

    object ErrorState : State {
        override val viewState = MultiStateView.ViewState.ERROR
    }
}
