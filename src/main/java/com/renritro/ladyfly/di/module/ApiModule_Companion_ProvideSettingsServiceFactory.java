/*
 * Supplies a SettingsService by resolving a Retrofit and passing it to
 * ApiModule.Companion.provideSettingsService. get() runs through the static provideInstance to
 * proxyProvideSettingsService, which rejects a null service; create yields the same wiring as
 * calling the constructor.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.data.model.settings.SettingsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_Companion_ProvideSettingsServiceFactory implements Factory<SettingsService> {
  private final ApiModule.Companion module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_Companion_ProvideSettingsServiceFactory(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SettingsService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static SettingsService provideInstance(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    // Each get() fetches the Retrofit again; this factory holds only the module and the provider,
    // never a built service.
    return proxyProvideSettingsService(module, retrofitProvider.get());
  }

  public static ApiModule_Companion_ProvideSettingsServiceFactory create(
      ApiModule.Companion module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_Companion_ProvideSettingsServiceFactory(module, retrofitProvider);
  }

  public static SettingsService proxyProvideSettingsService(ApiModule.Companion instance,
      Retrofit retrofit) {
    // A null return from provideSettingsService throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideSettingsService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
