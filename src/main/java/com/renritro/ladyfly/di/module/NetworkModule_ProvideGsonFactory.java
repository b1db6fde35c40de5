/*
 * Supplies a Gson from the static NetworkModule.provideGson, which needs no inputs.
 */
package com.renritro.ladyfly.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideGsonFactory implements Factory<Gson> {
  /**
   * The factory has no fields, so one shared instance serves every create() call.
   */
  private static final NetworkModule_ProvideGsonFactory INSTANCE = new NetworkModule_ProvideGsonFactory();

  @Override
  public Gson get() {
    return provideInstance();
  }

  public static Gson provideInstance() {
    return proxyProvideGson();
  }

  public static NetworkModule_ProvideGsonFactory create() {
    return INSTANCE;
  }

  /**
   * A null from provideGson becomes a NullPointerException with the quoted message.
   */
  public static Gson proxyProvideGson() {
    return Preconditions.checkNotNull(NetworkModule.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
