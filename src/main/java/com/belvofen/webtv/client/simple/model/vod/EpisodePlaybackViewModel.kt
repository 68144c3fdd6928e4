/*
 * View model for playing one TV show episode. setEpisodeId stores the show, season and episode
 * ids, then loads from the repository: the favourite flag, the neighbouring episodes, the episode,
 * its stream and the genres. It publishes these through the exposed subjects and LiveData. reload,
 * onEpisodeLastWatched, setEpisodeLastWatched and toggleTvShowFavorite read those stored ids and
 * return early while the ids they need are null. Load errors go to a subject that only the handler
 * last given to onError receives, on the main thread. onCleared disposes all held subscriptions.
 */
package com.belvofen.webtv.client.simple.model.vod

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import com.belvofen.webtv.client.api.entities.common.ContentInfo
import com.belvofen.webtv.client.api.entities.common.ContentLimits
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.InfoRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.simple.util.Nullable
import com.belvofen.webtv.client.simple.util.toLiveData

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function5
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class EpisodePlaybackViewModel(app: Application) : AndroidViewModel(app) {

	private val repository = TvShowsRepository.getInstance(app)

	/**
	 * These ids change only through setEpisodeId and reload, so the other methods see the ids of
	 * the last requested episode.
	 */
	var tvShowId: String? = null
		private set
	var seasonId: String? = null
		private set
	var episodeId: String? = null
		private set

	private var onContentRestrictedDisposable: Disposable? = null

	/**
	 * Set to true when a load starts, and back to false on the first event of the combined stream,
	 * whether a value or an error.
	 */
	val isLoading = BehaviorSubject.createDefault(false)

	private val errorHandler = PublishSubject.create<Throwable>()
	private val errorDisposables = CompositeDisposable()

	private val disposables = CompositeDisposable()
	val episode = BehaviorSubject.create<TvShowEpisode>()
	val source = BehaviorSubject.create<MediaStream>()
	val episodeGenre = BehaviorSubject.create<String>()
	val isTvShowFavorite = BehaviorSubject.createDefault(false)

	/**
	 * Wrapped in Nullable so "no neighbouring episode" can be published as a value, since RxJava 2
	 * subjects reject null.
	 */
	private val mNextEpisode = BehaviorSubject.create<Nullable<TvShowEpisode>>()
	private val mPrevEpisode = BehaviorSubject.create<Nullable<TvShowEpisode>>()

	private val infoRepository = InfoRepository.getInstance(app)
	private val customerRepository = CustomerRepository.getInstance(app)

	val profile = customerRepository.currentProfile

	/**
	 * Synchronous read of the latest neighbour. It is null both before anything is loaded and when
	 * there is no next episode.
	 */
	val currentNextEpisode: TvShowEpisode?
		get() = mNextEpisode.value?.value

	val prevEpisode: TvShowEpisode?
		get() = mPrevEpisode.value?.value

	/**
	 * distinctUntilChanged stops observers from being notified again when a reload yields an equal
	 * value.
	 */
	val nextEpisode: LiveData<TvShowEpisode?> =
		mNextEpisode.distinctUntilChanged().toLiveData().map { it.value }

	val previousEpisode: LiveData<TvShowEpisode?> =
		mPrevEpisode.distinctUntilChanged().toLiveData().map { it.value }

	private var toggleFavoriteDisposable: Disposable? = null

	/**
	 * Invokes [action] with the content limits of the current episode
	 * whenever their total is not negative.
	 *
	 * Call of this method disposes previous call and saves only latest.
	 *
	 * @param action callback to invoke with the content limits as parameter.
	 */
	fun onContentRestricted(action: (ContentLimits) -> Unit) {
		onContentRestrictedDisposable?.dispose()
		onContentRestrictedDisposable = this.episode
			.switchMap { episode ->
				val id = ContentInfo(id = episode.id, type = ContentInfo.Type.TV_SHOW)
				// switchMap drops the status request of the previous episode as soon as a new
				// episode is emitted.
				return@switchMap infoRepository.getContentStatus(id)
			}
			.filter { it.total >= 0 }
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(action)
	}

	/**
	 * Each call replaces the previous handler.
	 */
	fun onError(handler: (Throwable) -> Unit) {
		val disposable = this.errorHandler
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(handler)
		// Disposes the previous handler's subscription. Because errorHandler is a PublishSubject,
		// errors emitted while no handler is registered are lost.
		this.errorDisposables.clear()
		this.errorDisposables += disposable
	}

	/**
	 * Loads the current episode again.
	 */
	fun reload() {
		val tvShowId = this.tvShowId ?: return
		val seasonId = this.seasonId ?: return
		val episodeId = this.episodeId ?: return
		// Clearing the ids is needed because setEpisodeId returns early when the ids match;
		// without it, reload would do nothing.
		this.tvShowId = null
		this.seasonId = null
		this.episodeId = null
		this.setEpisodeId(tvShowId, seasonId, episodeId)
	}

	/**
	 * Delivers the last watched position of the current episode to [callback].
	 */
	fun onEpisodeLastWatched(callback: (Long) -> Unit) {
		val tvShowId = tvShowId ?: return
		val id = episodeId ?: return
		val disposable = repository.getLastWatchedEpisodePosition(tvShowId, id)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(callback)
		disposables += disposable
	}

	fun setEpisodeId(
		tvShowId: String,
		seasonId: String,
		episodeId: String,
		onFinish: () -> Unit = { }
	) {
		// seasonId is not compared, so a call for the same show and episode with a different
		// season is ignored.
		if (this.tvShowId == tvShowId && this.episodeId == episodeId) return

		this.tvShowId = tvShowId
		this.seasonId = seasonId
		this.episodeId = episodeId

		isLoading.onNext(true)

		// Disposes the previous load, so results for an earlier episode cannot overwrite the new
		// one. This also cancels pending onEpisodeLastWatched callbacks.
		disposables.clear()
		disposables += repository.isTvShowFavorite(tvShowId).subscribe { f ->
			isTvShowFavorite.onNext(f)
		}

		val prevObservable = repository.getPreviousEpisode(tvShowId, episodeId)
		val nextObservable = repository.getNextEpisode(tvShowId, episodeId)
		val episodeObservable = repository.getEpisode(tvShowId, seasonId, episodeId)
		val sourceObservable = repository.getEpisodeSource(episodeId, seasonId, tvShowId)
		val genreObservable = repository.getGenres()

		data class Result(
			val episode: TvShowEpisode,
			val source: MediaStream,
			val genres: List<Genre>
		)

		// combineLatest emits only after all five sources have emitted once. Any later emission
		// reruns the combiner with the latest values. The neighbours are published inside it, on
		// the thread of the emitting source and before observeOn.
		val observable = Observable.combineLatest<
			Nullable<TvShowEpisode>,
			Nullable<TvShowEpisode>,
			TvShowEpisode,
			MediaStream,
			List<Genre>,
			Result> (
			prevObservable,
			nextObservable,
			episodeObservable,
			sourceObservable,
			genreObservable,
			Function5 { prev, next, episode, source, genres ->
				// Neighbouring episodes are published directly, the rest goes to the subscriber
				this.mPrevEpisode.onNext(prev)
				this.mNextEpisode.onNext(next)
				return@Function5 Result(episode, source, genres)
			}
		)
			.doOnEach { isLoading.onNext(false) }
			.observeOn(AndroidSchedulers.mainThread())

		// onFinish runs on every combined result, not just the first. Genre example: episode
		// genres [a, c] and repository genres a=Drama, b=News, c=Comedy give "Drama, Comedy", in
		// the repository's order.
		disposables.add(
			observable.subscribeBy(
				onError = errorHandler::onNext,
				onNext = { result ->
					this.episode.onNext(result.episode)
					this.source.onNext(result.source)
					val episodeGenres = result.genres.filter { it.id in result.episode.genres }
					this.episodeGenre.onNext(episodeGenres.joinToString { it.title })
					onFinish()
				}
			)
		)
	}

	/**
	 * The playback position is saved whenever episodeId is set, even if the show or season id is
	 * missing. Neither request is held in disposables.
	 */
	fun setEpisodeLastWatched(position: Long, duration: Long) {
		val episodeId = episodeId ?: return
		repository.setEpisodePlaybackPositionAndDuration(episodeId, position, duration).subscribe()

		val tvShowId = tvShowId ?: return
		val seasonId = seasonId ?: return
		repository.setLastWatchedEpisode(tvShowId, seasonId, episodeId, position, duration).subscribe()
	}

	fun toggleTvShowFavorite() {
		// Cancels any toggle still running. If tvShowId is null, the old toggle is still disposed
		// and no new one starts.
		this.toggleFavoriteDisposable?.dispose()
		val tvShowId = tvShowId ?: return
		this.toggleFavoriteDisposable = repository.toggleTvShowFavorite(tvShowId).subscribe()
	}

	/**
	 * Releases every held subscription. The subjects keep their last values.
	 */
	override fun onCleared() {
		super.onCleared()
		this.onContentRestrictedDisposable?.dispose()
		this.errorDisposables.clear()
		this.disposables.clear()
		this.toggleFavoriteDisposable?.dispose()
		this.toggleFavoriteDisposable = null
	}
}
