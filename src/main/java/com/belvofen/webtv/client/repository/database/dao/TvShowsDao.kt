/*
 * Declares the Room DAO for featured_tv_shows, keyed by tvShowId and profileId: insert replaces
 * the row for the same pair, and both reads filter by profile, with get observing changes and
 * getSingle reading once and giving null when nothing matches.
 */
package com.belvofen.webtv.client.repository.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belvofen.webtv.client.repository.database.entity.TvShowEntity
import io.reactivex.Flowable

@Dao
interface TvShowsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg tvShows: TvShowEntity)

    @Query("SELECT * FROM featured_tv_shows WHERE profileId=:profileId")
    fun all(profileId: Long): Flowable<List<TvShowEntity>>

    @Query("SELECT * FROM featured_tv_shows WHERE tvShowId=:tvShowId AND profileId=:profileId")
    operator fun get(tvShowId: String, profileId: Long): Flowable<List<TvShowEntity>>

    @Query("SELECT * FROM featured_tv_shows WHERE tvShowId=:tvShowId AND profileId=:profileId")
    fun getSingle(tvShowId: String, profileId: Long): TvShowEntity?
}
