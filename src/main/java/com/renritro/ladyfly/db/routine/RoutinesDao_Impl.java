/*
 * Stores routine records in the `routines` table of a Room database and reads them back as
 * RoutineEntity objects. Writes go through three statement adapters and three shared prepared
 * statements, all built once in the constructor. The adapters are an abort-on-conflict insert, a
 * replace-on-conflict insert and an update keyed on mobile_id; the prepared statements handle the
 * status update, the single delete and the full clear. Status, days and months pass through the
 * two converter fields in both directions. Every write runs inside a transaction that is marked
 * successful only after its statement completes and is ended in a finally block, so an exception
 * rolls it back. Methods returning Single or Flowable touch the database only when subscribed,
 * while the plain methods run at once on the calling thread.
 */
package com.renritro.ladyfly.db.routine;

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

import com.renritro.ladyfly.data.entity.RoutinesDays;
import com.renritro.ladyfly.data.entity.RoutinesMonths;
import com.renritro.ladyfly.db.Status;
import com.renritro.ladyfly.db.StatusConverters;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the abstract RoutinesDao against a single RoomDatabase. Every adapter and prepared
 * statement below is tied to that database at construction and reused for the lifetime of this
 * object.
 */
@SuppressWarnings("unchecked")
public final class RoutinesDao_Impl extends RoutinesDao {
  /**
   * Every transaction and query in this class goes through this database, and the adapters and
   * shared statements are bound to it as well.
   */
  private final RoomDatabase __db;

  /**
   * Used only by create; a row that conflicts with an existing key makes the insert throw instead
   * of overwriting.
   */
  private final EntityInsertionAdapter<RoutineEntity> __insertionAdapterOfRoutineEntity;

  /**
   * Used by insertAll and insertAllSync; a conflicting row is replaced, so re-inserting known
   * routines overwrites them.
   */
  private final EntityInsertionAdapter<RoutineEntity> __insertionAdapterOfRoutineEntity_1;

  /**
   * Used by update and updateAll; it matches the target row by the entity's mobile_id.
   */
  private final EntityDeletionOrUpdateAdapter<RoutineEntity> __updateAdapterOfRoutineEntity;

  /**
   * Each SharedSQLiteStatement hands out one compiled statement. Callers acquire it, bind it,
   * execute it and release it, and the release must happen even on failure so the next call can
   * reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  /**
   * Turns Status into text on writes and back on reads, so both directions must stay in agreement
   * or stored statuses stop matching the IN filters.
   */
  private final StatusConverters __statusConverters = new StatusConverters();

  /**
   * Serializes the days and months lists into single text columns and parses them back when rows
   * are read.
   */
  private final RoutinesDaysConverters __routinesDaysConverters = new RoutinesDaysConverters();

