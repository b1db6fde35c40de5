/*
 * Supplies an OfflineService by taking a Retrofit from its provider and handing it to
 * ApiModule.Companion.provideOfflineService. get() goes through the static provideInstance to
 * proxyProvideOfflineService, which rejects a null service; create builds the same factory as the
 * constructor.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.data.model.offline.OfflineService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_Companion_ProvideOfflineServiceFactory implements Factory<OfflineService> {
  private final ApiModule.Companion module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_Companion_ProvideOfflineServiceFactory(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OfflineService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static OfflineService provideInstance(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    // Each call fetches a Retrofit anew, so which Retrofit backs this service is set by the
    // provider supplied, not by this class.
    return proxyProvideOfflineService(module, retrofitProvider.get());
  }

  public static ApiModule_Companion_ProvideOfflineServiceFactory create(
      ApiModule.Companion module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_Companion_ProvideOfflineServiceFactory(module, retrofitProvider);
  }

  public static OfflineService proxyProvideOfflineService(ApiModule.Companion instance,
      Retrofit retrofit) {
    // A null result from provideOfflineService produces a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideOfflineService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
