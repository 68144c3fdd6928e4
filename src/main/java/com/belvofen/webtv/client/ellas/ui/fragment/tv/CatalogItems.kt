package com.belvofen.webtv.client.ellas.ui.fragment.tv

import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.ellas.ui.fragment.TextItemPresenter
import com.belvofen.webtv.client.ellas.viewmodel.tv.CatalogFragmentViewModel
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogCategory

/**
 * The catalog's list items (sections, categories, languages, countries, genres) as buttons; a
 * choice opens its channels on the next page of the model.
 */
internal fun catalogItemPresenters(model: CatalogFragmentViewModel, title: (Int) -> CharSequence) = arrayOf(
    TextItemPresenter.of<CatalogCategory>({ title(it.titleRes) }, { model.setCatalogCategory(it) }),
    TextItemPresenter.of<Category>({ it.title }, { model.setCategory(it) }),
    TextItemPresenter.of<Language>({ it.name }, { model.setLanguage(it) }),
    TextItemPresenter.of<Country>({ it.name }, { model.setCountry(it) }),
    TextItemPresenter.of<Genre>({ it.title }, { model.setGenre(it) }),
)
