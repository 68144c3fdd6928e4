package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import androidx.annotation.StringRes
import com.belvofen.webtv.client.R

/** The ways the channel catalog can be browsed. */
enum class CatalogCategory(@StringRes val titleRes: Int) {
    COUNTRIES(R.string.countries),
    LANGUAGES(R.string.languages),
    ALL_CHANNELS(R.string.all_channels),
    GENRES(R.string.genres),
    CATEGORIES(R.string.categories)
}
