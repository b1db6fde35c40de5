/*
 * Supplies an OkHttpClient that the companion module assembles from a PreferenceManager and an
 * OkHttp Cache. get() calls provideInstance, which resolves the preferences first and the cache
 * second, then passes both with the module to proxyProvideHttpClient. Nothing is cached here, so
 * every get() resolves both dependencies and invokes provideHttpClient again.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.data.preference.PreferenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class NetworkModule_Companion_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule.Companion module;

  private final Provider<PreferenceManager> preferencesProvider;

  /**
   * Resolved after preferencesProvider because Java evaluates call arguments left to right, so any
   * work done to build the Cache happens second.
   */
  private final Provider<Cache> cacheProvider;

  public NetworkModule_Companion_ProvideHttpClientFactory(NetworkModule.Companion module,
      Provider<PreferenceManager> preferencesProvider, Provider<Cache> cacheProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, preferencesProvider, cacheProvider);
  }

  public static OkHttpClient provideInstance(NetworkModule.Companion module,
      Provider<PreferenceManager> preferencesProvider, Provider<Cache> cacheProvider) {
    return proxyProvideHttpClient(module, preferencesProvider.get(), cacheProvider.get());
  }

  public static NetworkModule_Companion_ProvideHttpClientFactory create(
      NetworkModule.Companion module, Provider<PreferenceManager> preferencesProvider,
      Provider<Cache> cacheProvider) {
    return new NetworkModule_Companion_ProvideHttpClientFactory(module, preferencesProvider, cacheProvider);
  }

  /**
   * A null client from provideHttpClient raises NullPointerException with the quoted message, so
   * this method only ever returns a real client.
   */
  public static OkHttpClient proxyProvideHttpClient(NetworkModule.Companion instance,
      PreferenceManager preferences, Cache cache) {
    return Preconditions.checkNotNull(instance.provideHttpClient(preferences, cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
