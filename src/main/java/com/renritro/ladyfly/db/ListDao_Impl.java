/*
 * Stores and reads TaskList rows in the `list` table through a RoomDatabase, filling in the
 * abstract ListDao. Writes use three adapters built once in the constructor: an insert that aborts
 * on conflict, an insert that replaces on conflict, and an update matched on mobile_id. Three
 * fixed statements handle delete, status change and clearing the table. Reads turn each cursor row
 * back into a TaskList one column at a time. Methods that return Single or Flowable only describe
 * the work and touch the database when subscribed, while the rest run on the calling thread.
 * Status goes through one shared StatusConverters whenever it is written or read.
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

import com.renritro.ladyfly.data.entity.TaskList;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps TaskList to the `list` table, written in the form Room 2.5.0 generates from
 * ListDao's annotations.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ListDao_Impl extends ListDao {
  // The database handle that every adapter, statement, transaction and query in this class runs
  // against.
  private final RoomDatabase __db;

  // Used only by create. A constraint conflict makes the insert fail and throw rather than
  // overwrite an existing row.
  private final EntityInsertionAdapter<TaskList> __insertionAdapterOfTaskList;

  // Used by insertAll and insertAllSync. A row that conflicts with an existing one replaces it
  // instead of failing.
  private final EntityInsertionAdapter<TaskList> __insertionAdapterOfTaskList_1;

  // Used only by update. It rewrites every column of the row whose mobile_id equals the entity's
  // mobile_id.
  private final EntityDeletionOrUpdateAdapter<TaskList> __updateAdapterOfTaskList;

  // Each shared statement is handed out by acquire and must be given back by release, so one
  // compiled statement can be reused across calls.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  // The one converter instance that every bind and read path uses to store status as text and to
  // turn that text back into a Status.
  private final StatusConverters __statusConverters = new StatusConverters();

  // Only wires the adapters and statements to this database. Each one supplies its SQL through
  // createQuery, and values are bound per call, so nothing here binds or reads a row.
  public ListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskList = new EntityInsertionAdapter<TaskList>(__db) {
      @Override
      public String createQuery() {
        // The bind indices below follow this column order, with mobile_id at 1 through status at
        // 9. Reordering columns here without changing the bind calls would put values in the wrong
        // columns.
        return "INSERT OR ABORT INTO `list` (`mobile_id`,`name`,`icon`,`color`,`id`,`position`,`tasksCount`,`completedTasksCount`,`status`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskList value) {
        // Each boxed field is checked for null before binding. Passing a null Integer straight to
        // bindLong would throw a NullPointerException while unboxing, so the column gets SQL NULL
        // instead.
        if (value.getMobileId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMobileId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(3);
        } else {
          // The Integer is widened to long for binding. Read paths get it back with getInt.
          stmt.bindLong(3, value.getIcon());
        }
        if (value.getColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getColor());
        }
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getId());
        }
        if (value.getPosition() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getPosition());
        }
        if (value.getTasksCount() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTasksCount());
        }
        if (value.getCompletedTasksCount() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCompletedTasksCount());
        }
        // Status is not bound directly. It is turned into text by the shared converter, and a null
        // result is stored as NULL.
        final String _tmp;
        _tmp = __statusConverters.fromStatus(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
      }
    };
    this.__insertionAdapterOfTaskList_1 = new EntityInsertionAdapter<TaskList>(__db) {
      @Override
      public String createQuery() {
        // The same nine columns as the abort insert. On a conflict, SQLite removes the clashing
        // row and inserts this one in its place.
        return "INSERT OR REPLACE INTO `list` (`mobile_id`,`name`,`icon`,`color`,`id`,`position`,`tasksCount`,`completedTasksCount`,`status`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      // Identical to the abort adapter's binding. Both must stay in step with their column lists.
      @Override
      public void bind(SupportSQLiteStatement stmt, TaskList value) {
        if (value.getMobileId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMobileId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getIcon());
        }
        if (value.getColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getColor());
        }
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getId());
        }
        if (value.getPosition() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getPosition());
        }
        if (value.getTasksCount() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTasksCount());
        }
        if (value.getCompletedTasksCount() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCompletedTasksCount());
        }
        final String _tmp;
        _tmp = __statusConverters.fromStatus(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
      }
    };
    this.__updateAdapterOfTaskList = new EntityDeletionOrUpdateAdapter<TaskList>(__db) {
      @Override
      public String createQuery() {
        // Ten placeholders: nine for SET and a tenth for the WHERE key. mobile_id is set to the
        // same value it is matched on, so the key itself never changes.
        return "UPDATE OR ABORT `list` SET `mobile_id` = ?,`name` = ?,`icon` = ?,`color` = ?,`id` = ?,`position` = ?,`tasksCount` = ?,`completedTasksCount` = ?,`status` = ? WHERE `mobile_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskList value) {
        if (value.getMobileId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMobileId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getIcon());
        }
        if (value.getColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getColor());
        }
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getId());
        }
        if (value.getPosition() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getPosition());
        }
        if (value.getTasksCount() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTasksCount());
        }
        if (value.getCompletedTasksCount() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCompletedTasksCount());
        }
        final String _tmp;
        _tmp = __statusConverters.fromStatus(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        // Index 10 is the WHERE key. If mobile_id is null, `mobile_id = NULL` is never true in
        // SQL, so the update touches no row and reports 0.
        if (value.getMobileId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMobileId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null argument binds NULL, which matches no row for the same reason as in the update.
        final String _query = "DELETE FROM list WHERE mobile_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the status text and parameter 2 the mobile_id. updateStatus binds them in
        // that order.
        final String _query = "UPDATE list SET status = ? WHERE mobile_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Takes no parameters and removes every row in the table.
        final String _query = "DELETE FROM list";
        return _query;
      }
    };
  }

  @Override
  public Single<Long> create(final TaskList list) {
    // Single.fromCallable delays the insert until subscription, and each new subscription runs it
    // again. It runs on whatever scheduler the subscriber picks.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the new row's rowid. Under OR ABORT a conflict throws instead, and the
          // exception reaches the Single as an error.
          long _result = __insertionAdapterOfTaskList.insertAndReturnId(list);
          // Marked successful only after the insert returns. If the insert throws, endTransaction
          // in finally rolls back instead of committing.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<Long>> insertAll(final List<TaskList> lists) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns one rowid per input entity, in the list's order; an empty input gives an empty
          // list. All rows share one transaction, so a failure undoes the whole batch.
          List<Long> _result = __insertionAdapterOfTaskList_1.insertAndReturnIdsList(lists);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void insertAllSync(final List<TaskList> lists) {
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // throws if it is.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same REPLACE insert as insertAll, but row ids are discarded and the work runs at once on
      // the calling thread.
      __insertionAdapterOfTaskList_1.insert(lists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<Integer> update(final TaskList taskList) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // handle returns how many rows changed. That is 1 when a row with that mobile_id exists
        // and 0 when none does, and the count is passed on as the Single's value.
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__updateAdapterOfTaskList.handle(taskList);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void reinsertAll(final List<TaskList> lists) {
    // The superclass does the actual work. Any transaction it opens on this database nests inside
    // this one, so all its steps commit together or roll back together.
    __db.beginTransaction();
    try {
      super.reinsertAll(lists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String mobileId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement, or a new one if another caller holds it. It must be
    // released in the finally below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (mobileId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mobileId);
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so callers cannot tell whether a row existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, and even on failure, so the shared statement is freed for
      // the next call.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public Single<Integer> updateStatus(final String id, final Status status) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is acquired inside the callable, so nothing is held until subscription.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
        int _argIndex = 1;
        final String _tmp;
        // A status that converts to null is bound as NULL and stored as NULL.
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
          // The Single yields the number of rows changed, for example 0 when no row has that
          // mobile_id.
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

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // Unlike the Single-returning methods, this runs immediately on the caller's thread.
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

  @Override
  public List<TaskList> getAllSync() {
    // There is no ORDER BY, so the order of the returned rows is up to SQLite.
    final String _sql = "SELECT * FROM list";
    // Takes a pooled query object with zero arguments. The finally block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag asks DBUtil not to copy the cursor, so rows are read straight from the live
    // cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop. A missing column throws here
      // rather than yielding wrong data.
      final int _cursorIndexOfMobileId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfTasksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tasksCount");
      final int _cursorIndexOfCompletedTasksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "completedTasksCount");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Sized from the row count so the list does not grow while filling.
      final List<TaskList> _result = new ArrayList<TaskList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskList _item;
        final String _tmpMobileId;
        // getString gives null for a NULL column, so the text fields need no explicit check.
        _tmpMobileId = _cursor.getString(_cursorIndexOfMobileId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final Integer _tmpIcon;
        // The isNull check is needed because getInt returns 0 for NULL. Without it, a stored NULL
        // icon would come back as 0.
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getInt(_cursorIndexOfIcon);
        }
        final Integer _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        }
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final Integer _tmpPosition;
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null;
        } else {
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        }
        final Integer _tmpTasksCount;
        if (_cursor.isNull(_cursorIndexOfTasksCount)) {
          _tmpTasksCount = null;
        } else {
          _tmpTasksCount = _cursor.getInt(_cursorIndexOfTasksCount);
        }
        final Integer _tmpCompletedTasksCount;
        if (_cursor.isNull(_cursorIndexOfCompletedTasksCount)) {
          _tmpCompletedTasksCount = null;
        } else {
          _tmpCompletedTasksCount = _cursor.getInt(_cursorIndexOfCompletedTasksCount);
        }
        final Status _tmpStatus;
        final String _tmp;
        // The stored text goes back through the converter. A NULL column passes null to toStatus.
        _tmp = _cursor.getString(_cursorIndexOfStatus);
        _tmpStatus = __statusConverters.toStatus(_tmp);
        // Arguments follow the TaskList constructor's parameter order. They are not matched by
        // name, so swapping two Integer columns would compile and still mix up values.
        _item = new TaskList(_tmpMobileId,_tmpName,_tmpIcon,_tmpColor,_tmpId,_tmpPosition,_tmpTasksCount,_tmpCompletedTasksCount,_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<TaskList>> getBy(final Status... status) {
    // The SQL is built per call because the IN list needs one placeholder per status. For example,
    // two statuses give `status IN (?,?)` with two arguments.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM list WHERE status IN (");
    final int _inputSize = status.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // There are no fixed parameters, so the argument count is just the number of statuses.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Statuses are bound at indices 1 to n in varargs order, each turned into text first.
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
    // The Flowable runs the callable once at start and again each time the `list` table is
    // invalidated by a write. The false flag means the query does not run inside a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"list"}, new Callable<List<TaskList>>() {
      @Override
      public List<TaskList> call() throws Exception {
        // The same statement, with bindings fixed when getBy was called, is reused for every
        // re-run. Later changes to the caller's array have no effect.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMobileId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfTasksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tasksCount");
          final int _cursorIndexOfCompletedTasksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "completedTasksCount");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final List<TaskList> _result = new ArrayList<TaskList>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TaskList _item_1;
            final String _tmpMobileId;
            _tmpMobileId = _cursor.getString(_cursorIndexOfMobileId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Integer _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getInt(_cursorIndexOfIcon);
            }
            final Integer _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getInt(_cursorIndexOfColor);
            }
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Integer _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            }
            final Integer _tmpTasksCount;
            if (_cursor.isNull(_cursorIndexOfTasksCount)) {
              _tmpTasksCount = null;
            } else {
              _tmpTasksCount = _cursor.getInt(_cursorIndexOfTasksCount);
            }
            final Integer _tmpCompletedTasksCount;
            if (_cursor.isNull(_cursorIndexOfCompletedTasksCount)) {
              _tmpCompletedTasksCount = null;
            } else {
              _tmpCompletedTasksCount = _cursor.getInt(_cursorIndexOfCompletedTasksCount);
            }
            final Status _tmpStatus;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __statusConverters.toStatus(_tmp_1);
            _item_1 = new TaskList(_tmpMobileId,_tmpName,_tmpIcon,_tmpColor,_tmpId,_tmpPosition,_tmpTasksCount,_tmpCompletedTasksCount,_tmpStatus);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays open because later re-runs still
          // need it.
          _cursor.close();
        }
      }

      // The pooled statement goes back only when this callable is finalized. The emitting Flowable
      // keeps it until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<TaskList> getByAsList(final Status... status) {
    // Builds and binds the same query as getBy, but runs it once, at once, and returns a plain
    // list.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM list WHERE status IN (");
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
    // Checked after building the statement and before querying. Throwing here still leaves the
    // statement unreleased.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMobileId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfTasksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tasksCount");
      final int _cursorIndexOfCompletedTasksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "completedTasksCount");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<TaskList> _result = new ArrayList<TaskList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskList _item_1;
        final String _tmpMobileId;
        _tmpMobileId = _cursor.getString(_cursorIndexOfMobileId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final Integer _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getInt(_cursorIndexOfIcon);
        }
        final Integer _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        }
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final Integer _tmpPosition;
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null;
        } else {
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        }
        final Integer _tmpTasksCount;
        if (_cursor.isNull(_cursorIndexOfTasksCount)) {
          _tmpTasksCount = null;
        } else {
          _tmpTasksCount = _cursor.getInt(_cursorIndexOfTasksCount);
        }
        final Integer _tmpCompletedTasksCount;
        if (_cursor.isNull(_cursorIndexOfCompletedTasksCount)) {
          _tmpCompletedTasksCount = null;
        } else {
          _tmpCompletedTasksCount = _cursor.getInt(_cursorIndexOfCompletedTasksCount);
        }
        final Status _tmpStatus;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
        _tmpStatus = __statusConverters.toStatus(_tmp_1);
        _item_1 = new TaskList(_tmpMobileId,_tmpName,_tmpIcon,_tmpColor,_tmpId,_tmpPosition,_tmpTasksCount,_tmpCompletedTasksCount,_tmpStatus);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getListCount() {
    // Counts every row in the table; there is no filter.
    final String _sql = "SELECT COUNT(*) FROM list";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row. The 0 branch only runs if the cursor has no first row.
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

  // Reports that no converter classes are required from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
