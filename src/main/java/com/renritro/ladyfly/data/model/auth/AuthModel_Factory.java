/*
 * Builds AuthModel objects from an AuthService provider and a PreferenceManager provider: get
 * forwards to provideInstance, which draws one value from each and calls the AuthModel
 * constructor, while newAuthModel builds one from values already in hand.
 */
package com.renritro.ladyfly.data.model.auth;

import com.renritro.ladyfly.data.preference.PreferenceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthModel_Factory implements Factory<AuthModel> {
  private final Provider<AuthService> serviceProvider;

  private final Provider<PreferenceManager> prefsProvider;

  public AuthModel_Factory(Provider<AuthService> serviceProvider,
      Provider<PreferenceManager> prefsProvider) {
    this.serviceProvider = serviceProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public AuthModel get() {
    return provideInstance(serviceProvider, prefsProvider);
  }

  public static AuthModel provideInstance(Provider<AuthService> serviceProvider,
      Provider<PreferenceManager> prefsProvider) {
    return new AuthModel(serviceProvider.get(), prefsProvider.get());
  }

  public static AuthModel_Factory create(Provider<AuthService> serviceProvider,
      Provider<PreferenceManager> prefsProvider) {
    return new AuthModel_Factory(serviceProvider, prefsProvider);
  }

  public static AuthModel newAuthModel(AuthService service, PreferenceManager prefs) {
    return new AuthModel(service, prefs);
  }
}
