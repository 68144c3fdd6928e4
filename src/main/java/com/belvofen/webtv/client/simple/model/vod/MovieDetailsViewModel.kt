/*
 * Loads a movie, its genres and its favourite flag whenever movieId is set. Setting movieId pushes
 * into the id subject, and each derived stream switches to the newest id, so answers for an older
 * id are dropped. The init subscription raises isLoading when a load is subscribed, and on success
 * clears it and publishes movie. On failure it routes the error to errors and ends only that inner
 * load, so the outer stream keeps listening for new ids. Errors reach the UI through the handler
 * given to onError, on the main thread.
 */
package com.belvofen.webtv.client.simple.model.vod

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.repository.MoviesRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/** A movie shown over its playback: details, genres, favourite mark. */
class MovieDetailsViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = MoviesRepository.getInstance(app)
    private val disposables = CompositeDisposable()
    private val errors = PublishSubject.create<Throwable>()
    private val id = BehaviorSubject.create<String>()
    private var errorHandler: Disposable? = null

    val isLoading = BehaviorSubject.createDefault(true)
    val movie = BehaviorSubject.create<VideoTitle>()

    /**
     * A null is turned into an empty string before it reaches the subject, so after setting null
     * the getter returns an empty string, not null.
     */
    var movieId: String?
        get() = id.value
        set(value) = id.onNext(value.orEmpty())

    /** The movie's genres, joined with commas. */
    val genre: Observable<String> = id.switchMap { id ->
        repository.getMovieGenres(id).map { genres -> genres.joinToString { it.title } }.onErrorReturnItem("")
    }

    val isFavorite: Observable<Boolean> = id.switchMap { repository.isMovieFavorite(it) }

    init {
        disposables += id.switchMap { id ->
            repository.getMovie(id)
                .doOnSubscribe { isLoading.onNext(true) }
                .doOnError(errors::onNext)
                .onErrorResumeNext(Observable.empty())
        }.subscribe {
            isLoading.onNext(false)
            movie.onNext(it)
        }
    }

    fun onError(handler: (Throwable) -> Unit) {
        errorHandler?.dispose()
        errorHandler = errors.observeOn(AndroidSchedulers.mainThread()).subscribe(handler)
    }

    /**
     * Re-emits the current id, which restarts the movie, genre and favourite loads through their
     * switchMaps.
     */
    fun retry() {
        movieId = movieId
    }

    fun toggleFavorite() {
        // Returns without a request while no id has ever been set.
        disposables += repository.toggleMovieFavorite(movieId ?: return).subscribe({}, errors::onNext)
    }

    override fun onCleared() {
        disposables.clear()
        errorHandler?.dispose()
    }
}
