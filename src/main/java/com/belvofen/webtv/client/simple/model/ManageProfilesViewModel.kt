/*
 * Exposes the profile list, the current profile and the can-manage flag as one LiveData by
 * combining three CustomerRepository streams. It also keeps a plain copy of the current profile
 * for synchronous reads. Changing the current profile is written through PreferencesRepository,
 * not through the customer repository.
 */
package com.belvofen.webtv.client.simple.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.Nullable
import com.belvofen.webtv.client.simple.util.toLiveData

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables

import kotlin.Triple

class ManageProfilesViewModel(app: Application) : AndroidViewModel(app) {
    var currentProfile: Profile? = null

    private val repository = CustomerRepository.getInstance(app)
    private val prefrencesRepository = PreferencesRepository.getInstance(app)

    /**
     * (Profiles list, current profile, boolean flag for can manage profiles)
     */
    val profiles: LiveData<Triple<List<Profile>, Nullable<Profile>, Boolean>>

    private val disposable: Disposable

    init {
        // combineLatest emits only after all three streams have emitted. After that it emits again
        // whenever any one of them does, pairing the latest value of each.
        val combined: Observable<Triple<List<Profile>, Nullable<Profile>, Boolean>> =
            Observables.combineLatest(
                repository.profiles,
                repository.currentProfile,
                repository.canManageProfiles
            )
        profiles = FutureUtils.distinctUntilChanged(combined.toLiveData())

        // A separate subscription lets currentProfile be read directly. It is disposed in
        // onCleared.
        disposable = repository.currentProfile.subscribe { currentProfile = it.value }
    }

    /**
     * False until the combined LiveData holds a value.
     */
    val canManage: Boolean get() = profiles.value?.third ?: false

    fun setCurrentProfileId(id: Long) {
        prefrencesRepository.setCurrentProfileId(id)
    }

    override fun onCleared() {
        super.onCleared()
        disposable.dispose()
    }
}