  /**
   * Only SQL text and binding rules are set up here, and nothing runs against the database yet.
   * Every adapter and statement shares the same database instance.
   */
  public RoutinesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoutineEntity = new EntityInsertionAdapter<RoutineEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholder n takes the nth column listed. For example, position is the 11th column, so
        // bind writes it at index 11. A change to the column list must be mirrored in all three
        // bind methods and in every cursor-reading method.
        return "INSERT OR ABORT INTO `routines` (`mobile_id`,`id`,`color`,`completed_tasks_count`,`created_at`,`edited_at`,`icon`,`is_notification`,`name`,`notification_time`,`position`,`sound`,`tasks_count`,`timer`,`updated_at`,`status`,`days`,`months`,`auto_reset`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoutineEntity value) {
        // Nullable references bind SQL NULL explicitly, because bindString and bindLong need a
        // real value.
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
        // Primitive fields are never null, so they bind without a check.
        stmt.bindLong(3, value.getColor());
        stmt.bindLong(4, value.getCompletedTasksCount());
        if (value.getCreatedAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCreatedAt());
        }
        if (value.getEditedAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getEditedAt());
        }
        stmt.bindLong(7, value.getIcon());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The read paths map
        // any nonzero value back to true.
        _tmp = value.isNotification() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getName());
        }
        if (value.getNotificationTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNotificationTime());
        }
        stmt.bindLong(11, value.getPosition());
        if (value.getSound() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSound());
        }
        stmt.bindLong(13, value.getTasksCount());
        stmt.bindLong(14, value.getTimer());
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getUpdatedAt());
        }
        final String _tmp_1;
        // The status is stored as the converter's text. A null result from the converter leaves
        // the column NULL.
        _tmp_1 = __statusConverters.fromStatus(value.getStatus());
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_1);
        }
        final String _tmp_2;
        // The days list is stored as one string produced by the converter, and a null result
        // becomes NULL.
        _tmp_2 = __routinesDaysConverters.fromDays(value.getDays());
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_2);
        }
        final String _tmp_3;
        // The months list is stored the same way as days, through its own converter method.
        _tmp_3 = __routinesDaysConverters.fromMonths(value.getMonths());
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_3);
        }
        final int _tmp_4;
        // auto_reset uses the same 1/0 encoding as is_notification.
        _tmp_4 = value.getAutoReset() ? 1 : 0;
        stmt.bindLong(19, _tmp_4);
      }
    };
    this.__insertionAdapterOfRoutineEntity_1 = new EntityInsertionAdapter<RoutineEntity>(__db) {
      @Override
      public String createQuery() {
        // This uses the same column list and binding as the abort adapter, but with OR REPLACE. A
        // row that clashes on a unique or primary key is deleted and the new one inserted, so a
        // batch of known routines overwrites rather than fails.
        return "INSERT OR REPLACE INTO `routines` (`mobile_id`,`id`,`color`,`completed_tasks_count`,`created_at`,`edited_at`,`icon`,`is_notification`,`name`,`notification_time`,`position`,`sound`,`tasks_count`,`timer`,`updated_at`,`status`,`days`,`months`,`auto_reset`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoutineEntity value) {
        // The binding mirrors the abort adapter index for index; the two must stay identical.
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
        stmt.bindLong(3, value.getColor());
        stmt.bindLong(4, value.getCompletedTasksCount());
        if (value.getCreatedAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCreatedAt());
        }
        if (value.getEditedAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getEditedAt());
        }
        stmt.bindLong(7, value.getIcon());
        final int _tmp;
        _tmp = value.isNotification() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getName());
        }
        if (value.getNotificationTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNotificationTime());
        }
        stmt.bindLong(11, value.getPosition());
        if (value.getSound() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSound());
        }
        stmt.bindLong(13, value.getTasksCount());
        stmt.bindLong(14, value.getTimer());
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getUpdatedAt());
        }
        final String _tmp_1;
        _tmp_1 = __statusConverters.fromStatus(value.getStatus());
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __routinesDaysConverters.fromDays(value.getDays());
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __routinesDaysConverters.fromMonths(value.getMonths());
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_3);
        }
        final int _tmp_4;
        _tmp_4 = value.getAutoReset() ? 1 : 0;
        stmt.bindLong(19, _tmp_4);
      }
    };
    this.__updateAdapterOfRoutineEntity = new EntityDeletionOrUpdateAdapter<RoutineEntity>(__db) {
      @Override
      public String createQuery() {
        // This sets all 19 columns and locates the row by the entity's own mobile_id. Because the
        // value written to mobile_id equals the value matched in WHERE, this statement cannot move
        // a row to a different mobile_id.
        return "UPDATE OR ABORT `routines` SET `mobile_id` = ?,`id` = ?,`color` = ?,`completed_tasks_count` = ?,`created_at` = ?,`edited_at` = ?,`icon` = ?,`is_notification` = ?,`name` = ?,`notification_time` = ?,`position` = ?,`sound` = ?,`tasks_count` = ?,`timer` = ?,`updated_at` = ?,`status` = ?,`days` = ?,`months` = ?,`auto_reset` = ? WHERE `mobile_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoutineEntity value) {
        // Indices 1 to 19 follow the SET list in order, the same layout as the insert adapters.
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
        stmt.bindLong(3, value.getColor());
        stmt.bindLong(4, value.getCompletedTasksCount());
        if (value.getCreatedAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCreatedAt());
        }
        if (value.getEditedAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getEditedAt());
        }
        stmt.bindLong(7, value.getIcon());
        final int _tmp;
        _tmp = value.isNotification() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getName());
        }
        if (value.getNotificationTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNotificationTime());
        }
        stmt.bindLong(11, value.getPosition());
        if (value.getSound() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSound());
        }
        stmt.bindLong(13, value.getTasksCount());
        stmt.bindLong(14, value.getTimer());
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getUpdatedAt());
        }
        final String _tmp_1;
        _tmp_1 = __statusConverters.fromStatus(value.getStatus());
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __routinesDaysConverters.fromDays(value.getDays());
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __routinesDaysConverters.fromMonths(value.getMonths());
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_3);
        }
        final int _tmp_4;
        _tmp_4 = value.getAutoReset() ? 1 : 0;
        stmt.bindLong(19, _tmp_4);
        // Placeholder 20 feeds the WHERE clause. A null mobileId binds NULL, and since NULL = NULL
        // is not true in SQL, no row matches and the update counts 0.
        if (value.getMobileId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMobileId());
        }
      }
    };
    // This changes only the status column of rows with the given mobile_id, leaving every other
    // column as stored.
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE routines SET status = ? WHERE mobile_id = ?";
        return _query;
      }
    };
    // This removes rows with one mobile_id from routines; rows in other tables are left as they
    // are.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM routines WHERE mobile_id = ?";
        return _query;
      }
    };
    // With no WHERE clause, this removes every row of routines.
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM routines";
        return _query;
      }
    };
  }

  /**
   * The insert is deferred until subscription, and each subscription runs it again. A key conflict
   * makes the Single emit an error, and the transaction is then rolled back.
   */
  @Override
  public Single<Long> create(final RoutineEntity routine) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId yields the SQLite rowid of the new row, which becomes the Single's
          // value.
          long _result = __insertionAdapterOfRoutineEntity.insertAndReturnId(routine);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * The whole list is inserted in one transaction, so a failure on any element rolls back the
   * elements already written. The returned ids follow the order of the input list.
   */
  @Override
  public Single<List<Long>> insertAll(final List<RoutineEntity> routines) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfRoutineEntity_1.insertAndReturnIdsList(routines);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * This is the blocking counterpart of insertAll, using the same replace-on-conflict adapter but
   * returning no ids. Room's assertNotSuspendingTransaction guard rejects the call while a
   * suspending transaction is open on this database.
   */
  @Override
  public void insertAllSync(final List<RoutineEntity> routines) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoutineEntity_1.insert(routines);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Emits the number of rows changed: 1 if a row with this mobile_id exists, or 0 if none does, in
   * which case no error is raised.
   */
  @Override
  public Single<Integer> update(final RoutineEntity routine) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // The total starts at 0 and receives the count from handle, which runs the bound UPDATE
          // once.
          _total +=__updateAdapterOfRoutineEntity.handle(routine);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * handleMultiple runs the update once per element and sums the counts. For example, three
   * routines of which two exist in the table yield 2, and an empty varargs call yields 0.
   */
  @Override
  public Single<Integer> updateAll(final RoutineEntity... routine) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__updateAdapterOfRoutineEntity.handleMultiple(routine);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Runs the inherited implementation inside one transaction, so its clearing and inserting commit
   * together or roll back together if anything throws. A transactional method of this class called
   * from it nests inside this transaction and is committed only when this one ends successfully.
   */
  @Override
  public void clearAndInsertAll(final List<RoutineEntity> items) {
    __db.beginTransaction();
    try {
      super.clearAndInsertAll(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The status and id are bound before the transaction opens. The Single emits how many rows had
   * this mobile_id, and 0 means no row was updated.
   */
  @Override
  public Single<Integer> updateStatus(final String id, final Status status) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The shared statement is held from here until the finally block below, so it is not
        // handed to another caller mid-use.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
        int _argIndex = 1;
        final String _tmp;
        // The status goes through the same converter as the adapters, so it is stored in the same
        // text form.
        _tmp = __statusConverters.fromStatus(status);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        // Index 2 is the WHERE value; a null id binds NULL and matches no row.
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows the UPDATE changed.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // The release comes after endTransaction and inside finally, so the statement returns to
          // its slot even when the update throws.
          __preparedStmtOfUpdateStatus.release(_stmt);
        }
      }
    });
  }

  /**
   * Runs synchronously on the caller's thread, and the count of deleted rows is discarded.
   */
  @Override
  public void delete(final String mobileId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding and released in the finally block after the
    // transaction ends.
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

  /**
   * Runs synchronously and empties the routines table in one transaction. Rows of the tasks table
   * are not touched by this statement.
   */
  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // No arguments are bound because the statement has no placeholders.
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

  /**
   * Builds SQL with three IN lists, each sized to the number of statuses n. The first two sit in
   * subqueries that count a routine's tasks, all of them and then only those with is_done = 1,
   * where parent_id equals the routine's mobile_id. The third filters the routines themselves, and
   * results are ordered by position ascending.
   */
  @Override
  public Flowable<List<RoutineEntity>> getBy(final Status... status) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // The subquery aliases reuse the names tasks_count and completed_tasks_count, which SELECT *
    // already returns from routines. The result row therefore carries each of those names twice.
    _stringBuilder.append(",  (SELECT COUNT(*) FROM tasks WHERE status IN (");
    final int _inputSize = status.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND parent_id = r.mobile_id) as tasks_count, (SELECT COUNT(*) FROM tasks WHERE status IN (");
    final int _inputSize_1 = status.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") AND parent_id = r.mobile_id AND is_done = 1) as completed_tasks_count FROM routines as r WHERE status IN (");
    final int _inputSize_2 = status.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(") ORDER BY position asc");
    final String _sql = _stringBuilder.toString();
    // With n statuses the query needs 3n arguments. For example, two statuses give "(?,?)" three
    // times and an argCount of 6.
    final int _argCount = 0 + _inputSize + _inputSize_1 + _inputSize_2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // The same statuses are bound once for each of the three IN clauses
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
    // The second block starts right after the first. With n = 2, the first block fills indices 1
    // and 2, and this one starts at 3.
    _argIndex = 1 + _inputSize;
    for (Status _item_1 : status) {
      final String _tmp_1;
      _tmp_1 = __statusConverters.fromStatus(_item_1);
      if (_tmp_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_1);
      }
      _argIndex ++;
    }
    // The third block starts after both earlier blocks. With n = 2 it starts at 5 and fills 5 and
    // 6, the last of the 6 arguments.
    _argIndex = 1 + _inputSize + _inputSize_1;
    for (Status _item_2 : status) {
      final String _tmp_2;
      _tmp_2 = __statusConverters.fromStatus(_item_2);
      if (_tmp_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_2);
      }
      _argIndex ++;
    }
    // The Flowable runs the callable on subscription and again whenever the tasks or routines
    // table is invalidated. A change to any task therefore refreshes the counts. The false
    // argument means the query is not run inside a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"tasks","routines"}, new Callable<List<RoutineEntity>>() {
      @Override
      public List<RoutineEntity> call() throws Exception {
        // Each emission opens a fresh cursor and closes it in finally, while the bound statement
        // stays alive so later re-runs can reuse it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up once per run rather than per row, and any missing column
          // throws before rows are read.
          final int _cursorIndexOfMobileId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfCompletedTasksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_tasks_count");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfEditedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "edited_at");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfIsNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notification");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNotificationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_time");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfSound = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
          final int _cursorIndexOfTasksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tasks_count");
          final int _cursorIndexOfTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "timer");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
          final int _cursorIndexOfMonths = CursorUtil.getColumnIndexOrThrow(_cursor, "months");
          final int _cursorIndexOfAutoReset = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_reset");
          final int _cursorIndexOfTasksCount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tasks_count");
          final int _cursorIndexOfCompletedTasksCount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_tasks_count");
          // The list is presized to the row count so adding rows does not reallocate it.
          final List<RoutineEntity> _result = new ArrayList<RoutineEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RoutineEntity _item;
            final String _tmpMobileId;
            _tmpMobileId = _cursor.getString(_cursorIndexOfMobileId);
            final Integer _tmpId;
            // getInt cannot represent NULL, so nullable columns are checked first to keep a stored
            // NULL as null rather than a number.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final int _tmpColor;
            _tmpColor = _cursor.getInt(_cursorIndexOfColor);
            final int _tmpCompletedTasksCount;
            _tmpCompletedTasksCount = _cursor.getInt(_cursorIndexOfCompletedTasksCount);
            final Integer _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
            }
            final Integer _tmpEditedAt;
            if (_cursor.isNull(_cursorIndexOfEditedAt)) {
              _tmpEditedAt = null;
            } else {
              _tmpEditedAt = _cursor.getInt(_cursorIndexOfEditedAt);
            }
            final int _tmpIcon;
            _tmpIcon = _cursor.getInt(_cursorIndexOfIcon);
            final boolean _tmpIsNotification;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsNotification);
            // Any nonzero stored value reads back as true, matching the 1/0 encoding used on
            // insert.
            _tmpIsNotification = _tmp_1 != 0;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpNotificationTime;
            _tmpNotificationTime = _cursor.getString(_cursorIndexOfNotificationTime);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final String _tmpSound;
            _tmpSound = _cursor.getString(_cursorIndexOfSound);
            final int _tmpTasksCount;
            _tmpTasksCount = _cursor.getInt(_cursorIndexOfTasksCount);
            final int _tmpTimer;
            _tmpTimer = _cursor.getInt(_cursorIndexOfTimer);
            final Integer _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getInt(_cursorIndexOfUpdatedAt);
            }
            final Status _tmpStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            // The text is turned back into a Status by the same converter used on writes.
            _tmpStatus = __statusConverters.toStatus(_tmp_2);
            final ArrayList<RoutinesDays> _tmpDays;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfDays);
            // The stored string is parsed back into the days list by the converter that produced
            // it.
            _tmpDays = __routinesDaysConverters.toDays(_tmp_3);
            final ArrayList<RoutinesMonths> _tmpMonths;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfMonths);
            _tmpMonths = __routinesDaysConverters.toMonths(_tmp_4);
            final boolean _tmpAutoReset;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfAutoReset);
            _tmpAutoReset = _tmp_5 != 0;
            final int _tmpTasksCount_1;
            _tmpTasksCount_1 = _cursor.getInt(_cursorIndexOfTasksCount_1);
            final int _tmpCompletedTasksCount_1;
            _tmpCompletedTasksCount_1 = _cursor.getInt(_cursorIndexOfCompletedTasksCount_1);
            // Constructor arguments follow RoutineEntity's parameter order, which also matches the
            // column order of the insert SQL.
            _item = new RoutineEntity(_tmpMobileId,_tmpId,_tmpColor,_tmpCompletedTasksCount,_tmpCreatedAt,_tmpEditedAt,_tmpIcon,_tmpIsNotification,_tmpName,_tmpNotificationTime,_tmpPosition,_tmpSound,_tmpTasksCount,_tmpTimer,_tmpUpdatedAt,_tmpStatus,_tmpDays,_tmpMonths,_tmpAutoReset);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query cannot be released after the first run, because the Flowable may re-run it
      // on every table change. Instead it returns to Room's pool only when this callable is
      // finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * This blocking query filters by status with a single IN list of n arguments and orders by
   * position. Unlike getBy, it returns the tasks_count and completed_tasks_count values as stored
   * in routines instead of counting the tasks table.
   */
  @Override
  public List<RoutineEntity> getByAsList(final Status... status) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM routines WHERE status IN (");
    final int _inputSize = status.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY position asc");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // The statuses are bound at indices 1 through n, in the order they were passed.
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
    // Room's guard rejects this blocking read while a suspending transaction is open on the
    // database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMobileId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfCompletedTasksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_tasks_count");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfEditedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "edited_at");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIsNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notification");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNotificationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_time");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfSound = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
      final int _cursorIndexOfTasksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tasks_count");
      final int _cursorIndexOfTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "timer");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
      final int _cursorIndexOfMonths = CursorUtil.getColumnIndexOrThrow(_cursor, "months");
      final int _cursorIndexOfAutoReset = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_reset");
      // The list is presized to the cursor's row count.
      final List<RoutineEntity> _result = new ArrayList<RoutineEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RoutineEntity _item_1;
        final String _tmpMobileId;
        _tmpMobileId = _cursor.getString(_cursorIndexOfMobileId);
        final Integer _tmpId;
        // The nullable id keeps a stored NULL as null instead of reading it as a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        final int _tmpCompletedTasksCount;
        _tmpCompletedTasksCount = _cursor.getInt(_cursorIndexOfCompletedTasksCount);
        final Integer _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
        }
        final Integer _tmpEditedAt;
        if (_cursor.isNull(_cursorIndexOfEditedAt)) {
          _tmpEditedAt = null;
        } else {
          _tmpEditedAt = _cursor.getInt(_cursorIndexOfEditedAt);
        }
        final int _tmpIcon;
        _tmpIcon = _cursor.getInt(_cursorIndexOfIcon);
        final boolean _tmpIsNotification;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNotification);
        // A nonzero stored value becomes true.
        _tmpIsNotification = _tmp_1 != 0;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpNotificationTime;
        _tmpNotificationTime = _cursor.getString(_cursorIndexOfNotificationTime);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmpSound;
        _tmpSound = _cursor.getString(_cursorIndexOfSound);
        final int _tmpTasksCount;
        _tmpTasksCount = _cursor.getInt(_cursorIndexOfTasksCount);
        final int _tmpTimer;
        _tmpTimer = _cursor.getInt(_cursorIndexOfTimer);
        final Integer _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getInt(_cursorIndexOfUpdatedAt);
        }
        final Status _tmpStatus;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
        // The status text is converted back with the shared converter, so it must match the form
        // used on writes.
        _tmpStatus = __statusConverters.toStatus(_tmp_2);
        final ArrayList<RoutinesDays> _tmpDays;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfDays);
        _tmpDays = __routinesDaysConverters.toDays(_tmp_3);
        final ArrayList<RoutinesMonths> _tmpMonths;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfMonths);
        _tmpMonths = __routinesDaysConverters.toMonths(_tmp_4);
        final boolean _tmpAutoReset;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfAutoReset);
        _tmpAutoReset = _tmp_5 != 0;
        // The entity is built in the same argument order as in getBy.
        _item_1 = new RoutineEntity(_tmpMobileId,_tmpId,_tmpColor,_tmpCompletedTasksCount,_tmpCreatedAt,_tmpEditedAt,_tmpIcon,_tmpIsNotification,_tmpName,_tmpNotificationTime,_tmpPosition,_tmpSound,_tmpTasksCount,_tmpTimer,_tmpUpdatedAt,_tmpStatus,_tmpDays,_tmpMonths,_tmpAutoReset);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // Both the cursor and the query are released in finally, so an exception while reading rows
      // still returns the statement to Room's pool.
      _statement.release();
    }
  }

  /**
   * This blocking read returns every routine ordered by position ascending, with no filter and no
   * bound arguments.
   */
  @Override
  public List<RoutineEntity> getAllSync() {
    final String _sql = "SELECT * FROM routines ORDER BY position asc";
    // The query is acquired with 0 arguments because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The read runs directly on the caller's thread after the suspending-transaction guard.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMobileId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfCompletedTasksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_tasks_count");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfEditedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "edited_at");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIsNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notification");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNotificationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_time");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfSound = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
      final int _cursorIndexOfTasksCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tasks_count");
      final int _cursorIndexOfTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "timer");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
      final int _cursorIndexOfMonths = CursorUtil.getColumnIndexOrThrow(_cursor, "months");
      final int _cursorIndexOfAutoReset = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_reset");
      // The list is presized to the number of rows in the cursor.
      final List<RoutineEntity> _result = new ArrayList<RoutineEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RoutineEntity _item;
        final String _tmpMobileId;
        _tmpMobileId = _cursor.getString(_cursorIndexOfMobileId);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        final int _tmpCompletedTasksCount;
        _tmpCompletedTasksCount = _cursor.getInt(_cursorIndexOfCompletedTasksCount);
        final Integer _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
        }
        final Integer _tmpEditedAt;
        if (_cursor.isNull(_cursorIndexOfEditedAt)) {
          _tmpEditedAt = null;
        } else {
          _tmpEditedAt = _cursor.getInt(_cursorIndexOfEditedAt);
        }
        final int _tmpIcon;
        _tmpIcon = _cursor.getInt(_cursorIndexOfIcon);
        final boolean _tmpIsNotification;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsNotification);
        // A nonzero stored value reads back as true, matching the insert encoding.
        _tmpIsNotification = _tmp != 0;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpNotificationTime;
        _tmpNotificationTime = _cursor.getString(_cursorIndexOfNotificationTime);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmpSound;
        _tmpSound = _cursor.getString(_cursorIndexOfSound);
        final int _tmpTasksCount;
        _tmpTasksCount = _cursor.getInt(_cursorIndexOfTasksCount);
        final int _tmpTimer;
        _tmpTimer = _cursor.getInt(_cursorIndexOfTimer);
        final Integer _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getInt(_cursorIndexOfUpdatedAt);
        }
        final Status _tmpStatus;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
        // The status column is converted back to a Status by the shared converter.
        _tmpStatus = __statusConverters.toStatus(_tmp_1);
        final ArrayList<RoutinesDays> _tmpDays;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDays);
        _tmpDays = __routinesDaysConverters.toDays(_tmp_2);
        final ArrayList<RoutinesMonths> _tmpMonths;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfMonths);
        // The stored months string is parsed back into the months list.
        _tmpMonths = __routinesDaysConverters.toMonths(_tmp_3);
        final boolean _tmpAutoReset;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfAutoReset);
        _tmpAutoReset = _tmp_4 != 0;
        // The entity is built in the same constructor order as in the other read methods.
        _item = new RoutineEntity(_tmpMobileId,_tmpId,_tmpColor,_tmpCompletedTasksCount,_tmpCreatedAt,_tmpEditedAt,_tmpIcon,_tmpIsNotification,_tmpName,_tmpNotificationTime,_tmpPosition,_tmpSound,_tmpTasksCount,_tmpTimer,_tmpUpdatedAt,_tmpStatus,_tmpDays,_tmpMonths,_tmpAutoReset);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released after the cursor is closed, even when reading throws.
      _statement.release();
    }
  }
}
