package com.belvofen.webtv.client.simple.model.tv

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.CategoryPlaylist
import com.belvofen.webtv.client.simple.model.CountryPlayList
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.GenrePlaylist
import com.belvofen.webtv.client.simple.model.LanguagePlaylist
import com.belvofen.webtv.client.simple.model.LatestAddtionsPlaylist
import com.belvofen.webtv.client.simple.model.MostWatchedPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.PopularPlaylist
import com.belvofen.webtv.client.simple.model.RecentPlaylist
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import io.reactivex.Observable

/** The TV channels a playlist selects. */
internal fun TvRepository.channelsOf(playlist: Playlist): Observable<List<TvChannel>> = when (playlist) {
    is FavoritePlaylist -> favoriteChannels
    is RecentPlaylist -> recentChannels
    is MostWatchedPlaylist -> mostWatchedChannels
    is PopularPlaylist -> getPopularChannels()
    is LatestAddtionsPlaylist -> getLatestChannels()
    is SearchPlaylist -> findChannels(playlist.query)
    is CategoryPlaylist -> getChannelsByCategory(playlist.category.id)
    is GenrePlaylist -> getChannelsByGenre(playlist.genre.id)
    is CountryPlayList -> getChannelsByCountry(playlist.country.id)
    is LanguagePlaylist -> getChannelsByLanguage(playlist.language.id)
    is AllPlaylist -> getTvChannels()
    else -> getTvChannels()
}
