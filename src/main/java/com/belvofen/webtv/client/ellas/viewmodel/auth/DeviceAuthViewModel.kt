/*
 * Drives the device-code sign-in screen: load fetches an authorization code together with the
 * config, turns the code's authorizationUrl into a 1000×1000 QR bitmap, and posts the code, the QR
 * image, the config's verification URL and the screen state. Each result schedules load again
 * after the code's expiresIn seconds and queues startTimer. startTimer repeats the login call with
 * the code's deviceCode until it succeeds, then stores the account and restarts the device
 * repository. secondsLeft follows code and starts a fresh countdown for each new code; for an
 * expiresIn of 300 it emits 300 down to 0, one value per second.
 */
package com.belvofen.webtv.client.ellas.viewmodel.auth

import android.app.Application
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.toLiveData
import com.belvofen.webtv.client.api.entities.auth.AuthorizationCode
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.ellas.viewmodel.BaseViewModel
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.future.util.switchMap
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.simple.util.BarcodeUtil
import io.reactivex.Flowable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

class DeviceAuthViewModel(
    app: Application,
) : BaseViewModel(app = app) {

    /**
     * Starts unset; load sets it to Loading, then to Content or to Error, whose retry action is
     * load itself.
     */
    val state = MutableLiveData<State>()
    val code = MutableLiveData<AuthorizationCode>()
    private val repository = AuthRepository.getInstance(app)

    // Counts down the seconds until the current code expires
    val secondsLeft: LiveData<Long> = code.switchMap { authorizationCode ->
        Flowable.interval(0, 1, TimeUnit.SECONDS)
            .map { authorizationCode.expiresIn - it }
            .takeWhile { it >= 0 }
            .toLiveData()
    }

    val qrCode = MutableLiveData<Bitmap>()
    val authorizationUrl = MutableLiveData<String>()

    /**
     * Bound to the main looper, so the delayed reload and startTimer both run on the main thread,
     * where code.value is read.
     */
    private val reloadHandler = Handler(Looper.getMainLooper())
    private val reloadRunnable = Runnable { load() }

    init {
        load()
    }

    fun load() {
        state.postValue(State.Loading())
        // Called with the same ::load key that is passed to disposeWhenCleared below, before a
        // reload makes its new subscription.
        dispose(::load)

        val newCode = repository.authCode
            .map {
                // Runs inside the authCode stream, so each code arrives already paired with its
                // bitmap; combineLatest then yields ((code, bitmap), config) whenever either
                // source emits.
                it to BarcodeUtil.makeQRCode(it.authorizationUrl, 1000, 1000)
            }

        val config = repository.config

        // Each emission schedules the next reload after expiresIn seconds (300 gives 300000 ms)
        // and starts login polling on the main thread, once the posted code is set.
        disposeWhenCleared(
            Observables.combineLatest(newCode, config)
                .subscribeBy(
                    onError = { state.postValue(State.Error(it, ::load)) },
                    onNext = {
                        code.postValue(it.first.first)
                        qrCode.postValue(it.first.second)
                        authorizationUrl.postValue(it.second.verification.url)
                        state.postValue(State.Content)
                        reloadHandler.postDelayed(
                            reloadRunnable,
                            TimeUnit.SECONDS.toMillis(it.first.first.expiresIn)
                        )
                        reloadHandler.post(::startTimer)
                    }
                ),
            ::load
        )
    }

    internal fun startTimer() {
        // Does nothing while no code has been posted. retry() resubscribes after every error with
        // no limit, so logInWithCode is called again until it succeeds.
        code.value?.deviceCode?.let { hash ->
            disposeWhenCleared(
                repository.logInWithCode(hash)
                    .retry()
                    .subscribeBy(
                        onSuccess = {
                            Account.set(
                                context,
                                Account(it)
                            )
                            DeviceRepository.getInstance(context).restart()
                        }
                    ),
                ::startTimer
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Drops any pending scheduled reload, so load does not run after the view model is
        // cleared.
        reloadHandler.removeCallbacks(reloadRunnable)
    }
}
