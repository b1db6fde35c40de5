/*
 * Builds a second Retrofit from an OkHttpClient and a Gson, routed through
 * ApiModule.Companion.provideNullsApiClient rather than provideApiClient. get() forwards to the
 * static provideInstance, which resolves both providers and calls proxyProvideNullsApiClient,
 * where a null Retrofit is rejected.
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
public final class ApiModule_Companion_ProvideNullsApiClientFactory implements Factory<Retrofit> {
  // Companion instance passed to the static helpers; its provideNullsApiClient builds the
  // Retrofit.
  private final ApiModule.Companion module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public ApiModule_Companion_ProvideNullsApiClientFactory(ApiModule.Companion module,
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
    // Client is resolved before gson, and both are resolved again on every get(); this class
    // caches neither.
    return proxyProvideNullsApiClient(module, clientProvider.get(), gsonProvider.get());
  }

  public static ApiModule_Companion_ProvideNullsApiClientFactory create(
      ApiModule.Companion module, Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    return new ApiModule_Companion_ProvideNullsApiClientFactory(module, clientProvider, gsonProvider);
  }

  public static Retrofit proxyProvideNullsApiClient(ApiModule.Companion instance, OkHttpClient client,
      Gson gson) {
    // If provideNullsApiClient returns null, this throws NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(instance.provideNullsApiClient(client, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
