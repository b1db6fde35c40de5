/*
 * Supplies an OkHttp Cache from the static NetworkModule.provideHttpCache, given the App from a
 * provider. get() fetches the App on each call and builds through proxyProvideHttpCache without
 * keeping the result, so every call reaches the module method again.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetworkModule_ProvideHttpCacheFactory implements Factory<Cache> {
  private final Provider<App> appProvider;

  public NetworkModule_ProvideHttpCacheFactory(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public Cache get() {
    return provideInstance(appProvider);
  }

  public static Cache provideInstance(Provider<App> appProvider) {
    return proxyProvideHttpCache(appProvider.get());
  }

  public static NetworkModule_ProvideHttpCacheFactory create(Provider<App> appProvider) {
    return new NetworkModule_ProvideHttpCacheFactory(appProvider);
  }

  /**
   * A null Cache triggers a NullPointerException carrying the quoted message.
   */
  public static Cache proxyProvideHttpCache(App app) {
    return Preconditions.checkNotNull(NetworkModule.provideHttpCache(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
