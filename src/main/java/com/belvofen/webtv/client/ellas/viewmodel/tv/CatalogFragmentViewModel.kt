/*
 * Builds the pages of a layered TV catalog browser. The root page lists the catalog sections that
 * have content. The next page holds the entries of the chosen section, and for a chosen category,
 * language, country or genre a further page holds its channels. Each set* method cancels the
 * previous load, joins the repository streams it needs with the shared headerCategories stream,
 * and pushes a fresh list of Group pages into mGroups. That list reaches the UI through groups
 * with empty pages dropped. currentPage indexes that filtered list, currentSection follows it, and
 * isLoading and onError report progress and failures.
 */
package com.belvofen.webtv.client.ellas.viewmodel.tv

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.common.Identifiable
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogCategory
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.future.util.indexOfFirstOrDefault
import com.belvofen.webtv.client.modern.util.map
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.simple.util.toLiveData
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class CatalogFragmentViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = TvRepository.getInstance(app)
    /**
     * Subscription of the latest set* call; each call disposes it first, so results for an older
     * selection cannot overwrite the pages of a newer one.
     */
    private var disposable: Disposable? = null

    /**
     * One catalog page: parent points to the page it was opened from, and defaultFocus is the
     * index of the entry to select when it is shown.
     */
    sealed class Group {
        abstract val parent: Group?
        abstract val items: List<Any>
        abstract val title: CharSequence
        abstract val defaultFocus: Int

        /**
         * Root page with no parent; callers pass an indexOf result as defaultFocus, so it is -1
         * when the chosen section is absent from the list.
         */
        class ListsGroup(
            override val items: List<CatalogCategory>,
            context: Context,
            override val defaultFocus: Int
        ) : Group() {
            override val title: CharSequence = context.getText(R.string.all_lists)
            override val parent: Group? = null
        }

        /**
         * Being a data class, pages with equal items, title, parent and focus compare equal, which
         * the distinctUntilChanged on groups uses.
         */
        data class ItemsGroup(
            override val items: List<Identifiable<String>>,
            override val title: CharSequence,
            override val parent: Group?,
            override val defaultFocus: Int
        ) : Group()
    }

    /**
     * Keeps the latest page list and replays it to late subscribers; only the set* methods push
     * into it.
     */
    private val mGroups = BehaviorSubject.create<List<Group>>()
    val onError = LiveEvent<Throwable>()
    val isLoading = MutableLiveData(false)
    /**
     * Empty pages are removed before the UI sees the list, so page indices count only non-empty
     * groups, and an equal list is not delivered twice.
     */
    val groups: LiveData<List<Group>> = mGroups
        .map { it.filter { it.items.isNotEmpty() } }
        .distinctUntilChanged()
        .toLiveData()
    /**
     * Index into groups, not mGroups; set* methods post 1 or 2 to open the deepest page they
     * built.
     */
    val currentPage = MutableLiveData<Int>()
    /** The group shown on the current page. */
    val currentSection: LiveData<Group?> = FutureUtils.switchMap(currentPage) { page -> groups.map { it.getOrNull(page) } }
    /**
     * Appended after the pages built by every set* call.
     */
    private var snapShot: List<Group> = emptyList()

    // Catalog sections that currently have content, in enum order
    private val headerCategories = Observables.combineLatest(
        repository.getCountries(),
        repository.getLanguages(),
        repository.getTvChannels(),
        repository.getGenres(),
        repository.getCategories()
    ) { countries, languages, allChannels, genres, categories ->
        listOfNotNull(
            CatalogCategory.COUNTRIES.takeIf { countries.isNotEmpty() },
            CatalogCategory.LANGUAGES.takeIf { languages.isNotEmpty() },
            CatalogCategory.ALL_CHANNELS.takeIf { allChannels.isNotEmpty() },
            CatalogCategory.GENRES.takeIf { genres.isNotEmpty() },
            CatalogCategory.CATEGORIES.takeIf { categories.isNotEmpty() },
        )
    }
        .map { it.sortedBy { it.ordinal } }
        .cache()

    /**
     * Opens one catalog section as page 1 under the root list. For example, with header sections
     * [COUNTRIES, GENRES] and category GENRES, the root page focuses index 1 and the genre page
     * focuses the entry whose id equals id.
     */
    fun setCatalogCategory(category: CatalogCategory, id: String? = null) {
        // postValue works from any thread; doOnEach clears the flag on the first value or error of
        // the new chain.
        isLoading.postValue(true)
        disposable?.dispose()
        // Each branch picks the stream for the section. switchMap pairs every result with the
        // current header list, and headerCategories waits until all five repository streams have
        // emitted. Because it is cached, every selection shares one upstream subscription and gets
        // the last header list replayed. The page is only reset to 1 when it differs, to avoid a
        // redundant update.
        disposable = when (category) {
            CatalogCategory.COUNTRIES -> repository.getCountries()
            CatalogCategory.LANGUAGES -> repository.getLanguages()
            CatalogCategory.ALL_CHANNELS -> repository.getTvChannels()
            CatalogCategory.GENRES -> repository.getGenres()
            CatalogCategory.CATEGORIES -> repository.getCategories()
        }
            .switchMap { list -> headerCategories.map { list to it } }
            .doOnEach { isLoading.postValue(false) }
            .subscribeBy(
                onError = onError::postValue,
                onNext = {
                    val header = Group.ListsGroup(it.second, context, it.second.indexOf(category))
                    val items = Group.ItemsGroup(
                        it.first,
                        context.getText(category.titleRes),
                        header,
                        it.first.indexOfItem(id)
                    )
                    mGroups.onNext(listOf(header, items) + snapShot)
                    if (currentPage.value != 1) currentPage.postValue(1)
                }
            )
    }

    /**
     * Position of the entry whose id matches; 0 is passed as the fallback, which also covers a
     * null id.
     */
    private fun List<Identifiable<String>>.indexOfItem(id: String?) =
        indexOfFirstOrDefault(0) { it.id == id }

    /**
     * Builds three pages: root list focused on CATEGORIES, the category list focused on this
     * category, and its channels focused on channelId. It then opens page 2, the channel list,
     * whenever no earlier page was dropped as empty.
     */
    fun setCategory(category: Category, channelId: String? = null) {
        isLoading.postValue(true)
        disposable?.dispose()
        // combineLatest emits only once both the category list and the channel list have a value,
        // and re-emits when either changes.
        disposable = Observables.combineLatest(
            repository.getCategories(),
            repository.getTvChannelsByCategory(category.id)
        )
            .switchMap { list -> headerCategories.map { list to it } }
            .doOnEach { isLoading.postValue(false) }
            .subscribeBy(
                onError = onError::postValue,
                onNext = {
                    val header = Group.ListsGroup(
                        it.second,
                        context,
                        it.second.indexOf(CatalogCategory.CATEGORIES)
                    )
                    val categories = Group.ItemsGroup(
                        it.first.first,
                        context.getText(R.string.categories),
                        header,
                        it.first.first.indexOfId(category.id)
                    )
                    val items =
                        Group.ItemsGroup(
                            it.first.second,
                            category.title,
                            categories,
                            it.first.second.indexOfItem(channelId)
                        )
                    mGroups.onNext(listOf(header, categories, items) + snapShot)
                    currentPage.postValue(2)
                }
            )
    }

    /**
     * Same three-page layout as setCategory, for a language and its channels.
     */
    fun setLanguage(language: Language, channelId: String? = null) {
        isLoading.postValue(true)
        disposable?.dispose()
        disposable = Observables.combineLatest(
            repository.getLanguages(),
            repository.getTvChannelsByLanguage(language.id)
        )
            .switchMap { list -> headerCategories.map { list to it } }
            .doOnEach { isLoading.postValue(false) }
            .subscribeBy(
                onError = onError::postValue,
                onNext = {
                    val header = Group.ListsGroup(
                        it.second,
                        context,
                        it.second.indexOf(CatalogCategory.LANGUAGES)
                    )
                    val languages = Group.ItemsGroup(
                        it.first.first,
                        context.getText(R.string.languages),
                        header,
                        it.first.first.indexOfId(language.id)
                    )
                    val items =
                        Group.ItemsGroup(
                            it.first.second,
                            language.name,
                            languages,
                            it.first.second.indexOfItem(channelId)
                        )
                    mGroups.onNext(listOf(header, languages, items) + snapShot)
                    currentPage.postValue(2)
                }
            )
    }

    /**
     * Same three-page layout for a country; a null country name yields an empty page title.
     */
    fun setCountry(country: Country, channelId: String? = null) {
        isLoading.postValue(true)
        disposable?.dispose()
        disposable = Observables.combineLatest(
            repository.getCountries(),
            repository.getTvChannelsByCountry(country.id)
        )
            .switchMap { list -> headerCategories.map { list to it } }
            .doOnEach { isLoading.postValue(false) }
            .subscribeBy(
                onError = onError::postValue,
                onNext = {
                    val header = Group.ListsGroup(
                        it.second,
                        context,
                        it.second.indexOf(CatalogCategory.COUNTRIES)
                    )
                    val countries =
                        Group.ItemsGroup(
                            it.first.first,
                            context.getText(R.string.countries),
                            header,
                            it.first.first.indexOfId(country.id)
                        )
                    val items =
                        Group.ItemsGroup(
                            it.first.second,
                            country.name.orEmpty(),
                            countries,
                            it.first.second.indexOfItem(channelId)
                        )
                    mGroups.onNext(listOf(header, countries, items) + snapShot)
                    currentPage.postValue(2)
                }
            )
    }

    /**
     * Same three-page layout for a genre and its channels.
     */
    fun setGenre(genre: Genre, channelId: String? = null) {
        isLoading.postValue(true)
        disposable?.dispose()
        disposable = Observables.combineLatest(
            repository.getGenres(),
            repository.getTvChannelsByGenre(genre.id)
        )
            .switchMap { list -> headerCategories.map { list to it } }
            .doOnEach { isLoading.postValue(false) }
            .subscribeBy(
                onError = onError::postValue,
                onNext = {
                    val header = Group.ListsGroup(
                        it.second,
                        context,
                        it.second.indexOf(CatalogCategory.GENRES)
                    )
                    val genres = Group.ItemsGroup(
                        it.first.first,
                        context.getText(R.string.genres),
                        header,
                        it.first.first.indexOfId(genre.id)
                    )
                    val items =
                        Group.ItemsGroup(
                            it.first.second,
                            genre.title,
                            genres,
                            it.first.second.indexOfItem(channelId)
                        )
                    mGroups.onNext(listOf(header, genres, items) + snapShot)
                    currentPage.postValue(2)
                }
            )
    }

    /**
     * Stops the pending repository subscription so it does not post into this ViewModel after it
     * is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        disposable = null
    }

    companion object {
        /**
         * Like indexOfItem but for a non-null id; it marks which section entry was opened and
         * falls back to index 0.
         */
        private fun List<Identifiable<String>>.indexOfId(id: String) =
            indexOfFirstOrDefault(0) { it.id == id }
    }
}
