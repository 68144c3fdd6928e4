/*
 * Loads one TV show episode with its next episode, related shows and a resume position, and
 * exposes them as LiveData for a playback screen. setEpisodeId stores the three ids, cancels any
 * earlier load and merges the repository streams into one update. reload, nextEpisode and the
 * write-back methods all rely on those stored ids. The favorite state follows the current episode,
 * keyed by the id of the episode's parent's parent.
 */
package com.belvofen.webtv.client.ellas.viewmodel.show

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.simple.util.toLiveData
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

class TvShowEpisodePlaybackViewModel(app: Application) : AndroidViewModel(app) {

    internal val repository = TvShowsRepository.getInstance(app)

    val isLoading = MutableLiveData<Boolean>()
    val onError = LiveEvent<Throwable>()

    private val mEpisode = MutableLiveData<TvShowEpisode>()
    val episode: LiveData<TvShowEpisode> = FutureUtils.distinctUntilChanged(mEpisode)
    val nextEpisode = MutableLiveData<TvShowEpisode>()
    /**
     * Emits true only when a next episode was posted, and repeats are suppressed when consecutive
     * loads agree.
     */
    val hasNextEpisode: LiveData<Boolean> = FutureUtils.distinctUntilChanged(nextEpisode.map { it != null })
    val playbackPosition = MutableLiveData<Long>()
    /**
     * Built on first access; each new episode switches to the favorite stream for the same
     * grandparent id that toggleFavorite uses.
     */
    val isFavorite: LiveData<Boolean> by lazy {
        FutureUtils.distinctUntilChanged(FutureUtils.switchMap(episode) {
            repository.isTvShowFavorite(it.parent!!.parent!!.id!!).toLiveData()
        })
    }
    val relatedTvShows = MutableLiveData<List<TvShow>>()

    private var tvShowId: String? = null
    private var seasonId: String? = null
    private var episodeId: String? = null

    private var disposable: Disposable? = null

    fun toggleFavorite() {
        episode.value?.parent?.parent?.id?.let { repository.toggleTvShowFavorite(it).subscribe() }
    }

    /**
     * Repeats the last load, and returns silently if setEpisodeId has never run.
     */
    fun reload() {
        val t = tvShowId ?: return
        val s = seasonId ?: return
        val e = episodeId ?: return
        setEpisodeId(t, s, e)
    }

    fun setEpisodeId(tvShowId: String, seasonId: String, episodeId: String) {
        this.tvShowId = tvShowId
        this.seasonId = seasonId
        this.episodeId = episodeId

        isLoading.postValue(true)

        // Drops the previous subscription so that a slower earlier load cannot post stale values
        // over the new episode.
        disposable?.dispose()

        // combineLatest emits only after all five streams have produced a value, and position and
        // duration are each taken once. A position within one minute of the end restarts at zero:
        // a duration of 1,800,000 ms and a position of 1,750,000 ms leave 50,000 ms, so 0 is
        // posted.
        disposable = Observables.combineLatest(
            repository.getEpisode(tvShowId, seasonId, episodeId),
            repository.getNextEpisode(tvShowId, episodeId),
            repository.getRelatedTvShows(tvShowId, 3, 0).toObservable(),
            repository.getEpisodePlaybackPosition(episodeId).take(1),
            repository.getEpisodeDuration(episodeId).take(1),
            { e, ne, rs, p, d ->
                val pp = if (d - p <= TimeUnit.MINUTES.toMillis(1)) /* one minute */ 0L else p
                (e to ne) to (rs to pp)
            }
        ).subscribeBy(
            onError = {
                isLoading.postValue(false)
                onError.postValue(it)
            },
            onNext = {
                mEpisode.postValue(it.first.first)
                nextEpisode.postValue(it.first.second.value)
                relatedTvShows.postValue(it.second.first)
                playbackPosition.postValue(it.second.second)
                isLoading.postValue(false)
            }
        )
    }

    fun setEpisodeLastWatched(position: Long, duration: Long) {
        repository.setLastWatchedEpisode(tvShowId ?: return, seasonId ?: return, episodeId ?: return,
            position, duration).subscribe()
    }

    fun setEpisodePositionAndDuration(position: Long, duration: Long) {
        repository.setEpisodePlaybackPositionAndDuration(episodeId ?: return, position, duration)
            .subscribe()
    }

    /**
     * Does nothing until a next episode has been posted; its ids come from that episode and its
     * two parents.
     */
    fun nextEpisode() {
        val ne = nextEpisode.value ?: return
        setEpisodeId(ne.parent!!.parent!!.id!!, ne.parent!!.id!!, ne.id!!)
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        disposable = null
    }
}
