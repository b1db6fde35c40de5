/*
 * Creates the PreferenceManager for Dagger by passing a Context and a Gson into
 * UtilModule.Companion's provideSharedPreferences. Both inputs are held as Providers and resolved
 * in provideInstance, Context first and then Gson, each time get runs. The proxy takes
 * already-resolved values, so code holding a Context and a Gson can call it directly without any
 * Provider.
 */
package com.renritro.ladyfly.di.module;

import android.content.Context;

import com.renritro.ladyfly.data.preference.PreferenceManager;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilModule_Companion_ProvideSharedPreferencesFactory implements Factory<PreferenceManager> {
  private final UtilModule.Companion module;

  private final Provider<Context> contextProvider;

  /**
   * Gson source; its get is called once for each PreferenceManager built.
   */
  private final Provider<Gson> gsonProvider;

  public UtilModule_Companion_ProvideSharedPreferencesFactory(UtilModule.Companion module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PreferenceManager get() {
    return provideInstance(module, contextProvider, gsonProvider);
  }

  public static PreferenceManager provideInstance(UtilModule.Companion module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return proxyProvideSharedPreferences(module, contextProvider.get(), gsonProvider.get());
  }

  public static UtilModule_Companion_ProvideSharedPreferencesFactory create(
      UtilModule.Companion module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new UtilModule_Companion_ProvideSharedPreferencesFactory(module, contextProvider, gsonProvider);
  }

  public static PreferenceManager proxyProvideSharedPreferences(UtilModule.Companion instance,
      Context context, Gson gson) {
    // A null PreferenceManager from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSharedPreferences(context, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
