/*
 * Deletes one recording at a time. Each delete replaces the previous request's subscription, and
 * the outcome is reported once through a LiveEvent.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.repository.TvRepository
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class RecordingDetailsViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = TvRepository.getInstance(app)
    private var disposable: Disposable? = null

    val onError = LiveEvent<Throwable>()
    val onRecordingDeleted = LiveEvent<Unit>()

    fun delete(recording: TvChannelProgramRecording) {
        disposable?.dispose()
        // onRecordingDeleted fires only when the request completes; a delete cancelled by a newer
        // call reports nothing.
        disposable = repository.deleteRecording(recording.itemId)
            .subscribeBy(onError = onError::postValue, onComplete = { onRecordingDeleted.postValue(Unit) })
    }

    override fun onCleared() {
        disposable?.dispose()
    }
}
