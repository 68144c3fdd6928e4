/*
 * Declares the Room DAO for the profiles table. The reads and counts are Flowables that re-emit
 * when the table changes, while deleteProfile and insertProfile return Rx types that write only
 * when subscribed.
 */
package com.belvofen.webtv.client.repository.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belvofen.webtv.client.repository.database.entity.Profile
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface ProfilesDao {
    @Query("SELECT * FROM profiles")
    fun getAllProfiles(): Flowable<List<Profile>>

    @Query("SELECT * FROM profiles WHERE id=:id")
    fun getProfile(id: Long): Flowable<List<Profile>>

    @get:Query("SELECT COUNT(*) FROM profiles WHERE parentalRestrictions != 1000")
    val profilesWithPgRatingEnabledCount: Flowable<Int>

    @get:Query("SELECT COUNT(*) FROM profiles")
    val profilesCount: Flowable<Int>

    /**
     * Removes only the profiles row; the featured tables declare no foreign key, so their rows for
     * this profileId stay.
     */
    @Query("DELETE FROM profiles WHERE id=:id")
    fun deleteProfile(id: Long): Completable

    /** Replaces the profile with the same id; id 0 adds a new one. Gives the row id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertProfile(profile: Profile): Single<Long>
}
