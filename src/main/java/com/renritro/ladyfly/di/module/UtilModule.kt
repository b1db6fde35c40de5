/*
 * Binds app-wide helpers for Dagger through static companion methods, so no UtilModule instance is
 * needed to call them. The PreferenceManager is built from the application context and the Gson
 * named basic, and is kept once per singleton component. The AlarmManager is unscoped, so each
 * injection asks the context for it again.
 */
package com.renritro.ladyfly.di.module

import android.app.AlarmManager
import android.content.Context
import com.renritro.ladyfly.data.preference.PreferenceManager
import com.renritro.ladyfly.di.qualifier.ApplicationContext
import com.renritro.ladyfly.events.RxEventBus
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
class UtilModule {

    @Module
    companion object {

        @Provides
        @Singleton
        @JvmStatic
        fun provideSharedPreferences(@ApplicationContext context: Context, @Named("basic") gson: Gson): PreferenceManager =
            PreferenceManager(context, gson)

        /**
         * One bus for the whole app, so events posted by one screen reach the others.
         */
        @Provides
        @Singleton
        @JvmStatic
        fun provideRxEventBus(): RxEventBus = RxEventBus()

        @Provides
        @JvmStatic
        fun provideAlarmManager(@ApplicationContext context: Context): AlarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }
}
