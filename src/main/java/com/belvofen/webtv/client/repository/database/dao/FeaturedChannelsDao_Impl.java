/*
 * Stores per-profile channel rows in the featured_channels table and reads them back, either once
 * on the calling thread or as RxJava Flowables that re-run their query whenever Room reports that
 * table changed. Writes go through a reused insert adapter or one of two shared delete statements,
 * each wrapped in a transaction. Reads map each cursor row to a TvChannelEntity through the same
 * seven-column mapping, converting the aspect ratio to and from an int via Converters. Every
 * method opens a Sentry child span when a span is active on the current scope, marks it OK or
 * INTERNAL_ERROR, and finishes it once the work ends.
 */
package com.belvofen.webtv.client.repository.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belvofen.webtv.client.repository.database.Converters;
import com.belvofen.webtv.client.repository.database.entity.AspectRatio;
import com.belvofen.webtv.client.repository.database.entity.TvChannelEntity;

import io.reactivex.Flowable;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class FeaturedChannelsDao_Impl implements FeaturedChannelsDao {
  /**
   * Shared by every method; the insert adapter and both shared statements are created against it,
   * and the Flowables watch its invalidation tracker, so writes made through this class trigger
   * their re-queries.
   */
  private final RoomDatabase db;

  /**
   * Holds one compiled INSERT OR REPLACE that is rebound for each entity passed to insert, so a
   * batch reuses a single statement instead of compiling one per row.
   */
  private final EntityInsertionAdapter<TvChannelEntity> __insertionAdapterOfTvChannelEntity;

  /**
   * Reusable DELETE by channelId; acquire hands out the cached statement when it is free, and
   * release must run after use so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Reusable unconditional DELETE that empties the whole table for every profile at once.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Builds the three write helpers up front; their SQL strings are only compiled when a statement
   * is first acquired, so constructing this class does not run any query.
   */
  public FeaturedChannelsDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfTvChannelEntity = new EntityInsertionAdapter<TvChannelEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that collides with an existing one on a uniqueness constraint
        // replaces it instead of failing, so inserting a row that already exists under the table's
        // key overwrites its timestamps and watched time.
        return "INSERT OR REPLACE INTO `featured_channels` (`channelId`,`profileId`,`timeAddedToFavorite`,`timeAddedToRecent`,`timeAddedToMostWatched`,`aspectRatio`,`watchedTime`) VALUES (?,?,?,?,?,?,?)";
      }

      // Placeholders are 1-based and follow the column order of the INSERT; for example channelId
      // "abc", profileId 3, favorite time 1000, no recent or most-watched time and watched time 50
      // binds "abc", 3, 1000, NULL, NULL, the converted aspect ratio and 50.
      @Override
      public void bind(SupportSQLiteStatement stmt, TvChannelEntity value) {
        // Nullable fields are bound as SQL NULL explicitly, since passing a null Long to bindLong
        // would throw while unboxing.
        if (value.getChannelId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChannelId());
        }
        stmt.bindLong(2, value.getProfileId());
        // A NULL timestamp is what the three count queries treat as "not in that list", so these
        // columns must keep NULL rather than zero when unset.
        if (value.getTimeAddedToFavorite() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTimeAddedToFavorite());
        }
        if (value.getTimeAddedToRecent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTimeAddedToRecent());
        }
        if (value.getTimeAddedToMostWatched() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getTimeAddedToMostWatched());
        }
        // Aspect ratio is stored as an int; Converters.toAspectRatio in the read paths turns it
        // back, so both conversions must change together.
        stmt.bindLong(6, Converters.toInt(value.getAspectRatio()));
        stmt.bindLong(7, value.getWatchedTime());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Filters on channelId only, so one call removes that channel for every profile; a null
        // argument binds NULL, and channelId=NULL matches no row, so delete(null) removes nothing.
        final String _query = "DELETE FROM featured_channels WHERE channelId=?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM featured_channels";
        return _query;
      }
    };
  }

  /**
   * Inserts all given entities inside one transaction, so either every row is written or, if any
   * insert throws, none are; an empty array just opens and commits an empty transaction.
   */
  @Override
  public void insert(final TvChannelEntity... channels) {
    // Tracing is optional: without an active span no child is created and every later span step is
    // skipped by its null check.
    ISpan span = Sentry.getSpan();
    ISpan __dbSentrySpan = null;
    if (span != null) {
      // The child span uses operation "db" and the DAO interface name as its description, so every
      // method of this class reports under the same label.
      __dbSentrySpan = span.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedChannelsDao");
    }
    // Fails fast when called from within a suspending transaction, where this blocking call would
    // run outside that transaction.
    this.db.assertNotSuspendingTransaction();
    // beginTransaction sits before the try so endTransaction in finally is only reached for a
    // transaction that actually began.
    this.db.beginTransaction();
    try {
      this.__insertionAdapterOfTvChannelEntity.insert(channels);
      // Reached only if every insert succeeded; without this mark, endTransaction rolls the whole
      // batch back.
      this.db.setTransactionSuccessful();
      if (__dbSentrySpan != null) {
        __dbSentrySpan.setStatus(SpanStatus.OK);
      }
    } catch (Exception __dbException) {
      if (__dbSentrySpan != null) {
        __dbSentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
        __dbSentrySpan.setThrowable(__dbException);
      }
      // The exception is rethrown unchanged after being attached to the span, so callers still see
      // the original failure.
      throw __dbException;
    } finally {
      // Commits or rolls back depending on whether setTransactionSuccessful ran, then closes the
      // span; this runs on both the success and the failure path.
      this.db.endTransaction();
      if (__dbSentrySpan != null) {
        __dbSentrySpan.finish();
      }
    }
  }

  /**
   * Removes every row whose channelId equals the argument, across all profiles, as one
   * transaction.
   */
  @Override
  public void delete(final String channelId) {
    ISpan span = Sentry.getSpan();
    ISpan __dbSentrySpan = null;
    if (span != null) {
      __dbSentrySpan = span.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedChannelsDao");
    }
    this.db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction starts, and the finally
    // block gives it back so the next delete call can reuse it.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (channelId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, channelId);
    }
    this.db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, which this method discards, so
      // callers cannot tell whether the channel existed.
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
      if (__dbSentrySpan != null) {
        __dbSentrySpan.setStatus(SpanStatus.OK);
      }
    } catch (Exception __dbException) {
      if (__dbSentrySpan != null) {
        __dbSentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
        __dbSentrySpan.setThrowable(__dbException);
      }
      throw __dbException;
    } finally {
      this.db.endTransaction();
      if (__dbSentrySpan != null) {
        __dbSentrySpan.finish();
      }
      // Release comes last so the statement stays checked out until the transaction has ended.
      this.__preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Deletes every row in the table for all profiles; any active Flowable from this class then
   * re-runs and emits an empty list or a zero count.
   */
  @Override
  public void clear() {
    ISpan span = Sentry.getSpan();
    ISpan __dbSentrySpan = null;
    if (span != null) {
      __dbSentrySpan = span.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedChannelsDao");
    }
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfClear.acquire();
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
      if (__dbSentrySpan != null) {
        __dbSentrySpan.setStatus(SpanStatus.OK);
      }
    } catch (Exception __dbException) {
      if (__dbSentrySpan != null) {
        __dbSentrySpan.setStatus(SpanStatus.INTERNAL_ERROR);
        __dbSentrySpan.setThrowable(__dbException);
      }
      throw __dbException;
    } finally {
      this.db.endTransaction();
      if (__dbSentrySpan != null) {
        __dbSentrySpan.finish();
      }
      this.__preparedStmtOfClear.release(_stmt);
    }
  }

  /**
   * Returns a Flowable of all rows for the channel across profiles; Room runs the Callable once on
   * subscription and again each time featured_channels is invalidated, emitting a fresh list each
   * time.
   */
  @Override
  public Flowable<List<TvChannelEntity>> get(final String channelId) {
    final String _sql = "SELECT * FROM featured_channels WHERE channelId=?";
    // One RoomSQLiteQuery is acquired and bound here, at call time, and then reused by every
    // re-run of the Callable, so the binding is fixed for the lifetime of the Flowable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    // The false flag means the query is not wrapped in a transaction, and the table array is what
    // Room's invalidation tracker watches to decide when to re-query.
    return RxRoom.createFlowable(this.db, false, new String[]{"featured_channels"}, new Callable<List<TvChannelEntity>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<TvChannelEntity> call() throws Exception {
        ISpan span = Sentry.getSpan();
        ISpan __dbSentrySpan = null;
        if (span != null) {
          __dbSentrySpan = span.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedChannelsDao");
        }
        // The cursor is closed in finally whether mapping succeeds or throws, and the span is
        // finished after it.
        final Cursor _cursor = DBUtil.query(FeaturedChannelsDao_Impl.this.db, _statement, false, null);
        try {
          // Column positions are looked up once before the loop; getColumnIndexOrThrow throws if a
          // column is absent from the result, so a schema without one of these seven names fails
          // here rather than producing partial entities.
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfTimeAddedToFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorite");
          final int _cursorIndexOfTimeAddedToRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToRecent");
          final int _cursorIndexOfTimeAddedToMostWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToMostWatched");
          final int _cursorIndexOfAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "aspectRatio");
          final int _cursorIndexOfWatchedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedTime");
          // Sized from the row count up front; a channel with no rows yields an empty list, not
          // null, so the Flowable still emits.
          final List<TvChannelEntity> _result = new ArrayList<TvChannelEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TvChannelEntity _item;
            final String _tmpChannelId;
            // Nullable columns are tested with isNull first because a plain getString or getLong
            // cannot be relied on to signal SQL NULL; profileId, aspectRatio and watchedTime are
            // read as primitives without that check.
            if (_cursor.isNull(_cursorIndexOfChannelId)) {
              _tmpChannelId = null;
            } else {
              _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
            }
            final long _tmpProfileId;
            _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            final Long _tmpTimeAddedToFavorite;
            if (_cursor.isNull(_cursorIndexOfTimeAddedToFavorite)) {
              _tmpTimeAddedToFavorite = null;
            } else {
              _tmpTimeAddedToFavorite = _cursor.getLong(_cursorIndexOfTimeAddedToFavorite);
            }
            final Long _tmpTimeAddedToRecent;
            if (_cursor.isNull(_cursorIndexOfTimeAddedToRecent)) {
              _tmpTimeAddedToRecent = null;
            } else {
              _tmpTimeAddedToRecent = _cursor.getLong(_cursorIndexOfTimeAddedToRecent);
            }
            final Long _tmpTimeAddedToMostWatched;
            if (_cursor.isNull(_cursorIndexOfTimeAddedToMostWatched)) {
              _tmpTimeAddedToMostWatched = null;
            } else {
              _tmpTimeAddedToMostWatched = _cursor.getLong(_cursorIndexOfTimeAddedToMostWatched);
            }
            final AspectRatio _tmpAspectRatio;
            final int _tmp;
            // Aspect ratio comes back as the int written by Converters.toInt and is mapped back to
            // an AspectRatio before building the entity.
            _tmp = _cursor.getInt(_cursorIndexOfAspectRatio);
            _tmpAspectRatio = Converters.toAspectRatio(_tmp);
            final long _tmpWatchedTime;
            _tmpWatchedTime = _cursor.getLong(_cursorIndexOfWatchedTime);
            // Arguments follow the TvChannelEntity constructor order, which matches the column
            // order of the INSERT.
            _item = new TvChannelEntity(_tmpChannelId,_tmpProfileId,_tmpTimeAddedToFavorite,_tmpTimeAddedToRecent,_tmpTimeAddedToMostWatched,_tmpAspectRatio,_tmpWatchedTime);
            _result.add(_item);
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
          _cursor.close();
          if (__dbSentrySpan != null) {
            __dbSentrySpan.finish();
          }
        }
      }
    });
  }

  /**
   * Synchronous lookup of one channel for one profile on the calling thread; returns the first
   * matching row, or null when none matches, including when channelId is null since channelId=NULL
   * never matches.
   */
  @Override
  public TvChannelEntity getSingle(final String channelId, final long profileId) {
    ISpan span = Sentry.getSpan();
    ISpan __dbSentrySpan = null;
    if (span != null) {
      __dbSentrySpan = span.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedChannelsDao");
    }
    final String _sql = "SELECT * FROM featured_channels WHERE channelId=? AND profileId=?";
    // Two arguments: index 1 is the channelId string, index 2 the profileId long; the statement is
    // released in the finally block after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, profileId);
    // Same guard as the writes: this blocking read must not run inside a suspending transaction.
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
    try {
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfTimeAddedToFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorite");
      final int _cursorIndexOfTimeAddedToRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToRecent");
      final int _cursorIndexOfTimeAddedToMostWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToMostWatched");
      final int _cursorIndexOfAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "aspectRatio");
      final int _cursorIndexOfWatchedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedTime");
      final TvChannelEntity _result;
      // moveToFirst reads only the first row; if the table held several rows for this pair, the
      // rest would be ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpChannelId;
        if (_cursor.isNull(_cursorIndexOfChannelId)) {
          _tmpChannelId = null;
        } else {
          _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        }
        final long _tmpProfileId;
        _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
        final Long _tmpTimeAddedToFavorite;
        if (_cursor.isNull(_cursorIndexOfTimeAddedToFavorite)) {
          _tmpTimeAddedToFavorite = null;
        } else {
          _tmpTimeAddedToFavorite = _cursor.getLong(_cursorIndexOfTimeAddedToFavorite);
        }
        final Long _tmpTimeAddedToRecent;
        if (_cursor.isNull(_cursorIndexOfTimeAddedToRecent)) {
          _tmpTimeAddedToRecent = null;
        } else {
          _tmpTimeAddedToRecent = _cursor.getLong(_cursorIndexOfTimeAddedToRecent);
        }
        final Long _tmpTimeAddedToMostWatched;
        if (_cursor.isNull(_cursorIndexOfTimeAddedToMostWatched)) {
          _tmpTimeAddedToMostWatched = null;
        } else {
          _tmpTimeAddedToMostWatched = _cursor.getLong(_cursorIndexOfTimeAddedToMostWatched);
        }
        final AspectRatio _tmpAspectRatio;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAspectRatio);
        _tmpAspectRatio = Converters.toAspectRatio(_tmp);
        final long _tmpWatchedTime;
        _tmpWatchedTime = _cursor.getLong(_cursorIndexOfWatchedTime);
        _result = new TvChannelEntity(_tmpChannelId,_tmpProfileId,_tmpTimeAddedToFavorite,_tmpTimeAddedToRecent,_tmpTimeAddedToMostWatched,_tmpAspectRatio,_tmpWatchedTime);
      } else {
        _result = null;
      }
      // The span is marked OK only after the row, if any, has been mapped, so a mapping failure is
      // reported as INTERNAL_ERROR instead.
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
      _cursor.close();
      if (__dbSentrySpan != null) {
        __dbSentrySpan.finish();
      }
      _statement.release();
    }
  }

  /**
   * Emits the full list of rows for one profile and re-emits after any change to
   * featured_channels, even changes to other profiles, since invalidation is tracked per table,
   * not per row.
   */
  @Override
  public Flowable<List<TvChannelEntity>> all(final long profileId) {
    final String _sql = "SELECT * FROM featured_channels WHERE profileId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    return RxRoom.createFlowable(this.db, false, new String[]{"featured_channels"}, new Callable<List<TvChannelEntity>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<TvChannelEntity> call() throws Exception {
        ISpan span = Sentry.getSpan();
        ISpan __dbSentrySpan = null;
        if (span != null) {
          __dbSentrySpan = span.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedChannelsDao");
        }
        final Cursor _cursor = DBUtil.query(FeaturedChannelsDao_Impl.this.db, _statement, false, null);
        try {
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfTimeAddedToFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorite");
          final int _cursorIndexOfTimeAddedToRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToRecent");
          final int _cursorIndexOfTimeAddedToMostWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToMostWatched");
          final int _cursorIndexOfAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "aspectRatio");
          final int _cursorIndexOfWatchedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedTime");
          final List<TvChannelEntity> _result = new ArrayList<TvChannelEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TvChannelEntity _item;
            final String _tmpChannelId;
            if (_cursor.isNull(_cursorIndexOfChannelId)) {
              _tmpChannelId = null;
            } else {
              _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
            }
            final long _tmpProfileId;
            _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            final Long _tmpTimeAddedToFavorite;
            if (_cursor.isNull(_cursorIndexOfTimeAddedToFavorite)) {
              _tmpTimeAddedToFavorite = null;
            } else {
              _tmpTimeAddedToFavorite = _cursor.getLong(_cursorIndexOfTimeAddedToFavorite);
            }
            final Long _tmpTimeAddedToRecent;
            if (_cursor.isNull(_cursorIndexOfTimeAddedToRecent)) {
              _tmpTimeAddedToRecent = null;
            } else {
              _tmpTimeAddedToRecent = _cursor.getLong(_cursorIndexOfTimeAddedToRecent);
            }
            final Long _tmpTimeAddedToMostWatched;
            if (_cursor.isNull(_cursorIndexOfTimeAddedToMostWatched)) {
              _tmpTimeAddedToMostWatched = null;
            } else {
              _tmpTimeAddedToMostWatched = _cursor.getLong(_cursorIndexOfTimeAddedToMostWatched);
            }
            final AspectRatio _tmpAspectRatio;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAspectRatio);
            _tmpAspectRatio = Converters.toAspectRatio(_tmp);
            final long _tmpWatchedTime;
            _tmpWatchedTime = _cursor.getLong(_cursorIndexOfWatchedTime);
            _item = new TvChannelEntity(_tmpChannelId,_tmpProfileId,_tmpTimeAddedToFavorite,_tmpTimeAddedToRecent,_tmpTimeAddedToMostWatched,_tmpAspectRatio,_tmpWatchedTime);
            _result.add(_item);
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
          _cursor.close();
          if (__dbSentrySpan != null) {
            __dbSentrySpan.finish();
          }
        }
      }
    });
  }

  /**
   * Emits how many of a profile's rows have a recent timestamp, re-emitting after every change to
   * the table.
   */
  @Override
  public Flowable<Integer> getRecentCount(final long profileId) {
    // COUNT(*) always yields exactly one non-null row, so with profileId 3 and two of its rows
    // carrying a recent time the cursor holds the single value 2; a profile with no rows gives 0,
    // not null.
    final String _sql = "SELECT COUNT(*) FROM featured_channels WHERE timeAddedToRecent IS NOT NULL AND profileId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    return RxRoom.createFlowable(this.db, false, new String[]{"featured_channels"}, new Callable<Integer>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        ISpan span = Sentry.getSpan();
        ISpan __dbSentrySpan = null;
        if (span != null) {
          __dbSentrySpan = span.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedChannelsDao");
        }
        final Cursor _cursor = DBUtil.query(FeaturedChannelsDao_Impl.this.db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            // With COUNT(*) this branch is not reached; the mapping keeps the same shape as the
            // single-row reads.
            _result = null;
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
          _cursor.close();
          if (__dbSentrySpan != null) {
            __dbSentrySpan.finish();
          }
        }
      }
    });
  }

  /**
   * Same pattern as getRecentCount, counting the profile's rows whose most-watched timestamp is
   * set.
   */
  @Override
  public Flowable<Integer> getMostWatchedCount(final long profileId) {
    final String _sql = "SELECT COUNT(*) FROM featured_channels WHERE timeAddedToMostWatched IS NOT NULL AND profileId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    return RxRoom.createFlowable(this.db, false, new String[]{"featured_channels"}, new Callable<Integer>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        ISpan span = Sentry.getSpan();
        ISpan __dbSentrySpan = null;
        if (span != null) {
          __dbSentrySpan = span.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedChannelsDao");
        }
        final Cursor _cursor = DBUtil.query(FeaturedChannelsDao_Impl.this.db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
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
          _cursor.close();
          if (__dbSentrySpan != null) {
            __dbSentrySpan.finish();
          }
        }
      }
    });
  }

  /**
   * Same pattern for favorites; for the example row bound in the insert adapter,
   * getFavoriteCount(3) emits 1 while getRecentCount(3) and getMostWatchedCount(3) emit 0.
   */
  @Override
  public Flowable<Integer> getFavoriteCount(final long profileId) {
    final String _sql = "SELECT COUNT(*) FROM featured_channels WHERE timeAddedToFavorite IS NOT NULL AND profileId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    return RxRoom.createFlowable(this.db, false, new String[]{"featured_channels"}, new Callable<Integer>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        ISpan span = Sentry.getSpan();
        ISpan __dbSentrySpan = null;
        if (span != null) {
          __dbSentrySpan = span.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedChannelsDao");
        }
        final Cursor _cursor = DBUtil.query(FeaturedChannelsDao_Impl.this.db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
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
          _cursor.close();
          if (__dbSentrySpan != null) {
            __dbSentrySpan.finish();
          }
        }
      }
    });
  }

  /**
   * Returns no converter classes; the aspect ratio conversions in this class go through static
   * Converters calls instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
