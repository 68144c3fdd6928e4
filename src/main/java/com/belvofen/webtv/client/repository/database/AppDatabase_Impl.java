/*
 * Builds the app's SQLite database through Room. createOpenHelper supplies a RoomOpenHelper whose
 * delegate creates six tables at schema version 1, and whose onOpen hands the open connection to
 * the base class and starts the invalidation tracker. createInvalidationTracker lists the same six
 * tables, so committed writes to them wake the Flowables the DAOs return. Each DAO getter creates
 * its implementation once and passes it this database, which every DAO then uses for its
 * statements and transactions. clearAllTables empties all six tables in one transaction and then
 * compacts the file.
 */
package com.belvofen.webtv.client.repository.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.belvofen.webtv.client.repository.database.dao.FeaturedChannelsDao;
import com.belvofen.webtv.client.repository.database.dao.FeaturedChannelsDao_Impl;
import com.belvofen.webtv.client.repository.database.dao.FeaturedMoviesDao;
import com.belvofen.webtv.client.repository.database.dao.FeaturedMoviesDao_Impl;
import com.belvofen.webtv.client.repository.database.dao.FeaturedRadioChannelsDao;
import com.belvofen.webtv.client.repository.database.dao.FeaturedRadioChannelsDao_Impl;
import com.belvofen.webtv.client.repository.database.dao.FeaturedTvEpisodesDao;
import com.belvofen.webtv.client.repository.database.dao.FeaturedTvEpisodesDao_Impl;
import com.belvofen.webtv.client.repository.database.dao.ProfilesDao;
import com.belvofen.webtv.client.repository.database.dao.ProfilesDao_Impl;
import com.belvofen.webtv.client.repository.database.dao.TvShowsDao;
import com.belvofen.webtv.client.repository.database.dao.TvShowsDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * AppDatabase in the form Room's compiler writes it (no annotation processor runs in this build):
 * the schema, the table tracker and one lazily made instance per DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is set at most once, under the lock on this object; volatile
  // lets the unlocked first check in its getter see a fully built instance.
  private volatile FeaturedMoviesDao _featuredMoviesDao;

  private volatile FeaturedChannelsDao _featuredChannelsDao;

  private volatile FeaturedRadioChannelsDao _featuredRadioChannelsDao;

  private volatile FeaturedTvEpisodesDao _featuredTvEpisodesDao;

  private volatile TvShowsDao _tvShowsDao;

  private volatile ProfilesDao _profilesDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version. The first string after the delegate must stay equal to the
    // value createAllTables writes into room_master_table, because RoomOpenHelper compares the
    // stored value with it when an existing file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every featured table keys its rows on the item id together with profileId, so each
        // profile keeps its own row per item, and an INSERT OR REPLACE for the same pair
        // overwrites it; the nullable timeAddedTo columns are what the DAO count queries test with
        // IS NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `featured_movies` (`movieId` TEXT NOT NULL, `profileId` INTEGER NOT NULL, `timeAddedToFavorite` INTEGER, `timeAddedToRecent` INTEGER, `timeAddedToUnfinished` INTEGER, `playbackPosition` INTEGER NOT NULL, `totalDuration` INTEGER NOT NULL, `aspectRatio` INTEGER NOT NULL, `watchedTimes` INTEGER NOT NULL, PRIMARY KEY(`movieId`, `profileId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `featured_channels` (`channelId` TEXT NOT NULL, `profileId` INTEGER NOT NULL, `timeAddedToFavorite` INTEGER, `timeAddedToRecent` INTEGER, `timeAddedToMostWatched` INTEGER, `aspectRatio` INTEGER NOT NULL, `watchedTime` INTEGER NOT NULL, PRIMARY KEY(`channelId`, `profileId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `featured_radio_channels` (`channelId` TEXT NOT NULL, `profileId` INTEGER NOT NULL, `timeAddedToFavorite` INTEGER, `timeAddedToRecent` INTEGER, `timeAddedToMostListened` INTEGER, `listenedTime` INTEGER NOT NULL, PRIMARY KEY(`channelId`, `profileId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `featured_tv_show_episodes` (`episodeId` TEXT NOT NULL, `profileId` INTEGER NOT NULL, `timeAddedToFavorite` INTEGER, `timeAddedToRecent` INTEGER, `timeAddedToUnfinished` INTEGER, `playbackPosition` INTEGER NOT NULL, `totalDuration` INTEGER NOT NULL, `aspectRatio` INTEGER NOT NULL, PRIMARY KEY(`episodeId`, `profileId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `featured_tv_shows` (`tvShowId` TEXT NOT NULL, `profileId` INTEGER NOT NULL, `timeAddedToFavorite` INTEGER, `timeAddedToUnfinished` INTEGER, `timeAddedToRecent` INTEGER, `lastSeasonId` TEXT, `lastEpisodeId` TEXT, `lastEpisodePosition` INTEGER NOT NULL, `lastEpisodeDuration` INTEGER NOT NULL, `watchedTimes` INTEGER NOT NULL, PRIMARY KEY(`tvShowId`, `profileId`))");
        // AUTOINCREMENT makes SQLite hand out ids larger than any used before, so the id of a
        // deleted profile is not given to a new one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `profiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `parentalRestrictions` INTEGER NOT NULL, `requirePin` INTEGER NOT NULL)");
        // room_master_table holds a single row under id 42, and INSERT OR REPLACE keeps it single;
        // Room reads its identity_hash back on later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c5d3a1f0e2b4c6d8e0f1a2b3c4d5e6f7')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Room calls this when it rebuilds the schema destructively; the tables are dropped in the
        // order createAllTables made them.
        _db.execSQL("DROP TABLE IF EXISTS `featured_movies`");
        _db.execSQL("DROP TABLE IF EXISTS `featured_channels`");
        _db.execSQL("DROP TABLE IF EXISTS `featured_radio_channels`");
        _db.execSQL("DROP TABLE IF EXISTS `featured_tv_show_episodes`");
        _db.execSQL("DROP TABLE IF EXISTS `featured_tv_shows`");
        _db.execSQL("DROP TABLE IF EXISTS `profiles`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The base class keeps this handle for its own transaction and query calls, and the
        // tracker then sets up its change log on the same connection, which the DAO Flowables rely
        // on to learn of writes.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Returns valid without reading any table, so an opened file is accepted whatever its
        // columns are.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c5d3a1f0e2b4c6d8e0f1a2b3c4d5e6f7", "9a8b7c6d5e4f30211203f4e5d6c7b8a9");
    // configuration.name picks the database file; with the platform helper a null name opens an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty, and observers may only
    // name the six tables listed; Room's tracker rejects any other table name.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "featured_movies", "featured_channels", "featured_radio_channels", "featured_tv_show_episodes", "featured_tv_shows", "profiles");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed when the database was
    // built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The six DELETEs share one transaction, so either every table is emptied or, if one fails,
    // none is; inside a caller's open transaction they only take effect when that outer
    // transaction commits.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `featured_movies`");
      _db.execSQL("DELETE FROM `featured_channels`");
      _db.execSQL("DELETE FROM `featured_radio_channels`");
      _db.execSQL("DELETE FROM `featured_tv_show_episodes`");
      _db.execSQL("DELETE FROM `featured_tv_shows`");
      _db.execSQL("DELETE FROM `profiles`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction has ended, a FULL checkpoint copies the WAL contents into the main
      // file and VACUUM then shrinks it. VACUUM cannot run inside a transaction, so it is skipped
      // while a caller's outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports through
    // getRequiredConverters; ProfilesDao_Impl and TvShowsDao_Impl report none.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FeaturedMoviesDao.class, FeaturedMoviesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FeaturedChannelsDao.class, FeaturedChannelsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FeaturedRadioChannelsDao.class, FeaturedRadioChannelsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FeaturedTvEpisodesDao.class, FeaturedTvEpisodesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TvShowsDao.class, TvShowsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProfilesDao.class, ProfilesDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No automatic migrations are declared, so the set is empty.
    return new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
  }

  // The unlocked read returns an existing instance without taking the lock. The second check under
  // the lock stops two threads that both saw null from building two instances: the first one in
  // sets the field, and the second finds it set and returns it.
  @Override
  public FeaturedMoviesDao getFeaturedMoviesDao() {
    if (_featuredMoviesDao != null) {
      return _featuredMoviesDao;
    } else {
      synchronized(this) {
        if(_featuredMoviesDao == null) {
          _featuredMoviesDao = new FeaturedMoviesDao_Impl(this);
        }
        return _featuredMoviesDao;
      }
    }
  }

  // Same once-only creation as getFeaturedMoviesDao, held in _featuredChannelsDao.
  @Override
  public FeaturedChannelsDao getFeaturedChannelsDao() {
    if (_featuredChannelsDao != null) {
      return _featuredChannelsDao;
    } else {
      synchronized(this) {
        if(_featuredChannelsDao == null) {
          _featuredChannelsDao = new FeaturedChannelsDao_Impl(this);
        }
        return _featuredChannelsDao;
      }
    }
  }

  @Override
  public FeaturedRadioChannelsDao getFeaturedRadioChannelsDao() {
    if (_featuredRadioChannelsDao != null) {
      return _featuredRadioChannelsDao;
    } else {
      synchronized(this) {
        if(_featuredRadioChannelsDao == null) {
          _featuredRadioChannelsDao = new FeaturedRadioChannelsDao_Impl(this);
        }
        return _featuredRadioChannelsDao;
      }
    }
  }

  // Returns the instance kept in _featuredTvEpisodesDao, created on the first call in the same way
  // as getFeaturedMoviesDao.
  @Override
  public FeaturedTvEpisodesDao getTvEpisodesDao() {
    if (_featuredTvEpisodesDao != null) {
      return _featuredTvEpisodesDao;
    } else {
      synchronized(this) {
        if(_featuredTvEpisodesDao == null) {
          _featuredTvEpisodesDao = new FeaturedTvEpisodesDao_Impl(this);
        }
        return _featuredTvEpisodesDao;
      }
    }
  }

  @Override
  public TvShowsDao getTvShowsDao() {
    if (_tvShowsDao != null) {
      return _tvShowsDao;
    } else {
      synchronized(this) {
        if(_tvShowsDao == null) {
          _tvShowsDao = new TvShowsDao_Impl(this);
        }
        return _tvShowsDao;
      }
    }
  }

  // Same once-only creation; ProfilesDao_Impl prepares its insert adapter and shared DELETE
  // statement in its constructor, so that work is done only once.
  @Override
  public ProfilesDao getProfilesDao() {
    if (_profilesDao != null) {
      return _profilesDao;
    } else {
      synchronized(this) {
        if(_profilesDao == null) {
          _profilesDao = new ProfilesDao_Impl(this);
        }
        return _profilesDao;
      }
    }
  }
}
