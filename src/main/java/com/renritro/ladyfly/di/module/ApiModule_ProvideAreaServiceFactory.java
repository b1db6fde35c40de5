/*
 * Supplies an AreaService through the static ApiModule.provideAreaService, so only the Retrofit
 * provider is held. get() calls provideInstance, which fetches a Retrofit and passes it to
 * proxyProvideAreaService, where a null service is rejected.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.data.model.area.AreaService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_ProvideAreaServiceFactory implements Factory<AreaService> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideAreaServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AreaService get() {
    return provideInstance(retrofitProvider);
  }

  public static AreaService provideInstance(Provider<Retrofit> retrofitProvider) {
    // The Retrofit is requested again on every get(); this factory keeps no built service.
    return proxyProvideAreaService(retrofitProvider.get());
  }

  public static ApiModule_ProvideAreaServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideAreaServiceFactory(retrofitProvider);
  }

  public static AreaService proxyProvideAreaService(Retrofit retrofit) {
    // Throws NullPointerException with this message if provideAreaService returns null.
    return Preconditions.checkNotNull(ApiModule.provideAreaService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
