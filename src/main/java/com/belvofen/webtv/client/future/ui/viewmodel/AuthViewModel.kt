/*
 * Subscribes to the repository's auth methods as soon as the model is created. It splits each
 * emitted list by type into two LiveData and keeps doing so until onCleared disposes the
 * subscription.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.auth.SignInMethod
import com.belvofen.webtv.client.api.entities.auth.SignUpMethod
import com.belvofen.webtv.client.repository.AuthRepository
import com.hadilq.liveevent.LiveEvent
import io.reactivex.rxkotlin.subscribeBy

/**
 * The sign-in and sign-up methods the server offers.
 */
class AuthViewModel(app: Application) : AndroidViewModel(app) {
    val signInMethods = MutableLiveData<List<SignInMethod>>()
    val signUpMethods = MutableLiveData<List<SignUpMethod>>()
    val onError = LiveEvent<Throwable>()

    /**
     * postValue can be called from whatever thread the stream emits on. An error ends the stream,
     * so no later method lists arrive after it.
     */
    private val disposable = AuthRepository.getInstance(app).authMethods.subscribeBy(onError = onError::postValue) { methods ->
        signInMethods.postValue(methods.filterIsInstance<SignInMethod>())
        // filterIsInstance keeps list order, and a method that is both kinds appears in both
        // lists.
        signUpMethods.postValue(methods.filterIsInstance<SignUpMethod>())
    }

    override fun onCleared() {
        disposable.dispose()
    }
}
