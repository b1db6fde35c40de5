/*
 * Supplies an OkHttp Cache built by the companion module from the App object. get() resolves the
 * App from its provider each time and hands it to proxyProvideHttpCache. This class keeps no
 * Cache, so reuse across calls is up to whoever wraps the factory.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetworkModule_Companion_ProvideHttpCacheFactory implements Factory<Cache> {
  private final NetworkModule.Companion module;

  /**
   * Looked up on each get() call rather than stored as an App.
   */
  private final Provider<App> appProvider;

  public NetworkModule_Companion_ProvideHttpCacheFactory(NetworkModule.Companion module,
      Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Cache get() {
    return provideInstance(module, appProvider);
  }

  public static Cache provideInstance(NetworkModule.Companion module, Provider<App> appProvider) {
    return proxyProvideHttpCache(module, appProvider.get());
  }

  public static NetworkModule_Companion_ProvideHttpCacheFactory create(
      NetworkModule.Companion module, Provider<App> appProvider) {
    return new NetworkModule_Companion_ProvideHttpCacheFactory(module, appProvider);
  }

  /**
   * Throws NullPointerException with the quoted message when provideHttpCache returns null.
   */
  public static Cache proxyProvideHttpCache(NetworkModule.Companion instance, App app) {
    return Preconditions.checkNotNull(instance.provideHttpCache(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
