package com.belvofen.webtv.client.future.util

import com.belvofen.webtv.client.api.entities.promo.Promo

/**
 * Opens what a promo's action names. Actions read "open:<place>" with the ids the place needs
 * after further colons, e.g. "open:movies", "open:channel:<id>", "open:season:<show id>:<season id>".
 * A promo without an action, or with one not understood, does nothing.
 */
interface PromoClickHandler {
    fun openMyList()
    fun openTvCatalog()
    fun openTvChannel(channelId: String)
    fun openTvShowCatalog()
    fun openTvShow(tvShowId: String)
    fun openTvShowSeason(tvShowId: String, seasonId: String)
    fun openTvShowEpisode(tvShowId: String, seasonId: String, episodeId: String)
    fun openMoviesCatalog()
    fun openMovie(movieId: String)
    fun openAbout()
    fun openAccountDetails()
    fun openSettings()
    fun openSupport()

    fun handlePromoClick(promo: Promo) {
        val parts = promo.options?.action?.split(':') ?: return
        if (parts[0] != "open") return
        val ids = parts.drop(2)
        when (parts.getOrNull(1)) {
            "my_list" -> openMyList()
            "channels" -> openTvCatalog()
            "channel" -> if (ids.size == 1) openTvChannel(ids[0])
            "tv_shows" -> openTvShowCatalog()
            "tv_show" -> if (ids.size == 1) openTvShow(ids[0])
            "season" -> if (ids.size == 2) openTvShowSeason(ids[0], ids[1])
            "episode" -> if (ids.size == 3) openTvShowEpisode(ids[0], ids[1], ids[2])
            "movies" -> openMoviesCatalog()
            "movie" -> if (ids.size == 1) openMovie(ids[0])
            "about" -> openAbout()
            "account" -> openAccountDetails()
            "settings" -> openSettings()
            "support" -> openSupport()
        }
    }
}
