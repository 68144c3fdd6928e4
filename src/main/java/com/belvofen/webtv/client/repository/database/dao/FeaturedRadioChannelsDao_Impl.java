/*
 * Stores and reads rows of the featured_radio_channels table through Room, each row tying a
 * channel id and a profile id to three optional timestamps and a listened time. Writes (insert,
 * delete by channel, clear) run synchronously inside a transaction on the calling thread. They use
 * an insertion adapter and two reusable statements that the constructor builds once. Reads either
 * run once and return a value (getSingle) or return RxJava Flowables that rerun their bound query
 * whenever Room reports the table changed. Every database operation opens a child Sentry span when
 * one is active, marks it OK or INTERNAL_ERROR, and finishes it in a finally block.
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

import com.belvofen.webtv.client.repository.database.entity.RadioChannelEntity;

import io.reactivex.Flowable;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class FeaturedRadioChannelsDao_Impl implements FeaturedRadioChannelsDao {
  /**
   * Database that every method uses for transactions, queries and change tracking; the insertion
   * adapter and both shared statements are bound to it as well.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insert; it compiles its INSERT OR REPLACE statement against
   * __db and fills the six placeholders through bind.
   */
  private final EntityInsertionAdapter<RadioChannelEntity> __insertionAdapterOfRadioChannelEntity;

  /**
   * Reusable compiled statement for deleting by channel id; each acquire must be matched by a
   * release, which delete does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Reusable compiled statement that empties the table; clear pairs its acquire with a release in
   * finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Only builds the adapter and statement objects, each supplying its SQL through createQuery;
   * nothing touches the database until a method runs.
   */
  public FeaturedRadioChannelsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRadioChannelEntity = new EntityInsertionAdapter<RadioChannelEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row that collides with an existing row on the table's primary key
        // or a unique constraint replaces that row, so inserting the same entity twice leaves one
        // row rather than throwing.
        return "INSERT OR REPLACE INTO `featured_radio_channels` (`channelId`,`profileId`,`timeAddedToFavorite`,`timeAddedToRecent`,`timeAddedToMostListened`,`listenedTime`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stat, RadioChannelEntity value) {
        // Placeholder positions 1 to 6 follow the column list above; for example an entity with
        // channel id "abc", profile 7, favorite time 1000, no recent or most-listened time and
        // listened time 0 binds ("abc", 7, 1000, NULL, NULL, 0).
        if (value.getChannelId() == null) {
          stat.bindNull(1);
        } else {
          stat.bindString(1, value.getChannelId());
        }
        // Profile id and listened time are primitive longs, so they are bound directly with no
        // null check, while the three timestamps are boxed Longs and become SQL NULL when absent.
        stat.bindLong(2, value.getProfileId());
        if (value.getTimeAddedToFavorite() == null) {
          stat.bindNull(3);
        } else {
          stat.bindLong(3, value.getTimeAddedToFavorite());
        }
        if (value.getTimeAddedToRecent() == null) {
          stat.bindNull(4);
        } else {
          stat.bindLong(4, value.getTimeAddedToRecent());
        }
        if (value.getTimeAddedToMostListened() == null) {
          stat.bindNull(5);
        } else {
          stat.bindLong(5, value.getTimeAddedToMostListened());
        }
        stat.bindLong(6, value.getListenedTime());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches rows of every profile that have the given channel id, not just one profile's
        // row.
        final String _query = "DELETE FROM featured_radio_channels WHERE channelId=?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so this removes the rows of all profiles at once.
        final String _query = "DELETE FROM featured_radio_channels";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RadioChannelEntity... channels) {
    // Sentry.getSpan gives the currently active span or null; a child span is created only when
    // tracing is active, and every later span call is guarded by the same null check.
    final ISpan _sentry_tracer = Sentry.getSpan();
    final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedRadioChannelsDao") : null;
    // Room's guard against running this blocking write while a suspending transaction is in
    // progress.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    boolean _sentry_success = false;
    try {
      // All entities are inserted in one transaction, so if any insert throws,
      // setTransactionSuccessful is skipped and the whole batch rolls back; an empty array inserts
      // nothing and commits an empty transaction.
      __insertionAdapterOfRadioChannelEntity.insert(channels);
      __db.setTransactionSuccessful();
      _sentry_success = true;
    } catch (Exception exception) {
      if (_sentry_span != null) {
        _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
        _sentry_span.setThrowable(exception);
      }
      // Rethrowing the caught Exception needs no throws clause because the try block can throw
      // only unchecked exceptions; the caller sees the original exception.
      throw exception;
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached and otherwise rolls
      // back; the span is marked OK only on that same success path, so a failed call keeps
      // INTERNAL_ERROR.
      __db.endTransaction();
      if (_sentry_span != null) {
        if (_sentry_success) {
          _sentry_span.setStatus(SpanStatus.OK);
        }
        _sentry_span.finish();
      }
    }
  }

  @Override
  public void delete(final String channelId) {
    final ISpan _sentry_tracer = Sentry.getSpan();
    final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedRadioChannelsDao") : null;
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound before the transaction begins; a null channel id binds NULL,
    // and since channelId=NULL is never true in SQL, such a call deletes nothing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (channelId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, channelId);
    }
    __db.beginTransaction();
    boolean _sentry_success = false;
    try {
      // The count of affected rows is discarded, so callers cannot tell whether any row existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      _sentry_success = true;
    } catch (Exception exception) {
      if (_sentry_span != null) {
        _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
        _sentry_span.setThrowable(exception);
      }
      throw exception;
    } finally {
      __db.endTransaction();
      if (_sentry_span != null) {
        if (_sentry_success) {
          _sentry_span.setStatus(SpanStatus.OK);
        }
        _sentry_span.finish();
      }
      // Releasing in finally lets later calls reuse the same compiled statement even after a
      // failed delete.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void clear() {
    final ISpan _sentry_tracer = Sentry.getSpan();
    final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedRadioChannelsDao") : null;
    __db.assertNotSuspendingTransaction();
    // Clear has no placeholders, so the statement is acquired and executed without binding.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    boolean _sentry_success = false;
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      _sentry_success = true;
    } catch (Exception exception) {
      if (_sentry_span != null) {
        _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
        _sentry_span.setThrowable(exception);
      }
      throw exception;
    } finally {
      __db.endTransaction();
      if (_sentry_span != null) {
        if (_sentry_success) {
          _sentry_span.setStatus(SpanStatus.OK);
        }
        _sentry_span.finish();
      }
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public Flowable<List<RadioChannelEntity>> get(final String channelId) {
    // Filters by channel id only, so the list can hold one row for each profile that has this
    // channel.
    final String _sql = "SELECT * FROM featured_radio_channels WHERE channelId=?";
    // The query object is bound once here and reused by every rerun of the callable below; the
    // second argument is its number of placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    // The Flowable reruns call and emits a fresh list whenever Room marks featured_radio_channels
    // as changed; false means each run is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"featured_radio_channels"}, new Callable<List<RadioChannelEntity>>() {
      @Override
      protected void finalize() {
        // The bound query must outlive every rerun, so it is released only when the callable is
        // garbage-collected, not after each run.
        _statement.release();
      }

      @Override
      public List<RadioChannelEntity> call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedRadioChannelsDao") : null;
        // Each run opens its own cursor and closes it in finally, and the span covers one emission
        // rather than the whole subscription.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        boolean _sentry_success = false;
        try {
          // Columns are found by name because the query uses SELECT *; a missing column makes
          // getColumnIndexOrThrow throw, which is recorded on the span and rethrown into the
          // Flowable.
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfTimeAddedToFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorite");
          final int _cursorIndexOfTimeAddedToRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToRecent");
          final int _cursorIndexOfTimeAddedToMostListened = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToMostListened");
          final int _cursorIndexOfListenedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "listenedTime");
          // Capacity is preset to the row count, and an empty result yields an empty list rather
          // than null.
          final List<RadioChannelEntity> _result = new ArrayList<RadioChannelEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RadioChannelEntity _item;
            final String _tmpChannelId;
            // Nullable columns are tested with isNull first because Android's cursor returns 0
            // from getLong on NULL, which would look like a stored zero.
            if (_cursor.isNull(_cursorIndexOfChannelId)) {
              _tmpChannelId = null;
            } else {
              _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
            }
            final long _tmpProfileId;
            // profileId and listenedTime are read without a null check, so a NULL stored there
            // would come back as 0.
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
            final Long _tmpTimeAddedToMostListened;
            if (_cursor.isNull(_cursorIndexOfTimeAddedToMostListened)) {
              _tmpTimeAddedToMostListened = null;
            } else {
              _tmpTimeAddedToMostListened = _cursor.getLong(_cursorIndexOfTimeAddedToMostListened);
            }
            final long _tmpListenedTime;
            _tmpListenedTime = _cursor.getLong(_cursorIndexOfListenedTime);
            // The entity constructor takes the six values in the same order as the table's
            // columns.
            _item = new RadioChannelEntity(_tmpChannelId,_tmpProfileId,_tmpTimeAddedToFavorite,_tmpTimeAddedToRecent,_tmpTimeAddedToMostListened,_tmpListenedTime);
            _result.add(_item);
          }
          _sentry_success = true;
          return _result;
        } catch (Exception exception) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(exception);
          }
          throw exception;
        } finally {
          _cursor.close();
          if (_sentry_span != null) {
            if (_sentry_success) {
              _sentry_span.setStatus(SpanStatus.OK);
            }
            _sentry_span.finish();
          }
        }
      }
    });
  }

  @Override
  public RadioChannelEntity getSingle(final String channelId, final long profileId) {
      // Runs synchronously on the calling thread and returns the row matching both channel id and
      // profile id, or null when none matches; the span here also covers binding and the single
      // query run.
      final ISpan _sentry_tracer = Sentry.getSpan();
      final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedRadioChannelsDao") : null;
    final String _sql = "SELECT * FROM featured_radio_channels WHERE channelId=? AND profileId=?";
    // Two placeholders: position 1 gets the channel id, where NULL matches nothing, and position 2
    // gets the profile id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, profileId);
    __db.assertNotSuspendingTransaction();
    // The query runs at once on the calling thread; false asks for no cursor copy and null passes
    // no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    boolean _sentry_success = false;
    try {
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfTimeAddedToFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorite");
      final int _cursorIndexOfTimeAddedToRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToRecent");
      final int _cursorIndexOfTimeAddedToMostListened = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToMostListened");
      final int _cursorIndexOfListenedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "listenedTime");
      final RadioChannelEntity _result;
      // Only the first row is read; if several rows shared this channel and profile pair, the rest
      // would be ignored.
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
        final Long _tmpTimeAddedToMostListened;
        if (_cursor.isNull(_cursorIndexOfTimeAddedToMostListened)) {
          _tmpTimeAddedToMostListened = null;
        } else {
          _tmpTimeAddedToMostListened = _cursor.getLong(_cursorIndexOfTimeAddedToMostListened);
        }
        final long _tmpListenedTime;
        _tmpListenedTime = _cursor.getLong(_cursorIndexOfListenedTime);
        _result = new RadioChannelEntity(_tmpChannelId,_tmpProfileId,_tmpTimeAddedToFavorite,_tmpTimeAddedToRecent,_tmpTimeAddedToMostListened,_tmpListenedTime);
      } else {
        _result = null;
      }
        // Reaching here counts as success even when no row matched, so an empty lookup still
        // finishes the span as OK.
        _sentry_success = true;
      return _result;
    } catch (Exception exception) {
      if (_sentry_span != null) {
        _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
        _sentry_span.setThrowable(exception);
      }
      throw exception;
    } finally {
      _cursor.close();
      if (_sentry_span != null) {
        if (_sentry_success) {
          _sentry_span.setStatus(SpanStatus.OK);
        }
        _sentry_span.finish();
      }
      // Unlike the Flowable queries, this one-shot query is released right after use, in finally
      // so a failure still releases it.
      _statement.release();
    }
  }

  @Override
  public Flowable<List<RadioChannelEntity>> all(final long profileId) {
    // Returns every row for the profile whatever its timestamps hold; the list is rebuilt after
    // each change to the table.
    final String _sql = "SELECT * FROM featured_radio_channels WHERE profileId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    return RxRoom.createFlowable(__db, false, new String[]{"featured_radio_channels"}, new Callable<List<RadioChannelEntity>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<RadioChannelEntity> call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedRadioChannelsDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        boolean _sentry_success = false;
        try {
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfTimeAddedToFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorite");
          final int _cursorIndexOfTimeAddedToRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToRecent");
          final int _cursorIndexOfTimeAddedToMostListened = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToMostListened");
          final int _cursorIndexOfListenedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "listenedTime");
          // An unknown profile id gives an empty list, emitted like any other result.
          final List<RadioChannelEntity> _result = new ArrayList<RadioChannelEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RadioChannelEntity _item;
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
            final Long _tmpTimeAddedToMostListened;
            if (_cursor.isNull(_cursorIndexOfTimeAddedToMostListened)) {
              _tmpTimeAddedToMostListened = null;
            } else {
              _tmpTimeAddedToMostListened = _cursor.getLong(_cursorIndexOfTimeAddedToMostListened);
            }
            final long _tmpListenedTime;
            _tmpListenedTime = _cursor.getLong(_cursorIndexOfListenedTime);
            _item = new RadioChannelEntity(_tmpChannelId,_tmpProfileId,_tmpTimeAddedToFavorite,_tmpTimeAddedToRecent,_tmpTimeAddedToMostListened,_tmpListenedTime);
            _result.add(_item);
          }
          _sentry_success = true;
          return _result;
        } catch (Exception exception) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(exception);
          }
          throw exception;
        } finally {
          _cursor.close();
          if (_sentry_span != null) {
            if (_sentry_success) {
              _sentry_span.setStatus(SpanStatus.OK);
            }
            _sentry_span.finish();
          }
        }
      }
    });
  }

  @Override
  public Flowable<Integer> getRecentCount(final long profileId) {
    // Counts the profile's rows whose recent timestamp is set; with three rows for profile 7, two
    // of them with timeAddedToRecent set, the Flowable emits 2 and may emit again after any write
    // to the table.
    final String _sql = "SELECT COUNT(*) FROM featured_radio_channels WHERE timeAddedToRecent IS NOT NULL AND profileId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    return RxRoom.createFlowable(__db, false, new String[]{"featured_radio_channels"}, new Callable<Integer>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedRadioChannelsDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        boolean _sentry_success = false;
        try {
          final Integer _result;
          // COUNT(*) always yields exactly one non-NULL row, so the null branches below are not
          // reached for this query and the emitted value is zero or more.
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
          _sentry_success = true;
          return _result;
        } catch (Exception exception) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(exception);
          }
          throw exception;
        } finally {
          _cursor.close();
          if (_sentry_span != null) {
            if (_sentry_success) {
              _sentry_span.setStatus(SpanStatus.OK);
            }
            _sentry_span.finish();
          }
        }
      }
    });
  }

  @Override
  public Flowable<Integer> getMostListenedCount(final long profileId) {
    // NOT NULL used as a postfix operator is SQLite's equivalent of IS NOT NULL, so this counts
    // the profile's rows whose most-listened timestamp is set.
    final String _sql = "SELECT COUNT(*) FROM featured_radio_channels WHERE timeAddedToMostListened NOT NULL AND profileId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    return RxRoom.createFlowable(__db, false, new String[]{"featured_radio_channels"}, new Callable<Integer>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedRadioChannelsDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        boolean _sentry_success = false;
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
          _sentry_success = true;
          return _result;
        } catch (Exception exception) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(exception);
          }
          throw exception;
        } finally {
          _cursor.close();
          if (_sentry_span != null) {
            if (_sentry_success) {
              _sentry_span.setStatus(SpanStatus.OK);
            }
            _sentry_span.finish();
          }
        }
      }
    });
  }

  @Override
  public Flowable<Integer> getFavoriteCount(final long profileId) {
    // Same pattern as the other two counts, filtered on the favorite timestamp; a profile with no
    // rows gives 0.
    final String _sql = "SELECT COUNT(*) FROM featured_radio_channels WHERE timeAddedToFavorite IS NOT NULL AND profileId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    return RxRoom.createFlowable(__db, false, new String[]{"featured_radio_channels"}, new Callable<Integer>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedRadioChannelsDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        boolean _sentry_success = false;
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
          _sentry_success = true;
          return _result;
        } catch (Exception exception) {
          if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(exception);
          }
          throw exception;
        } finally {
          _cursor.close();
          if (_sentry_span != null) {
            if (_sentry_success) {
              _sentry_span.setStatus(SpanStatus.OK);
            }
            _sentry_span.finish();
          }
        }
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column maps directly to a String, long or Long, so no type converter is
    // required.
    return Collections.emptyList();
  }
}
