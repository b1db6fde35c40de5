/*
 * Opens the app's SQLite database at schema version 14 with seven tables (list, tasks, notes,
 * routines, events, zones, gallery) and hands out one lazily built instance of each of its seven
 * DAOs. createOpenHelper wraps a RoomOpenHelper whose delegate creates every table on a new file,
 * drops them all on a destructive migration, and after migration checks each table's real shape
 * against the expected columns. The invalidation tracker is given the same seven table names,
 * which is how the DAOs' reactive queries learn that rows changed. clearAllTables empties all
 * seven tables but keeps their definitions.
 */
package com.renritro.ladyfly.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.renritro.ladyfly.db.notes.NotesDao;
import com.renritro.ladyfly.db.notes.NotesDao_Impl;
import com.renritro.ladyfly.db.routine.RoutinesDao;
import com.renritro.ladyfly.db.routine.RoutinesDao_Impl;
import com.renritro.ladyfly.db.gallery.GalleryDao;
import com.renritro.ladyfly.db.gallery.GalleryDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room 2.5.0 implementation of AppDatabase, written in the form Room generates from its @Database
 * annotation: schema version 14, one table per entity.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null, is assigned once inside the synchronized block of its getter, and
  // is then read without the lock; volatile makes the finished object visible to threads that take
  // that unlocked path.
  private volatile ListDao _listDao;

  // Filled by taskDao() under the same rule as _listDao.
  private volatile TasksDao _tasksDao;

  // Filled by notesDao() under the same rule as _listDao.
  private volatile NotesDao _notesDao;

  // Filled by routinesDao() under the same rule as _listDao.
  private volatile RoutinesDao _routinesDao;

  // Filled by eventDao() under the same rule as _listDao.
  private volatile EventsDao _eventsDao;

  // Filled by zoneDao() under the same rule as _listDao.
  private volatile ZonesDao _zonesDao;

  // Filled by galleryDao() under the same rule as _listDao.
  private volatile GalleryDao _galleryDao;

  // Builds the helper that opens the file named in the configuration; RoomOpenHelper calls the
  // delegate below as the file is opened, choosing between creating tables on an empty file and
  // migrating then validating an older one.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 14 is compared with the version stored in the file: a new file gets createAllTables, an
    // older one goes through migrations or dropAllTables, and onValidateSchema then checks the
    // outcome. The first hash string passed after the delegate is the one written into
    // room_master_table below, so the two must stay equal.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(14) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every table except gallery uses its text mobile_id (notes: mobileId) as the primary key,
        // so rows are identified by that string and the integer id columns are plain nullable
        // columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `list` (`mobile_id` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` INTEGER, `color` INTEGER, `id` INTEGER, `position` INTEGER, `tasksCount` INTEGER, `completedTasksCount` INTEGER, `status` TEXT NOT NULL, PRIMARY KEY(`mobile_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tasks` (`mobile_id` TEXT NOT NULL, `id` INTEGER, `title` TEXT NOT NULL, `is_done` INTEGER NOT NULL, `parent_id` TEXT, `status` TEXT NOT NULL, `position` INTEGER NOT NULL, `destroy` INTEGER NOT NULL, `routineID` INTEGER, `listID` INTEGER, `zoneID` INTEGER, PRIMARY KEY(`mobile_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notes` (`mobileId` TEXT NOT NULL, `id` INTEGER, `name` TEXT NOT NULL, `position` INTEGER NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`mobileId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `routines` (`mobile_id` TEXT NOT NULL, `id` INTEGER, `color` INTEGER NOT NULL, `completed_tasks_count` INTEGER NOT NULL, `created_at` INTEGER, `edited_at` INTEGER, `icon` INTEGER NOT NULL, `is_notification` INTEGER NOT NULL, `name` TEXT NOT NULL, `notification_time` TEXT, `position` INTEGER NOT NULL, `sound` TEXT, `tasks_count` INTEGER NOT NULL, `timer` INTEGER NOT NULL, `updated_at` INTEGER, `status` TEXT NOT NULL, `days` TEXT NOT NULL, `months` TEXT NOT NULL, `auto_reset` INTEGER NOT NULL, PRIMARY KEY(`mobile_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`mobile_id` TEXT NOT NULL, `id` INTEGER, `taskName` TEXT NOT NULL, `startAt` INTEGER NOT NULL, `repeat` INTEGER NOT NULL, `signal` INTEGER NOT NULL, `repeatType` INTEGER NOT NULL, `signalType` INTEGER NOT NULL, `deletedAt` TEXT NOT NULL, `completedEvents` TEXT NOT NULL, `groupId` INTEGER, `endTime` INTEGER, `status` TEXT NOT NULL, PRIMARY KEY(`mobile_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `zones` (`mobile_id` TEXT NOT NULL, `id` INTEGER, `name` TEXT NOT NULL, `icon` INTEGER NOT NULL, `color` INTEGER NOT NULL, `timer` INTEGER NOT NULL, `completedTasksCount` INTEGER NOT NULL, `position` INTEGER NOT NULL, `tasksCount` INTEGER NOT NULL, `image` TEXT, `image_id` INTEGER, `is_current` INTEGER NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`mobile_id`))");
        // gallery is keyed differently: id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns
        // it, and mobileId is an ordinary NOT NULL column with no uniqueness rule.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `gallery` (`mobileId` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `url` TEXT NOT NULL, `path` TEXT NOT NULL, `global` INTEGER NOT NULL, `type` INTEGER NOT NULL)");
        // room_master_table keeps one row, id 42, holding the schema hash; RoomOpenHelper reads it
        // on later opens to tell whether the file was built for this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd645287a4c18a73ca7cb1a1ec6f01636')");
      }

      // Used on a destructive migration: every table and its rows are dropped here, and
      // RoomOpenHelper then calls createAllTables to rebuild them empty.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `list`");
        _db.execSQL("DROP TABLE IF EXISTS `tasks`");
        _db.execSQL("DROP TABLE IF EXISTS `notes`");
        _db.execSQL("DROP TABLE IF EXISTS `routines`");
        _db.execSQL("DROP TABLE IF EXISTS `events`");
        _db.execSQL("DROP TABLE IF EXISTS `zones`");
        _db.execSQL("DROP TABLE IF EXISTS `gallery`");
        // mCallbacks holds the callbacks added on the database builder and is null when none were
        // added; each one hears of the destructive migration only after all seven tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs for a brand-new file after createAllTables, so builder callbacks see the complete
      // schema.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised and before builder callbacks run, so
        // both already work against this open connection.
        mDatabase = _db;
        // Sets up the change tracking that lets the DAOs' Flowable queries re-run when one of the
        // seven tables is written.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step and drops Room's FTS content-sync triggers; no table here
      // is full-text (the shadow table map is empty), so onPostMigrate has nothing to put back.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares the seven tables one by one, in the order list, tasks, notes, routines, events,
      // zones, gallery, with the shapes the entities expect.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // TableInfo.Column takes name, SQL type, NOT NULL flag, position in the primary key (0
        // when outside it), default value and origin. For example mobile_id is TEXT, NOT NULL and
        // key column 1, while icon is a nullable INTEGER outside the key. The map is sized for the
        // table's nine columns.
        final HashMap<String, TableInfo.Column> _columnsList = new HashMap<String, TableInfo.Column>(9);
        _columnsList.put("mobile_id", new TableInfo.Column("mobile_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsList.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsList.put("icon", new TableInfo.Column("icon", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsList.put("color", new TableInfo.Column("color", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsList.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsList.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsList.put("tasksCount", new TableInfo.Column("tasksCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsList.put("completedTasksCount", new TableInfo.Column("completedTasksCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsList.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoList = new TableInfo("list", _columnsList, _foreignKeysList, _indicesList);
        // TableInfo.read describes the real table in the open file; equals compares columns,
        // foreign keys and indices, so an extra index or a changed nullability left by a migration
        // counts as a mismatch.
        final TableInfo _existingList = TableInfo.read(_db, "list");
        // The first mismatching table ends validation with a failure carrying both descriptions;
        // the tables after it are not checked. The message names the entity class the table
        // belongs to.
        if (! _infoList.equals(_existingList)) {
          return new RoomOpenHelper.ValidationResult(false, "list(com.renritro.ladyfly.data.entity.TaskList).\n"
                  + " Expected:\n" + _infoList + "\n"
                  + " Found:\n" + _existingList);
        }
        // In tasks, is_done, position and destroy must be non-null while routineID, listID and
        // zoneID may be NULL; these flags must stay in step with the CREATE statement above or
        // every open fails validation.
        final HashMap<String, TableInfo.Column> _columnsTasks = new HashMap<String, TableInfo.Column>(11);
        _columnsTasks.put("mobile_id", new TableInfo.Column("mobile_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("is_done", new TableInfo.Column("is_done", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("destroy", new TableInfo.Column("destroy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("routineID", new TableInfo.Column("routineID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("listID", new TableInfo.Column("listID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("zoneID", new TableInfo.Column("zoneID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTasks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTasks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTasks = new TableInfo("tasks", _columnsTasks, _foreignKeysTasks, _indicesTasks);
        final TableInfo _existingTasks = TableInfo.read(_db, "tasks");
        if (! _infoTasks.equals(_existingTasks)) {
          return new RoomOpenHelper.ValidationResult(false, "tasks(com.renritro.ladyfly.data.entity.Task).\n"
                  + " Expected:\n" + _infoTasks + "\n"
                  + " Found:\n" + _existingTasks);
        }
        final HashMap<String, TableInfo.Column> _columnsNotes = new HashMap<String, TableInfo.Column>(5);
        _columnsNotes.put("mobileId", new TableInfo.Column("mobileId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotes = new TableInfo("notes", _columnsNotes, _foreignKeysNotes, _indicesNotes);
        final TableInfo _existingNotes = TableInfo.read(_db, "notes");
        if (! _infoNotes.equals(_existingNotes)) {
          return new RoomOpenHelper.ValidationResult(false, "notes(com.renritro.ladyfly.db.notes.NotesEntity).\n"
                  + " Expected:\n" + _infoNotes + "\n"
                  + " Found:\n" + _existingNotes);
        }
        // routines has nineteen columns; days and months are NOT NULL text while notification_time
        // and sound may be NULL.
        final HashMap<String, TableInfo.Column> _columnsRoutines = new HashMap<String, TableInfo.Column>(19);
        _columnsRoutines.put("mobile_id", new TableInfo.Column("mobile_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutines.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutines.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutines.put("completed_tasks_count", new TableInfo.Column("completed_tasks_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutines.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutines.put("edited_at", new TableInfo.Column("edited_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutines.put("icon", new TableInfo.Column("icon", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutines.put("is_notification", new TableInfo.Column("is_notification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutines.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutines.put("notification_time", new TableInfo.Column("notification_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutines.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutines.put("sound", new TableInfo.Column("sound", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutines.put("tasks_count", new TableInfo.Column("tasks_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutines.put("timer", new TableInfo.Column("timer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutines.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutines.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutines.put("days", new TableInfo.Column("days", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutines.put("months", new TableInfo.Column("months", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoutines.put("auto_reset", new TableInfo.Column("auto_reset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoutines = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoutines = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoutines = new TableInfo("routines", _columnsRoutines, _foreignKeysRoutines, _indicesRoutines);
        final TableInfo _existingRoutines = TableInfo.read(_db, "routines");
        if (! _infoRoutines.equals(_existingRoutines)) {
          return new RoomOpenHelper.ValidationResult(false, "routines(com.renritro.ladyfly.db.routine.RoutineEntity).\n"
                  + " Expected:\n" + _infoRoutines + "\n"
                  + " Found:\n" + _existingRoutines);
        }
        // events expects deletedAt and completedEvents as NOT NULL text and groupId and endTime as
        // nullable integers, the same shape EventsDao_Impl binds and reads.
        final HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<String, TableInfo.Column>(13);
        _columnsEvents.put("mobile_id", new TableInfo.Column("mobile_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("taskName", new TableInfo.Column("taskName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("startAt", new TableInfo.Column("startAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("repeat", new TableInfo.Column("repeat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("signal", new TableInfo.Column("signal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("repeatType", new TableInfo.Column("repeatType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("signalType", new TableInfo.Column("signalType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("deletedAt", new TableInfo.Column("deletedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("completedEvents", new TableInfo.Column("completedEvents", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("groupId", new TableInfo.Column("groupId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("endTime", new TableInfo.Column("endTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvents = new TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
        final TableInfo _existingEvents = TableInfo.read(_db, "events");
        if (! _infoEvents.equals(_existingEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "events(com.renritro.ladyfly.data.entity.Event).\n"
                  + " Expected:\n" + _infoEvents + "\n"
                  + " Found:\n" + _existingEvents);
        }
        final HashMap<String, TableInfo.Column> _columnsZones = new HashMap<String, TableInfo.Column>(13);
        _columnsZones.put("mobile_id", new TableInfo.Column("mobile_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZones.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZones.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZones.put("icon", new TableInfo.Column("icon", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZones.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZones.put("timer", new TableInfo.Column("timer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZones.put("completedTasksCount", new TableInfo.Column("completedTasksCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZones.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZones.put("tasksCount", new TableInfo.Column("tasksCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZones.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZones.put("image_id", new TableInfo.Column("image_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZones.put("is_current", new TableInfo.Column("is_current", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZones.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZones = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZones = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZones = new TableInfo("zones", _columnsZones, _foreignKeysZones, _indicesZones);
        final TableInfo _existingZones = TableInfo.read(_db, "zones");
        if (! _infoZones.equals(_existingZones)) {
          return new RoomOpenHelper.ValidationResult(false, "zones(com.renritro.ladyfly.data.entity.Zone).\n"
                  + " Expected:\n" + _infoZones + "\n"
                  + " Found:\n" + _existingZones);
        }
        // For gallery the key position 1 sits on id with the NOT NULL flag off, matching its
        // INTEGER PRIMARY KEY AUTOINCREMENT definition, and mobileId has position 0.
        final HashMap<String, TableInfo.Column> _columnsGallery = new HashMap<String, TableInfo.Column>(6);
        _columnsGallery.put("mobileId", new TableInfo.Column("mobileId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGallery.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGallery.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGallery.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGallery.put("global", new TableInfo.Column("global", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGallery.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGallery = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGallery = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGallery = new TableInfo("gallery", _columnsGallery, _foreignKeysGallery, _indicesGallery);
        final TableInfo _existingGallery = TableInfo.read(_db, "gallery");
        if (! _infoGallery.equals(_existingGallery)) {
          return new RoomOpenHelper.ValidationResult(false, "gallery(com.renritro.ladyfly.db.gallery.GalleryEntity).\n"
                  + " Expected:\n" + _infoGallery + "\n"
                  + " Found:\n" + _existingGallery);
        }
        // Reached only when all seven tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d645287a4c18a73ca7cb1a1ec6f01636", "eb0277bddd606ccc27abf4e55e9e2dc6");
    // The configuration supplies the file name, and _openCallback routes create, upgrade and open
    // events to the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the database builder, so the kind of helper that actually opens the
    // file is chosen there.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views. Every table a
    // reactive query observes must be named in this list; EventsDao_Impl's Flowables observe
    // "events", which is present.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "list","tasks","notes","routines","events","zones","gallery");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven deletes share one transaction: if any throws, setTransactionSuccessful is
      // skipped and endTransaction rolls every delete back.
      super.beginTransaction();
      // No table declares foreign keys, so the order of these deletes does not matter.
      _db.execSQL("DELETE FROM `list`");
      _db.execSQL("DELETE FROM `tasks`");
      _db.execSQL("DELETE FROM `notes`");
      _db.execSQL("DELETE FROM `routines`");
      _db.execSQL("DELETE FROM `events`");
      _db.execSQL("DELETE FROM `zones`");
      _db.execSQL("DELETE FROM `gallery`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Forces a full checkpoint of the write-ahead log into the main file; the returned cursor is
      // closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside an open transaction, so when the caller already holds an
      // outer transaction the compaction is skipped and the deletes commit only with that outer
      // transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes it declares as required; Room checks these
    // against the converter instances given on the builder. RoutinesDao is listed with an empty
    // list directly instead of asking its implementation.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ListDao.class, ListDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TasksDao.class, TasksDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotesDao.class, NotesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoutinesDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(EventsDao.class, EventsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ZonesDao.class, ZonesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GalleryDao.class, GalleryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto migration specs are needed, so the set stays empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No auto migrations exist; upgrades to version 14 depend on migrations added on the builder or
  // on the destructive fallback.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // Double-checked locking: the fast path returns the stored DAO without locking; when two threads
  // arrive while it is null, the first to enter the block builds it and the second finds it set
  // and returns the same object.
  @Override
  public ListDao listDao() {
    if (_listDao != null) {
      return _listDao;
    } else {
      synchronized(this) {
        if(_listDao == null) {
          _listDao = new ListDao_Impl(this);
        }
        return _listDao;
      }
    }
  }

  // Same lazy pattern as listDao; one TasksDao_Impl per database instance.
  @Override
  public TasksDao taskDao() {
    if (_tasksDao != null) {
      return _tasksDao;
    } else {
      synchronized(this) {
        if(_tasksDao == null) {
          _tasksDao = new TasksDao_Impl(this);
        }
        return _tasksDao;
      }
    }
  }

  // Same lazy pattern as listDao; one NotesDao_Impl per database instance.
  @Override
  public NotesDao notesDao() {
    if (_notesDao != null) {
      return _notesDao;
    } else {
      synchronized(this) {
        if(_notesDao == null) {
          _notesDao = new NotesDao_Impl(this);
        }
        return _notesDao;
      }
    }
  }

  // Same lazy pattern as listDao; one RoutinesDao_Impl per database instance.
  @Override
  public RoutinesDao routinesDao() {
    if (_routinesDao != null) {
      return _routinesDao;
    } else {
      synchronized(this) {
        if(_routinesDao == null) {
          _routinesDao = new RoutinesDao_Impl(this);
        }
        return _routinesDao;
      }
    }
  }

  // Same lazy pattern as listDao; one EventsDao_Impl per database instance, built with this
  // database so its Flowables use this invalidation tracker.
  @Override
  public EventsDao eventDao() {
    if (_eventsDao != null) {
      return _eventsDao;
    } else {
      synchronized(this) {
        if(_eventsDao == null) {
          _eventsDao = new EventsDao_Impl(this);
        }
        return _eventsDao;
      }
    }
  }

  // Same lazy pattern as listDao; one ZonesDao_Impl per database instance.
  @Override
  public ZonesDao zoneDao() {
    if (_zonesDao != null) {
      return _zonesDao;
    } else {
      synchronized(this) {
        if(_zonesDao == null) {
          _zonesDao = new ZonesDao_Impl(this);
        }
        return _zonesDao;
      }
    }
  }

  // Same lazy pattern as listDao; one GalleryDao_Impl per database instance.
  @Override
  public GalleryDao galleryDao() {
    if (_galleryDao != null) {
      return _galleryDao;
    } else {
      synchronized(this) {
        if(_galleryDao == null) {
          _galleryDao = new GalleryDao_Impl(this);
        }
        return _galleryDao;
      }
    }
  }
}
