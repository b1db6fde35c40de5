/*
 * Supplies a RoutinesService by resolving a Retrofit and passing it to
 * ApiModule.provideRoutinesService. The factory stores only the provider, so a fresh module call
 * happens on each get().
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.data.model.routines.RoutinesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideRoutinesServiceFactory implements Factory<RoutinesService> {
  /**
   * Not resolved in the constructor, so creating this factory does not build Retrofit.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideRoutinesServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RoutinesService get() {
    return provideInstance(retrofitProvider);
  }

  public static RoutinesService provideInstance(Provider<Retrofit> retrofitProvider) {
    // Resolves the Retrofit first and then delegates to the null-checking call.
    return proxyProvideRoutinesService(retrofitProvider.get());
  }

  public static ApiModule_ProvideRoutinesServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideRoutinesServiceFactory(retrofitProvider);
  }

  public static RoutinesService proxyProvideRoutinesService(Retrofit retrofit) {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(
        ApiModule.provideRoutinesService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
