/*
 * Supplies the PreferenceManager via the static UtilModule.provideSharedPreferences, feeding it a
 * Context and a Gson. The two Providers are stored at construction and resolved only inside
 * provideInstance, Context before Gson, on every get. No PreferenceManager is cached here.
 */
package com.renritro.ladyfly.di.module;

import android.content.Context;

import com.renritro.ladyfly.data.preference.PreferenceManager;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilModule_ProvideSharedPreferencesFactory implements Factory<PreferenceManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public UtilModule_ProvideSharedPreferencesFactory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PreferenceManager get() {
    return provideInstance(contextProvider, gsonProvider);
  }

  public static PreferenceManager provideInstance(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    // Argument order matters: the proxy expects Context then Gson, matching the module method.
    return proxyProvideSharedPreferences(contextProvider.get(), gsonProvider.get());
  }

  public static UtilModule_ProvideSharedPreferencesFactory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new UtilModule_ProvideSharedPreferencesFactory(contextProvider, gsonProvider);
  }

  public static PreferenceManager proxyProvideSharedPreferences(Context context, Gson gson) {
    // A null from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(UtilModule.provideSharedPreferences(context, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
