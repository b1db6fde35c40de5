/*
 * Supplies an OkHttpClient from the static NetworkModule.provideHttpClient, given a
 * PreferenceManager and an OkHttp Cache. get() passes both providers to provideInstance, which
 * resolves them and hands the values to proxyProvideHttpClient. This class stores neither
 * dependency nor the client, so each get() repeats the whole lookup and build.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.data.preference.PreferenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<PreferenceManager> preferencesProvider;

  private final Provider<Cache> cacheProvider;

  public NetworkModule_ProvideHttpClientFactory(Provider<PreferenceManager> preferencesProvider,
      Provider<Cache> cacheProvider) {
    this.preferencesProvider = preferencesProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(preferencesProvider, cacheProvider);
  }

  public static OkHttpClient provideInstance(Provider<PreferenceManager> preferencesProvider,
      Provider<Cache> cacheProvider) {
    // Preferences are resolved before the cache, since Java evaluates arguments left to right.
    return proxyProvideHttpClient(preferencesProvider.get(), cacheProvider.get());
  }

  public static NetworkModule_ProvideHttpClientFactory create(
      Provider<PreferenceManager> preferencesProvider, Provider<Cache> cacheProvider) {
    return new NetworkModule_ProvideHttpClientFactory(preferencesProvider, cacheProvider);
  }

  /**
   * Throws NullPointerException with the quoted message if provideHttpClient returns null.
   */
  public static OkHttpClient proxyProvideHttpClient(PreferenceManager preferences, Cache cache) {
    return Preconditions.checkNotNull(NetworkModule.provideHttpClient(preferences, cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
