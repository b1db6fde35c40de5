/*
 * Stores and reads Task rows in the `tasks` table through a RoomDatabase, filling in the abstract
 * TasksDao. Tasks are grouped by parent_id: one query selects by parent and a set of statuses, and
 * shared statements reset or delete every task under a parent. Single rows are changed or removed
 * by mobile_id. The layout matches the list DAO: an abort insert, a replace insert and a keyed
 * update adapter, pooled fixed statements released in finally, and cursor rows rebuilt column by
 * column. Booleans are stored as 0/1 integers and status as text through the shared
 * StatusConverters. Single and Flowable methods defer their work until subscribed, while the
 * others block the caller.
 */
package com.renritro.ladyfly.db;

import android.database.Cursor;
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

import com.renritro.ladyfly.data.entity.Task;

import io.reactivex.Flowable;
import io.reactivex.Single;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps Task to the `tasks` table, written in the form Room 2.5.0 generates from
 * TasksDao's annotations.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TasksDao_Impl extends TasksDao {
  // The database handle shared by every adapter, statement, transaction and query here.
  private final RoomDatabase __db;

  // Used only by create. A key conflict aborts the insert and surfaces as an error.
  private final EntityInsertionAdapter<Task> __insertionAdapterOfTask;

  // Used by insertAll and insertAllSync. A conflicting row is replaced rather than rejected.
  private final EntityInsertionAdapter<Task> __insertionAdapterOfTask_1;

  // Used by update. It rewrites all eleven columns of the row matched by mobile_id.
  private final EntityDeletionOrUpdateAdapter<Task> __updateAdapterOfTask;

  // Clears is_done for every task with a given parent_id.
  private final SharedSQLiteStatement __preparedStmtOfResetTasks;

  // Deletes every task with a given parent_id. clearByIdAndInsert's superclass logic presumably
  // relies on this; only the delete itself is shown.
  private final SharedSQLiteStatement __preparedStmtOfClearBy;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  // Shared converter that writes status as text and reads it back for every adapter and query.
  private final StatusConverters __statusConverters = new StatusConverters();

  public TasksDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTask = new EntityInsertionAdapter<Task>(__db) {
      @Override
      public String createQuery() {
        // Eleven columns, bound at indices 1 to 11 in this exact order. Changing one side without
        // the other would shift values into the wrong columns.
        return "INSERT OR ABORT INTO `tasks` (`mobile_id`,`id`,`title`,`is_done`,`parent_id`,`status`,`position`,`destroy`,`routineID`,`listID`,`zoneID`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Task value) {
        // Boxed and String fields are checked for null so SQL NULL is bound instead of unboxing a
        // null into bindLong.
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
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        final int _tmp;
        // SQLite has no boolean type, so done is stored as 1 or 0. The read paths treat any
        // non-zero value as true.
        _tmp = value.getDone() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getParentID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getParentID());
        }
        final String _tmp_1;
        _tmp_1 = __statusConverters.fromStatus(value.getStatus());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        // Position is a primitive int, so it has no null check and is always bound. The read paths
        // also use getInt without isNull, so a NULL there would read back as 0.
        stmt.bindLong(7, value.getPosition());
        final int _tmp_2;
        // destroy is stored the same way as done, as 1 or 0.
        _tmp_2 = value.getDestroy() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        if (value.getRoutineID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getRoutineID());
        }
        if (value.getListID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getListID());
        }
        if (value.getZoneID() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getZoneID());
        }
      }
    };
    this.__insertionAdapterOfTask_1 = new EntityInsertionAdapter<Task>(__db) {
      @Override
      public String createQuery() {
        // Same columns and binding as the abort insert, but with REPLACE on conflict.
        return "INSERT OR REPLACE INTO `tasks` (`mobile_id`,`id`,`title`,`is_done`,`parent_id`,`status`,`position`,`destroy`,`routineID`,`listID`,`zoneID`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Task value) {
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
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        final int _tmp;
        _tmp = value.getDone() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getParentID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getParentID());
        }
        final String _tmp_1;
        _tmp_1 = __statusConverters.fromStatus(value.getStatus());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        stmt.bindLong(7, value.getPosition());
        final int _tmp_2;
        _tmp_2 = value.getDestroy() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        if (value.getRoutineID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getRoutineID());
        }
        if (value.getListID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getListID());
        }
        if (value.getZoneID() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getZoneID());
        }
      }
    };
    this.__updateAdapterOfTask = new EntityDeletionOrUpdateAdapter<Task>(__db) {
      @Override
      public String createQuery() {
        // Twelve placeholders: eleven for SET and the twelfth for the WHERE key on mobile_id.
        return "UPDATE OR ABORT `tasks` SET `mobile_id` = ?,`id` = ?,`title` = ?,`is_done` = ?,`parent_id` = ?,`status` = ?,`position` = ?,`destroy` = ?,`routineID` = ?,`listID` = ?,`zoneID` = ? WHERE `mobile_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Task value) {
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
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        final int _tmp;
        _tmp = value.getDone() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getParentID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getParentID());
        }
        final String _tmp_1;
        _tmp_1 = __statusConverters.fromStatus(value.getStatus());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        stmt.bindLong(7, value.getPosition());
        final int _tmp_2;
        _tmp_2 = value.getDestroy() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        if (value.getRoutineID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getRoutineID());
        }
        if (value.getListID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getListID());
        }
        if (value.getZoneID() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getZoneID());
        }
        // Index 12 repeats mobile_id as the match key. A null key matches no row, so the update
        // changes nothing.
        if (value.getMobileId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMobileId());
        }
      }
    };
    this.__preparedStmtOfResetTasks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only is_done is reset. Status, position and the other columns are left as they are.
        final String _query = "UPDATE tasks SET is_done = 0 WHERE parent_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearBy = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all tasks under the parent at once. A null parent binds NULL and removes
        // nothing.
        final String _query = "DELETE FROM tasks WHERE parent_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tasks WHERE mobile_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The status text binds to parameter 1 and the mobile_id to parameter 2, matching
        // updateStatus.
        final String _query = "UPDATE tasks SET status = ? WHERE mobile_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Single<Long> create(final Task task) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the new rowid. A constraint conflict throws, and the Single reports it as an
          // error.
          long _result = __insertionAdapterOfTask.insertAndReturnId(task);
          // Set only after a successful insert. If an exception skips it, endTransaction rolls the
          // insert back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<Long>> insertAll(final List<Task> tasks) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // One rowid per task, in input order. The whole batch commits or rolls back as a unit.
          List<Long> _result = __insertionAdapterOfTask_1.insertAndReturnIdsList(tasks);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void insertAllSync(final List<Task> tasks) {
    // Room's guard against calling this blocking method from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Discards row ids. Otherwise the same REPLACE batch as insertAll, run at once on the
      // caller's thread.
      __insertionAdapterOfTask_1.insert(tasks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<Unit> update(final Task task) {
    return Single.fromCallable(new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The changed-row count from handle is thrown away. The Single emits Unit.INSTANCE even
          // when no row had that mobile_id.
          __updateAdapterOfTask.handle(task);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void clearByIdAndInsert(final String parentID, final List<Task> list) {
    // Runs the superclass's steps inside one transaction. A failure in any of them rolls all of
    // them back, so the old tasks are not left deleted without their replacements.
    __db.beginTransaction();
    try {
      super.clearByIdAndInsert(parentID, list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void resetTasks(final String id) {
    __db.assertNotSuspendingTransaction();
    // Holds the shared statement from acquire until the finally block releases it, even if the
    // update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetTasks.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // The number of tasks reset is not returned.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is returned whether the transaction
      // committed or rolled back.
      __preparedStmtOfResetTasks.release(_stmt);
    }
  }

  @Override
  public void clearBy(final String parentID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearBy.acquire();
    int _argIndex = 1;
    if (parentID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, parentID);
    }
    __db.beginTransaction();
    try {
      // Deletes every matching child in one statement, inside its own transaction.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearBy.release(_stmt);
    }
  }

  @Override
  public void delete(final String mobileId) {
    __db.assertNotSuspendingTransaction();
    // Same acquire, bind, execute, release sequence as the other fixed statements, keyed on
    // mobile_id.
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

  @Override
  public Single<Unit> updateStatus(final String id, final Status status) {
    return Single.fromCallable(new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired only when the Single is subscribed, and released in the finally below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
        int _argIndex = 1;
        final String _tmp;
        _tmp = __statusConverters.fromStatus(status);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          // The changed-row count is not used. The Single completes with Unit whether or not a row
          // matched.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateStatus.release(_stmt);
        }
      }
    });
  }

  @Override
  public List<Task> getAllSync() {
    // Returns every task regardless of parent or status, in no defined order.
    final String _sql = "SELECT * FROM tasks";
    // A pooled zero-argument query, given back in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All eleven column positions are resolved by name before the loop. A missing column throws
      // immediately.
      final int _cursorIndexOfMobileId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "is_done");
      final int _cursorIndexOfParentID = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfDestroy = CursorUtil.getColumnIndexOrThrow(_cursor, "destroy");
      final int _cursorIndexOfRoutineID = CursorUtil.getColumnIndexOrThrow(_cursor, "routineID");
      final int _cursorIndexOfListID = CursorUtil.getColumnIndexOrThrow(_cursor, "listID");
      final int _cursorIndexOfZoneID = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneID");
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Task _item;
        final String _tmpMobileId;
        _tmpMobileId = _cursor.getString(_cursorIndexOfMobileId);
        final Integer _tmpId;
        // isNull must come first because getInt maps NULL to 0, which would turn an absent id into
        // 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final boolean _tmpDone;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDone);
        // Any non-zero stored value reads as true. For example, 1 gives true and 0 gives false.
        _tmpDone = _tmp != 0;
        final String _tmpParentID;
        _tmpParentID = _cursor.getString(_cursorIndexOfParentID);
        final Status _tmpStatus;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
        // The stored text is mapped back to a Status by the same converter that wrote it.
        _tmpStatus = __statusConverters.toStatus(_tmp_1);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final boolean _tmpDestroy;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDestroy);
        _tmpDestroy = _tmp_2 != 0;
        final Integer _tmpRoutineID;
        if (_cursor.isNull(_cursorIndexOfRoutineID)) {
          _tmpRoutineID = null;
        } else {
          _tmpRoutineID = _cursor.getInt(_cursorIndexOfRoutineID);
        }
        final Integer _tmpListID;
        if (_cursor.isNull(_cursorIndexOfListID)) {
          _tmpListID = null;
        } else {
          _tmpListID = _cursor.getInt(_cursorIndexOfListID);
        }
        final Integer _tmpZoneID;
        if (_cursor.isNull(_cursorIndexOfZoneID)) {
          _tmpZoneID = null;
        } else {
          _tmpZoneID = _cursor.getInt(_cursorIndexOfZoneID);
        }
        // Arguments follow the Task constructor's order. Several are Integer, so a swap would
        // still compile.
        _item = new Task(_tmpMobileId,_tmpId,_tmpTitle,_tmpDone,_tmpParentID,_tmpStatus,_tmpPosition,_tmpDestroy,_tmpRoutineID,_tmpListID,_tmpZoneID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<Task>> getBy(final String parentID, final Status... status) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The fixed parent parameter comes before the IN list. For example, one parent and two
    // statuses give `parent_id = ? AND status IN (?,?)` with three arguments.
    _stringBuilder.append("SELECT * FROM tasks WHERE parent_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND status IN (");
    final int _inputSize = status.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The 1 counts the parent_id placeholder and _inputSize counts the status placeholders.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null parentID binds NULL, and `parent_id = NULL` is never true, so the query returns no
    // rows.
    if (parentID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentID);
    }
    // Statuses start at index 2 because index 1 already holds the parent.
    _argIndex = 2;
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
    // Re-runs the callable and emits a fresh list whenever the `tasks` table is invalidated.
    // Changes to other tables do not trigger it.
    return RxRoom.createFlowable(__db, false, new String[]{"tasks"}, new Callable<List<Task>>() {
      @Override
      public List<Task> call() throws Exception {
        // Reuses the statement bound when getBy was called, so every emission uses the same parent
        // and statuses.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMobileId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "is_done");
          final int _cursorIndexOfParentID = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfDestroy = CursorUtil.getColumnIndexOrThrow(_cursor, "destroy");
          final int _cursorIndexOfRoutineID = CursorUtil.getColumnIndexOrThrow(_cursor, "routineID");
          final int _cursorIndexOfListID = CursorUtil.getColumnIndexOrThrow(_cursor, "listID");
          final int _cursorIndexOfZoneID = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneID");
          final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Task _item_1;
            final String _tmpMobileId;
            _tmpMobileId = _cursor.getString(_cursorIndexOfMobileId);
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final boolean _tmpDone;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDone);
            _tmpDone = _tmp_1 != 0;
            final String _tmpParentID;
            _tmpParentID = _cursor.getString(_cursorIndexOfParentID);
            final Status _tmpStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __statusConverters.toStatus(_tmp_2);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final boolean _tmpDestroy;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDestroy);
            _tmpDestroy = _tmp_3 != 0;
            final Integer _tmpRoutineID;
            if (_cursor.isNull(_cursorIndexOfRoutineID)) {
              _tmpRoutineID = null;
            } else {
              _tmpRoutineID = _cursor.getInt(_cursorIndexOfRoutineID);
            }
            final Integer _tmpListID;
            if (_cursor.isNull(_cursorIndexOfListID)) {
              _tmpListID = null;
            } else {
              _tmpListID = _cursor.getInt(_cursorIndexOfListID);
            }
            final Integer _tmpZoneID;
            if (_cursor.isNull(_cursorIndexOfZoneID)) {
              _tmpZoneID = null;
            } else {
              _tmpZoneID = _cursor.getInt(_cursorIndexOfZoneID);
            }
            _item_1 = new Task(_tmpMobileId,_tmpId,_tmpTitle,_tmpDone,_tmpParentID,_tmpStatus,_tmpPosition,_tmpDestroy,_tmpRoutineID,_tmpListID,_tmpZoneID);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Only the cursor is closed, because later re-runs still need the statement.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is released only when this callable is finalized, after the
        // Flowable no longer holds it.
        _statement.release();
      }
    });
  }

  @Override
  public List<Task> getByAsList(final String parentID, final Status... status) {
    // Builds and binds the same parent-and-status query as getBy, but runs it once on the calling
    // thread and returns the rows directly.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM tasks WHERE parent_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND status IN (");
    final int _inputSize = status.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (parentID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentID);
    }
    _argIndex = 2;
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
    // Checked after binding and before the query runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMobileId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "is_done");
      final int _cursorIndexOfParentID = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfDestroy = CursorUtil.getColumnIndexOrThrow(_cursor, "destroy");
      final int _cursorIndexOfRoutineID = CursorUtil.getColumnIndexOrThrow(_cursor, "routineID");
      final int _cursorIndexOfListID = CursorUtil.getColumnIndexOrThrow(_cursor, "listID");
      final int _cursorIndexOfZoneID = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneID");
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Task _item_1;
        final String _tmpMobileId;
        _tmpMobileId = _cursor.getString(_cursorIndexOfMobileId);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final boolean _tmpDone;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDone);
        _tmpDone = _tmp_1 != 0;
        final String _tmpParentID;
        _tmpParentID = _cursor.getString(_cursorIndexOfParentID);
        final Status _tmpStatus;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
        _tmpStatus = __statusConverters.toStatus(_tmp_2);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final boolean _tmpDestroy;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDestroy);
        _tmpDestroy = _tmp_3 != 0;
        final Integer _tmpRoutineID;
        if (_cursor.isNull(_cursorIndexOfRoutineID)) {
          _tmpRoutineID = null;
        } else {
          _tmpRoutineID = _cursor.getInt(_cursorIndexOfRoutineID);
        }
        final Integer _tmpListID;
        if (_cursor.isNull(_cursorIndexOfListID)) {
          _tmpListID = null;
        } else {
          _tmpListID = _cursor.getInt(_cursorIndexOfListID);
        }
        final Integer _tmpZoneID;
        if (_cursor.isNull(_cursorIndexOfZoneID)) {
          _tmpZoneID = null;
        } else {
          _tmpZoneID = _cursor.getInt(_cursorIndexOfZoneID);
        }
        _item_1 = new Task(_tmpMobileId,_tmpId,_tmpTitle,_tmpDone,_tmpParentID,_tmpStatus,_tmpPosition,_tmpDestroy,_tmpRoutineID,_tmpListID,_tmpZoneID);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed and the pooled statement released whether mapping succeeds or throws.
      _statement.release();
    }
  }

  // Reports that no converter classes are required from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
