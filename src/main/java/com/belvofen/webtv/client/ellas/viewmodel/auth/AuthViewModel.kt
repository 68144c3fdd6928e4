/*
 * Loads the available authentication methods and lets the screen switch between sign-in and
 * sign-up choices. authMethods is split by type into signInMethods and signUpMethods. options
 * follows whichever of these two lists isSignIn selects, starting with sign-in. load reports its
 * progress through state, and toggleMode flips the mode.
 */
package com.belvofen.webtv.client.ellas.viewmodel.auth

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.auth.AuthMethod
import com.belvofen.webtv.client.api.entities.auth.SignInMethod
import com.belvofen.webtv.client.api.entities.auth.SignUpMethod
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.ellas.viewmodel.BaseViewModel
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.future.util.switchMap
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.DeviceRepository

import io.reactivex.rxkotlin.subscribeBy

class AuthViewModel(app: Application) : BaseViewModel(app) {

	val state: MutableLiveData<State> = MutableLiveData()

	val authMethods: MutableLiveData<List<AuthMethod>> = MutableLiveData()
	/**
	 * Each list keeps only the elements of its own type, in their original order.
	 */
	val signInMethods: LiveData<List<SignInMethod>> = authMethods.map { it.filterIsInstance<SignInMethod>() }
	val signUpMethods: LiveData<List<SignUpMethod>> = authMethods.map { it.filterIsInstance<SignUpMethod>() }

	private val authRepository = AuthRepository.getInstance(app)
	private val deviceRepository = DeviceRepository.getInstance(app)

	val isSignIn: MutableLiveData<Boolean> = MutableLiveData(true)
	/**
	 * options swaps its source when isSignIn changes, so the screen only needs to observe this one
	 * value.
	 */
	val options: LiveData<out List<AuthMethod>> = isSignIn.switchMap {
		if (it) signInMethods
		else signUpMethods
	}

	init {
		load()
	}

	fun toggleMode() {
		// An unset value counts as sign-in, so the first toggle moves to sign-up.
		val value = isSignIn.value ?: true
		isSignIn.postValue(!value)
	}

	fun load() {
		state.postValue(State.Loading())
		authRepository
			.authMethods
			.subscribeBy(
				onError = { e -> state.postValue(State.Error(
					e,
					actions = arrayOf(State.Action(context.getText(R.string.settings), deviceRepository::openSettings)),
					{ load() }
				)) },
				onNext = { a ->
					authMethods.postValue(a)
					state.postValue(State.Content)
				}
			)
			.disposeWhenCleared(::load)
	}

}
