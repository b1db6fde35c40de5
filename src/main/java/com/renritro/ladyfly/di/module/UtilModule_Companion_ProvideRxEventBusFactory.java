/*
 * Supplies RxEventBus from UtilModule.Companion's provideRxEventBus, routing get through
 * provideInstance to the null-checking proxy. Each get calls the module anew. Whether callers
 * share one bus therefore depends on the module method or on scoping around this factory.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.events.RxEventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilModule_Companion_ProvideRxEventBusFactory implements Factory<RxEventBus> {
  private final UtilModule.Companion module;

  public UtilModule_Companion_ProvideRxEventBusFactory(UtilModule.Companion module) {
    this.module = module;
  }

  @Override
  public RxEventBus get() {
    return provideInstance(module);
  }

  public static RxEventBus provideInstance(UtilModule.Companion module) {
    return proxyProvideRxEventBus(module);
  }

  public static UtilModule_Companion_ProvideRxEventBusFactory create(UtilModule.Companion module) {
    return new UtilModule_Companion_ProvideRxEventBusFactory(module);
  }

  public static RxEventBus proxyProvideRxEventBus(UtilModule.Companion instance) {
    // A null bus triggers a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRxEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
