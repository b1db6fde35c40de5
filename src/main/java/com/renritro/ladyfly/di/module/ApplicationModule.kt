/*
 * Exposes the single App object created at startup both as the @ApplicationContext Context and as
 * App, so each binding lives as long as the process.
 */
package com.renritro.ladyfly.di.module

import android.content.Context
import com.renritro.ladyfly.App
import com.renritro.ladyfly.di.qualifier.ApplicationContext
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ApplicationModule(private val app: App){

    @Provides
    @Singleton
    @ApplicationContext
    fun provideApplicationContext(): Context = app

    @Provides
    @Singleton
    fun provideApplication(): App = app
}
