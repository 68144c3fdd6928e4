/*
 * setMovieId combines the movie with its related movies and posts a list: first a DetailsRow for
 * the movie, then the related movies. combineLatest rebuilds the whole list, along with a fresh
 * favourite LiveData, whenever either source emits again, and errors go to onError. The
 * subscription is replaced on each call and disposed in onCleared.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.MediaClip
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.simple.util.toLiveData
import com.hadilq.liveevent.LiveEvent
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy

/**
 * A movie's details row followed by its related movies.
 */
class MovieDetailsViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = MoviesRepository.getInstance(app)

    val items = MutableLiveData<List<Any>>()
    val onPlayMovieClick = MutableLiveData<VideoTitle>()
    val onPlayTrailerClick = MutableLiveData<MediaClip>()
    val onError = LiveEvent<Throwable>()

    private var disposable: Disposable? = null

    /**
     * What the details row binds to: favourite state as LiveData plus callbacks, so the row never
     * touches the model itself.
     */
    class DetailsRow(
        val movie: VideoTitle,
        val isFavorite: MutableLiveData<Boolean>,
        val onActionClick: (Action) -> Unit,
        private val onToggleFavorite: () -> Unit
    ) {
        enum class Action { PLAY, WATCH_TRAILER }

        fun toggleFavorite() = onToggleFavorite()
    }

    fun setMovieId(movieId: String) {
        // Dropping the old subscription first keeps a previous movie's late emissions from
        // overwriting this movie's items.
        disposable?.dispose()
        // Toggling the favourite starts its own subscription. The row's isFavorite follows the
        // repository's isMovieFavorite stream, not the toggle's result.
        disposable = Observables.combineLatest(repository.getMovie(movieId), repository.getRelatedMovies(movieId))
            .subscribeBy(onError = onError::postValue, onNext = { pair ->
                val row = DetailsRow(
                    pair.first,
                    favorite(repository.isMovieFavorite(movieId)),
                    MovieDetailsActionHandler(this, pair)
                ) { repository.toggleMovieFavorite(movieId).subscribeBy(onError = onError::postValue) }
                items.postValue(listOf<Any>(row) + pair.second)
            })
    }

    /**
     * Bridges the favourite stream into MutableLiveData through a mediator, which copies each
     * value the source LiveData delivers.
     */
    private fun favorite(isFavorite: Observable<Boolean>) =
        MediatorLiveData<Boolean>().apply { addSource(isFavorite.toLiveData()) { value = it } }

    override fun onCleared() {
        disposable?.dispose()
    }
}
