/*
 * Turns a selected playlist into its channel list and publishes both the channels and the list of
 * available playlists as LiveData of Result. selectPlaylist pushes into a BehaviorSubject, and the
 * channel stream maps each selection through channelsFor to a repository query. For category,
 * language, genre and country playlists, that query filters the full channel list. The playlist
 * list joins three fixed playlists with one per repository category, and stops updating once an
 * error has been turned into a failure Result.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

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
import com.belvofen.webtv.client.simple.util.toLiveData

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.rxkotlin.Observables

class TvPlaybackCatalogViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Starts at AllPlaylist, so the full channel list is requested as soon as the channel stream
     * is subscribed. Any new subscriber gets the current selection at once.
     */
    val selectedPlaylist: BehaviorSubject<Playlist> = BehaviorSubject.createDefault(AllPlaylist())
    private val tvRepository: TvRepository = TvRepository.getInstance(app)

    /**
     * switchMap drops the previous playlist's result once another is selected, so a late response
     * never replaces the current list. An error becomes a failure Result for that selection only,
     * so later selections still update this LiveData.
     */
    val cahnnels: LiveData<Result<List<TvChannel>>> = selectedPlaylist
        .switchMap { playlist ->
            channelsFor(playlist)
                .map { Result.success(it) }
                .onErrorReturn { Result.failure(it) }
        }
        .toLiveData()

    // Fixed playlists followed by one playlist per category
    val playlists: LiveData<Result<List<Playlist>>> = Observables.combineLatest(
        Observable.just(listOf<Playlist>(AllPlaylist(), RecentPlaylist(), FavoritePlaylist())),
        tvRepository.categories
    ) { presets, categories -> presets + categories.map { CategoryPlaylist(it) } }
        .map { Result.success(it) }
        .onErrorReturn { Result.failure(it) }
        .toLiveData()

    /**
     * Each filtered case keeps only the channels whose id list contains the selected item's id.
     * For example, a CategoryPlaylist whose category id is "7" keeps only the channels whose
     * categories include "7". A playlist type not matched here yields an empty list.
     */
    private fun channelsFor(playlist: Playlist): Observable<List<TvChannel>> {
        return when (playlist) {
            is AllPlaylist -> tvRepository.getTvChannels()
            is SearchPlaylist -> tvRepository.findChannels(playlist.query)
            is PopularPlaylist -> tvRepository.getPopularChannels()
            is LatestAddtionsPlaylist -> tvRepository.getLatestChannels()
            is FavoritePlaylist -> tvRepository.favoriteChannels
            is CategoryPlaylist -> tvRepository.getTvChannels()
                    .map { channels -> channels.filter { it.categories.contains(playlist.category.id) } }
            is LanguagePlaylist -> tvRepository.getTvChannels()
                    .map { channels -> channels.filter { it.languages.contains(playlist.language.id) } }
            is GenrePlaylist -> tvRepository.getTvChannels()
                    .map { channels -> channels.filter { it.genres.contains(playlist.genre.id) } }
            is CountryPlayList -> tvRepository.getTvChannels()
                    .map { channels -> channels.filter { it.countries.contains(playlist.country.id) } }
            is RecentPlaylist -> tvRepository.recentChannels
            is MostWatchedPlaylist -> tvRepository.mostWatchedChannels
            else -> Observable.just(emptyList())
        }
    }

    /**
     * Emitting on the subject makes the channel stream drop the previous playlist's request and
     * start the new one.
     */
    fun selectPlaylist(playlist: Playlist) {
        selectedPlaylist.onNext(playlist)
    }

    /**
     * Passes ", " to the repository along with the id. Any error becomes an empty string, so
     * callers never receive a failure from this stream.
     */
    fun getTvChannelGenres(id: String): Observable<String> {
        return tvRepository.getTvChannelGenre(id, ", ")
            .onErrorReturn { "" }
    }

}
