/*
 * Supplies a Gson from the companion module's provideNullableGson, routed from get() through
 * provideInstance to proxyProvideNullableGson. The result still passes a non-null check, so this
 * factory never hands out null.
 */
package com.renritro.ladyfly.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_Companion_ProvideNullableGsonFactory implements Factory<Gson> {
  private final NetworkModule.Companion module;

  public NetworkModule_Companion_ProvideNullableGsonFactory(NetworkModule.Companion module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideInstance(module);
  }

  public static Gson provideInstance(NetworkModule.Companion module) {
    return proxyProvideNullableGson(module);
  }

  public static NetworkModule_Companion_ProvideNullableGsonFactory create(
      NetworkModule.Companion module) {
    return new NetworkModule_Companion_ProvideNullableGsonFactory(module);
  }

  /**
   * Throws NullPointerException with the quoted message if provideNullableGson returns null.
   */
  public static Gson proxyProvideNullableGson(NetworkModule.Companion instance) {
    return Preconditions.checkNotNull(instance.provideNullableGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
