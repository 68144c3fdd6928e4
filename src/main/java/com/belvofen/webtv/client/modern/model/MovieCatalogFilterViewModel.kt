/*
 * Builds a movie catalog grouped by category, genre, country or language, with one group for each
 * entry and that entry's movies. Nothing is emitted until setFilterBy puts a class into the
 * subject, because the subject has no default value. onCreateState then switches to a pipeline for
 * that class, which emits LoadingState first and then ContentState or ErrorState on the main
 * thread. The state classes compare by value, so distinctUntilChanged drops repeated states.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application
import com.belvofen.webtv.client.api.entities.common.Identifiable
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.repository.MoviesRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import kotlin.reflect.KClass

class MovieCatalogFilterViewModel(app: Application) : StateViewModel(app) {

    private val moviesRepository = MoviesRepository.getInstance(app)
    private val filterSubject = BehaviorSubject.create<KClass<out Any>>()

    /**
     * switchMap drops the previous class's pipeline when a new class arrives. An error becomes
     * ErrorState and ends only the inner pipeline, so a later setFilterBy starts a fresh one.
     */
    override fun onCreateState(): Observable<State> = filterSubject
        .switchMap { filterBy ->
            Observable.merge<State>(
                Observable.just(LoadingState()),
                when (filterBy) {
                    // A new category list cancels the batch still in flight. take(1) makes each
                    // movie lookup complete so that toList can emit. Pairs can arrive in
                    // completion order rather than in list order. An empty list gives ContentState
                    // with no groups.
                    Category::class ->
                        moviesRepository.categories.switchMapSingle { categories ->
                            Observable.fromIterable(categories).flatMap { category ->
                                moviesRepository.getMoviesByCategory(category.id).take(1)
                                    .map { category to it }
                            }.toList()
                        }.map { ContentState(it) }
                    // Follows the category pattern but looks movies up by genre id.
                    Genre::class ->
                        moviesRepository.genres.switchMapSingle { genres ->
                            Observable.fromIterable(genres).flatMap { genre ->
                                moviesRepository.getMoviesByGenre(genre.id).take(1)
                                    .map { genre to it }
                            }.toList()
                        }.map { ContentState(it) }
                    // Follows the category pattern but looks movies up by country id.
                    Country::class ->
                        moviesRepository.countries.switchMapSingle { countries ->
                            Observable.fromIterable(countries).flatMap { country ->
                                moviesRepository.getMoviesByCountry(country.id).take(1)
                                    .map { country to it }
                            }.toList()
                        }.map { ContentState(it) }
                    // Follows the category pattern but looks movies up by language id. Any other
                    // class yields an ErrorState carrying IllegalArgumentException with the
                    // class's name.
                    Language::class ->
                        moviesRepository.languages.switchMapSingle { languages ->
                            Observable.fromIterable(languages).flatMap { language ->
                                moviesRepository.getMoviesByLanguage(language.id).take(1)
                                    .map { language to it }
                            }.toList()
                        }.map { ContentState(it) }
                    else ->
                        Observable.just(ErrorState(IllegalArgumentException(filterBy.toString())))
                }
            )
                .onErrorReturn { ErrorState(it) }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
        }

    fun setFilterBy(kClass: KClass<out Any>) {
        filterSubject.onNext(kClass)
    }

    /**
     * All LoadingState instances are equal, so back-to-back loading emissions collapse into one.
     */
    class LoadingState : State {
        override fun equals(other: Any?) = other is LoadingState
        override fun hashCode(): Int = javaClass.name.hashCode()
    }

    class ContentState(
        val content: List<Pair<Identifiable<String>, List<VideoTitle>>>
    ) : State {
        /**
         * Comparing the lists means that a repository re-emission with the same groups and movies
         * in the same order produces no new state.
         */
        override fun equals(other: Any?) = other is ContentState && other.content == content
        override fun hashCode() = content.hashCode()
    }

    class ErrorState(val error: Throwable) : State {
        /**
         * Throwable equality is identity, so only the same error instance counts as a repeat.
         */
        override fun equals(other: Any?) = other is ErrorState && other.error == error
        override fun hashCode() = error.hashCode()
    }
}
