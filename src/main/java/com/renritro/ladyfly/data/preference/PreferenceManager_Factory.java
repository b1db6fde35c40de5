package com.renritro.ladyfly.data.preference;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new PreferenceManager from the current Context and Gson provider values.
 */
public final class PreferenceManager_Factory implements Factory<PreferenceManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsProvider;

  public PreferenceManager_Factory(Provider<Context> contextProvider, Provider<Gson> gsProvider) {
    this.contextProvider = contextProvider;
    this.gsProvider = gsProvider;
  }

  @Override
  public PreferenceManager get() {
    return provideInstance(contextProvider, gsProvider);
  }

  public static PreferenceManager provideInstance(
      Provider<Context> contextProvider, Provider<Gson> gsProvider) {
    // The Context is resolved first, then Gson, matching the constructor's parameter order.
    return new PreferenceManager(contextProvider.get(), gsProvider.get());
  }

  public static PreferenceManager_Factory create(
      Provider<Context> contextProvider, Provider<Gson> gsProvider) {
    return new PreferenceManager_Factory(contextProvider, gsProvider);
  }

  /**
   * Direct construction when a Context and Gson are already at hand.
   */
  public static PreferenceManager newPreferenceManager(Context context, Gson gs) {
    return new PreferenceManager(context, gs);
  }
}
