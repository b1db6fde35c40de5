/*
 * Hands Dagger the Gson returned by the static NetworkModule.provideNullableGson; get,
 * provideInstance and the proxy all reduce to that one call.
 */
package com.renritro.ladyfly.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideNullableGsonFactory implements Factory<Gson> {
  /**
   * The factory holds no state, so create returns this one shared object instead of allocating a
   * new one.
   */
  private static final NetworkModule_ProvideNullableGsonFactory INSTANCE = new NetworkModule_ProvideNullableGsonFactory();

  @Override
  public Gson get() {
    return provideInstance();
  }

  public static Gson provideInstance() {
    return proxyProvideNullableGson();
  }

  public static NetworkModule_ProvideNullableGsonFactory create() {
    return INSTANCE;
  }

  public static Gson proxyProvideNullableGson() {
    return Preconditions.checkNotNull(NetworkModule.provideNullableGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
