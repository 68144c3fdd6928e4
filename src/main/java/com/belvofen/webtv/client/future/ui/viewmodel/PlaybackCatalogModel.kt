/*
 * Builds the page stack for a TV playback catalog browser: a page of catalog sections, a page with
 * one section's entries, and a page with the channels under one entry, where each page knows its
 * parent and which row to focus first. setSource lays out the stack that matches the playback
 * source and remembers it in snapShot. setCatalogCategory, setCategory, setLanguage, setCountry
 * and setGenre then put a new browsing path in front of that remembered stack. Each layout joins
 * repository streams with headerCategories and is pushed through mGroups to groups, while
 * currentPage names the page to show. Only one catalog subscription is live at a time; favourite
 * toggling and live-program recording run beside it and report through their own events.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.common.Identifiable
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogCategory
import com.belvofen.webtv.client.future.ui.viewmodel.PlaybackCatalogModel.Group.ItemsGroup
import com.belvofen.webtv.client.future.ui.viewmodel.PlaybackCatalogModel.Group.ListsGroup
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.future.util.indexOfFirstOrDefault
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.simple.util.toLiveData
import com.hadilq.liveevent.LiveEvent
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

/**
 * Holds catalog state across configuration changes. The repository, the catalog subscription and
 * the recording subscription live for as long as this model does, and onCleared releases the two
 * subscriptions.
 */
class PlaybackCatalogModel(app: Application) : AndroidViewModel(app) {
    /**
     * Every catalog stream, favourite call and recording call below goes through this single
     * repository instance, obtained with the Application.
     */
    private val repository: TvRepository = TvRepository.getInstance(app)

    /**
     * One page in the catalog stack. items are the rows to show, defaultFocus is the row index to
     * focus first, and parent links back to the page before it, so a stack reads as a chain from
     * the section list down to the channels.
     */
    sealed class Group {
        abstract val title: CharSequence
        abstract val items: List<Any>
        abstract val defaultFocus: Int
        abstract val parent: Group?

        class ListsGroup(
            context: Context,
            override val items: List<CatalogCategory>,
            override val defaultFocus: Int
        ) : Group() {
            // The section list is always the root of a chain, so it has no parent.
            override val parent: Group? = null

            // The title is resolved from resources once, when the group is built, using the
            // context passed to the constructor.
            override val title: CharSequence = context.getText(R.string.all_lists)
        }

        // A page of entries such as languages, genres or channels. As a data class it compares by
        // value, including its parent chain, whereas ListsGroup keeps reference equality.
        data class ItemsGroup(
            override val items: List<Identifiable<String>>,
            override val title: CharSequence,
            override val parent: Group?,
            override val defaultFocus: Int
        ) : Group()
    }

    /**
     * Holds the latest page stack and replays it to each new subscriber. Every set* method writes
     * to it, and groups reads from it.
     */
    private val mGroups: BehaviorSubject<List<Group>> = BehaviorSubject.create()

    /**
     * A one-shot event, so an observer that attaches later does not receive an error that was
     * already delivered. Catalog streams and favourite changes both post here.
     */
    val onError = LiveEvent<Throwable>()

    /**
     * Consecutive stacks that compare equal are dropped before they reach observers.
     */
    val groups = mGroups
        .distinctUntilChanged()
        .toLiveData()

    /**
     * Index into the current stack of the page to show. It is posted after every rebuild and is
     * always the size of the newly built part minus one, which is the deepest new page.
     */
    val currentPage = MutableLiveData<Int>()

    /**
     * The stack built by setSource, and only setSource writes it. The browsing methods append it
     * after their own pages, so the playback context stays reachable behind whatever is browsed.
     * Before any setSource call it is empty, and the browsing pages then stand alone.
     */
    private var snapShot = listOf<Group>()

    /**
     * The single live catalog subscription. Each set* method disposes it before replacing it, so a
     * stale selection can no longer push pages into mGroups.
     */
    private var disposable: Disposable? = null

    /**
     * Passes the repository stream through unchanged; the caller subscribes and owns the
     * subscription.
     */
    fun isTvChannelFavorite(tvChannelId: String): Observable<Boolean> = repository.isTvChannelFavorite(tvChannelId)

