/*
 * Models content selections as a small class hierarchy. Each subclass supplies its title, either
 * from a string resource or from the group it wraps, and passes a key that identifies the
 * selection. Equality and hashing combine the runtime class with that key, so two instances built
 * separately, or one restored by serialization, compare equal when class and key match. The
 * companion keeps shared instances of several parameterless kinds.
 */
package com.belvofen.webtv.client.simple.model

import android.content.Context
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import java.io.Serializable

/**
 * A named selection of content (channels, movies, shows). Two playlists are equal when they are of
 * the same kind and select the same group, so a new AllPlaylist() equals any other.
 */
abstract class Playlist(private val key: String = "") : Serializable {

    abstract fun getTitle(context: Context): String

    /**
     * Comparing javaClass rather than using is keeps different kinds with the same key apart: a
     * GenrePlaylist and a CategoryPlaylist whose groups share an id are not equal.
     */
    override fun equals(other: Any?) = other is Playlist && other.javaClass == javaClass && other.key == key

    /**
     * Built from the same two parts as equals, so equal playlists hash alike.
     */
    override fun hashCode() = javaClass.name.hashCode() * 31 + key.hashCode()

    companion object {
        val Recent: Playlist = RecentPlaylist()
        val Favorite: Playlist = FavoritePlaylist()
        // The parameterless kinds all pass the default key, so any new AllPlaylist equals Top.
        val Top: Playlist = AllPlaylist()
        val Popular: Playlist = PopularPlaylist()
        val Latest: Playlist = LatestAddtionsPlaylist()
    }
}

class AllPlaylist : Playlist() {
    override fun getTitle(context: Context) = context.getString(R.string.all)
}

class RecentPlaylist : Playlist() {
    override fun getTitle(context: Context) = context.getString(R.string.recent)
}

class FavoritePlaylist : Playlist() {
    override fun getTitle(context: Context) = context.getString(R.string.favorites)
}

class PopularPlaylist : Playlist() {
    override fun getTitle(context: Context) = context.getString(R.string.popular)
}

class LatestAddtionsPlaylist : Playlist() {
    override fun getTitle(context: Context) = context.getString(R.string.latest_additions)
}

class MostWatchedPlaylist : Playlist() {
    override fun getTitle(context: Context) = context.getString(R.string.most_watched)
}

/**
 * The query is the key, so two searches are equal only for the same query text.
 */
class SearchPlaylist(val query: String = "") : Playlist(query) {
    override fun getTitle(context: Context) = context.getString(R.string.search)
}

class CategoryPlaylist(val category: Category) : Playlist(category.id) {
    override fun getTitle(context: Context) = category.title
}

class GenrePlaylist(val genre: Genre) : Playlist(genre.id) {
    override fun getTitle(context: Context) = genre.title
}

class LanguagePlaylist(val language: Language) : Playlist(language.id) {
    override fun getTitle(context: Context) = language.name
}

class CountryPlayList(val country: Country) : Playlist(country.id) {
    /**
     * orEmpty gives a title even when the country has no name.
     */
    override fun getTitle(context: Context) = country.name.orEmpty()
}
