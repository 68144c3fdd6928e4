/*
 * Reads go through __observe and __count, which wrap a bound RoomSQLiteQuery in an RxRoom Flowable
 * tied to the profiles table; __observe maps rows with __query, which also records a Sentry span.
 * Writes use an insertion adapter and a DELETE statement compiled once per DAO instance, each run
 * in a transaction inside a Callable. Each acquired query is released only when its Callable is
 * garbage-collected, because the Flowable re-runs the same statement on every table change.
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

import com.belvofen.webtv.client.repository.database.entity.Profile;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ProfilesDao over the profiles table, in the form Room generates for the other DAOs.
 * Writes run when the returned Completable or Single is subscribed.
 */
@SuppressWarnings("unchecked")
public final class ProfilesDao_Impl implements ProfilesDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<Profile> __insertionAdapterOfProfile;

  /**
   * A single compiled DELETE is reused across calls, so every use must pair acquire with release,
   * as deleteProfile does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteProfile;

  public ProfilesDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfProfile = new EntityInsertionAdapter<Profile>(__db) {
      @Override
      public String createQuery() {
        // nullif turns id 0 into NULL, so SQLite assigns the next row id.
        return "INSERT OR REPLACE INTO `profiles` (`id`,`name`,`iconUrl`,`parentalRestrictions`,`requirePin`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Profile value) {
        // Binding a profile with id 7 while row 7 exists makes OR REPLACE delete that row and
        // insert the new values under the same id.
        stmt.bindLong(1, value.getId());
        // name and iconUrl are NOT NULL columns without a default, so binding null here makes the
        // insert fail with a constraint error instead of storing a value.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIconUrl());
        }
        stmt.bindLong(4, value.getParentalRestrictions());
        // requirePin is stored as 1 or 0, and __query reads any non-zero value back as true.
        stmt.bindLong(5, value.getRequirePin() ? 1 : 0);
      }
    };
    this.__preparedStmtOfDeleteProfile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM profiles WHERE id=?";
      }
    };
  }

  @Override
  public Flowable<List<Profile>> getAllProfiles() {
    return __observe(RoomSQLiteQuery.acquire("SELECT * FROM profiles", 0));
  }

  @Override
  public Flowable<List<Profile>> getProfile(final long id) {
    // Emits a one-element list for an existing id, or an empty list when no profile has it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM profiles WHERE id=?", 1);
    _statement.bindLong(1, id);
    return __observe(_statement);
  }

  @Override
  public Flowable<Integer> getProfilesWithPgRatingEnabledCount() {
    return __count(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM profiles WHERE parentalRestrictions != 1000", 0));
  }

  @Override
  public Flowable<Integer> getProfilesCount() {
    return __count(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM profiles", 0));
  }

  @Override
  public Completable deleteProfile(final long id) {
    // Nothing runs until subscription, and each subscription runs the delete again; the Callable's
    // null return only signals completion.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The finally block ends the transaction and returns the shared statement even when the
        // delete throws, so a failure leaves it free for the next call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProfile.acquire();
        _stmt.bindLong(1, id);
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return null;
        } finally {
          db.endTransaction();
          __preparedStmtOfDeleteProfile.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Long> insertProfile(final Profile profile) {
    // Each subscription inserts again. The emitted row id is the newly assigned id when the
    // profile's id was 0, or the same id when an existing profile was replaced.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          long _result = __insertionAdapterOfProfile.insertAndReturnId(profile);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    });
  }

  /**
   * The rows of a SELECT *, read again whenever the profiles table changes.
   */
  private Flowable<List<Profile>> __observe(final RoomSQLiteQuery _statement) {
    // The table array makes RxRoom run call() on subscription and again after each committed
    // change to profiles. finalize releases the statement only once the Callable itself is
    // collected, because every re-run reuses it.
    return RxRoom.createFlowable(this.db, false, new String[]{"profiles"}, new Callable<List<Profile>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Profile> call() throws Exception {
        return __query(_statement);
      }
    });
  }

  private Flowable<Integer> __count(final RoomSQLiteQuery _statement) {
    return RxRoom.createFlowable(this.db, false, new String[]{"profiles"}, new Callable<Integer>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        // COUNT(*) always yields one row, so an Integer comes back; a null result would make
        // RxRoom skip that emission rather than emit null.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : null;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Runs a SELECT * and reads every row, inside a "db" span when Sentry has a current span.
   */
  private List<Profile> __query(final RoomSQLiteQuery _statement) {
    // With no current span, no child is made and the query runs untraced.
    ISpan span = Sentry.getSpan();
    ISpan __dbSentrySpan = null;
    if (span != null) {
      __dbSentrySpan = span.startChild("db", "com.belvofen.webtv.client.repository.database.dao.ProfilesDao");
    }
    final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
    try {
      // Column indices are looked up once, before the loop; a missing column throws
      // IllegalArgumentException, which the catch below records on the span.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfParentalRestrictions = CursorUtil.getColumnIndexOrThrow(_cursor, "parentalRestrictions");
      final int _cursorIndexOfRequirePin = CursorUtil.getColumnIndexOrThrow(_cursor, "requirePin");
      // getCount sizes the list up front; on an empty result the loop never runs and an empty list
      // is returned.
      final List<Profile> _result = new ArrayList<Profile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(new Profile(_cursor.getLong(_cursorIndexOfId),
            _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),
            _cursor.isNull(_cursorIndexOfIconUrl) ? null : _cursor.getString(_cursorIndexOfIconUrl),
            _cursor.getInt(_cursorIndexOfParentalRestrictions),
            _cursor.getInt(_cursorIndexOfRequirePin) != 0));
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

  /**
   * No Profile column needs a TypeConverter, so the list passed on to
   * AppDatabase_Impl.getRequiredTypeConverters is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
