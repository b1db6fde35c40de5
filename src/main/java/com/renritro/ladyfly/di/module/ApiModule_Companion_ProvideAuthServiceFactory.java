/*
 * Supplies an AuthService built from a Retrofit. get() calls the static provideInstance, which
 * asks the Retrofit provider for an instance and hands it to proxyProvideAuthService; that method
 * calls ApiModule.Companion.provideAuthService and refuses a null result, so callers never receive
 * null.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.data.model.auth.AuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_Companion_ProvideAuthServiceFactory implements Factory<AuthService> {
  private final ApiModule.Companion module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_Companion_ProvideAuthServiceFactory(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static AuthService provideInstance(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    // A fresh provider lookup happens on every get(); this factory keeps no instance between
    // calls.
    return proxyProvideAuthService(module, retrofitProvider.get());
  }

  public static ApiModule_Companion_ProvideAuthServiceFactory create(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_Companion_ProvideAuthServiceFactory(module, retrofitProvider);
  }

  public static AuthService proxyProvideAuthService(ApiModule.Companion instance,
      Retrofit retrofit) {
    // Throws NullPointerException with the message below when provideAuthService yields null.
    return Preconditions.checkNotNull(instance.provideAuthService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
