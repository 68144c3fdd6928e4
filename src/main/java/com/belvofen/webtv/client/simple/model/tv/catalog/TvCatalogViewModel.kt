/*
 * Builds the catalog's playlist list from the repository's categories: the three fixed playlists
 * come first, then one CategoryPlaylist per category in repository order. If loading categories
 * fails, the three fixed playlists are emitted alone. replay(1).autoConnect() starts the load on
 * the first subscription and hands the last list to later subscribers.
 */
package com.belvofen.webtv.client.simple.model.tv.catalog

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.CategoryPlaylist
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.RecentPlaylist
import io.reactivex.Observable

/** The playlists of the channel catalog: all, favourites, recent, then the categories. */
class TvCatalogViewModel(app: Application) : AndroidViewModel(app) {
    val playlists: Observable<List<Playlist>> = TvRepository.getInstance(app).getCategories()
        .map { categories -> listOf(AllPlaylist(), FavoritePlaylist(), RecentPlaylist()) + categories.map { CategoryPlaylist(it) } }
        .onErrorReturnItem(listOf(AllPlaylist(), FavoritePlaylist(), RecentPlaylist()))
        .replay(1).autoConnect()
}
