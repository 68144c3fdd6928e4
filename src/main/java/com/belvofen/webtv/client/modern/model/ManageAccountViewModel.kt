/*
 * Asks the auth repository whether QR-code sign-in is available and publishes the answer, any
 * error and a loading/content/error view state as LiveData backed by BehaviorSubjects. The
 * constructor runs refresh once, and refresh can be called again later. Each call cancels the
 * request still in flight and starts a new one, and onCleared cancels the last one.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.simple.util.toLiveData
import com.kennyc.view.MultiStateView.ViewState
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class ManageAccountViewModel(app: Application) : AndroidViewModel(app) {

    private val authRepository = AuthRepository.getInstance(app)
    private val mQrCodeAuthAvailable = BehaviorSubject.createDefault(false)
    private val mError = BehaviorSubject.create<Throwable>()
    private val mViewState =
        BehaviorSubject.createDefault<ViewState>(ViewState.LOADING)
    private var disposable: Disposable? = null

    val hasQrAuthMethod: LiveData<Boolean> =
        mQrCodeAuthAvailable.distinctUntilChanged().toLiveData()
    /**
     * Throwable does not override equals, so only the same error instance sent twice in a row is
     * dropped.
     */
    val error: LiveData<Throwable> = mError.distinctUntilChanged().toLiveData()
    /**
     * The 300 ms debounce passes a state on only after 300 ms with no newer state, so LOADING is
     * never shown for a request that finishes within that time.
     */
    val viewState: LiveData<ViewState> =
        mViewState.debounce(300, TimeUnit.MILLISECONDS).distinctUntilChanged().toLiveData()

    init {
        refresh()
    }

    fun refresh() {
        mViewState.onNext(ViewState.LOADING)
        // Cancelling the earlier request keeps its late answer from overwriting the state set by
        // this call.
        disposable?.dispose()
        disposable = authRepository.hasQrCodeAuthMethod()
            .doOnError { mViewState.onNext(ViewState.ERROR) }
            .doOnSuccess { mViewState.onNext(ViewState.CONTENT) }
            .subscribeBy(
                onError = mError::onNext,
                onSuccess = mQrCodeAuthAvailable::onNext
            )
    }

    override fun onCleared() {
        disposable?.dispose()
        super.onCleared()
    }
}
