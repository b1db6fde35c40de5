/*
 * Builds a Retrofit from an OkHttpClient and a Gson by calling the static
 * ApiModule.provideApiClient, so no module instance is held. get() forwards to the static
 * provideInstance, which resolves both providers and calls proxyProvideApiClient, where a null
 * Retrofit is rejected.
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
public final class ApiModule_ProvideApiClientFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public ApiModule_ProvideApiClientFactory(Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(clientProvider, gsonProvider);
  }

  public static Retrofit provideInstance(Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    // The client provider is queried before the gson provider, both on every call; nothing is
    // stored between calls.
    return proxyProvideApiClient(clientProvider.get(), gsonProvider.get());
  }

  public static ApiModule_ProvideApiClientFactory create(Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    return new ApiModule_ProvideApiClientFactory(clientProvider, gsonProvider);
  }

  public static Retrofit proxyProvideApiClient(OkHttpClient client, Gson gson) {
    // A null from ApiModule.provideApiClient throws NullPointerException with this message rather
    // than handing null on.
    return Preconditions.checkNotNull(ApiModule.provideApiClient(client, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
