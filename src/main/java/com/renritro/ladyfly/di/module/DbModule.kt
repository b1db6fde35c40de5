/*
 * Opens one Room database file named "ladyfly-db" for the whole app and exposes each of its DAOs
 * as a singleton, so every consumer reads and writes through the same database instance.
 */
package com.renritro.ladyfly.di.module

import android.content.Context
import androidx.room.Room
import com.renritro.ladyfly.db.AppDatabase
import com.renritro.ladyfly.db.EventsDao
import com.renritro.ladyfly.db.ListDao
import com.renritro.ladyfly.db.TasksDao
import com.renritro.ladyfly.db.ZonesDao
import com.renritro.ladyfly.db.gallery.GalleryDao
import com.renritro.ladyfly.db.notes.NotesDao
import com.renritro.ladyfly.db.routine.RoutinesDao
import com.renritro.ladyfly.di.qualifier.ApplicationContext
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class DbModule {

    @Module
    companion object {

        @Provides
        @Singleton
        @JvmStatic
        fun provideDatabase(@ApplicationContext context: Context): AppDatabase =
            Room
                .databaseBuilder(context, AppDatabase::class.java, "ladyfly-db")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build()

        /**
         * Each DAO comes from the singleton AppDatabase, so all DAOs share that one database and
         * its connections.
         */
        @Provides
        @Singleton
        @JvmStatic
        fun provideNotesDao(database: AppDatabase): NotesDao = database.notesDao()

        @Provides
        @Singleton
        @JvmStatic
        fun provideRoutinesDao(database: AppDatabase): RoutinesDao = database.routinesDao()

        @Provides
        @Singleton
        @JvmStatic
        fun provideListDao(database: AppDatabase): ListDao = database.listDao()

        @Provides
        @Singleton
        @JvmStatic
        fun provideZoneDao(database: AppDatabase): ZonesDao = database.zoneDao()

        @Provides
        @Singleton
        @JvmStatic
        fun provideTaskDao(database: AppDatabase): TasksDao = database.taskDao()

        @Provides
        @Singleton
        @JvmStatic
        fun provideEventDao(database: AppDatabase): EventsDao = database.eventDao()

        @Provides
        @Singleton
        @JvmStatic
        fun provideGalleryDao(database: AppDatabase): GalleryDao = database.galleryDao()
    }
}
