/*
 * Supplies a SettingsService by taking a Retrofit from the provider and handing it to
 * ApiModule.provideSettingsService. Each get() resolves the provider and calls the module again,
 * with nothing cached in between.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.data.model.settings.SettingsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideSettingsServiceFactory
    implements Factory<SettingsService> {
  /**
   * Read lazily, only when a SettingsService is requested.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideSettingsServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SettingsService get() {
    return provideInstance(retrofitProvider);
  }

  public static SettingsService provideInstance(Provider<Retrofit> retrofitProvider) {
    return proxyProvideSettingsService(retrofitProvider.get());
  }

  public static ApiModule_ProvideSettingsServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    // Only wraps the provider, and no Retrofit is resolved yet.
    return new ApiModule_ProvideSettingsServiceFactory(retrofitProvider);
  }

  public static SettingsService proxyProvideSettingsService(Retrofit retrofit) {
    // A null result raises NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(
        ApiModule.provideSettingsService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