    /**
     * Chooses add or remove by the flag and subscribes at once. Only failures are reported,
     * through onError; success produces no event here.
     */
    fun setChannelFavorite(channelId: String, isFavorite: Boolean) {
        (if(isFavorite) {
            repository.addChannelToFavorite(channelId)
        } else {
            repository.removeChannelFromFavorite(channelId)
        }).subscribeBy(onError = onError::postValue)
    }

    /**
     * Kept apart from the catalog subscription, so recording a program is not cancelled when the
     * catalog selection changes.
     */
    private var recordProgramDisposable: Disposable? = null

    /**
     * Fired with a null Unit value when recording completes, because completion carries no
     * payload.
     */
    val onRecordProgramSuccess = LiveEvent<Unit>()
    val onRecordProgramError = LiveEvent<Throwable>()

    /**
     * Starts recording the live program on the given channel. Success is signalled by completion
     * and failure by the error event.
     */
    fun recordProgram(tvChannelId: String) {
        // Disposing the previous request first means that only the latest recording request can
        // fire the success or error events.
        recordProgramDisposable?.dispose()
        recordProgramDisposable = repository
            .recordLiveProgram(tvChannelId)
            .subscribeBy(
                onError = onRecordProgramError::postValue,
                onComplete = {
                    onRecordProgramSuccess.postValue(null)
                }
            )
    }

    // Catalog sections that currently have content, in enum order
    private val headerCategories: Observable<List<CatalogCategory>> = Observables
        .combineLatest(
            repository.countries,
            repository.languages,
            repository.tvChannels,
            repository.genres,
            repository.categories
        ) { countries, languages, channels, genres, categories ->
            listOfNotNull(
                if (countries.isEmpty()) null else CatalogCategory.COUNTRIES,
                if (languages.isEmpty()) null else CatalogCategory.LANGUAGES,
                if (channels.isEmpty()) null else CatalogCategory.ALL_CHANNELS,
                if (genres.isEmpty()) null else CatalogCategory.GENRES,
                if (categories.isEmpty()) null else CatalogCategory.CATEGORIES
            )
        }
        .map { categories ->
            categories.sortedBy { it.ordinal }
        }
        .cache()

