/*
 * Provides RxEventBus from the static UtilModule.provideRxEventBus. With no module object or
 * inputs the factory is stateless, and create always returns the single INSTANCE.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.events.RxEventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilModule_ProvideRxEventBusFactory implements Factory<RxEventBus> {
  private static final UtilModule_ProvideRxEventBusFactory INSTANCE = new UtilModule_ProvideRxEventBusFactory();

  @Override
  public RxEventBus get() {
    return provideInstance();
  }

  public static RxEventBus provideInstance() {
    return proxyProvideRxEventBus();
  }

  public static UtilModule_ProvideRxEventBusFactory create() {
    return INSTANCE;
  }

  public static RxEventBus proxyProvideRxEventBus() {
    // Each call reaches the module method again; a null result throws a NullPointerException.
    return Preconditions.checkNotNull(UtilModule.provideRxEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
