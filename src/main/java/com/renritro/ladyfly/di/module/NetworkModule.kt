package com.renritro.ladyfly.di.module

import com.renritro.ladyfly.App
import com.renritro.ladyfly.data.preference.Preference
import com.renritro.ladyfly.data.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient

@Module
class NetworkModule {

    @Module
    companion object {

        /**
         * 10 × 1024 × 1024 = 10,485,760 bytes of response cache.
         */
        private const val CACHE_SIZE = 10L * 1024 * 1024

        /**
         * Consumers choose between this and the "nulls" Gson with the Named qualifier.
         */
        @Provides
        @Singleton
        @JvmStatic
        @Named("basic")
        fun provideGson(): Gson = Gson()

        /**
         * Same as the basic Gson but writes null fields instead of leaving them out.
         */
        @Provides
        @Singleton
        @JvmStatic
        @Named("nulls")
        fun provideNullableGson(): Gson = GsonBuilder().serializeNulls().create()

        /**
         * Lives in the app's cache directory, so its size counts against app storage.
         */
        @Provides
        @Singleton
        @JvmStatic
        fun provideHttpCache(app: App): Cache = Cache(app.cacheDir, CACHE_SIZE)

        /**
         * Every request carries the stored auth token, read at the time of the call, so a login or
         * logout applies to the next request.
         */
        @Provides
        @Singleton
        @JvmStatic
        @Named("basicClient")
        fun provideHttpClient(preferences: PreferenceManager, cache: Cache): OkHttpClient =
            OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor { chain ->
                    val token = preferences.getString(Preference.KEY_TOKEN)
                    // With no stored token the request goes out unchanged instead of with an empty
                    // "Bearer " header.
                    val request = if (token.isEmpty()) chain.request() else
                        chain.request().newBuilder().header("Authorization", "Bearer $token").build()
                    chain.proceed(request)
                }
                .build()
    }
}
