/*
 * Builds a Retrofit for injection by taking an OkHttpClient and a Gson from two providers and
 * passing both to ApiModule.Companion.provideApiClient. get() delegates to the static
 * provideInstance, which resolves both providers and passes the results to proxyProvideApiClient,
 * where a null result is rejected.
 */
package com.renritro.ladyfly.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_Companion_ProvideApiClientFactory implements Factory<Retrofit> {
  // Companion instance whose provideApiClient does the real construction; the static helpers take
  // it as an argument.
  private final ApiModule.Companion module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public ApiModule_Companion_ProvideApiClientFactory(ApiModule.Companion module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, clientProvider, gsonProvider);
  }

  public static Retrofit provideInstance(ApiModule.Companion module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    // Both providers are queried on every call, client first, then gson; nothing is cached here,
    // so reuse depends on the providers given.
    return proxyProvideApiClient(module, clientProvider.get(), gsonProvider.get());
  }

  public static ApiModule_Companion_ProvideApiClientFactory create(ApiModule.Companion module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new ApiModule_Companion_ProvideApiClientFactory(module, clientProvider, gsonProvider);
  }

  public static Retrofit proxyProvideApiClient(ApiModule.Companion instance, OkHttpClient client,
      Gson gson) {
    // If provideApiClient returns null, this throws NullPointerException with the message below
    // instead of passing null on.
    return Preconditions.checkNotNull(instance.provideApiClient(client, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
