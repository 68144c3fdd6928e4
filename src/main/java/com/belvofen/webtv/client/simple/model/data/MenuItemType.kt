/*
 * Lists the sections a menu can show, each with an icon, a title and an optional boolean resource
 * that decides whether the build offers it. isAvailable reads that resource through the given
 * context; entries without one are available in every build.
 */
package com.belvofen.webtv.client.simple.model.data

import android.content.Context
import androidx.annotation.BoolRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.belvofen.webtv.client.R

/**
 * The sections a main menu can offer. A section with an availability flag is offered only when
 * that boolean resource is true for the build.
 */
enum class MenuItemType(
    @DrawableRes val iconResId: Int,
    @StringRes val titleResId: Int,
    @BoolRes private val availableResId: Int = 0
) {
    HOME(R.drawable.ic_menu_item, R.string.home),
    SEARCH(R.drawable.ic_menu_item, R.string.search),
    /**
     * Entries from here through FAVORITES pass an availability flag; the rest take the default and
     * are offered in every build.
     */
    TV_CHANNELS(R.drawable.ic_menu_item, R.string.tv_channels, R.bool.menu_tv_channels_available),
    MOVIES(R.drawable.ic_menu_item, R.string.movies, R.bool.menu_movies_available),
    TV_SHOWS(R.drawable.ic_menu_item, R.string.tv_shows, R.bool.menu_tv_shows_available),
    APPS(R.drawable.ic_menu_item, R.string.apps, R.bool.menu_apps_available),
    FAVORITES(R.drawable.ic_menu_item, R.string.favorites, R.bool.menu_favorites_available),
    RADIO(R.drawable.ic_menu_item, R.string.radio),
    EPG(R.drawable.ic_menu_item, R.string.epg),
    RECORDINGS(R.drawable.ic_menu_item, R.string.recordings),
    SUPPORT(R.drawable.ic_menu_item, R.string.support),
    ABOUT(R.drawable.ic_menu_item, R.string.about),
    ACCOUNT(R.drawable.ic_menu_item, R.string.account),
    MANAGE_ACCOUNT(R.drawable.ic_menu_item, R.string.manage_account),
    SETTINGS(R.drawable.ic_menu_item, R.string.settings),
    BRAND_TV(R.drawable.ic_menu_item, R.string.brand_tv),
    BRAND_INFO(R.drawable.ic_menu_item, R.string.brand_info),
    INFO(R.drawable.ic_menu_item, R.string.info);

    /**
     * Zero, the constructor default, means no flag; HOME is therefore always available, while
     * MOVIES depends on R.bool.menu_movies_available.
     */
    fun isAvailable(context: Context): Boolean =
        availableResId == 0 || context.resources.getBoolean(availableResId)
}
