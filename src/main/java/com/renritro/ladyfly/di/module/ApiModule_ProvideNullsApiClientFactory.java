/*
 * Builds a Retrofit from an OkHttpClient and a Gson, each resolved from its own provider, by
 * calling ApiModule.provideNullsApiClient. Service factories in this package that take a Provider
 * of Retrofit can draw on this one. Nothing is cached, so each get() resolves both providers and
 * calls the module method again.
 */
package com.renritro.ladyfly.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModule_ProvideNullsApiClientFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public ApiModule_ProvideNullsApiClientFactory(
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(clientProvider, gsonProvider);
  }

  public static Retrofit provideInstance(
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    // Java evaluates arguments left to right, so the client provider is resolved before the Gson
    // provider.
    return proxyProvideNullsApiClient(clientProvider.get(), gsonProvider.get());
  }

  public static ApiModule_ProvideNullsApiClientFactory create(
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new ApiModule_ProvideNullsApiClientFactory(clientProvider, gsonProvider);
  }

  public static Retrofit proxyProvideNullsApiClient(OkHttpClient client, Gson gson) {
    // A null Retrofit from the module method raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        ApiModule.provideNullsApiClient(client, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
