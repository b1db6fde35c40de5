/*
 * Supplies an OfflineService by taking a Retrofit from the provider and passing it to
 * ApiModule.provideOfflineService. Every get() repeats this, and the instance is not cached here.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.data.model.offline.OfflineService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideOfflineServiceFactory implements Factory<OfflineService> {
  /**
   * Only read inside provideInstance, at request time.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideOfflineServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OfflineService get() {
    return provideInstance(retrofitProvider);
  }

  public static OfflineService provideInstance(Provider<Retrofit> retrofitProvider) {
    return proxyProvideOfflineService(retrofitProvider.get());
  }

  /**
   * Only stores the provider and does no work until get() is called.
   */
  public static ApiModule_ProvideOfflineServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideOfflineServiceFactory(retrofitProvider);
  }

  public static OfflineService proxyProvideOfflineService(Retrofit retrofit) {
    // A null from the module method raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        ApiModule.provideOfflineService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
