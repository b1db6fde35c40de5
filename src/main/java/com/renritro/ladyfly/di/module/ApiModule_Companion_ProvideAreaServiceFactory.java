/*
 * Supplies an AreaService by taking a Retrofit from its provider and passing it to
 * ApiModule.Companion.provideAreaService. get() forwards to the static provideInstance, which
 * fetches the Retrofit and calls proxyProvideAreaService, where a null service is rejected; create
 * builds the same wiring as the constructor.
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
public final class ApiModule_Companion_ProvideAreaServiceFactory implements Factory<AreaService> {
  private final ApiModule.Companion module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_Companion_ProvideAreaServiceFactory(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AreaService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static AreaService provideInstance(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    // The Retrofit is fetched again on every get(), so whether services share one Retrofit depends
    // on the provider supplied.
    return proxyProvideAreaService(module, retrofitProvider.get());
  }

  public static ApiModule_Companion_ProvideAreaServiceFactory create(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_Companion_ProvideAreaServiceFactory(module, retrofitProvider);
  }

  public static AreaService proxyProvideAreaService(ApiModule.Companion instance,
      Retrofit retrofit) {
    // A null from provideAreaService raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAreaService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
