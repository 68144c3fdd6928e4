/*
 * Room database stored in the file "app_database", holding the six listed entity tables, with one
 * DAO getter per area. A single instance per context comes from the AndroidSingleton companion,
 * and the builder sets no migrations or main-thread allowance. clearAfterLogOut empties every
 * table at once, profiles included, rather than one profile's rows.
 */
package com.belvofen.webtv.client.repository.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.belvofen.webtv.client.repository.database.dao.FeaturedChannelsDao
import com.belvofen.webtv.client.repository.database.dao.FeaturedMoviesDao
import com.belvofen.webtv.client.repository.database.dao.FeaturedRadioChannelsDao
import com.belvofen.webtv.client.repository.database.dao.FeaturedTvEpisodesDao
import com.belvofen.webtv.client.repository.database.dao.ProfilesDao
import com.belvofen.webtv.client.repository.database.dao.TvShowsDao
import com.belvofen.webtv.client.repository.database.entity.MovieEntity
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.repository.database.entity.RadioChannelEntity
import com.belvofen.webtv.client.repository.database.entity.TvChannelEntity
import com.belvofen.webtv.client.repository.database.entity.TvEpisodeEntity
import com.belvofen.webtv.client.repository.database.entity.TvShowEntity
import com.belvofen.webtv.client.repository.util.AndroidSingleton

/**
 * What the user keeps on this device: favourites, history and positions per profile, and the
 * profiles themselves.
 */
@Database(
    entities = [MovieEntity::class, TvChannelEntity::class, RadioChannelEntity::class, TvEpisodeEntity::class, TvShowEntity::class, Profile::class],
    version = 1
)
/**
 * Schema version 1 with no migrations. Changing a listed entity requires raising the version
 * together with a migration, or Room fails when it opens an existing file.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract val featuredMoviesDao: FeaturedMoviesDao
    abstract val featuredChannelsDao: FeaturedChannelsDao
    abstract val featuredRadioChannelsDao: FeaturedRadioChannelsDao
    abstract val tvEpisodesDao: FeaturedTvEpisodesDao
    abstract val tvShowsDao: TvShowsDao
    abstract val profilesDao: ProfilesDao

    /**
     * onCreateInstance only builds the database; Room opens the file on first access, not here.
     */
    companion object : AndroidSingleton<AppDatabase>() {
        /**
         * No allowMainThreadQueries, so Room rejects queries made on the main thread.
         */
        override fun onCreateInstance(context: Context): AppDatabase =
            Room.databaseBuilder(context, AppDatabase::class.java, "app_database").build()

        /** The signed-out user's data goes with the account. Blocks; not for the main thread. */
        fun clearAfterLogOut(context: Context) = getInstance(context).clearAllTables()
    }
}
