/*
 * Room database holding seven tables, one per listed entity, with an abstract accessor for each
 * table's DAO that Room implements.
 */
package com.renritro.ladyfly.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.renritro.ladyfly.data.entity.Event
import com.renritro.ladyfly.data.entity.EventConverters
import com.renritro.ladyfly.data.entity.Task
import com.renritro.ladyfly.data.entity.TaskList
import com.renritro.ladyfly.data.entity.Zone
import com.renritro.ladyfly.db.gallery.GalleryDao
import com.renritro.ladyfly.db.gallery.GalleryEntity
import com.renritro.ladyfly.db.notes.NotesDao
import com.renritro.ladyfly.db.notes.NotesEntity
import com.renritro.ladyfly.db.routine.RoutineEntity
import com.renritro.ladyfly.db.routine.RoutinesDao
import com.renritro.ladyfly.db.routine.RoutinesDaysConverters

/**
 * exportSchema is false, so no schema file is written. Any change to an entity's columns needs the
 * version number raised.
 */
@Database(
    entities = [TaskList::class, Task::class, NotesEntity::class, RoutineEntity::class, Event::class, Zone::class, GalleryEntity::class],
    version = 14, exportSchema = false
)
/**
 * These converters apply to every entity and DAO here, so Status columns are stored as their names
 * and task lists as JSON text.
 */
@TypeConverters(TasksConverters::class, StatusConverters::class, RoutinesDaysConverters::class, EventConverters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun listDao(): ListDao

    abstract fun taskDao(): TasksDao

    abstract fun notesDao(): NotesDao

    abstract fun routinesDao(): RoutinesDao

    abstract fun eventDao(): EventsDao

    abstract fun zoneDao(): ZonesDao

    abstract fun galleryDao(): GalleryDao
}
