/*
 * Builds PreferenceManager objects for Dagger from an Android Context and a Gson instance, each
 * pulled from its own provider. get goes through provideInstance, and newPreferenceManager accepts
 * the two objects directly for callers outside the graph.
 */
package com.renritro.ladyfly.data.preference;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceManager_Factory implements Factory<PreferenceManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public PreferenceManager_Factory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PreferenceManager get() {
    return provideInstance(contextProvider, gsonProvider);
  }

  public static PreferenceManager provideInstance(
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    // The Context is resolved first and the Gson second. Nothing is cached here, so repeated get
    // calls yield separate PreferenceManager objects built from whatever the providers return.
    return new PreferenceManager(contextProvider.get(), gsonProvider.get());
  }

  public static PreferenceManager_Factory create(
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new PreferenceManager_Factory(contextProvider, gsonProvider);
  }

  public static PreferenceManager newPreferenceManager(Context context, Gson gson) {
    return new PreferenceManager(context, gson);
  }
}
