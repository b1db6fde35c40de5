/*
 * Supplies AlarmManager through the static UtilModule.provideAlarmManager, so no module object is
 * held; only the Context provider is stored. Each get resolves a Context and passes it through the
 * proxy, which rejects a null AlarmManager.
 */
package com.renritro.ladyfly.di.module;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilModule_ProvideAlarmManagerFactory implements Factory<AlarmManager> {
  private final Provider<Context> contextProvider;

  public UtilModule_ProvideAlarmManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmManager get() {
    return provideInstance(contextProvider);
  }

  public static AlarmManager provideInstance(Provider<Context> contextProvider) {
    // The Context is fetched on every call rather than once in the constructor.
    return proxyProvideAlarmManager(contextProvider.get());
  }

  public static UtilModule_ProvideAlarmManagerFactory create(Provider<Context> contextProvider) {
    return new UtilModule_ProvideAlarmManagerFactory(contextProvider);
  }

  public static AlarmManager proxyProvideAlarmManager(Context context) {
    return Preconditions.checkNotNull(UtilModule.provideAlarmManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
