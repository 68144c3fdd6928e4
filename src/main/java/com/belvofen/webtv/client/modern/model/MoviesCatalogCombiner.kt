/*
 * Builds the movies catalog as a map from playlist to its movies, and the class exposes it by
 * delegating Map to the result of rows(). The five fixed playlists come first, then one playlist
 * per category, genre, country and language key. Pairs with empty lists are dropped before toMap.
 */
package com.belvofen.webtv.client.modern.model

import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.simple.model.CategoryPlaylist
import com.belvofen.webtv.client.simple.model.CountryPlayList
import com.belvofen.webtv.client.simple.model.GenrePlaylist
import com.belvofen.webtv.client.simple.model.LanguagePlaylist
import com.belvofen.webtv.client.simple.model.Playlist

/**
 * The movies catalog's rows in screen order: recent, favourites, top, popular, latest, then one per
 * category, genre, country and language. Rows without movies are left out.
 */
class MoviesCatalogCombiner(
    top: List<VideoTitle>,
    popular: List<VideoTitle>,
    latest: List<VideoTitle>,
    recent: List<VideoTitle>,
    favorites: List<VideoTitle>,
    categories: Map<Category, List<VideoTitle>>,
    genres: Map<Genre, List<VideoTitle>>,
    countries: Map<Country, List<VideoTitle>>,
    languages: Map<Language, List<VideoTitle>>
) : Map<Playlist, List<Any>> by rows(top, popular, latest, recent, favorites, categories, genres, countries, languages)

/**
 * toMap keeps insertion order, so the map iterates in screen order. If two pairs have equal
 * playlists, the key keeps its first position but takes the last value. For example, with recent
 * empty, three favourites and one genre with two titles, the map holds Favorite, then that
 * GenrePlaylist.
 */
private fun rows(
    top: List<VideoTitle>,
    popular: List<VideoTitle>,
    latest: List<VideoTitle>,
    recent: List<VideoTitle>,
    favorites: List<VideoTitle>,
    categories: Map<Category, List<VideoTitle>>,
    genres: Map<Genre, List<VideoTitle>>,
    countries: Map<Country, List<VideoTitle>>,
    languages: Map<Language, List<VideoTitle>>
): Map<Playlist, List<Any>> = (
    listOf(Playlist.Recent to recent, Playlist.Favorite to favorites, Playlist.Top to top, Playlist.Popular to popular, Playlist.Latest to latest) +
        categories.map { (k, v) -> CategoryPlaylist(k) to v } +
        genres.map { (k, v) -> GenrePlaylist(k) to v } +
        countries.map { (k, v) -> CountryPlayList(k) to v } +
        languages.map { (k, v) -> LanguagePlaylist(k) to v }
    ).filter { it.second.isNotEmpty() }.toMap()
