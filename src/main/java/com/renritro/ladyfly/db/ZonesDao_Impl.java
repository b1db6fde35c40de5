/*
 * Stores and loads Zone rows in the `zones` table through one RoomDatabase. Writes go either
 * through a shared insert/update adapter, which binds all thirteen Zone fields in a fixed column
 * order, or through cached single-command statements. Reads map each cursor row back into a Zone
 * using the same column set. Every write runs between beginTransaction and endTransaction, and is
 * committed only when setTransactionSuccessful was reached first. Methods returning Single or
 * Flowable only describe the work, which runs on subscription, while the other methods run at once
 * on the calling thread.
 */
package com.renritro.ladyfly.db;

import android.database.Cursor;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renritro.ladyfly.data.entity.Zone;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps Zone to the `zones` table, written in the form Room 2.5.0 generates from
 * ZonesDao's annotations.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ZonesDao_Impl extends ZonesDao {
  // Database shared by every method here: it owns the transactions, the cached statements and the
  // queries.
  private final RoomDatabase __db;

  // Writes a whole Zone with INSERT OR REPLACE, so an insert that clashes on a unique or primary
  // key constraint replaces the stored row instead of failing.
  private final EntityInsertionAdapter<Zone> __insertionAdapterOfZone;

  // Rewrites every column of the row whose mobile_id equals the Zone's own; UPDATE OR ABORT makes
  // a constraint clash abort that statement.
  private final EntityDeletionOrUpdateAdapter<Zone> __updateAdapterOfZone;

  // Each SharedSQLiteStatement field holds one fixed SQL command whose compiled statement is
  // reused between calls through acquire and release; every method that acquires one releases it
  // in a finally block so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  private final SharedSQLiteStatement __preparedStmtOfResetIsCurrentStatus;

  // Same SQL as the previous field but a separate holder, so the Single and blocking variants
  // never compete for one cached statement.
  private final SharedSQLiteStatement __preparedStmtOfResetIsCurrentStatusSync;

  // Separate holder from the Single variant below for the same reason, although the SQL is
  // identical.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatusForAllSync;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatusForAll;

  private final SharedSQLiteStatement __preparedStmtOfResetImage;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  // Converts Status to and from its stored string in both directions; it is created here, so the
  // database has no converter to supply (see getRequiredConverters).
  private final StatusConverters __statusConverters = new StatusConverters();

  // Only builds the adapters and statement holders; the SQL each one returns from createQuery is
  // compiled when that holder is first used, not here.
  public ZonesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfZone = new EntityInsertionAdapter<Zone>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes placeholder numbers 1 to 13 used by bind below, so a change
        // to one must be made to the other.
        return "INSERT OR REPLACE INTO `zones` (`mobile_id`,`id`,`name`,`icon`,`color`,`timer`,`completedTasksCount`,`position`,`tasksCount`,`image`,`image_id`,`is_current`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Zone value) {
        // Nullable reference fields are bound as SQL NULL when null, since bindString and bindLong
        // take only real values.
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
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // Primitive int fields cannot be null and are widened to long for binding.
        stmt.bindLong(4, value.getIcon());
        stmt.bindLong(5, value.getColor());
        stmt.bindLong(6, value.getTimer());
        stmt.bindLong(7, value.getCompletedTasksCount());
        stmt.bindLong(8, value.getPosition());
        stmt.bindLong(9, value.getTasksCount());
        if (value.getImage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImage());
        }
        if (value.getGalleryId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getGalleryId());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; readers turn it back
        // with != 0, and getCurrent matches on 1.
        _tmp = value.isCurrent() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        final String _tmp_1;
        // The converter may yield null, in which case status is stored as SQL NULL.
        _tmp_1 = __statusConverters.fromStatus(value.getStatus());
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_1);
        }
      }
    };
    this.__updateAdapterOfZone = new EntityDeletionOrUpdateAdapter<Zone>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 14 in WHERE receives the same mobile_id as placeholder 1 in SET, so the
        // update targets the Zone's own row and leaves its key unchanged; a Zone with mobileId
        // "m1" binds "m1" at both positions.
        return "UPDATE OR ABORT `zones` SET `mobile_id` = ?,`id` = ?,`name` = ?,`icon` = ?,`color` = ?,`timer` = ?,`completedTasksCount` = ?,`position` = ?,`tasksCount` = ?,`image` = ?,`image_id` = ?,`is_current` = ?,`status` = ? WHERE `mobile_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Zone value) {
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
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getIcon());
        stmt.bindLong(5, value.getColor());
        stmt.bindLong(6, value.getTimer());
        stmt.bindLong(7, value.getCompletedTasksCount());
        stmt.bindLong(8, value.getPosition());
        stmt.bindLong(9, value.getTasksCount());
        if (value.getImage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImage());
        }
        if (value.getGalleryId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getGalleryId());
        }
        final int _tmp;
        _tmp = value.isCurrent() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        final String _tmp_1;
        _tmp_1 = __statusConverters.fromStatus(value.getStatus());
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_1);
        }
        // If mobileId is null, `mobile_id = NULL` is never true in SQL, so no row is updated and
        // the count is 0.
        if (value.getMobileId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMobileId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null mobileId matches no row, because comparison with NULL is never true.
        final String _query = "DELETE FROM zones WHERE mobile_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE zones SET status = ? WHERE mobile_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfResetIsCurrentStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so the flag is cleared on every row.
        final String _query = "UPDATE zones SET is_current = 0";
        return _query;
      }
    };
    this.__preparedStmtOfResetIsCurrentStatusSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE zones SET is_current = 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatusForAllSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Overwrites status on every row.
        final String _query = "UPDATE zones SET status = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatusForAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE zones SET status = ?";
        return _query;
      }
    };
    this.__preparedStmtOfResetImage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Detaches every zone from one image id and sets its status in one statement; the `image`
        // column is left unchanged.
        final String _query = "UPDATE zones SET image_id = null, status = ? WHERE image_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row but keeps the table itself.
        final String _query = "DELETE FROM zones";
        return _query;
      }
    };
  }

  // Nothing runs until subscription, and each subscription inserts again; it emits the rowid
  // SQLite gives the inserted or replacing row. If the insert throws, endTransaction runs without
  // setTransactionSuccessful, so the insert is rolled back and the Single signals the error.
  @Override
  public Single<Long> create(final Zone zone) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfZone.insertAndReturnId(zone);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // All zones go in within one transaction, so a failure on any element rolls back the ones before
  // it; the emitted ids follow the input order.
  @Override
  public Single<List<Long>> insertAll(final List<Zone> zones) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfZone.insertAndReturnIdsList(zones);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Runs immediately on the caller's thread and reports no ids; assertNotSuspendingTransaction
  // first checks that the caller is not inside a suspending transaction.
  @Override
  public void insertAllSync(final List<Zone> zones) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfZone.insert(zones);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Emits the number of rows changed, which is 0 when no row has the Zone's mobile_id.
  @Override
  public Single<Integer> update(final Zone zone) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__updateAdapterOfZone.handle(zone);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Blocking form of update that discards the row count.
  @Override
  public void updateSync(final Zone zone) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfZone.handle(zone);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple updates each zone in turn inside one transaction and returns the summed count;
  // three zones of which two each match one stored row emit 2.
  @Override
  public Single<Integer> updateAll(final Zone... zones) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__updateAdapterOfZone.handleMultiple(zones);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Runs the parent's implementation inside one transaction, so its writes through this database
  // commit together only if it returns normally; an exception rolls them back and propagates to
  // the caller.
  @Override
  public void setCurrentZone(final Zone zone, final Status status) {
    __db.beginTransaction();
    try {
      super.setCurrentZone(zone, status);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same wrapping as setCurrentZone, applied to the parent's list update.
  @Override
  public void updateFullZones(final List<Zone> list) {
    __db.beginTransaction();
    try {
      super.updateFullZones(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String mobileId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding and released in finally after endTransaction, even
    // when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (mobileId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mobileId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Binding happens inside the callable, so each subscription binds a freshly acquired statement.
  // It emits the rows changed: updateStatus("m1", s) with one stored "m1" row emits 1, while a
  // null id emits 0.
  @Override
  public Single<Integer> updateStatus(final String id, final Status status) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
        int _argIndex = 1;
        final String _tmp;
        _tmp = __statusConverters.fromStatus(status);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        // Placeholder 2 is the mobile_id in the WHERE clause.
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateStatus.release(_stmt);
        }
      }
    });
  }

  // Emits how many rows the update touched, which is every row since there is no WHERE; SQLite
  // counts rows already at 0 too, so a five-row table emits 5.
  @Override
  public Single<Integer> resetIsCurrentStatus() {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfResetIsCurrentStatus.acquire();
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfResetIsCurrentStatus.release(_stmt);
        }
      }
    });
  }

  // Blocking form that discards the count.
  @Override
  public void resetIsCurrentStatusSync() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetIsCurrentStatusSync.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetIsCurrentStatusSync.release(_stmt);
    }
  }

  // Blocking form; if the converter yields null, every status becomes NULL.
  @Override
  public void updateStatusForAllSync(final Status status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatusForAllSync.acquire();
    int _argIndex = 1;
    final String _tmp;
    _tmp = __statusConverters.fromStatus(status);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatusForAllSync.release(_stmt);
    }
  }

  // Emits the number of rows changed, which is every row in the table.
  @Override
  public Single<Integer> updateStatusForAll(final Status status) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatusForAll.acquire();
        int _argIndex = 1;
        final String _tmp;
        _tmp = __statusConverters.fromStatus(status);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateStatusForAll.release(_stmt);
        }
      }
    });
  }

  // Placeholder numbers are fixed by their position in the SQL, not by the order of binding, so
  // binding 2 (the image id in WHERE) before 1 (the new status) is correct. resetImage(7, s) sets
  // image_id to NULL and status to s on every row whose image_id is 7.
  @Override
  public void resetImage(final int imageId, final Status status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetImage.acquire();
    int _argIndex = 2;
    _stmt.bindLong(_argIndex, imageId);
    _argIndex = 1;
    final String _tmp;
    _tmp = __statusConverters.fromStatus(status);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetImage.release(_stmt);
    }
  }

  // Deletes every zone within one transaction on the caller's thread.
  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  // Returns every row with no ORDER BY, so order is not guaranteed; an empty table gives an empty
  // list, never null.
  @Override
  public List<Zone> getAllSync() {
    final String _sql = "SELECT * FROM zones";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop, so the column order of SELECT
      // * does not matter; a missing column makes getColumnIndexOrThrow throw.
      final int _cursorIndexOfMobileId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "timer");
      final int _cursorIndexOfCompletedTasksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "completedTasksCount");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfTasksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tasksCount");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfGalleryId = CursorUtil.getColumnIndexOrThrow(_cursor, "image_id");
      final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_current");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Sizing the list to the row count avoids regrowing it while rows are added.
      final List<Zone> _result = new ArrayList<Zone>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Zone _item;
        final String _tmpMobileId;
        _tmpMobileId = _cursor.getString(_cursorIndexOfMobileId);
        final Integer _tmpId;
        // Nullable Integer columns are checked with isNull first, so NULL stays null instead of
        // reading as 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpIcon;
        _tmpIcon = _cursor.getInt(_cursorIndexOfIcon);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        final int _tmpTimer;
        _tmpTimer = _cursor.getInt(_cursorIndexOfTimer);
        final int _tmpCompletedTasksCount;
        _tmpCompletedTasksCount = _cursor.getInt(_cursorIndexOfCompletedTasksCount);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final int _tmpTasksCount;
        _tmpTasksCount = _cursor.getInt(_cursorIndexOfTasksCount);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final Integer _tmpGalleryId;
        if (_cursor.isNull(_cursorIndexOfGalleryId)) {
          _tmpGalleryId = null;
        } else {
          _tmpGalleryId = _cursor.getInt(_cursorIndexOfGalleryId);
        }
        final boolean _tmpIsCurrent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCurrent);
        // Any nonzero stored value reads as true, not only 1.
        _tmpIsCurrent = _tmp != 0;
        final Status _tmpStatus;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
        // Turns the stored string back into Status; how NULL is handled is up to the converter.
        _tmpStatus = __statusConverters.toStatus(_tmp_1);
        // Arguments follow the same field order the adapters bind, matching the thirteen columns.
        _item = new Zone(_tmpMobileId,_tmpId,_tmpName,_tmpIcon,_tmpColor,_tmpTimer,_tmpCompletedTasksCount,_tmpPosition,_tmpTasksCount,_tmpImage,_tmpGalleryId,_tmpIsCurrent,_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // The SQL gets one placeholder per argument, so getBy(a, b) builds "SELECT * FROM zones WHERE
  // status IN (?,?)" and binds a at 1 and b at 2. With no arguments the IN list is empty, which
  // SQLite treats as matching no row. A null array fails at status.length.
  @Override
  public Flowable<List<Zone>> getBy(final Status... status) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM zones WHERE status IN (");
    final int _inputSize = status.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Status _item : status) {
      final String _tmp;
      _tmp = __statusConverters.fromStatus(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // The Flowable watches the `zones` table: it emits the current list on subscription and runs
    // the callable again, with the statement bound above, each time Room reports a change to that
    // table.
    return RxRoom.createFlowable(__db, false, new String[]{"zones"}, new Callable<List<Zone>>() {
      @Override
      public List<Zone> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMobileId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "timer");
          final int _cursorIndexOfCompletedTasksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "completedTasksCount");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfTasksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tasksCount");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfGalleryId = CursorUtil.getColumnIndexOrThrow(_cursor, "image_id");
          final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_current");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final List<Zone> _result = new ArrayList<Zone>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Zone _item_1;
            final String _tmpMobileId;
            _tmpMobileId = _cursor.getString(_cursorIndexOfMobileId);
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpIcon;
            _tmpIcon = _cursor.getInt(_cursorIndexOfIcon);
            final int _tmpColor;
            _tmpColor = _cursor.getInt(_cursorIndexOfColor);
            final int _tmpTimer;
            _tmpTimer = _cursor.getInt(_cursorIndexOfTimer);
            final int _tmpCompletedTasksCount;
            _tmpCompletedTasksCount = _cursor.getInt(_cursorIndexOfCompletedTasksCount);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final int _tmpTasksCount;
            _tmpTasksCount = _cursor.getInt(_cursorIndexOfTasksCount);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            final Integer _tmpGalleryId;
            if (_cursor.isNull(_cursorIndexOfGalleryId)) {
              _tmpGalleryId = null;
            } else {
              _tmpGalleryId = _cursor.getInt(_cursorIndexOfGalleryId);
            }
            final boolean _tmpIsCurrent;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCurrent);
            _tmpIsCurrent = _tmp_1 != 0;
            final Status _tmpStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __statusConverters.toStatus(_tmp_2);
            _item_1 = new Zone(_tmpMobileId,_tmpId,_tmpName,_tmpIcon,_tmpColor,_tmpTimer,_tmpCompletedTasksCount,_tmpPosition,_tmpTasksCount,_tmpImage,_tmpGalleryId,_tmpIsCurrent,_tmpStatus);
            _result.add(_item_1);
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

  // Builds the same query as getBy but runs it once, immediately, on the caller's thread.
  @Override
  public List<Zone> getByAsList(final Status... status) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM zones WHERE status IN (");
    final int _inputSize = status.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Status _item : status) {
      final String _tmp;
      _tmp = __statusConverters.fromStatus(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMobileId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "timer");
      final int _cursorIndexOfCompletedTasksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "completedTasksCount");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfTasksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tasksCount");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfGalleryId = CursorUtil.getColumnIndexOrThrow(_cursor, "image_id");
      final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_current");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<Zone> _result = new ArrayList<Zone>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Zone _item_1;
        final String _tmpMobileId;
        _tmpMobileId = _cursor.getString(_cursorIndexOfMobileId);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpIcon;
        _tmpIcon = _cursor.getInt(_cursorIndexOfIcon);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        final int _tmpTimer;
        _tmpTimer = _cursor.getInt(_cursorIndexOfTimer);
        final int _tmpCompletedTasksCount;
        _tmpCompletedTasksCount = _cursor.getInt(_cursorIndexOfCompletedTasksCount);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final int _tmpTasksCount;
        _tmpTasksCount = _cursor.getInt(_cursorIndexOfTasksCount);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final Integer _tmpGalleryId;
        if (_cursor.isNull(_cursorIndexOfGalleryId)) {
          _tmpGalleryId = null;
        } else {
          _tmpGalleryId = _cursor.getInt(_cursorIndexOfGalleryId);
        }
        final boolean _tmpIsCurrent;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCurrent);
        _tmpIsCurrent = _tmp_1 != 0;
        final Status _tmpStatus;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
        _tmpStatus = __statusConverters.toStatus(_tmp_2);
        _item_1 = new Zone(_tmpMobileId,_tmpId,_tmpName,_tmpIcon,_tmpColor,_tmpTimer,_tmpCompletedTasksCount,_tmpPosition,_tmpTasksCount,_tmpImage,_tmpGalleryId,_tmpIsCurrent,_tmpStatus);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // COUNT(*) yields one row, so column 0 of the first row holds the count; if the cursor has no
  // row the result falls back to 0.
  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM zones";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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

  // Same SQL and binding as getBy, but each subscription runs the query once and emits a single
  // list, which may be empty, without watching for later changes.
  @Override
  public Single<List<Zone>> getBySingle(final Status... status) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM zones WHERE status IN (");
    final int _inputSize = status.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Status _item : status) {
      final String _tmp;
      _tmp = __statusConverters.fromStatus(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    return RxRoom.createSingle(new Callable<List<Zone>>() {
      @Override
      public List<Zone> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMobileId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "timer");
          final int _cursorIndexOfCompletedTasksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "completedTasksCount");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfTasksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tasksCount");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfGalleryId = CursorUtil.getColumnIndexOrThrow(_cursor, "image_id");
          final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_current");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final List<Zone> _result = new ArrayList<Zone>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Zone _item_1;
            final String _tmpMobileId;
            _tmpMobileId = _cursor.getString(_cursorIndexOfMobileId);
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpIcon;
            _tmpIcon = _cursor.getInt(_cursorIndexOfIcon);
            final int _tmpColor;
            _tmpColor = _cursor.getInt(_cursorIndexOfColor);
            final int _tmpTimer;
            _tmpTimer = _cursor.getInt(_cursorIndexOfTimer);
            final int _tmpCompletedTasksCount;
            _tmpCompletedTasksCount = _cursor.getInt(_cursorIndexOfCompletedTasksCount);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final int _tmpTasksCount;
            _tmpTasksCount = _cursor.getInt(_cursorIndexOfTasksCount);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            final Integer _tmpGalleryId;
            if (_cursor.isNull(_cursorIndexOfGalleryId)) {
              _tmpGalleryId = null;
            } else {
              _tmpGalleryId = _cursor.getInt(_cursorIndexOfGalleryId);
            }
            final boolean _tmpIsCurrent;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCurrent);
            _tmpIsCurrent = _tmp_1 != 0;
            final Status _tmpStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __statusConverters.toStatus(_tmp_2);
            _item_1 = new Zone(_tmpMobileId,_tmpId,_tmpName,_tmpIcon,_tmpColor,_tmpTimer,_tmpCompletedTasksCount,_tmpPosition,_tmpTasksCount,_tmpImage,_tmpGalleryId,_tmpIsCurrent,_tmpStatus);
            _result.add(_item_1);
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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

  // Matches rows whose is_current is exactly 1, the value the adapters bind for true. The list may
  // hold zero or several zones, since no method shown limits the flag to one row;
  // resetIsCurrentStatus clears it on all rows.
  @Override
  public List<Zone> getCurrent() {
    final String _sql = "SELECT * FROM zones WHERE is_current = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMobileId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "timer");
      final int _cursorIndexOfCompletedTasksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "completedTasksCount");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfTasksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tasksCount");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfGalleryId = CursorUtil.getColumnIndexOrThrow(_cursor, "image_id");
      final int _cursorIndexOfIsCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_current");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<Zone> _result = new ArrayList<Zone>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Zone _item;
        final String _tmpMobileId;
        _tmpMobileId = _cursor.getString(_cursorIndexOfMobileId);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpIcon;
        _tmpIcon = _cursor.getInt(_cursorIndexOfIcon);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        final int _tmpTimer;
        _tmpTimer = _cursor.getInt(_cursorIndexOfTimer);
        final int _tmpCompletedTasksCount;
        _tmpCompletedTasksCount = _cursor.getInt(_cursorIndexOfCompletedTasksCount);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final int _tmpTasksCount;
        _tmpTasksCount = _cursor.getInt(_cursorIndexOfTasksCount);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final Integer _tmpGalleryId;
        if (_cursor.isNull(_cursorIndexOfGalleryId)) {
          _tmpGalleryId = null;
        } else {
          _tmpGalleryId = _cursor.getInt(_cursorIndexOfGalleryId);
        }
        final boolean _tmpIsCurrent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCurrent);
        _tmpIsCurrent = _tmp != 0;
        final Status _tmpStatus;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
        _tmpStatus = __statusConverters.toStatus(_tmp_1);
        _item = new Zone(_tmpMobileId,_tmpId,_tmpName,_tmpIcon,_tmpColor,_tmpTimer,_tmpCompletedTasksCount,_tmpPosition,_tmpTasksCount,_tmpImage,_tmpGalleryId,_tmpIsCurrent,_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because the only converter is created in a field here rather than supplied by the
  // database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
