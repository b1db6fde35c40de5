/*
 * Builds the app's REST layer with Retrofit. Two Retrofit instances share the same OkHttp client
 * and base URL, and they differ only in the Gson instance used to convert bodies. Each service
 * interface is created once from the "basic" instance. All providers are singletons, so every
 * injected service shares one client, and each Retrofit keeps the base URL read when it was first
 * built.
 */
package com.renritro.ladyfly.di.module

import com.renritro.ladyfly.BuildConfig
import com.renritro.ladyfly.data.model.area.AreaService
import com.renritro.ladyfly.data.model.auth.AuthService
import com.renritro.ladyfly.data.model.calendar.CalendarService
import com.renritro.ladyfly.data.model.list.ListService
import com.renritro.ladyfly.data.model.newsletter.NewsletterService
import com.renritro.ladyfly.data.model.notes.NotesService
import com.renritro.ladyfly.data.model.offline.OfflineService
import com.renritro.ladyfly.data.model.profiles.ProfilesService
import com.renritro.ladyfly.data.model.routines.RoutinesService
import com.renritro.ladyfly.data.model.settings.SettingsService
import com.renritro.ladyfly.data.model.task.TasksService
import com.renritro.ladyfly.data.model.weekly_plan.WeeklyPlanService
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class ApiModule {

  @Module
  companion object {

    /**
     * BuildConfig.API_URL unless the "ladyfly.api.url" system property points the app at another
     * server (a local one for runs and tests).
     */
    @JvmStatic
    fun apiUrl(): String = System.getProperty("ladyfly.api.url", BuildConfig.API_URL)

    /**
     * createAsync makes Rx-returning calls use OkHttp's asynchronous enqueue, so results arrive on
     * OkHttp's dispatcher threads, and subscribers that touch views must switch threads
     * themselves.
     */
    @Singleton
    @Provides
    @JvmStatic
    @Named("basic")
    fun provideApiClient(
      @Named("basicClient") client: OkHttpClient,
      @Named("basic") gson: Gson
    ): Retrofit =
      Retrofit.Builder()
        .baseUrl(apiUrl())
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
        .build()

    @Singleton
    @Provides
    @JvmStatic
    @Named("nulls")
    fun provideNullsApiClient(
      @Named("basicClient") client: OkHttpClient,
      @Named("nulls") gson: Gson
    ): Retrofit =
      Retrofit.Builder()
        .baseUrl(apiUrl())
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
        .build()

    @Singleton
    @Provides
    @JvmStatic
    fun provideAuthService(@Named("basic") retrofit: Retrofit): AuthService =
      retrofit.create(AuthService::class.java)

    @Singleton
    @Provides
    @JvmStatic
    fun provideRoutinesService(@Named("basic") retrofit: Retrofit): RoutinesService =
      retrofit.create(RoutinesService::class.java)

    @Singleton
    @Provides
    @JvmStatic
    fun provideAreaService(@Named("basic") retrofit: Retrofit): AreaService =
      retrofit.create(AreaService::class.java)

    @Singleton
    @Provides
    @JvmStatic
    fun provideTasksService(@Named("basic") retrofit: Retrofit): TasksService =
      retrofit.create(TasksService::class.java)

    @Singleton
    @Provides
    @JvmStatic
    fun provideSettingsService(@Named("basic") retrofit: Retrofit): SettingsService =
      retrofit.create(SettingsService::class.java)

    @Singleton
    @Provides
    @JvmStatic
    fun provideNotesService(@Named("basic") retrofit: Retrofit): NotesService =
      retrofit.create(NotesService::class.java)

    @Singleton
    @Provides
    @JvmStatic
    fun provideListService(@Named("basic") retrofit: Retrofit): ListService =
      retrofit.create(ListService::class.java)

    @Singleton
    @Provides
    @JvmStatic
    fun provideWeeklyPlanService(@Named("basic") retrofit: Retrofit): WeeklyPlanService =
      retrofit.create(WeeklyPlanService::class.java)

    @Singleton
    @Provides
    @JvmStatic
    fun provideNewsletterService(@Named("basic") retrofit: Retrofit): NewsletterService =
      retrofit.create(NewsletterService::class.java)

    @Singleton
    @Provides
    @JvmStatic
    fun provideProfilesService(@Named("basic") retrofit: Retrofit): ProfilesService =
      retrofit.create(ProfilesService::class.java)

    @Singleton
    @Provides
    @JvmStatic
    fun provideCalendarService(@Named("basic") retrofit: Retrofit): CalendarService =
      retrofit.create(CalendarService::class.java)

    @Singleton
    @Provides
    @JvmStatic
    fun provideOfflineService(@Named("basic") retrofit: Retrofit): OfflineService =
      retrofit.create(OfflineService::class.java)
  }
}