    /**
     * Builds the stack for where playback came from. A filtered source gives three pages:
     * sections, that source's entries and the matching channels. Any other source, including null,
     * gives two pages: sections and all channels. Each repository emission is paired with the
     * cached header list through switchMap, and the stack is rebuilt whenever either side emits.
     * The playing channel is focused in the last page. For example, a Languages source whose
     * section list is COUNTRIES, LANGUAGES, ALL_CHANNELS focuses row 1 on the first page, the
     * source language on the second page and tvChannelId on the third page.
     */
    fun setSource(source: TvPlaybackFragment.Source?, tvChannelId: String?) {
        // Only the newest source may drive the pages, so the previous catalog subscription is
        // dropped first.
        disposable?.dispose()
        // The switchMap resubscribes to headerCategories on each new repository emission. Because
        // cache() replays its past header lists to every new subscriber, the latest header list is
        // available at once, without another repository fetch.
        disposable = when (source) {
            is TvPlaybackFragment.Source.Languages -> Observables
                .combineLatest(
                    repository.languages,
                    repository.getTvChannelsByLanguage(source.language.id)
                )
                .switchMap { items -> headerCategories.map { items to it } }
                .subscribeBy(
                    onError = onError::postValue,
                    onNext = { (items, catCategories) ->
                        val (languages, channels) = items
                        ListsGroup(
                            context = context,
                            items = catCategories,
                            defaultFocus = catCategories.indexOf(CatalogCategory.LANGUAGES).coerceAtLeast(0)
                        ).let { languagesList ->
                            ItemsGroup(
                                items = languages,
                                title = context.getText(R.string.languages),
                                parent = languagesList,
                                defaultFocus = languages.indexOfId(source.language.id)
                            ).let { languagesGroup ->
                                ItemsGroup(
                                    items = channels,
                                    title = source.language.name as CharSequence,
                                    parent = languagesGroup,
                                    defaultFocus = channels.indexOfId(tvChannelId)
                                ).let { channelsGroup ->
                                    listOf(languagesList, languagesGroup, channelsGroup)
                                }
                            }
                        }.let { groups ->
                            currentPage.postValue(groups.size - 1)
                            // The stack is pushed to observers before it is saved; later browsing
                            // methods read the saved copy.
                            mGroups.onNext(groups)
                            // This is remembered so that setCatalogCategory and the other browsing
                            // methods can append it after their own pages.
                            snapShot = groups
                        }
                    }
                )

            is TvPlaybackFragment.Source.Countries -> Observables
                .combineLatest(
                    repository.countries,
                    repository.getTvChannelsByCountry(source.country.id)
                )
                .switchMap { items -> headerCategories.map { items to it } }
                .subscribeBy(
                    onError = onError::postValue,
                    onNext = { (items, catCategories) ->
                        val (countries, channels) = items
                        ListsGroup(
                            context = context,
                            items = catCategories,
                            defaultFocus = catCategories.indexOf(CatalogCategory.COUNTRIES).coerceAtLeast(0)
                        ).let { countriesList ->
                            ItemsGroup(
                                items = countries,
                                title = context.getText(R.string.countries),
                                parent = countriesList,
                                defaultFocus = countries.indexOfId(source.country.id)
                            ).let { countriesGroup ->
                                ItemsGroup(
                                    items = channels,
                                    title = source.country.name as CharSequence,
                                    parent = countriesGroup,
                                    defaultFocus = channels.indexOfId(tvChannelId)
                                ).let { channelsGroup ->
                                    listOf(countriesList, countriesGroup, channelsGroup)
                                }
                            }
                        }.let { groups ->
                            currentPage.postValue(groups.size - 1)
                            mGroups.onNext(groups)
                            snapShot = groups
                        }
                    }
                )

            is TvPlaybackFragment.Source.Genres -> Observables
                .combineLatest(
                    repository.genres,
                    repository.getTvChannelsByGenre(source.genre.id)
                )
                .switchMap { items -> headerCategories.map { items to it } }
                .subscribeBy(
                    onError = onError::postValue,
                    onNext = { (items, catCategories) ->
                        val (genres, channels) = items
                        ListsGroup(context, catCategories, catCategories.indexOf(CatalogCategory.GENRES).coerceAtLeast(0)).let { genresList ->
                            ItemsGroup(
                                items = genres,
                                title = context.getText(R.string.genres),
                                parent = genresList,
                                defaultFocus = genres.indexOfId(source.genre.id)
                            ).let { genresGroup ->
                                ItemsGroup(
                                    items = channels,
                                    title = source.genre.title,
                                    parent = genresGroup,
                                    defaultFocus = channels.indexOfId(tvChannelId)
                                ).let { channelsGroup ->
                                    listOf(genresList, genresGroup, channelsGroup)
                                }
                            }
                        }.let { groups ->
                            currentPage.postValue(groups.size - 1)
                            mGroups.onNext(groups)
                            snapShot = groups
                        }
                    }
                )

            is TvPlaybackFragment.Source.Categories -> Observables
                .combineLatest(
                    repository.categories,
                    repository.getTvChannelsByCategory(source.category.id)
                )
                .switchMap { items -> headerCategories.map { items to it } }
                .subscribeBy(
                    onError = onError::postValue,
                    onNext = { (items, catCategories) ->
                        val (categories, channels) = items
                        ListsGroup(
                            context = context,
                            items = catCategories,
                            defaultFocus = catCategories.indexOf(CatalogCategory.CATEGORIES).coerceAtLeast(0)
                        ).let { categoriesList ->
                            ItemsGroup(
                                items = categories,
                                title = context.getText(R.string.categories),
                                parent = categoriesList,
                                defaultFocus = categories.indexOfId(source.category.id)
                            ).let { categoriesGroup ->
                                ItemsGroup(
                                    items = channels,
                                    title = source.category.title,
                                    parent = categoriesGroup,
                                    defaultFocus = channels.indexOfId(tvChannelId)
                                ).let { channelsGroup ->
                                    listOf(categoriesList, categoriesGroup, channelsGroup)
                                }
                            }
                        }.let { groups ->
                            currentPage.postValue(groups.size - 1)
                            mGroups.onNext(groups)
                            snapShot = groups
                        }
                    }
                )

            else -> repository.tvChannels
                .switchMap { items -> headerCategories.map { items to it } }
                .subscribeBy(
                    onError = onError::postValue,
                    onNext = { (items, catCategories) ->
                        ListsGroup(context, catCategories, catCategories.indexOf(CatalogCategory.ALL_CHANNELS).coerceAtLeast(0))
                            .let { mainCategories ->
                                ItemsGroup(
                                    items = items,
                                    title = context.getText(R.string.all_channels),
                                    parent = mainCategories,
                                    defaultFocus = items.indexOfId(tvChannelId)
                                ).let {
                                    // The all-channels stack has two pages, so currentPage becomes
                                    // 1 and points at the channel list.
                                    listOf(mainCategories, it)
                                }
                            }.let { groups ->
                                currentPage.postValue(groups.size - 1)
                                // The same ordering as the filtered branches applies here: publish
                                // the stack first, then save it.
                                mGroups.onNext(groups)
                                snapShot = groups
                            }
                    }
                )
        }
    }

