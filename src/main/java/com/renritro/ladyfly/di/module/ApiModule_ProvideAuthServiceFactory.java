/*
 * Supplies an AuthService to the injection graph by taking a Retrofit from its provider and
 * passing it to ApiModule.provideAuthService. Nothing is cached, so every get() asks for a
 * Retrofit and calls the module method again.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.data.model.auth.AuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideAuthServiceFactory implements Factory<AuthService> {
  /**
   * Read only when an instance is requested, not in the constructor.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideAuthServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthService get() {
    // Goes through the static path so that get() and direct static callers share one null check.
    return provideInstance(retrofitProvider);
  }

  public static AuthService provideInstance(Provider<Retrofit> retrofitProvider) {
    return proxyProvideAuthService(retrofitProvider.get());
  }

  public static ApiModule_ProvideAuthServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideAuthServiceFactory(retrofitProvider);
  }

  public static AuthService proxyProvideAuthService(Retrofit retrofit) {
    // A null from the module method raises NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(
        ApiModule.provideAuthService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
