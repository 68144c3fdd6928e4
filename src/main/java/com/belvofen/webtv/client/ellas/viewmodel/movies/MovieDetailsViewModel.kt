/*
 * Loads a movie, its related movies and its playback position for one id, each into its own
 * LiveData, and only the movie load drives viewState. Each subscription is kept under a fixed key
 * in BaseViewModel, so calling searchMovie again disposes the previous id's loads before the new
 * ones can post.
 */
package com.belvofen.webtv.client.ellas.viewmodel.movies

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.ellas.viewmodel.BaseViewModel
import com.belvofen.webtv.client.repository.MoviesRepository
import io.reactivex.rxkotlin.subscribeBy

/**
 * A movie with its related movies and the position to resume from.
 */
class MovieDetailsViewModel(app: Application) : BaseViewModel(app) {

    private val repository = MoviesRepository.getInstance(app)

    val viewState = MutableLiveData<State>(State.Loading())
    val movie = MutableLiveData<VideoTitle>()
    val relatedMovies = MutableLiveData<List<VideoTitle>>()
    val playbackPosition = MutableLiveData<Long>()
    val favoriteError = MutableLiveData<Throwable>()

    fun searchMovie(id: String) {
        viewState.postValue(State.Loading())
        // On failure, the Error state carries a retry that reruns the whole search for the same
        // id.
        repository.getMovie(id).subscribeBy(
            onError = { viewState.postValue(State.Error(it) { searchMovie(id) }) },
            onNext = {
                movie.postValue(it)
                viewState.postValue(State.Content)
            }
        ).disposeWhenCleared("movie")
        repository.getRelatedMovies(id).subscribeBy(onError = {}, onNext = relatedMovies::postValue)
            .disposeWhenCleared("related")
        repository.getMoviePlaybackPosition(id).subscribeBy(onError = {}, onNext = playbackPosition::postValue)
            .disposeWhenCleared("position")
    }

    fun toggleMovieFavorite(id: String) {
        // Only failures are reported. A second toggle disposes a first one still running, because
        // both use the key favorite.
        repository.toggleMovieFavorite(id).subscribeBy(onError = favoriteError::postValue).disposeWhenCleared("favorite")
    }
}
