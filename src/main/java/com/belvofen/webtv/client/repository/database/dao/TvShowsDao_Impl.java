/*
 * Writes TvShowEntity rows into featured_tv_shows and reads them back per profile. insert binds
 * each entity through the insertion adapter inside one transaction. all and get wrap a bound query
 * in an RxRoom Flowable via __observe, while getSingle runs the same row mapping in __query once
 * and releases its query straight away. insert and __query both open a Sentry child span under the
 * current span, mark it OK or INTERNAL_ERROR and finish it in a finally block.
 */
package com.belvofen.webtv.client.repository.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belvofen.webtv.client.repository.database.entity.TvShowEntity;

import io.reactivex.Flowable;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements TvShowsDao over the featured_tv_shows table, in the form Room generates for the other
 * DAOs.
 */
@SuppressWarnings("unchecked")
public final class TvShowsDao_Impl implements TvShowsDao {
  private final RoomDatabase db;

  /**
   * The adapter's SQL and its bind method must list columns in the same order, from tvShowId at
   * position 1 to watchedTimes at position 10.
   */
  private final EntityInsertionAdapter<TvShowEntity> __insertionAdapterOfTvShowEntity;

  public TvShowsDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfTvShowEntity = new EntityInsertionAdapter<TvShowEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an entity with an existing tvShowId and profileId pair replaces that
        // whole row, so nullable fields left null clear what was stored.
        return "INSERT OR REPLACE INTO `featured_tv_shows` (`tvShowId`,`profileId`,`timeAddedToFavorite`,`timeAddedToUnfinished`,`timeAddedToRecent`,`lastSeasonId`,`lastEpisodeId`,`lastEpisodePosition`,`lastEpisodeDuration`,`watchedTimes`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TvShowEntity value) {
        // tvShowId is part of a NOT NULL primary key, so a null here makes the insert fail with a
        // constraint error.
        if (value.getTvShowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTvShowId());
        }
        stmt.bindLong(2, value.getProfileId());
        // The timestamps are Long objects, and a null one is stored as SQL NULL rather than 0, so
        // IS NOT NULL tests can tell set from unset.
        if (value.getTimeAddedToFavorite() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTimeAddedToFavorite());
        }
        if (value.getTimeAddedToUnfinished() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTimeAddedToUnfinished());
        }
        if (value.getTimeAddedToRecent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getTimeAddedToRecent());
        }
        if (value.getLastSeasonId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLastSeasonId());
        }
        if (value.getLastEpisodeId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLastEpisodeId());
        }
        // Position, duration and watched count are primitives bound directly, matching their NOT
        // NULL columns.
        stmt.bindLong(8, value.getLastEpisodePosition());
        stmt.bindLong(9, value.getLastEpisodeDuration());
        stmt.bindLong(10, value.getWatchedTimes());
      }
    };
  }

  @Override
  public void insert(final TvShowEntity... tvShows) {
    ISpan span = Sentry.getSpan();
    ISpan __dbSentrySpan = null;
    if (span != null) {
      __dbSentrySpan = span.startChild("db", "com.belvofen.webtv.client.repository.database.dao.TvShowsDao");
    }
    // Room throws here when this blocking call is made inside a suspending transaction.
    this.db.assertNotSuspendingTransaction();
    // All entities in the array are written in one transaction, so a failure on any of them rolls
    // back the earlier ones. After the commit, the tracker wakes the Flowables on
    // featured_tv_shows.
    this.db.beginTransaction();
    try {
      this.__insertionAdapterOfTvShowEntity.insert(tvShows);
      this.db.setTransactionSuccessful();
      if (__dbSentrySpan != null) {
        __dbSentrySpan.setStatus(SpanStatus.OK);
      }
    } catch (Exception __dbException) {
      if (__dbSentrySpan != null) {
        __dbSentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
        __dbSentrySpan.setThrowable(__dbException);
      }
      // The span records the failure and the exception propagates; because
      // setTransactionSuccessful was not reached, endTransaction in the finally block rolls back.
      throw __dbException;
    } finally {
      this.db.endTransaction();
      if (__dbSentrySpan != null) {
        __dbSentrySpan.finish();
      }
    }
  }

  @Override
  public Flowable<List<TvShowEntity>> all(final long profileId) {
    final String _sql = "SELECT * FROM featured_tv_shows WHERE profileId=?";
    // From here on the Flowable owns the query; it is released in the finalize method of
    // __observe, not here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    return __observe(_statement);
  }

  @Override
  public Flowable<List<TvShowEntity>> get(final String tvShowId, final long profileId) {
    final String _sql = "SELECT * FROM featured_tv_shows WHERE tvShowId=? AND profileId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null tvShowId binds NULL, and tvShowId=NULL is never true in SQL, so the Flowable then
    // emits only empty lists.
    if (tvShowId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tvShowId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, profileId);
    return __observe(_statement);
  }

  @Override
  public TvShowEntity getSingle(final String tvShowId, final long profileId) {
    final String _sql = "SELECT * FROM featured_tv_shows WHERE tvShowId=? AND profileId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (tvShowId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tvShowId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, profileId);
    this.db.assertNotSuspendingTransaction();
    try {
      // The composite primary key allows at most one matching row, so taking the first element, or
      // null for an empty list, loses nothing.
      final List<TvShowEntity> _result = __query(_statement);
      return _result.isEmpty() ? null : _result.get(0);
    } finally {
      // Unlike all and get, no Flowable holds this query, so it goes back to Room's pool as soon
      // as the read ends.
      _statement.release();
    }
  }

  /**
   * The rows of a SELECT *, read again whenever featured_tv_shows changes.
   */
  private Flowable<List<TvShowEntity>> __observe(final RoomSQLiteQuery _statement) {
    // Emits once on subscription and again after each committed change to featured_tv_shows,
    // re-running the same bound statement; finalize releases that statement only when the Callable
    // is collected.
    return RxRoom.createFlowable(this.db, false, new String[]{"featured_tv_shows"}, new Callable<List<TvShowEntity>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<TvShowEntity> call() throws Exception {
        return __query(_statement);
      }
    });
  }

  /**
   * Runs a SELECT * and reads every row, inside a "db" span when Sentry has a current span.
   */
  private List<TvShowEntity> __query(final RoomSQLiteQuery _statement) {
    // Under a current Sentry span, a child "db" span named after the DAO wraps the query; with
    // none, the query runs untraced.
    ISpan span = Sentry.getSpan();
    ISpan __dbSentrySpan = null;
    if (span != null) {
      __dbSentrySpan = span.startChild("db", "com.belvofen.webtv.client.repository.database.dao.TvShowsDao");
    }
    final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
    try {
      // Indices are resolved once per query; a column missing from the result throws
      // IllegalArgumentException, which is caught below and recorded on the span.
      final int _cursorIndexOfTvShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "tvShowId");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfTimeAddedToFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorite");
      final int _cursorIndexOfTimeAddedToUnfinished = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToUnfinished");
      final int _cursorIndexOfTimeAddedToRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToRecent");
      final int _cursorIndexOfLastSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeasonId");
      final int _cursorIndexOfLastEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEpisodeId");
      final int _cursorIndexOfLastEpisodePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEpisodePosition");
      final int _cursorIndexOfLastEpisodeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEpisodeDuration");
      final int _cursorIndexOfWatchedTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedTimes");
      final List<TvShowEntity> _result = new ArrayList<TvShowEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpTvShowId = _cursor.isNull(_cursorIndexOfTvShowId) ? null : _cursor.getString(_cursorIndexOfTvShowId);
        final long _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
        // Nullable columns are tested with isNull first, since a primitive getLong cannot give
        // null; a NULL timestamp therefore stays null.
        final Long _tmpTimeAddedToFavorite = _cursor.isNull(_cursorIndexOfTimeAddedToFavorite) ? null : _cursor.getLong(_cursorIndexOfTimeAddedToFavorite);
        final Long _tmpTimeAddedToUnfinished = _cursor.isNull(_cursorIndexOfTimeAddedToUnfinished) ? null : _cursor.getLong(_cursorIndexOfTimeAddedToUnfinished);
        final Long _tmpTimeAddedToRecent = _cursor.isNull(_cursorIndexOfTimeAddedToRecent) ? null : _cursor.getLong(_cursorIndexOfTimeAddedToRecent);
        final String _tmpLastSeasonId = _cursor.isNull(_cursorIndexOfLastSeasonId) ? null : _cursor.getString(_cursorIndexOfLastSeasonId);
        final String _tmpLastEpisodeId = _cursor.isNull(_cursorIndexOfLastEpisodeId) ? null : _cursor.getString(_cursorIndexOfLastEpisodeId);
        final long _tmpLastEpisodePosition = _cursor.getLong(_cursorIndexOfLastEpisodePosition);
        final long _tmpLastEpisodeDuration = _cursor.getLong(_cursorIndexOfLastEpisodeDuration);
        final int _tmpWatchedTimes = _cursor.getInt(_cursorIndexOfWatchedTimes);
        // Arguments are passed by position, so they must stay in the order of TvShowEntity's
        // constructor.
        _result.add(new TvShowEntity(_tmpTvShowId,_tmpProfileId,_tmpTimeAddedToFavorite,_tmpTimeAddedToUnfinished,_tmpTimeAddedToRecent,_tmpLastSeasonId,_tmpLastEpisodeId,_tmpLastEpisodePosition,_tmpLastEpisodeDuration,_tmpWatchedTimes));
      }
      if (__dbSentrySpan != null) {
        __dbSentrySpan.setStatus(SpanStatus.OK);
      }
      return _result;
    } catch (Exception __dbException) {
      if (__dbSentrySpan != null) {
        __dbSentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
        __dbSentrySpan.setThrowable(__dbException);
      }
      throw __dbException;
    } finally {
      // The cursor is closed before the span is finished, on both success and failure.
      _cursor.close();
      if (__dbSentrySpan != null) {
        __dbSentrySpan.finish();
      }
    }
  }

  /**
   * No column of featured_tv_shows needs a TypeConverter, so none is reported to AppDatabase_Impl.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