    /**
     * Shows one catalog section in front of the remembered playback stack. The section list and
     * the section's entries are rebuilt, focus starts on the first entry, and currentPage becomes
     * 1. For example, with a three-page snapShot from a Languages source, choosing GENRES emits
     * five pages and shows page 1, the genre list.
     */
    fun setCatalogCategory(category: CatalogCategory) {
        disposable?.dispose()
        // Because it is used as an expression, this when must be exhaustive, so these five
        // branches cover every CatalogCategory constant and no else branch is needed.
        disposable = (when(category) {
            CatalogCategory.COUNTRIES -> repository.countries
            CatalogCategory.LANGUAGES -> repository.languages
            CatalogCategory.ALL_CHANNELS -> repository.tvChannels
            CatalogCategory.GENRES -> repository.genres
            CatalogCategory.CATEGORIES -> repository.categories
        })
            .switchMap { items -> headerCategories.map { items to it } }
            .subscribeBy(
                onError = onError::postValue,
                onNext = { (items, catCategories) ->
                    ListsGroup(context, catCategories, catCategories.indexOf(category).coerceAtLeast(0)).let {
                        // The section list focuses the chosen section, or row 0 if the section is
                        // not listed because it has no content. The section page's title comes
                        // from the enum's titleRes.
                        listOf(it, ItemsGroup(items, context.getText(category.titleRes), it, 0))
                    }.let { catGroups ->
                        mGroups.onNext(catGroups + snapShot)
                        // The index counts only the two new pages, so it lands on the section page
                        // even though snapShot follows it.
                        currentPage.postValue(catGroups.size - 1)
                    }
                }
            )
    }

    /**
     * Shows the channels of one category in front of the remembered stack: section list, category
     * list with this category focused, then that category's channels focused at row 0. currentPage
     * becomes 2, the channel page. snapShot is not changed, so repeated calls replace the front
     * pages and keep the same tail.
     */
    fun setCategory(category: Category) {
        disposable?.dispose()
        disposable = Observables
            .combineLatest(
                repository.categories,
                repository.getTvChannelsByCategory(category.id)
            )
            .switchMap { items -> headerCategories.map { items to it } }
            .subscribeBy(
                onError = onError::postValue,
                onNext = { (items, catCategories) ->
                    val (categories, channels) = items
                    ListsGroup(context, catCategories, catCategories.indexOf(CatalogCategory.CATEGORIES).coerceAtLeast(0)).let { categoriesList ->
                        ItemsGroup(
                            items = categories,
                            title = context.getText(R.string.categories),
                            parent = categoriesList,
                            defaultFocus = categories.indexOfId(category.id)
                        ).let {
                            // Each page uses the one before it as its parent, so backing out of
                            // the channel page leads to the category list and then to the section
                            // list.
                            listOf(
                                categoriesList,
                                it,
                                ItemsGroup(channels, category.title, it, 0)
                            )
                        }
                    }.let { catGroups ->
                        mGroups.onNext(catGroups + snapShot)
                        currentPage.postValue(catGroups.size - 1)
                    }
                }
            )
    }

