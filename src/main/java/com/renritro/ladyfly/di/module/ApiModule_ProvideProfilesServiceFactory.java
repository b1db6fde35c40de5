/*
 * Supplies a ProfilesService by resolving a Retrofit and handing it to
 * ApiModule.provideProfilesService. The path runs from get() through provideInstance to
 * proxyProvideProfilesService, and no result is kept between calls.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.data.model.profiles.ProfilesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideProfilesServiceFactory
    implements Factory<ProfilesService> {
  /**
   * Resolved each time an instance is requested.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideProfilesServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProfilesService get() {
    return provideInstance(retrofitProvider);
  }

  public static ProfilesService provideInstance(Provider<Retrofit> retrofitProvider) {
    // Resolving the provider here lets callers that hold only a provider share the same
    // null-checked path.
    return proxyProvideProfilesService(retrofitProvider.get());
  }

  public static ApiModule_ProvideProfilesServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideProfilesServiceFactory(retrofitProvider);
  }

  public static ProfilesService proxyProvideProfilesService(Retrofit retrofit) {
    // Null from the module method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        ApiModule.provideProfilesService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
