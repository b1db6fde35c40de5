/*
 * Supplies a Gson from the companion module's provideGson, which takes no inputs. get() goes
 * through provideInstance to proxyProvideGson and holds nothing between calls, so each call
 * reaches provideGson again.
 */
package com.renritro.ladyfly.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_Companion_ProvideGsonFactory implements Factory<Gson> {
  private final NetworkModule.Companion module;

  public NetworkModule_Companion_ProvideGsonFactory(NetworkModule.Companion module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideInstance(module);
  }

  public static Gson provideInstance(NetworkModule.Companion module) {
    return proxyProvideGson(module);
  }

  public static NetworkModule_Companion_ProvideGsonFactory create(NetworkModule.Companion module) {
    return new NetworkModule_Companion_ProvideGsonFactory(module);
  }

  /**
   * A null from provideGson is turned into a NullPointerException with the quoted message.
   */
  public static Gson proxyProvideGson(NetworkModule.Companion instance) {
    return Preconditions.checkNotNull(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
