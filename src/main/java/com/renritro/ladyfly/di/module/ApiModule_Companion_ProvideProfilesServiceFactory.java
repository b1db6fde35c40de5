/*
 * Supplies a ProfilesService built from a Retrofit. get() calls the static provideInstance, which
 * obtains the Retrofit from retrofitProvider and passes it to proxyProvideProfilesService; that
 * invokes ApiModule.Companion.provideProfilesService and rejects a null return, so consumers never
 * get null.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.data.model.profiles.ProfilesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_Companion_ProvideProfilesServiceFactory implements Factory<ProfilesService> {
  private final ApiModule.Companion module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_Companion_ProvideProfilesServiceFactory(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProfilesService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static ProfilesService provideInstance(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    // No instance is kept between calls; every get() repeats the provider lookup and the
    // provideProfilesService call.
    return proxyProvideProfilesService(module, retrofitProvider.get());
  }

  public static ApiModule_Companion_ProvideProfilesServiceFactory create(
      ApiModule.Companion module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_Companion_ProvideProfilesServiceFactory(module, retrofitProvider);
  }

  public static ProfilesService proxyProvideProfilesService(ApiModule.Companion instance,
      Retrofit retrofit) {
    // Throws NullPointerException with this message when provideProfilesService gives null.
    return Preconditions.checkNotNull(instance.provideProfilesService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
