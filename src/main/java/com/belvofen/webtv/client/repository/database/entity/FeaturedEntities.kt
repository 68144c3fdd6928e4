/*
 * Room tables of per-profile state for movies, TV channels, radio channels, TV episodes and TV
 * shows. Each table's primary key pairs the item's id with profileId, so every profile has its own
 * row for an item and profiles never share favourites, history or resume points. Each nullable
 * time field belongs to one list (favourite, recent, unfinished, most watched), and playback
 * position and duration are kept as longs.
 */
package com.belvofen.webtv.client.repository.database.entity

import androidx.room.Entity

/**
 * Per-profile state of a movie: favourite, history, resume position and aspect ratio.
 */
@Entity(tableName = "featured_movies", primaryKeys = ["movieId", "profileId"])
data class MovieEntity(
    val movieId: String,
    val profileId: Long,
    var timeAddedToFavorite: Long? = null,
    var timeAddedToRecent: Long? = null,
    var timeAddedToUnfinished: Long? = null,
    var playbackPosition: Long = 0,
    var totalDuration: Long = 0,
    var aspectRatio: AspectRatio = AspectRatio.ASPECT_RATIO_DEFAULT,
    var watchedTimes: Int = 0
)

/**
 * Per-profile state of a live channel: watchedTime is a Long total, unlike the Int watchedTimes
 * counter of movies, and aspectRatio starts at ASPECT_RATIO_DEFAULT, which defers to the app
 * setting.
 */
@Entity(tableName = "featured_channels", primaryKeys = ["channelId", "profileId"])
data class TvChannelEntity(
    val channelId: String,
    val profileId: Long,
    var timeAddedToFavorite: Long? = null,
    var timeAddedToRecent: Long? = null,
    var timeAddedToMostWatched: Long? = null,
    var aspectRatio: AspectRatio = AspectRatio.ASPECT_RATIO_DEFAULT,
    var watchedTime: Long = 0
)

/**
 * Like TvChannelEntity, but with no aspectRatio field and with listenedTime and a most-listened
 * time.
 */
@Entity(tableName = "featured_radio_channels", primaryKeys = ["channelId", "profileId"])
data class RadioChannelEntity(
    val channelId: String,
    val profileId: Long,
    var timeAddedToFavorite: Long? = null,
    var timeAddedToRecent: Long? = null,
    var timeAddedToMostListened: Long? = null,
    var listenedTime: Long = 0
)

/**
 * One episode's resume point and picture shape, as MovieEntity keeps them, with no watch counter.
 */
@Entity(tableName = "featured_tv_show_episodes", primaryKeys = ["episodeId", "profileId"])
data class TvEpisodeEntity(
    val episodeId: String,
    val profileId: Long,
    var timeAddedToFavorite: Long? = null,
    var timeAddedToRecent: Long? = null,
    var timeAddedToUnfinished: Long? = null,
    var playbackPosition: Long = 0,
    var totalDuration: Long = 0,
    var aspectRatio: AspectRatio = AspectRatio.ASPECT_RATIO_DEFAULT
)

/**
 * Per-profile state of a TV show: favourite, history and where watching stopped.
 */
@Entity(tableName = "featured_tv_shows", primaryKeys = ["tvShowId", "profileId"])
data class TvShowEntity(
    val tvShowId: String,
    val profileId: Long,
    var timeAddedToFavorite: Long? = null,
    var timeAddedToUnfinished: Long? = null,
    var timeAddedToRecent: Long? = null,
    var lastSeasonId: String? = null,
    var lastEpisodeId: String? = null,
    var lastEpisodePosition: Long = 0,
    var lastEpisodeDuration: Long = 0,
    var watchedTimes: Int = 0
)
