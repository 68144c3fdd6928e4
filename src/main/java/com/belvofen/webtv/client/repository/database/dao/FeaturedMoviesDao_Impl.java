/*
 * Stores and reads per-profile movie records in the featured_movies SQLite table through Room,
 * turning each row into a MovieEntity and back. insert, delete and clear run synchronously inside
 * a Room transaction on the caller's thread. all and get return RxJava Flowables that query again
 * whenever the table changes, and getSingle is a blocking one-row lookup. Each database method,
 * and each run of a Flowable query, opens a child of the current Sentry span when one is active.
 * That span is marked OK, or INTERNAL_ERROR with the exception, and is finished once the database
 * work ends.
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
import com.belvofen.webtv.client.repository.database.entity.MovieEntity;

import io.reactivex.Flowable;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class FeaturedMoviesDao_Impl implements FeaturedMoviesDao {
  /**
   * Shared by every method here and captured by the Flowable callables, which query through it
   * long after the method that built them has returned.
   */
  private final RoomDatabase db;

  /**
   * Writes MovieEntity objects with INSERT OR REPLACE, so a row that clashes with an existing one
   * on a unique or primary key is replaced rather than making the insert fail.
   */
  private final EntityInsertionAdapter<MovieEntity> __insertionAdapterOfMovieEntity;

  /**
   * Reusable delete-by-id statement; every acquire in delete is paired with a release in its
   * finally block so the statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Only the SQL text is supplied here; the shared statements are created by Room when they are
   * first acquired.
   */
  public FeaturedMoviesDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfMovieEntity = new EntityInsertionAdapter<MovieEntity>(__db) {
      @Override
      public String createQuery() {
        // The nine placeholders follow the column order listed here, and bind uses the same
        // positions 1 to 9, so adding a column means updating both the list and every index after
        // it.
        return "INSERT OR REPLACE INTO `featured_movies` (`movieId`,`profileId`,`timeAddedToFavorite`,`timeAddedToRecent`,`timeAddedToUnfinished`,`playbackPosition`,`totalDuration`,`aspectRatio`,`watchedTimes`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MovieEntity value) {
        // Reference-typed fields are checked for null and bound as SQL NULL. For example, an
        // entity whose timeAddedToRecent is null leaves position 4 NULL, while positions 3 and 5
        // still get their values.
        if (value.getMovieId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMovieId());
        }
        // profileId, playbackPosition, totalDuration and watchedTimes are primitive values and are
        // bound directly, with no null check.
        stmt.bindLong(2, value.getProfileId());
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
        if (value.getTimeAddedToUnfinished() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getTimeAddedToUnfinished());
        }
        stmt.bindLong(6, value.getPlaybackPosition());
        stmt.bindLong(7, value.getTotalDuration());
        final int _tmp;
        // The aspect ratio is stored as an int through Converters.toInt, and every read path turns
        // it back with Converters.toAspectRatio, so the two must stay inverses of each other.
        _tmp = Converters.toInt(value.getAspectRatio());
        stmt.bindLong(8, _tmp);
        stmt.bindLong(9, value.getWatchedTimes());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on movieId alone, so that movie's row is removed under every profile.
        final String _query = "DELETE FROM featured_movies WHERE movieId=?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Without a WHERE clause this empties the whole table for all profiles.
        final String _query = "DELETE FROM featured_movies";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MovieEntity... items) {
    final ISpan _databaseSpan = Sentry.getSpan();
    // A child span is made only when a Sentry span is already active; with none, every span call
    // below is skipped by its null check and only the database work runs.
    final ISpan _databaseOrmSpan = _databaseSpan == null ? null : _databaseSpan.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedMoviesDao");
    // Room check that rejects this blocking call while a suspending transaction is open.
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // All items share one transaction. If the second of two items throws, endTransaction runs
      // without setTransactionSuccessful, so the first item's row is rolled back too.
      this.__insertionAdapterOfMovieEntity.insert(items);
      this.db.setTransactionSuccessful();
      if (_databaseOrmSpan != null) _databaseOrmSpan.setStatus(SpanStatus.OK);
    } catch (Exception _exception) {
      if (_databaseOrmSpan != null) {
        _databaseOrmSpan.setStatus(SpanStatus.INTERNAL_ERROR);
        _databaseOrmSpan.setThrowable(_exception);
      }
      // Rethrown unchanged after being recorded on the span. Only unchecked exceptions can reach
      // here, which is why the method needs no throws clause.
      throw _exception;
    } finally {
      // endTransaction commits only when setTransactionSuccessful ran and otherwise rolls back;
      // the span is finished afterwards so its duration covers the commit.
      this.db.endTransaction();
      if (_databaseOrmSpan != null) _databaseOrmSpan.finish();
    }
  }

  @Override
  public void delete(final String id) {
    final ISpan _databaseSpan = Sentry.getSpan();
    final ISpan _databaseOrmSpan = _databaseSpan == null ? null : _databaseSpan.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedMoviesDao");
    this.db.assertNotSuspendingTransaction();
    // The statement is acquired before binding and released in finally after the transaction ends,
    // so a failed delete still returns it.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null id binds SQL NULL, and since movieId=NULL is never true in SQL, delete(null) removes
    // no rows.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    this.db.beginTransaction();
    try {
      // The returned count of removed rows is discarded, so deleting an id that is not present is
      // not an error.
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
      if (_databaseOrmSpan != null) _databaseOrmSpan.setStatus(SpanStatus.OK);
    } catch (Exception _exception) {
      if (_databaseOrmSpan != null) {
        _databaseOrmSpan.setStatus(SpanStatus.INTERNAL_ERROR);
        _databaseOrmSpan.setThrowable(_exception);
      }
      throw _exception;
    } finally {
      this.db.endTransaction();
      if (_databaseOrmSpan != null) _databaseOrmSpan.finish();
      this.__preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void clear() {
    final ISpan _databaseSpan = Sentry.getSpan();
    final ISpan _databaseOrmSpan = _databaseSpan == null ? null : _databaseSpan.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedMoviesDao");
    this.db.assertNotSuspendingTransaction();
    // Follows the same acquire, transaction and release order as delete, with nothing to bind.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfClear.acquire();
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
      if (_databaseOrmSpan != null) _databaseOrmSpan.setStatus(SpanStatus.OK);
    } catch (Exception _exception) {
      if (_databaseOrmSpan != null) {
        _databaseOrmSpan.setStatus(SpanStatus.INTERNAL_ERROR);
        _databaseOrmSpan.setThrowable(_exception);
      }
      throw _exception;
    } finally {
      this.db.endTransaction();
      if (_databaseOrmSpan != null) _databaseOrmSpan.finish();
      this.__preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public Flowable<List<MovieEntity>> all(final long profileId) {
    final String _sql = "SELECT * FROM featured_movies WHERE profileId=?";
    // Takes a pooled query sized for one argument; it is bound once here and reused by every run
    // of the callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    // The Flowable emits the callable's list on subscription and runs it again each time Room
    // reports a change to featured_movies; false means the query is not wrapped in a transaction.
    // For example, all(3) emits every row with profileId 3, then emits again after any insert,
    // delete or clear on the table, even one for another profile.
    return RxRoom.createFlowable(db, false, new String[]{"featured_movies"}, new Callable<List<MovieEntity>>() {
      @Override
      public List<MovieEntity> call() throws Exception {
        final ISpan _databaseSpan = Sentry.getSpan();
        // The span is created inside call, so each re-query gets a span of its own.
        final ISpan _databaseOrmSpan = _databaseSpan == null ? null : _databaseSpan.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedMoviesDao");
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, and a column missing from the
          // result makes the lookup throw.
          final int _cursorIndexOfMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "movieId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfTimeAddedToFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorite");
          final int _cursorIndexOfTimeAddedToRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToRecent");
          final int _cursorIndexOfTimeAddedToUnfinished = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToUnfinished");
          final int _cursorIndexOfPlaybackPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackPosition");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDuration");
          final int _cursorIndexOfAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "aspectRatio");
          final int _cursorIndexOfWatchedTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedTimes");
          // The list is sized from the row count, so no matching rows gives an empty list rather
          // than null, and subscribers always receive a list.
          final List<MovieEntity> _result = new ArrayList<MovieEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MovieEntity _item;
            final String _tmpMovieId;
            // Nullable columns are tested with isNull before reading so that SQL NULL becomes a
            // Java null; the three Long timestamps follow the same pattern.
            if (_cursor.isNull(_cursorIndexOfMovieId)) {
              _tmpMovieId = null;
            } else {
              _tmpMovieId = _cursor.getString(_cursorIndexOfMovieId);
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
            final Long _tmpTimeAddedToUnfinished;
            if (_cursor.isNull(_cursorIndexOfTimeAddedToUnfinished)) {
              _tmpTimeAddedToUnfinished = null;
            } else {
              _tmpTimeAddedToUnfinished = _cursor.getLong(_cursorIndexOfTimeAddedToUnfinished);
            }
            final long _tmpPlaybackPosition;
            _tmpPlaybackPosition = _cursor.getLong(_cursorIndexOfPlaybackPosition);
            final long _tmpTotalDuration;
            _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
            final AspectRatio _tmpAspectRatio;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAspectRatio);
            _tmpAspectRatio = Converters.toAspectRatio(_tmp);
            final int _tmpWatchedTimes;
            _tmpWatchedTimes = _cursor.getInt(_cursorIndexOfWatchedTimes);
            _item = new MovieEntity(_tmpMovieId,_tmpProfileId,_tmpTimeAddedToFavorite,_tmpTimeAddedToRecent,_tmpTimeAddedToUnfinished,_tmpPlaybackPosition,_tmpTotalDuration,_tmpAspectRatio,_tmpWatchedTimes);
            _result.add(_item);
          }
          if (_databaseOrmSpan != null) _databaseOrmSpan.setStatus(SpanStatus.OK);
          return _result;
        } catch (Exception _exception) {
          if (_databaseOrmSpan != null) {
            _databaseOrmSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _databaseOrmSpan.setThrowable(_exception);
          }
          throw _exception;
        } finally {
          // The cursor is closed and the span finished on both success and failure, but the query
          // is kept because later runs still bind nothing new and reuse it.
          _cursor.close();
          if (_databaseOrmSpan != null) _databaseOrmSpan.finish();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this callable is garbage-collected, because the
        // Flowable may run it again at any time until then.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<MovieEntity>> get(final String id) {
    // Filters by movieId only, so the list can hold the same movie under several profiles. A null
    // id binds NULL, matches no rows and yields an empty list.
    final String _sql = "SELECT * FROM featured_movies WHERE movieId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return RxRoom.createFlowable(db, false, new String[]{"featured_movies"}, new Callable<List<MovieEntity>>() {
      // Uses the same row mapping, span handling and cleanup as the callable in all.
      @Override
      public List<MovieEntity> call() throws Exception {
        final ISpan _databaseSpan = Sentry.getSpan();
        final ISpan _databaseOrmSpan = _databaseSpan == null ? null : _databaseSpan.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedMoviesDao");
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "movieId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfTimeAddedToFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorite");
          final int _cursorIndexOfTimeAddedToRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToRecent");
          final int _cursorIndexOfTimeAddedToUnfinished = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToUnfinished");
          final int _cursorIndexOfPlaybackPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackPosition");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDuration");
          final int _cursorIndexOfAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "aspectRatio");
          final int _cursorIndexOfWatchedTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedTimes");
          final List<MovieEntity> _result = new ArrayList<MovieEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MovieEntity _item;
            final String _tmpMovieId;
            if (_cursor.isNull(_cursorIndexOfMovieId)) {
              _tmpMovieId = null;
            } else {
              _tmpMovieId = _cursor.getString(_cursorIndexOfMovieId);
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
            final Long _tmpTimeAddedToUnfinished;
            if (_cursor.isNull(_cursorIndexOfTimeAddedToUnfinished)) {
              _tmpTimeAddedToUnfinished = null;
            } else {
              _tmpTimeAddedToUnfinished = _cursor.getLong(_cursorIndexOfTimeAddedToUnfinished);
            }
            final long _tmpPlaybackPosition;
            _tmpPlaybackPosition = _cursor.getLong(_cursorIndexOfPlaybackPosition);
            final long _tmpTotalDuration;
            _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
            final AspectRatio _tmpAspectRatio;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAspectRatio);
            _tmpAspectRatio = Converters.toAspectRatio(_tmp);
            final int _tmpWatchedTimes;
            _tmpWatchedTimes = _cursor.getInt(_cursorIndexOfWatchedTimes);
            _item = new MovieEntity(_tmpMovieId,_tmpProfileId,_tmpTimeAddedToFavorite,_tmpTimeAddedToRecent,_tmpTimeAddedToUnfinished,_tmpPlaybackPosition,_tmpTotalDuration,_tmpAspectRatio,_tmpWatchedTimes);
            _result.add(_item);
          }
          if (_databaseOrmSpan != null) _databaseOrmSpan.setStatus(SpanStatus.OK);
          return _result;
        } catch (Exception _exception) {
          if (_databaseOrmSpan != null) {
            _databaseOrmSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _databaseOrmSpan.setThrowable(_exception);
          }
          throw _exception;
        } finally {
          _cursor.close();
          if (_databaseOrmSpan != null) _databaseOrmSpan.finish();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public MovieEntity getSingle(final String movieId, final long profileId) {
    final ISpan _databaseSpan = Sentry.getSpan();
    final ISpan _databaseOrmSpan = _databaseSpan == null ? null : _databaseSpan.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedMoviesDao");
    // Runs once on the caller's thread and returns; unlike all and get, it does not follow later
    // changes to the table.
    final String _sql = "SELECT * FROM featured_movies WHERE movieId=? AND profileId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (movieId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, movieId);
    }
    _argIndex = 2;
    // The second placeholder takes the profile, so the lookup is scoped to one movie within one
    // profile.
    _statement.bindLong(_argIndex, profileId);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "movieId");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfTimeAddedToFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorite");
      final int _cursorIndexOfTimeAddedToRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToRecent");
      final int _cursorIndexOfTimeAddedToUnfinished = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToUnfinished");
      final int _cursorIndexOfPlaybackPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackPosition");
      final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDuration");
      final int _cursorIndexOfAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "aspectRatio");
      final int _cursorIndexOfWatchedTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedTimes");
      final MovieEntity _result;
      // Only the first row is read, and null is returned when none match. For example,
      // getSingle("m1", 2) returns null when only profile 1 has m1.
      if(_cursor.moveToFirst()) {
        final String _tmpMovieId;
        if (_cursor.isNull(_cursorIndexOfMovieId)) {
          _tmpMovieId = null;
        } else {
          _tmpMovieId = _cursor.getString(_cursorIndexOfMovieId);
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
        final Long _tmpTimeAddedToUnfinished;
        if (_cursor.isNull(_cursorIndexOfTimeAddedToUnfinished)) {
          _tmpTimeAddedToUnfinished = null;
        } else {
          _tmpTimeAddedToUnfinished = _cursor.getLong(_cursorIndexOfTimeAddedToUnfinished);
        }
        final long _tmpPlaybackPosition;
        _tmpPlaybackPosition = _cursor.getLong(_cursorIndexOfPlaybackPosition);
        final long _tmpTotalDuration;
        _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
        final AspectRatio _tmpAspectRatio;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAspectRatio);
        _tmpAspectRatio = Converters.toAspectRatio(_tmp);
        final int _tmpWatchedTimes;
        _tmpWatchedTimes = _cursor.getInt(_cursorIndexOfWatchedTimes);
        _result = new MovieEntity(_tmpMovieId,_tmpProfileId,_tmpTimeAddedToFavorite,_tmpTimeAddedToRecent,_tmpTimeAddedToUnfinished,_tmpPlaybackPosition,_tmpTotalDuration,_tmpAspectRatio,_tmpWatchedTimes);
      } else {
        _result = null;
      }
      if (_databaseOrmSpan != null) _databaseOrmSpan.setStatus(SpanStatus.OK);
      return _result;
    } catch (Exception _exception) {
      if (_databaseOrmSpan != null) {
        _databaseOrmSpan.setStatus(SpanStatus.INTERNAL_ERROR);
        _databaseOrmSpan.setThrowable(_exception);
      }
      throw _exception;
    } finally {
      _cursor.close();
      if (_databaseOrmSpan != null) _databaseOrmSpan.finish();
      // Unlike the Flowable queries, the pooled query is released at once because it never runs
      // again.
      _statement.release();
    }
  }

  /**
   * Reports no converter classes that Room must supply to this DAO; Converters is called through
   * its static methods instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
