/*
 * Supplies a RoutinesService from a Retrofit instance. get() delegates to the static
 * provideInstance, which asks retrofitProvider for a Retrofit and hands it to
 * proxyProvideRoutinesService; that calls ApiModule.Companion.provideRoutinesService and refuses
 * null, so a null service fails at injection rather than later.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.data.model.routines.RoutinesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_Companion_ProvideRoutinesServiceFactory implements Factory<RoutinesService> {
  private final ApiModule.Companion module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_Companion_ProvideRoutinesServiceFactory(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RoutinesService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static RoutinesService provideInstance(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    // The provider is consulted on every call; sharing one Retrofit across services depends
    // entirely on that provider.
    return proxyProvideRoutinesService(module, retrofitProvider.get());
  }

  public static ApiModule_Companion_ProvideRoutinesServiceFactory create(
      ApiModule.Companion module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_Companion_ProvideRoutinesServiceFactory(module, retrofitProvider);
  }

  public static RoutinesService proxyProvideRoutinesService(ApiModule.Companion instance,
      Retrofit retrofit) {
    // A null from provideRoutinesService is reported as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRoutinesService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
