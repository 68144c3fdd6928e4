/*
 * Handles username and password sign-in. The two form fields feed isValid, which is true only
 * while both are non-blank, and authorize sends them to the password login call. On success the
 * account is stored and the device repository is restarted. On failure the error is posted to
 * errorEvent, and isLoading is true for the length of the call.
 */
package com.belvofen.webtv.client.ellas.viewmodel.auth

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.ellas.viewmodel.BaseViewModel
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.account.Account
import com.hadilq.liveevent.LiveEvent
import io.reactivex.rxkotlin.subscribeBy
import kotlin.text.isBlank

class PasswordAuthViewModel(app: Application) : BaseViewModel(app) {

    // Form fields
    val userName = MutableLiveData("")
    val password = MutableLiveData("")

    // Loading state
    val isLoading = MutableLiveData(false)

    // Error handling
    val errorEvent = LiveEvent<Throwable>()

    // Repository
    private val repository = AuthRepository.getInstance(app)
    private val deviceRepository = DeviceRepository.getInstance(app)

    // Validation
    val isValid: LiveData<Boolean> = MediatorLiveData<Pair<String?, String?>>().also {
        // Each field change is paired with the other field's current value; userName "a" with
        // password " " maps to false.
        val userNameStream: LiveData<String> = userName
        val passwordStream: LiveData<String> = password
        it.addSource(userNameStream) { userName ->
            it.postValue(userName to passwordStream.value)
        }
        it.addSource(passwordStream) { password ->
            it.postValue(userNameStream.value to password)
        }
    }.map { (userName, password) -> !userName.isNullOrBlank() && !password.isNullOrBlank() }

    /**
     * Repeats the isValid checks, so a null or blank field sends nothing and leaves isLoading
     * false.
     */
    fun authorize() {
        val userName = this.userName.value ?: return
        if (userName.isBlank()) return

        val password = this.password.value ?: return
        if (password.isBlank()) return

        isLoading.postValue(true)

        // doFinally clears isLoading after both success and error.
        disposeWhenCleared(
            repository.logInWithPassword(userName, password)
                .doFinally { isLoading.postValue(false) }
                .subscribeBy(
                    onError = errorEvent::postValue,
                    onSuccess = {
                        Account.set(
                            context,
                            Account(it)
                        )
                        deviceRepository.restart()
                    }
                ),
            ::authorize
        )
    }

}
