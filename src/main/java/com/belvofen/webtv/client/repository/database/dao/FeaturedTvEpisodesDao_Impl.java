/*
 * Stores and reads episode rows in the featured_tv_show_episodes SQLite table through Room, and
 * wraps each operation in a Sentry child span labelled "db" when a span is active on the calling
 * thread. The writes (insert, delete, clear) run on the caller's thread inside an explicit
 * transaction, using statements built once in the constructor. Reads either return one entity
 * directly or return an RxJava Flowable that reruns its query whenever Room reports a change to
 * that table. Every read maps cursor columns to a TvEpisodeEntity the same way: nullable timestamp
 * columns stay null, and the aspect ratio is stored as an integer through Converters.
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
import com.belvofen.webtv.client.repository.database.entity.TvEpisodeEntity;

import io.reactivex.Flowable;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FeaturedTvEpisodesDao_Impl implements FeaturedTvEpisodesDao {
  // Database that owns every statement here; all transactions begin and end on it, and the
  // Flowable queries watch it for table changes.
  private final RoomDatabase __db;

  // Holds the insert statement that insert() reuses for every entity it writes, so the SQL is
  // compiled once per adapter rather than once per row.
  private final EntityInsertionAdapter<TvEpisodeEntity> __insertionAdapterOfTvEpisodeEntity;

  // Shared delete statement: each call acquires it before binding and must release it afterwards,
  // or later callers cannot reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Shared statement with no parameters, used by clear(); it follows the same acquire-then-release
  // rule as the delete statement.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public FeaturedTvEpisodesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTvEpisodeEntity = new EntityInsertionAdapter<TvEpisodeEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites an existing row that clashes on a unique constraint instead
        // of failing. The eight placeholders are bound in column order by bind() below, so indices
        // 1 to 8 must stay in step with this column list.
        return "INSERT OR REPLACE INTO `featured_tv_show_episodes` (`episodeId`,`profileId`,`timeAddedToFavorite`,`timeAddedToRecent`,`timeAddedToUnfinished`,`playbackPosition`,`totalDuration`,`aspectRatio`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TvEpisodeEntity value) {
        // episodeId is a nullable String, so a null value is bound as SQL NULL instead of calling
        // bindString.
        if (value.getEpisodeId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEpisodeId());
        }
        // profileId, playbackPosition and totalDuration are primitives and always bound as
        // numbers, with no null case.
        stmt.bindLong(2, value.getProfileId());
        // Each of the three timestamps is a boxed Long; null is written as SQL NULL so that "never
        // added" stays distinct from a time of 0.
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
        // The aspect ratio is stored as an int via Converters.toInt. The readers turn it back with
        // Converters.toAspectRatio, so the two conversions must remain inverses of each other.
        final int _tmp = Converters.toInt(value.getAspectRatio());
        stmt.bindLong(8, _tmp);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on episodeId alone, so the matching rows are removed for every profile, not just
        // one.
        final String _query = "DELETE FROM featured_tv_show_episodes WHERE episodeId=?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row for every profile is removed.
        final String _query = "DELETE FROM featured_tv_show_episodes";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TvEpisodeEntity... episodes) {
    // Sentry.getSpan yields the active span or null. A child span is created only when a parent
    // exists, which is why every later span call checks for null.
    final ISpan _ttid_span_4 = Sentry.getSpan();
    final ISpan _tdesc_span_4 = _ttid_span_4 != null ? _ttid_span_4.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedTvEpisodesDao") : null;
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Writes each element of the varargs array with the same statement. An empty array inserts
      // nothing but still commits an empty transaction.
      __insertionAdapterOfTvEpisodeEntity.insert(episodes);
      // Marking the transaction successful is what makes endTransaction commit. If an exception
      // skips this line, endTransaction rolls the whole batch back, so a partial insert never
      // persists.
      __db.setTransactionSuccessful();
      if (_tdesc_span_4 != null) _tdesc_span_4.setStatus(SpanStatus.OK);
    } catch (Exception e) {
      if (_tdesc_span_4 != null) {
        _tdesc_span_4.setStatus(SpanStatus.INTERNAL_ERROR);
        _tdesc_span_4.setThrowable(e);
      }
      // Rethrown after being recorded on the span, so the caller still sees the original failure.
      throw e;
    } finally {
      // Runs on every path, so the transaction is always closed and the span always finished, even
      // when the insert throws.
      __db.endTransaction();
      if (_tdesc_span_4 != null) _tdesc_span_4.finish();
    }
  }

  @Override
  public void delete(final String tvShowId) {
    final ISpan _ttid_span_4 = Sentry.getSpan();
    final ISpan _tdesc_span_4 = _ttid_span_4 != null ? _ttid_span_4.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedTvEpisodesDao") : null;
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction starts. The finally block releases it only
    // after endTransaction, which keeps it reserved for the whole call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null id binds NULL. In SQL, episodeId=NULL is never true, so such a call deletes no rows.
    if (tvShowId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tvShowId);
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so callers cannot tell whether anything matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_tdesc_span_4 != null) _tdesc_span_4.setStatus(SpanStatus.OK);
    } catch (Exception e) {
      if (_tdesc_span_4 != null) {
        _tdesc_span_4.setStatus(SpanStatus.INTERNAL_ERROR);
        _tdesc_span_4.setThrowable(e);
      }
      throw e;
    } finally {
      __db.endTransaction();
      if (_tdesc_span_4 != null) _tdesc_span_4.finish();
      // Released last, after the transaction ends, so the shared statement becomes available to
      // the next caller.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void clear() {
    final ISpan _ttid_span_4 = Sentry.getSpan();
    final ISpan _tdesc_span_4 = _ttid_span_4 != null ? _ttid_span_4.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedTvEpisodesDao") : null;
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    // Each clear is a single transaction: either every row goes or, on failure, none do.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_tdesc_span_4 != null) _tdesc_span_4.setStatus(SpanStatus.OK);
    } catch (Exception e) {
      if (_tdesc_span_4 != null) {
        _tdesc_span_4.setStatus(SpanStatus.INTERNAL_ERROR);
        _tdesc_span_4.setThrowable(e);
      }
      throw e;
    } finally {
      __db.endTransaction();
      if (_tdesc_span_4 != null) _tdesc_span_4.finish();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public Flowable<List<TvEpisodeEntity>> all(final long profileId) {
    final String _sql = "SELECT * FROM featured_tv_show_episodes WHERE profileId=?";
    // Takes a pooled query sized for one argument; the finalize method further down returns it to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    // The callable reruns and emits a fresh list each time Room marks featured_tv_show_episodes as
    // changed. The false flag runs the query outside a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"featured_tv_show_episodes"}, new Callable<List<TvEpisodeEntity>>() {
      @Override
      public List<TvEpisodeEntity> call() throws Exception {
        // The span is created inside call(), so each rerun of the query is timed and reported as
        // its own span.
        final ISpan _ttid_span_4 = Sentry.getSpan();
        final ISpan _tdesc_span_4 = _ttid_span_4 != null ? _ttid_span_4.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedTvEpisodesDao") : null;
        // Runs the bound query without copying the cursor and with no cancellation signal; the
        // finally block must close the cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run. getColumnIndexOrThrow fails fast
          // if a column is missing, so the order produced by SELECT * does not matter.
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfTimeAddedToFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorite");
          final int _cursorIndexOfTimeAddedToRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToRecent");
          final int _cursorIndexOfTimeAddedToUnfinished = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToUnfinished");
          final int _cursorIndexOfPlaybackPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackPosition");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDuration");
          final int _cursorIndexOfAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "aspectRatio");
          // The list is presized to the row count. A profile with no rows yields an empty list,
          // never null.
          final List<TvEpisodeEntity> _result = new ArrayList<TvEpisodeEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TvEpisodeEntity _item;
            final String _tmpEpisodeId;
            if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
              _tmpEpisodeId = null;
            } else {
              _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
            }
            final long _tmpProfileId;
            _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            final Long _tmpTimeAddedToFavorite;
            // The nullable Long keeps an SQL NULL apart from a stored 0, which matches how bind()
            // wrote it.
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
            // Decodes the stored int back into an AspectRatio, the reverse of Converters.toInt in
            // bind().
            _tmpAspectRatio = Converters.toAspectRatio(_tmp);
            _item = new TvEpisodeEntity(_tmpEpisodeId,_tmpProfileId,_tmpTimeAddedToFavorite,_tmpTimeAddedToRecent,_tmpTimeAddedToUnfinished,_tmpPlaybackPosition,_tmpTotalDuration,_tmpAspectRatio);
            _result.add(_item);
          }
          if (_tdesc_span_4 != null) _tdesc_span_4.setStatus(SpanStatus.OK);
          return _result;
        } catch (Exception e) {
          if (_tdesc_span_4 != null) {
            _tdesc_span_4.setStatus(SpanStatus.INTERNAL_ERROR);
            _tdesc_span_4.setThrowable(e);
          }
          throw e;
        } finally {
          // The cursor is closed on both success and failure, so a failed rerun leaves no open
          // cursor behind.
          _cursor.close();
          if (_tdesc_span_4 != null) _tdesc_span_4.finish();
        }
      }

      // The bound query must outlive this method because the callable reruns it. It goes back to
      // the pool only when the callable itself is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<TvEpisodeEntity>> get(final String id, final long profileId) {
    final String _sql = "SELECT * FROM featured_tv_show_episodes WHERE episodeId=? AND profileId=?";
    // Two arguments, filled in order: the episode id at index 1 and the profile id at index 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the Flowable emits empty lists.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, profileId);
    // The callable below reads rows exactly as all() does. Only the bound filter differs: here
    // both the episode id and the profile id must match.
    return RxRoom.createFlowable(__db, false, new String[]{"featured_tv_show_episodes"}, new Callable<List<TvEpisodeEntity>>() {
      @Override
      public List<TvEpisodeEntity> call() throws Exception {
        final ISpan _ttid_span_4 = Sentry.getSpan();
        final ISpan _tdesc_span_4 = _ttid_span_4 != null ? _ttid_span_4.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedTvEpisodesDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfTimeAddedToFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorite");
          final int _cursorIndexOfTimeAddedToRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToRecent");
          final int _cursorIndexOfTimeAddedToUnfinished = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToUnfinished");
          final int _cursorIndexOfPlaybackPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackPosition");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDuration");
          final int _cursorIndexOfAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "aspectRatio");
          // Collects every matching row into a list, even though this lookup is by id. Callers
          // wanting one value check for empty.
          final List<TvEpisodeEntity> _result = new ArrayList<TvEpisodeEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TvEpisodeEntity _item;
            final String _tmpEpisodeId;
            if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
              _tmpEpisodeId = null;
            } else {
              _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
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
            _item = new TvEpisodeEntity(_tmpEpisodeId,_tmpProfileId,_tmpTimeAddedToFavorite,_tmpTimeAddedToRecent,_tmpTimeAddedToUnfinished,_tmpPlaybackPosition,_tmpTotalDuration,_tmpAspectRatio);
            _result.add(_item);
          }
          if (_tdesc_span_4 != null) _tdesc_span_4.setStatus(SpanStatus.OK);
          return _result;
        } catch (Exception e) {
          if (_tdesc_span_4 != null) {
            _tdesc_span_4.setStatus(SpanStatus.INTERNAL_ERROR);
            _tdesc_span_4.setThrowable(e);
          }
          throw e;
        } finally {
          _cursor.close();
          if (_tdesc_span_4 != null) _tdesc_span_4.finish();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // A blocking lookup that runs on the caller's thread rather than through a Flowable.
  @Override
  public TvEpisodeEntity getSingle(final String id, final long profileId) {
    final ISpan _ttid_span_4 = Sentry.getSpan();
    final ISpan _tdesc_span_4 = _ttid_span_4 != null ? _ttid_span_4.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedTvEpisodesDao") : null;
    final String _sql = "SELECT * FROM featured_tv_show_episodes WHERE episodeId=? AND profileId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, profileId);
    // Same Room check as the write methods: this blocking query must not run inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfTimeAddedToFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorite");
      final int _cursorIndexOfTimeAddedToRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToRecent");
      final int _cursorIndexOfTimeAddedToUnfinished = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToUnfinished");
      final int _cursorIndexOfPlaybackPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackPosition");
      final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDuration");
      final int _cursorIndexOfAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "aspectRatio");
      final TvEpisodeEntity _result;
      // Only the first row is read. If the cursor is empty, for example because the id was null,
      // the result is null.
      if(_cursor.moveToFirst()) {
        final String _tmpEpisodeId;
        if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
          _tmpEpisodeId = null;
        } else {
          _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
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
        _result = new TvEpisodeEntity(_tmpEpisodeId,_tmpProfileId,_tmpTimeAddedToFavorite,_tmpTimeAddedToRecent,_tmpTimeAddedToUnfinished,_tmpPlaybackPosition,_tmpTotalDuration,_tmpAspectRatio);
      } else {
        // Null tells the caller that no row exists for this episode and profile pair.
        _result = null;
      }
      if (_tdesc_span_4 != null) _tdesc_span_4.setStatus(SpanStatus.OK);
      return _result;
    } catch (Exception e) {
      if (_tdesc_span_4 != null) {
        _tdesc_span_4.setStatus(SpanStatus.INTERNAL_ERROR);
        _tdesc_span_4.setThrowable(e);
      }
      throw e;
    } finally {
      _cursor.close();
      if (_tdesc_span_4 != null) _tdesc_span_4.finish();
      // Unlike the Flowable queries, this query is used once, so it goes back to the pool straight
      // away in finally.
      _statement.release();
    }
  }

  // Returns an empty list, so no converter instances have to be supplied for this class;
  // Converters is only called through static methods.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
