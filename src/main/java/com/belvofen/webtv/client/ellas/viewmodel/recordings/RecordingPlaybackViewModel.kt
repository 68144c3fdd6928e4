/*
 * Subscribes to the stream source of one recording and posts each source, or posts the failure as
 * a one-shot event. The ids are kept so that reload can repeat the same request. Each new request
 * disposes the one before it, so only the latest ids can post.
 */
package com.belvofen.webtv.client.ellas.viewmodel.recordings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.repository.TvRepository
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * Loads the stream of a recorded programme; a failed load goes to onError and reload tries again.
 */
class RecordingPlaybackViewModel(app: Application) : AndroidViewModel(app) {
    val source = MutableLiveData<MediaStream>()
    /**
     * As a LiveEvent, an error reaches observers once and is not replayed to an observer that
     * subscribes later.
     */
    val onError = LiveEvent<Throwable>()

    private val tvRepository = TvRepository.getInstance(app)
    private var disposable: Disposable? = null
    private var channelId: String? = null
    private var recordingId: String? = null

    fun setRecordingId(channelId: String, recordingId: String) {
        this.channelId = channelId
        this.recordingId = recordingId
        // Disposing first keeps a late result for earlier ids from replacing the new source.
        disposable?.dispose()
        disposable = tvRepository.getTvProgramRecordingSource(channelId, recordingId)
            .subscribeBy(onError = onError::postValue, onNext = source::postValue)
    }

    /** Does nothing until setRecordingId has stored both ids. */
    fun reload() {
        setRecordingId(channelId ?: return, recordingId ?: return)
    }

    override fun onCleared() {
        disposable?.dispose()
    }
}
