/*
 * Types for the state of the radio playback screen. ContentState bundles the played station, an
 * optional error and stream, the rows and the profile. ActionsRow chooses its actions once, at
 * construction, from the given flags and from whether the favourites menu is available.
 * CurrentStation pairs a possibly null station with its category, genre, country and language
 * lists.
 */
package com.belvofen.webtv.client.modern.ui.model

import android.content.Context
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.modern.model.StateViewModel
import com.belvofen.webtv.client.modern.model.data.PlaybackActionType
import com.belvofen.webtv.client.modern.model.data.Row
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.model.data.MenuItemType

/** What the radio playback screen shows for the station being played. */
class ContentState(
    val info: RadioChannel,
    val error: Throwable?,
    val stream: MediaStream?,
    val recommended: RecommendedRow,
    val current: CurrentRow,
    val ctrl: ActionsRow,
    val favorites: FavoritesRow,
    val recents: RecentsRow,
    val profile: Profile?
) : StateViewModel.State

/** Play/pause, then the favourite toggle where favourites are offered, then restart for catch-up. */
class ActionsRow(
    context: Context,
    playPauseAction: PlaybackActionType.ActionPlayPause,
    isFavorite: Boolean,
    catchupAvailable: Boolean
) : Row<PlaybackActionType>(
    listOfNotNull(
        playPauseAction,
        PlaybackActionType.ActionFavorites(isFavorite).takeIf { MenuItemType.FAVORITES.isAvailable(context) },
        PlaybackActionType.Restart.takeIf { catchupAvailable }
    )
)

/**
 * Like the three row classes below, it adds nothing to Row but its own type, so each kind of
 * station row can be told apart by class.
 */
class CurrentRow(stations: List<RadioChannel>) : Row<RadioChannel>(stations)

class FavoritesRow(stations: List<RadioChannel>) : Row<RadioChannel>(stations)

class RecentsRow(stations: List<RadioChannel>) : Row<RadioChannel>(stations)

class RecommendedRow(stations: List<RadioChannel>) : Row<RadioChannel>(stations)

/** The station shown while zapping, with the names of its groups. */
data class CurrentStation(
    val station: RadioChannel?,
    val categories: List<Category>,
    val genres: List<Genre>,
    val countries: List<Country>,
    val languages: List<Language>
)
