/*
 * Stores Event objects in the events table and reads them back, turning the two ArrayList<Long>
 * fields into text with EventConverters and the status into text with StatusConverters. Inserts,
 * updates and status changes are wrapped in RxJava Singles that run only when subscribed, each
 * inside its own transaction, while delete and clearAll run at once on the calling thread. Reads
 * come as blocking lists, a Single for one row, or Flowables that RxRoom re-runs whenever the
 * events table changes. Seven readers map cursor columns to the Event constructor in the same
 * fixed order, so a column or constructor change has to be repeated in each of them.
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

import com.renritro.ladyfly.data.entity.Event;
import com.renritro.ladyfly.data.entity.EventConverters;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps Event to the `events` table, written in the form Room 2.5.0 generates from
 * EventsDao's annotations.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventsDao_Impl implements EventsDao {
  // Every statement, query and transaction here goes through this database, and its invalidation
  // tracker is what re-runs the Flowable reads after events changes.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and binds an Event to its thirteen placeholders; shared
  // by create and insertAll.
  private final EntityInsertionAdapter<Event> __insertionAdapterOfEvent;

  // Holds the UPDATE keyed by mobile_id; used only by update.
  private final EntityDeletionOrUpdateAdapter<Event> __updateAdapterOfEvent;

  // Each SharedSQLiteStatement compiles its SQL once and hands out the same statement through
  // acquire; every caller binds, runs and then releases it in finally so the next caller can reuse
  // it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  // One converter instance of each kind serves every bind and every read in this class.
  private final EventConverters __eventConverters = new EventConverters();

  private final StatusConverters __statusConverters = new StatusConverters();

  // Builds the adapters and shared statements up front; their SQL is compiled on first use rather
  // than here.
  public EventsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means an Event whose mobile_id is already stored replaces that whole row
    // instead of failing.
    this.__insertionAdapterOfEvent = new EntityInsertionAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        // The column order in this list fixes the bind indexes 1 to 13 used below.
        return "INSERT OR REPLACE INTO `events` (`mobile_id`,`id`,`taskName`,`startAt`,`repeat`,`signal`,`repeatType`,`signalType`,`deletedAt`,`completedEvents`,`groupId`,`endTime`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Event value) {
        // mobile_id is a NOT NULL primary key with no default, so a null mobileId makes the insert
        // fail rather than storing a keyless row.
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
        // The Event field name is stored in the taskName column.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // notificationTime is a primitive stored in startAt, so it needs no null check; repeat,
        // signal and their two type fields are primitives too.
        stmt.bindLong(4, value.getNotificationTime());
        stmt.bindLong(5, value.getRepeat());
        stmt.bindLong(6, value.getSignal());
        stmt.bindLong(7, value.getRepeatType());
        stmt.bindLong(8, value.getSignalType());
        final String _tmp;
        // deletedAt becomes text through EventConverters.fromEvent; the column is NOT NULL, so a
        // null from the converter makes the write fail.
        _tmp = __eventConverters.fromEvent(value.getDeletedAt());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __eventConverters.fromEvent(value.getCompletedEvents());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        // groupId and endTime are optional, so NULL is bound when they are absent.
        if (value.getGroupId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getGroupId());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getEndTime());
        }
        final String _tmp_2;
        // Status is stored as the text StatusConverters produces; updateStatus and the status
        // filters use the same conversion, so stored and queried values agree.
        _tmp_2 = __statusConverters.fromStatus(value.getStatus());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_2);
        }
      }
    };
    // UPDATE OR ABORT: on a constraint failure the statement throws, the surrounding transaction
    // is never marked successful, and nothing is written.
    this.__updateAdapterOfEvent = new EntityDeletionOrUpdateAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `events` SET `mobile_id` = ?,`id` = ?,`taskName` = ?,`startAt` = ?,`repeat` = ?,`signal` = ?,`repeatType` = ?,`signalType` = ?,`deletedAt` = ?,`completedEvents` = ?,`groupId` = ?,`endTime` = ?,`status` = ? WHERE `mobile_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Event value) {
        // Placeholders 1 to 13 rewrite every column, including mobile_id, which gets the same
        // value the WHERE clause matched on.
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
        stmt.bindLong(4, value.getNotificationTime());
        stmt.bindLong(5, value.getRepeat());
        stmt.bindLong(6, value.getSignal());
        stmt.bindLong(7, value.getRepeatType());
        stmt.bindLong(8, value.getSignalType());
        final String _tmp;
        _tmp = __eventConverters.fromEvent(value.getDeletedAt());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __eventConverters.fromEvent(value.getCompletedEvents());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getGroupId());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getEndTime());
        }
        final String _tmp_2;
        _tmp_2 = __statusConverters.fromStatus(value.getStatus());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_2);
        }
        // Placeholder 14 is the WHERE key; because it equals placeholder 1, update cannot change
        // an event's key, and an Event whose mobileId is not stored changes zero rows.
        if (value.getMobileId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMobileId());
        }
      }
    };
    // Used by delete; the key is bound on each call.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM events WHERE mobile_id = ?";
        return _query;
      }
    };
    // Used by updateStatus; placeholder 1 takes the status text and placeholder 2 the key.
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE events SET status = ? WHERE mobile_id = ?";
        return _query;
      }
    };
    // Used by clearAll; takes no arguments.
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM events";
        return _query;
      }
    };
  }

  // Single.fromCallable does nothing until subscribed and then runs on the subscriber's thread.
  // The emitted Long is SQLite's rowid from the insert, which for this text-keyed table is not the
  // Event's id column.
  @Override
  public Single<Long> create(final Event event) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // If the insert throws, the finally block ends the transaction without success, so it
          // rolls back and the Single signals the error.
          long _result = __insertionAdapterOfEvent.insertAndReturnId(event);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Ids come back in the order of the input list; all rows go in one transaction, so a failure on
  // any row leaves none of them stored. An empty list yields an empty result.
  @Override
  public Single<List<Long>> insertAll(final List<Event> events) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfEvent.insertAndReturnIdsList(events);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // handle returns the number of rows changed, so the Single emits 1 when the mobile_id was found
  // and 0 when it was not.
  @Override
  public Single<Integer> update(final Event event) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__updateAdapterOfEvent.handle(event);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Runs at once on the calling thread rather than through a Single, so the caller picks the
  // thread.
  @Override
  public void delete(final String mobileId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null mobileId binds NULL, and mobile_id = NULL is never true in SQL, so nothing is
    // deleted.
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
      // The transaction ends before the statement is released, and both happen even when the
      // delete throws.
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // The statement is acquired and bound inside the callable, so each subscription runs the update
  // afresh; the Single emits the number of rows changed, 0 when no event has that key.
  @Override
  public Single<Integer> updateStatus(final String id, final Status status) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
        int _argIndex = 1;
        final String _tmp;
        // Status goes through the same converter used on insert, so the stored text matches what
        // the status filters later look for.
        _tmp = __statusConverters.fromStatus(status);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        // The WHERE key takes index 2; the binding order must follow the placeholders in the SQL.
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the count of changed rows, boxed into the emitted Integer.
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

  // Deletes every row of events only; the table stays and, unlike AppDatabase_Impl.clearAllTables,
  // no checkpoint or VACUUM follows.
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

  // Runs once on the caller's thread and returns a fresh list; with no ORDER BY the order of
  // events is whatever SQLite returns.
  @Override
  public List<Event> getAllSync() {
    final String _sql = "SELECT * FROM events";
    // A pooled query with no arguments; it goes back to the pool in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the layout of SELECT * does not matter; a missing column
      // throws before any row is read.
      final int _cursorIndexOfMobileId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
      final int _cursorIndexOfNotificationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "signal");
      final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
      final int _cursorIndexOfSignalType = CursorUtil.getColumnIndexOrThrow(_cursor, "signalType");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
      final int _cursorIndexOfCompletedEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "completedEvents");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Sized from the row count so the list does not grow while it is filled.
      final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Event _item;
        final String _tmpMobileId;
        _tmpMobileId = _cursor.getString(_cursorIndexOfMobileId);
        final Integer _tmpId;
        // isNull is checked first so a NULL id stays null instead of reading as a number; groupId
        // and endTime follow the same pattern.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final long _tmpNotificationTime;
        _tmpNotificationTime = _cursor.getLong(_cursorIndexOfNotificationTime);
        final int _tmpRepeat;
        _tmpRepeat = _cursor.getInt(_cursorIndexOfRepeat);
        final int _tmpSignal;
        _tmpSignal = _cursor.getInt(_cursorIndexOfSignal);
        final int _tmpRepeatType;
        _tmpRepeatType = _cursor.getInt(_cursorIndexOfRepeatType);
        final int _tmpSignalType;
        _tmpSignalType = _cursor.getInt(_cursorIndexOfSignalType);
        final ArrayList<Long> _tmpDeletedAt;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDeletedAt);
        // The stored text for deletedAt turns back into an ArrayList<Long> through
        // EventConverters.toEvent, the reverse of fromEvent on write.
        _tmpDeletedAt = __eventConverters.toEvent(_tmp);
        final ArrayList<Long> _tmpCompletedEvents;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCompletedEvents);
        _tmpCompletedEvents = __eventConverters.toEvent(_tmp_1);
        final Integer _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        }
        final Long _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        }
        final Status _tmpStatus;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
        // Status text is turned back into a Status with the converter used on write.
        _tmpStatus = __statusConverters.toStatus(_tmp_2);
        // Arguments follow the Event constructor's order, with taskName feeding name and startAt
        // feeding notificationTime; each reader in this class repeats this line.
        _item = new Event(_tmpMobileId,_tmpId,_tmpName,_tmpNotificationTime,_tmpRepeat,_tmpSignal,_tmpRepeatType,_tmpSignalType,_tmpDeletedAt,_tmpCompletedEvents,_tmpGroupId,_tmpEndTime,_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Builds status IN ( plus one placeholder per requested status; with two statuses the SQL
  // becomes SELECT * FROM events WHERE status IN (?,?) and the values go to indexes 1 and 2. With
  // no statuses no placeholder is appended.
  @Override
  public Flowable<List<Event>> getBy(final Status... status) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM events WHERE status IN (");
    final int _inputSize = status.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The query is bound once here and reused by every re-run of the Flowable below, so its
    // arguments stay fixed for the stream's life.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Status _item : status) {
      final String _tmp;
      // Each status is bound as the same text the write path stores.
      _tmp = __statusConverters.fromStatus(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // RxRoom runs the callable on subscription and again whenever the invalidation tracker reports
    // a change to events; false means each run is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"events"}, new Callable<List<Event>>() {
      @Override
      public List<Event> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMobileId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
          final int _cursorIndexOfNotificationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
          final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
          final int _cursorIndexOfSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "signal");
          final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
          final int _cursorIndexOfSignalType = CursorUtil.getColumnIndexOrThrow(_cursor, "signalType");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfCompletedEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "completedEvents");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Event _item_1;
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
            final long _tmpNotificationTime;
            _tmpNotificationTime = _cursor.getLong(_cursorIndexOfNotificationTime);
            final int _tmpRepeat;
            _tmpRepeat = _cursor.getInt(_cursorIndexOfRepeat);
            final int _tmpSignal;
            _tmpSignal = _cursor.getInt(_cursorIndexOfSignal);
            final int _tmpRepeatType;
            _tmpRepeatType = _cursor.getInt(_cursorIndexOfRepeatType);
            final int _tmpSignalType;
            _tmpSignalType = _cursor.getInt(_cursorIndexOfSignalType);
            final ArrayList<Long> _tmpDeletedAt;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeletedAt);
            _tmpDeletedAt = __eventConverters.toEvent(_tmp_1);
            final ArrayList<Long> _tmpCompletedEvents;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfCompletedEvents);
            _tmpCompletedEvents = __eventConverters.toEvent(_tmp_2);
            final Integer _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            }
            final Long _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            }
            final Status _tmpStatus;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __statusConverters.toStatus(_tmp_3);
            _item_1 = new Event(_tmpMobileId,_tmpId,_tmpName,_tmpNotificationTime,_tmpRepeat,_tmpSignal,_tmpRepeatType,_tmpSignalType,_tmpDeletedAt,_tmpCompletedEvents,_tmpGroupId,_tmpEndTime,_tmpStatus);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query object must survive for later re-runs.
          _cursor.close();
        }
      }

      // The pooled query is returned only when this callable is garbage-collected, because the
      // Flowable may query again at any time before that.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same SQL and bindings as getBy, but runs once on the caller's thread and releases the query in
  // finally instead of keeping it.
  @Override
  public List<Event> getByAsList(final Status... status) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM events WHERE status IN (");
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
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
      final int _cursorIndexOfNotificationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "signal");
      final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
      final int _cursorIndexOfSignalType = CursorUtil.getColumnIndexOrThrow(_cursor, "signalType");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
      final int _cursorIndexOfCompletedEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "completedEvents");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Event _item_1;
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
        final long _tmpNotificationTime;
        _tmpNotificationTime = _cursor.getLong(_cursorIndexOfNotificationTime);
        final int _tmpRepeat;
        _tmpRepeat = _cursor.getInt(_cursorIndexOfRepeat);
        final int _tmpSignal;
        _tmpSignal = _cursor.getInt(_cursorIndexOfSignal);
        final int _tmpRepeatType;
        _tmpRepeatType = _cursor.getInt(_cursorIndexOfRepeatType);
        final int _tmpSignalType;
        _tmpSignalType = _cursor.getInt(_cursorIndexOfSignalType);
        final ArrayList<Long> _tmpDeletedAt;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeletedAt);
        _tmpDeletedAt = __eventConverters.toEvent(_tmp_1);
        final ArrayList<Long> _tmpCompletedEvents;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfCompletedEvents);
        _tmpCompletedEvents = __eventConverters.toEvent(_tmp_2);
        final Integer _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        }
        final Long _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        }
        final Status _tmpStatus;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
        _tmpStatus = __statusConverters.toStatus(_tmp_3);
        _item_1 = new Event(_tmpMobileId,_tmpId,_tmpName,_tmpNotificationTime,_tmpRepeat,_tmpSignal,_tmpRepeatType,_tmpSignalType,_tmpDeletedAt,_tmpCompletedEvents,_tmpGroupId,_tmpEndTime,_tmpStatus);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Streams the event with this key: the callable runs on subscription and after each change to
  // events, and the first matching row becomes the value.
  @Override
  public Flowable<Event> getFlowable(final String mobileId) {
    final String _sql = "SELECT * FROM events WHERE mobile_id = ?";
    // The key is bound once, so the stream keeps following the same mobile_id for its whole life.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mobileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mobileId);
    }
    // Any write to events, even to other rows, re-runs this query, so the same event can come
    // through again unchanged.
    return RxRoom.createFlowable(__db, false, new String[]{"events"}, new Callable<Event>() {
      @Override
      public Event call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMobileId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
          final int _cursorIndexOfNotificationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
          final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
          final int _cursorIndexOfSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "signal");
          final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
          final int _cursorIndexOfSignalType = CursorUtil.getColumnIndexOrThrow(_cursor, "signalType");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfCompletedEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "completedEvents");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final Event _result;
          // mobile_id is the primary key, so at most one row matches; moveToFirst is false when
          // none does and the callable then returns null.
          if(_cursor.moveToFirst()) {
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
            final long _tmpNotificationTime;
            _tmpNotificationTime = _cursor.getLong(_cursorIndexOfNotificationTime);
            final int _tmpRepeat;
            _tmpRepeat = _cursor.getInt(_cursorIndexOfRepeat);
            final int _tmpSignal;
            _tmpSignal = _cursor.getInt(_cursorIndexOfSignal);
            final int _tmpRepeatType;
            _tmpRepeatType = _cursor.getInt(_cursorIndexOfRepeatType);
            final int _tmpSignalType;
            _tmpSignalType = _cursor.getInt(_cursorIndexOfSignalType);
            final ArrayList<Long> _tmpDeletedAt;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDeletedAt);
            _tmpDeletedAt = __eventConverters.toEvent(_tmp);
            final ArrayList<Long> _tmpCompletedEvents;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCompletedEvents);
            _tmpCompletedEvents = __eventConverters.toEvent(_tmp_1);
            final Integer _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            }
            final Long _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            }
            final Status _tmpStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __statusConverters.toStatus(_tmp_2);
            _result = new Event(_tmpMobileId,_tmpId,_tmpName,_tmpNotificationTime,_tmpRepeat,_tmpSignal,_tmpRepeatType,_tmpSignalType,_tmpDeletedAt,_tmpCompletedEvents,_tmpGroupId,_tmpEndTime,_tmpStatus);
          } else {
            _result = null;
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

  // createSingle runs the lookup when subscribed; unlike getFlowable, a missing row ends in an
  // error instead of null.
  @Override
  public Single<Event> getByID(final String mobileId) {
    final String _sql = "SELECT * FROM events WHERE mobile_id = ?";
    // Bound before subscription and freed in finalize like the Flowable queries, so an
    // unsubscribed Single holds its pooled query until it is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mobileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mobileId);
    }
    return RxRoom.createSingle(new Callable<Event>() {
      @Override
      public Event call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMobileId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
          final int _cursorIndexOfNotificationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
          final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
          final int _cursorIndexOfSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "signal");
          final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
          final int _cursorIndexOfSignalType = CursorUtil.getColumnIndexOrThrow(_cursor, "signalType");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfCompletedEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "completedEvents");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final Event _result;
          if(_cursor.moveToFirst()) {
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
            final long _tmpNotificationTime;
            _tmpNotificationTime = _cursor.getLong(_cursorIndexOfNotificationTime);
            final int _tmpRepeat;
            _tmpRepeat = _cursor.getInt(_cursorIndexOfRepeat);
            final int _tmpSignal;
            _tmpSignal = _cursor.getInt(_cursorIndexOfSignal);
            final int _tmpRepeatType;
            _tmpRepeatType = _cursor.getInt(_cursorIndexOfRepeatType);
            final int _tmpSignalType;
            _tmpSignalType = _cursor.getInt(_cursorIndexOfSignalType);
            final ArrayList<Long> _tmpDeletedAt;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDeletedAt);
            _tmpDeletedAt = __eventConverters.toEvent(_tmp);
            final ArrayList<Long> _tmpCompletedEvents;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCompletedEvents);
            _tmpCompletedEvents = __eventConverters.toEvent(_tmp_1);
            final Integer _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            }
            final Long _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            }
            final Status _tmpStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __statusConverters.toStatus(_tmp_2);
            _result = new Event(_tmpMobileId,_tmpId,_tmpName,_tmpNotificationTime,_tmpRepeat,_tmpSignal,_tmpRepeatType,_tmpSignalType,_tmpDeletedAt,_tmpCompletedEvents,_tmpGroupId,_tmpEndTime,_tmpStatus);
          } else {
            _result = null;
          }
          // No matching row raises EmptyResultSetException, whose message includes the SQL; the
          // Single delivers it to onError.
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

  // Returns events whose status is in the list and whose startAt is at or after startDate,
  // earliest first; only the start is compared, endTime plays no part. With two statuses the SQL
  // ends in IN (?,?) AND startAt >= ? ORDER BY startAt ASC.
  @Override
  public Flowable<List<Event>> getByPeriod(final long startDate, final Status... status) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM events WHERE status IN (");
    final int _inputSize = status.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND startAt >= ");
    _stringBuilder.append("?");
    // Ascending startAt makes the list chronological; rows with equal startAt come in no fixed
    // order.
    _stringBuilder.append(" ORDER BY startAt ASC");
    final String _sql = _stringBuilder.toString();
    // One argument per status plus one for startDate, so two statuses give 3.
    final int _argCount = 1 + _inputSize;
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
    // startDate always takes the last slot, 1 plus the number of statuses; for two statuses that
    // is index 3.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, startDate);
    return RxRoom.createFlowable(__db, false, new String[]{"events"}, new Callable<List<Event>>() {
      @Override
      public List<Event> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMobileId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
          final int _cursorIndexOfNotificationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
          final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
          final int _cursorIndexOfSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "signal");
          final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
          final int _cursorIndexOfSignalType = CursorUtil.getColumnIndexOrThrow(_cursor, "signalType");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfCompletedEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "completedEvents");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Event _item_1;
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
            final long _tmpNotificationTime;
            _tmpNotificationTime = _cursor.getLong(_cursorIndexOfNotificationTime);
            final int _tmpRepeat;
            _tmpRepeat = _cursor.getInt(_cursorIndexOfRepeat);
            final int _tmpSignal;
            _tmpSignal = _cursor.getInt(_cursorIndexOfSignal);
            final int _tmpRepeatType;
            _tmpRepeatType = _cursor.getInt(_cursorIndexOfRepeatType);
            final int _tmpSignalType;
            _tmpSignalType = _cursor.getInt(_cursorIndexOfSignalType);
            final ArrayList<Long> _tmpDeletedAt;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeletedAt);
            _tmpDeletedAt = __eventConverters.toEvent(_tmp_1);
            final ArrayList<Long> _tmpCompletedEvents;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfCompletedEvents);
            _tmpCompletedEvents = __eventConverters.toEvent(_tmp_2);
            final Integer _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            }
            final Long _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            }
            final Status _tmpStatus;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __statusConverters.toStatus(_tmp_3);
            _item_1 = new Event(_tmpMobileId,_tmpId,_tmpName,_tmpNotificationTime,_tmpRepeat,_tmpSignal,_tmpRepeatType,_tmpSignalType,_tmpDeletedAt,_tmpCompletedEvents,_tmpGroupId,_tmpEndTime,_tmpStatus);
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

  // name is bound unchanged as the LIKE pattern, so callers add any % or _ wildcards themselves; a
  // plain word matches only a taskName equal to it, ignoring ASCII case under SQLite's default
  // LIKE.
  @Override
  public Flowable<List<Event>> search(final String name) {
    final String _sql = "SELECT * FROM events WHERE taskName LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // The search re-runs after any change to events, so results follow edits to taskName without a
    // new call.
    return RxRoom.createFlowable(__db, false, new String[]{"events"}, new Callable<List<Event>>() {
      @Override
      public List<Event> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMobileId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
          final int _cursorIndexOfNotificationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
          final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
          final int _cursorIndexOfSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "signal");
          final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatType");
          final int _cursorIndexOfSignalType = CursorUtil.getColumnIndexOrThrow(_cursor, "signalType");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfCompletedEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "completedEvents");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Event _item;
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
            final long _tmpNotificationTime;
            _tmpNotificationTime = _cursor.getLong(_cursorIndexOfNotificationTime);
            final int _tmpRepeat;
            _tmpRepeat = _cursor.getInt(_cursorIndexOfRepeat);
            final int _tmpSignal;
            _tmpSignal = _cursor.getInt(_cursorIndexOfSignal);
            final int _tmpRepeatType;
            _tmpRepeatType = _cursor.getInt(_cursorIndexOfRepeatType);
            final int _tmpSignalType;
            _tmpSignalType = _cursor.getInt(_cursorIndexOfSignalType);
            final ArrayList<Long> _tmpDeletedAt;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDeletedAt);
            _tmpDeletedAt = __eventConverters.toEvent(_tmp);
            final ArrayList<Long> _tmpCompletedEvents;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCompletedEvents);
            _tmpCompletedEvents = __eventConverters.toEvent(_tmp_1);
            final Integer _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            }
            final Long _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            }
            final Status _tmpStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __statusConverters.toStatus(_tmp_2);
            _item = new Event(_tmpMobileId,_tmpId,_tmpName,_tmpNotificationTime,_tmpRepeat,_tmpSignal,_tmpRepeatType,_tmpSignalType,_tmpDeletedAt,_tmpCompletedEvents,_tmpGroupId,_tmpEndTime,_tmpStatus);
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

  // Empty because this class creates its converters itself rather than taking them from the
  // builder; AppDatabase_Impl puts this list into its required-converter map for EventsDao.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
