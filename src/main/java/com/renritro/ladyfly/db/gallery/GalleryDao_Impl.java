/*
 * Stores and reads gallery rows for GalleryDao by binding GalleryEntity fields to SQL parameters
 * and mapping cursor columns back into GalleryEntity objects. Writes go through one reusable
 * insert adapter and one shared delete statement, both built in the constructor from the same
 * RoomDatabase. The blocking methods run on the caller's thread. The Rx methods defer their
 * database work until subscription, and get() re-queries whenever the gallery table changes.
 */
package com.renritro.ladyfly.db.gallery;

import android.database.Cursor;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps GalleryEntity to the `gallery` table, written in the form Room 2.5.0 generates from
 * GalleryDao's annotations.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GalleryDao_Impl implements GalleryDao {
  // Database that every query, transaction and invalidation listener in this class runs against.
  private final RoomDatabase __db;

  // Reusable insert adapter; its bind order must match the column list in createQuery.
  private final EntityInsertionAdapter<GalleryEntity> __insertionAdapterOfGalleryEntity;

  // One pooled delete statement that is acquired and released per call rather than compiled each
  // time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public GalleryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGalleryEntity = new EntityInsertionAdapter<GalleryEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a conflicting insert overwrite the existing row instead of failing, so
        // create can also update an entry.
        return "INSERT OR REPLACE INTO `gallery` (`mobileId`,`id`,`url`,`path`,`global`,`type`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GalleryEntity value) {
        // Each nullable reference field binds SQL NULL when null; parameters 1 to 4 follow the
        // column order mobileId, id, url, path.
        if (value.getMobileId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMobileId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPath());
        }
        final int _tmp;
        // The boolean is stored as an integer, so true becomes 1 and false becomes 0; reads map
        // any nonzero value back to true.
        _tmp = value.getGlobal() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getType());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM gallery WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public long create(final GalleryEntity item) {
    // Refuses to run blocking database work on a thread that is holding a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite assigns to the inserted or replacing row; the transaction is
      // committed only if this call returns without throwing.
      long _result = __insertionAdapterOfGalleryEntity.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<Long> createRx(final GalleryEntity item) {
    // Nothing is inserted until subscription, and each new subscription inserts the item again.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfGalleryEntity.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction begins; the statement has a single parameter, so
    // index 1 is the only slot.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releases the statement after the transaction ends, even when the delete throws, so the
      // shared statement can be acquired again.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public int getCountById(final int id) {
    final String _sql = "SELECT COUNT() FROM gallery WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT() yields a single row, so the zero fallback only covers a cursor that unexpectedly
      // has no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getPath(final String url) {
    final String _sql = "SELECT path FROM gallery WHERE url = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null url binds NULL, and "url = NULL" matches no row in SQL, so a null argument always
    // yields null.
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Returns null both when no row matches and when the matching row's path column is NULL;
      // callers cannot tell the two apart.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getAmount(final String url) {
    final String _sql = "SELECT COUNT() FROM gallery WHERE url = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in getPath, a null url counts no rows, so the method returns 0.
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<GalleryEntity> getImage(final int id) {
    final String _sql = "SELECT * FROM gallery WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return RxRoom.createSingle(new Callable<GalleryEntity>() {
      @Override
      public GalleryEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name so the mapping does not depend on the column
          // order of SELECT *.
          final int _cursorIndexOfMobileId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "global");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final GalleryEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpMobileId;
            // getString returns null for a NULL column, so mobileId, url and path pass through as
            // null without an explicit check.
            _tmpMobileId = _cursor.getString(_cursorIndexOfMobileId);
            final Integer _tmpId;
            // id is an Integer, so a NULL column is checked first; getInt alone would turn NULL
            // into 0.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final boolean _tmpGlobal;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfGlobal);
            _tmpGlobal = _tmp != 0;
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _result = new GalleryEntity(_tmpMobileId,_tmpId,_tmpUrl,_tmpPath,_tmpGlobal,_tmpType);
          } else {
            _result = null;
          }
          if(_result == null) {
            // A missing row surfaces as an error on the Single instead of a null value.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the bound query to the RoomSQLiteQuery pool once the callable is finalized, not
        // after each run.
        _statement.release();
      }
    });
  }

  @Override
  public Observable<List<GalleryEntity>> get() {
    final String _sql = "SELECT * FROM gallery";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passing the "gallery" table makes the Observable run the query again and emit a fresh list
    // after each write to that table. The false argument means the read is not wrapped in a
    // transaction.
    return RxRoom.createObservable(__db, false, new String[]{"gallery"}, new Callable<List<GalleryEntity>>() {
      @Override
      public List<GalleryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMobileId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "global");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // The list is presized to the row count; with no rows the loop never runs and an empty
          // list is emitted, not null.
          final List<GalleryEntity> _result = new ArrayList<GalleryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GalleryEntity _item;
            final String _tmpMobileId;
            _tmpMobileId = _cursor.getString(_cursorIndexOfMobileId);
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final boolean _tmpGlobal;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfGlobal);
            _tmpGlobal = _tmp != 0;
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item = new GalleryEntity(_tmpMobileId,_tmpId,_tmpUrl,_tmpPath,_tmpGlobal,_tmpType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list because the mapped columns only need the built-in string, integer and
  // boolean conversions.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