    /**
     * Mirrors setCategory for a language. The language list focuses this language, its channels
     * start at row 0, and currentPage becomes 2.
     */
    fun setLanguage(language: Language) {
        disposable?.dispose()
        disposable = Observables
            .combineLatest(
                repository.languages,
                repository.getTvChannelsByLanguage(language.id)
            )
            .switchMap { items -> headerCategories.map { items to it } }
            .subscribeBy(
                onError = onError::postValue,
                onNext = { (items, catCategories) ->
                    val (languages, channels) = items
                    ListsGroup(context, catCategories, catCategories.indexOf(CatalogCategory.LANGUAGES).coerceAtLeast(0)).let { languagesList ->
                        ItemsGroup(
                            items = languages,
                            title = context.getText(R.string.languages),
                            parent = languagesList,
                            defaultFocus = languages.indexOfId(language.id)
                        ).let {
                            listOf(
                                languagesList,
                                it,
                                ItemsGroup(channels, language.name as CharSequence, it, 0)
                            )
                        }
                    }.let { catGroups ->
                        mGroups.onNext(catGroups + snapShot)
                        currentPage.postValue(catGroups.size - 1)
                    }
                }
            )
    }

    /**
     * Mirrors setCategory for a country. The country list focuses this country, the channel page
     * is titled with the country's name, and currentPage becomes 2.
     */
    fun setCountry(country: Country) {
        disposable?.dispose()
        disposable = Observables
            .combineLatest(
                repository.countries,
                repository.getTvChannelsByCountry(country.id)
            )
            .switchMap { items -> headerCategories.map { items to it } }
            .subscribeBy(
                onError = onError::postValue,
                onNext = { (items, catCategories) ->
                    val (countries, channels) = items
                    ListsGroup(context, catCategories, catCategories.indexOf(CatalogCategory.COUNTRIES).coerceAtLeast(0)).let { countriesList ->
                        ItemsGroup(
                            items = countries,
                            title = context.getText(R.string.countries),
                            parent = countriesList,
                            defaultFocus = countries.indexOfId(country.id)
                        ).let {
                            listOf(
                                countriesList,
                                it,
                                ItemsGroup(channels, country.name as CharSequence, it, 0)
                            )
                        }
                    }.let { catGroups ->
                        mGroups.onNext(catGroups + snapShot)
                        currentPage.postValue(catGroups.size - 1)
                    }
                }
            )
    }

    /**
     * Mirrors setCategory for a genre. The genre list focuses this genre, the channel page is
     * titled with the genre's title and starts at row 0, and currentPage becomes 2.
     */
    fun setGenre(genre: Genre) {
        disposable?.dispose()
        disposable = Observables
            .combineLatest(
                repository.genres,
                repository.getTvChannelsByGenre(genre.id)
            )
            .switchMap { items -> headerCategories.map { items to it } }
            .subscribeBy(
                onError = onError::postValue,
                onNext = { (items, catCategories) ->
                    val (genres, channels) = items
                    ListsGroup(context, catCategories, catCategories.indexOf(CatalogCategory.GENRES).coerceAtLeast(0)).let { genresList ->
                        ItemsGroup(
                            items = genres,
                            title = context.getText(R.string.genres),
                            parent = genresList,
                            defaultFocus = genres.indexOfId(genre.id)
                        ).let {
                            listOf(
                                genresList, it, ItemsGroup(channels, genre.title, it, 0)
                            )
                        }
                    }.let { catGroups ->
                        mGroups.onNext(catGroups + snapShot)
                        currentPage.postValue(catGroups.size - 1)
                    }
                }
            )
    }

    /**
     * Stops the catalog and recording subscriptions so that no more events are posted once the
     * model is gone. The references are nulled as well.
     */
    override fun onCleared() {
        super.onCleared()

        disposable?.dispose()
        disposable = null

        recordProgramDisposable?.dispose()
        recordProgramDisposable = null
    }

    companion object {
        /**
         * Finds the row whose id equals the given id, passing 0 as the default index. A null id
         * compares unequal to every non-null id.
         */
        private fun List<Identifiable<String>>.indexOfId(id: String?): Int = indexOfFirstOrDefault(0) { it.id == id }
    }
}
