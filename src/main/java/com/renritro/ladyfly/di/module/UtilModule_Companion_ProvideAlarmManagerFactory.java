/*
 * Builds an AlarmManager for Dagger from UtilModule.Companion and a Context. The Context arrives
 * as a Provider and is resolved inside provideInstance on every get; construction itself never
 * calls the provider. The resolved Context goes to the proxy, which calls provideAlarmManager and
 * rejects null.
 */
package com.renritro.ladyfly.di.module;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilModule_Companion_ProvideAlarmManagerFactory implements Factory<AlarmManager> {
  private final UtilModule.Companion module;

  private final Provider<Context> contextProvider;

  public UtilModule_Companion_ProvideAlarmManagerFactory(UtilModule.Companion module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmManager get() {
    return provideInstance(module, contextProvider);
  }

  public static AlarmManager provideInstance(UtilModule.Companion module,
      Provider<Context> contextProvider) {
    // contextProvider.get runs each time, so the scoping of that provider decides whether the same
    // Context is reused.
    return proxyProvideAlarmManager(module, contextProvider.get());
  }

  public static UtilModule_Companion_ProvideAlarmManagerFactory create(UtilModule.Companion module,
      Provider<Context> contextProvider) {
    return new UtilModule_Companion_ProvideAlarmManagerFactory(module, contextProvider);
  }

  public static AlarmManager proxyProvideAlarmManager(UtilModule.Companion instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideAlarmManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
