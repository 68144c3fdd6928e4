/*
 * Backs a screen that edits one profile or creates a new one. setProfileId pushes an id into a
 * subject, switchMap turns that id into a profile stream from CustomerRepository, and each
 * editable field is mapped from that stream into LiveData. canSave is derived from the name and
 * icon values. save and delete send the edited values back through the repository. Each of them
 * clears disposables before subscribing, so a new call cancels any earlier work still held there.
 */
package com.belvofen.webtv.client.simple.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.AvatarsRepository
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.Nullable
import com.belvofen.webtv.client.simple.util.toMutableLiveData

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

class ManageProfileViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * Holds the first non-null profile the stream delivers. It stays null until then and does not
     * follow later emissions.
     */
    private var mProfileObject: Profile? = null
    /**
     * Latest id given to setProfileId. save and delete read its current value and treat no value
     * as -1, meaning a new profile.
     */
    private val mProfileId = BehaviorSubject.create<Long>()
    private val customerRepository = CustomerRepository.getInstance(app)

    private val mProfile: Observable<Nullable<Profile>>
    private val disposables: CompositeDisposable

    init {
        // Whenever a new id arrives, switchMap drops the repository stream for the previous id, so
        // only the latest id's profile flows on.
        mProfile = mProfileId.switchMap {
            customerRepository.getProfile(it)
        }
        disposables = CompositeDisposable(
            mProfile.filter { it.isNotNull() }
                .firstElement()
                .subscribe { mProfileObject = it.value }
        )
    }

    val isLoading = MutableLiveData(false)

    val profile: Profile?
        get() = mProfileObject

    fun setProfileId(id: Long) {
        mProfileId.onNext(id)
    }

    private val avatars = AvatarsRepository.getInstance(app)

    val name = mProfile
        .map { it.value?.name.orEmpty() }
        .toMutableLiveData()

    val icon = mProfile
        .map { it.value?.iconUrl ?: avatars.packs.first().icons.random() }
        .toMutableLiveData()

    val parentalRestrictions = mProfile
        .map { it.value?.parentalRestrictions ?: 1000 }
        .toMutableLiveData()

    val requirePin = mProfile
        .map { it.value?.requirePin ?: false }
        .toMutableLiveData()

    private fun nameObserver(
        canSave: MediatorLiveData<Any>,
        name: LiveData<String>,
        icon: LiveData<String>
    ) = Observer<Any> {
        // Stores the inverse of canSave: true means the name or icon is blank and saving is
        // blocked. canSaveMapper flips it.
        canSave.value = name.value.isNullOrBlank() || icon.value.isNullOrBlank()
    }

    private fun iconObserver(
        canSave: MediatorLiveData<Any>,
        name: LiveData<String>
    ) = Observer<String> {
        canSave.value = name.value.isNullOrBlank() || it.isNullOrBlank()
    }

    /**
     * Anything that is not a Boolean counts as false, so a null value maps to true.
     */
    private val canSaveMapper = { it: Any? -> !(it as? Boolean ?: false) }

    /**
     * Example: name "Kids" and icon "" give true in the mediator, which maps to false. Once both
     * are non-blank, the mediator holds false and canSave becomes true.
     */
    val canSave = MediatorLiveData<Any>().apply {
        addSource(name, nameObserver(this, name, icon))
        addSource(icon, iconObserver(this, name))
    }.map(canSaveMapper)

    /**
     * Reads the current LiveData values, not the loaded profile, so the user's edits are what gets
     * written. It returns without doing anything if the name or icon is null or blank.
     */
    fun save(onSaved: () -> Unit) {
        val profileId = mProfileId.value ?: -1
        val name = this.name.value?.takeIf { it.isNotBlank() } ?: return
        val icon = this.icon.value?.takeIf { it.isNotBlank() } ?: return
        val parentalRestrictions = this.parentalRestrictions.value ?: 0
        val requirePin = this.requirePin.value ?: false

        isLoading.postValue(true)

        disposables.clear()
        // A negative id, including the -1 default when no id was set, creates a profile. Otherwise
        // the existing profile is updated.
        disposables += if (profileId < 0) {
            customerRepository.createProfile(name, icon, parentalRestrictions, requirePin)
        } else {
            customerRepository.updateProfile(profileId, name, icon, parentalRestrictions, requirePin)
        }
            .andThen(Completable.timer(500, TimeUnit.MILLISECONDS))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onSaved()
                isLoading.postValue(false)
            }, {
                isLoading.postValue(false)
            })
    }

    fun delete(onComplete: () -> Unit) {
        val profileId = mProfileId.value ?: -1
        // There is nothing to delete when no id was set.
        if (profileId < 0) return
        disposables.clear()
        disposables += customerRepository.deleteProfile(profileId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onComplete() }, { onComplete() })
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes any pending save, delete or profile-capture subscription when the ViewModel is
        // destroyed.
        disposables.clear()
    }
}
