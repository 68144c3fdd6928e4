/*
 * Declares four Room DAOs over the per-profile featured tables for movies, TV channels, radio
 * channels and TV episodes. Each insert replaces the row that shares the item id and profileId.
 * Every delete matches the item id alone and so reaches every profile, as do the get methods for
 * movies and both kinds of channels. The Flowable reads re-emit whenever their table changes,
 * while getSingle is a blocking one-off read that yields null when no row matches.
 */
package com.belvofen.webtv.client.repository.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belvofen.webtv.client.repository.database.entity.MovieEntity
import com.belvofen.webtv.client.repository.database.entity.RadioChannelEntity
import com.belvofen.webtv.client.repository.database.entity.TvChannelEntity
import com.belvofen.webtv.client.repository.database.entity.TvEpisodeEntity
import io.reactivex.Flowable

@Dao
interface FeaturedMoviesDao {
    /**
     * With REPLACE, a row with the same movieId and profileId is removed and the new one written,
     * so every column takes the new entity's value.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg items: MovieEntity)

    /**
     * Removes the movie for every profile, since profileId is not part of the condition.
     */
    @Query("DELETE FROM featured_movies WHERE movieId=:id")
    fun delete(id: String)

    /**
     * Empties the table for all profiles, not only the current one.
     */
    @Query("DELETE FROM featured_movies")
    fun clear()

    @Query("SELECT * FROM featured_movies WHERE profileId=:profileId")
    fun all(profileId: Long): Flowable<List<MovieEntity>>

    /**
     * Emits the movie's row for every profile that has one, so the list can hold several entries.
     */
    @Query("SELECT * FROM featured_movies WHERE movieId=:id")
    fun get(id: String): Flowable<List<MovieEntity>>

    /**
     * At most one row can match, because movieId and profileId together form the primary key.
     */
    @Query("SELECT * FROM featured_movies WHERE movieId=:movieId AND profileId=:profileId")
    fun getSingle(movieId: String, profileId: Long): MovieEntity?
}

@Dao
interface FeaturedChannelsDao {
    /**
     * The one-entity overload below spreads its argument into this vararg form; a plain
     * insert(channel) there would resolve to itself and recurse.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg channels: TvChannelEntity)

    /** One entity, so `dao::insert` fits a (TvChannelEntity) -> Unit. */
    fun insert(channel: TvChannelEntity) = insert(*arrayOf(channel))

    @Query("DELETE FROM featured_channels WHERE channelId=:channelId")
    fun delete(channelId: String)

    @Query("DELETE FROM featured_channels")
    fun clear()

    @Query("SELECT * FROM featured_channels WHERE channelId=:channelId")
    fun get(channelId: String): Flowable<List<TvChannelEntity>>

    @Query("SELECT * FROM featured_channels WHERE channelId=:channelId AND profileId=:profileId")
    fun getSingle(channelId: String, profileId: Long): TvChannelEntity?

    @Query("SELECT * FROM featured_channels WHERE profileId=:profileId")
    fun all(profileId: Long): Flowable<List<TvChannelEntity>>

    /**
     * Counts this profile's rows that have a recent timestamp; a channel can count here and in the
     * other two counts at the same time.
     */
    @Query("SELECT COUNT(*) FROM featured_channels WHERE timeAddedToRecent IS NOT NULL AND profileId=:profileId")
    fun getRecentCount(profileId: Long): Flowable<Int>

    @Query("SELECT COUNT(*) FROM featured_channels WHERE timeAddedToMostWatched IS NOT NULL AND profileId=:profileId")
    fun getMostWatchedCount(profileId: Long): Flowable<Int>

    @Query("SELECT COUNT(*) FROM featured_channels WHERE timeAddedToFavorite IS NOT NULL AND profileId=:profileId")
    fun getFavoriteCount(profileId: Long): Flowable<Int>
}

@Dao
interface FeaturedRadioChannelsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg channels: RadioChannelEntity)

    @Query("DELETE FROM featured_radio_channels WHERE channelId=:channelId")
    fun delete(channelId: String)

    @Query("DELETE FROM featured_radio_channels")
    fun clear()

    @Query("SELECT * FROM featured_radio_channels WHERE channelId=:channelId")
    fun get(channelId: String): Flowable<List<RadioChannelEntity>>

    @Query("SELECT * FROM featured_radio_channels WHERE channelId=:channelId AND profileId=:profileId")
    fun getSingle(channelId: String, profileId: Long): RadioChannelEntity?

    @Query("SELECT * FROM featured_radio_channels WHERE profileId=:profileId")
    fun all(profileId: Long): Flowable<List<RadioChannelEntity>>

    @Query("SELECT COUNT(*) FROM featured_radio_channels WHERE timeAddedToRecent IS NOT NULL AND profileId=:profileId")
    fun getRecentCount(profileId: Long): Flowable<Int>

    /**
     * SQLite reads the postfix NOT NULL the same as IS NOT NULL, so this counts in the same way as
     * the other two queries.
     */
    @Query("SELECT COUNT(*) FROM featured_radio_channels WHERE timeAddedToMostListened NOT NULL AND profileId=:profileId")
    fun getMostListenedCount(profileId: Long): Flowable<Int>

    @Query("SELECT COUNT(*) FROM featured_radio_channels WHERE timeAddedToFavorite IS NOT NULL AND profileId=:profileId")
    fun getFavoriteCount(profileId: Long): Flowable<Int>
}

@Dao
interface FeaturedTvEpisodesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg episodes: TvEpisodeEntity)

    /**
     * The argument is compared with episodeId, and matching rows are removed for every profile.
     */
    @Query("DELETE FROM featured_tv_show_episodes WHERE episodeId=:tvShowId")
    fun delete(tvShowId: String)

    @Query("DELETE FROM featured_tv_show_episodes")
    fun clear()

    @Query("SELECT * FROM featured_tv_show_episodes WHERE profileId=:profileId")
    fun all(profileId: Long): Flowable<List<TvEpisodeEntity>>

    /**
     * Same query as getSingle but observed: the list is empty or holds one row, and it is emitted
     * again after each change to the table.
     */
    @Query("SELECT * FROM featured_tv_show_episodes WHERE episodeId=:id AND profileId=:profileId")
    operator fun get(id: String, profileId: Long): Flowable<List<TvEpisodeEntity>>

    @Query("SELECT * FROM featured_tv_show_episodes WHERE episodeId=:id AND profileId=:profileId")
    fun getSingle(id: String, profileId: Long): TvEpisodeEntity?
}
