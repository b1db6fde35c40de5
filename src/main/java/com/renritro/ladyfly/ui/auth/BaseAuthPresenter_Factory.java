/*
 * Builds BaseAuthPresenter objects for Dagger by calling its constructor with a Validator,
 * SystemResources, AuthModel and PreferenceManager. Four Providers are captured at construction,
 * and provideInstance resolves each of them in that order on every get, so each get yields a new
 * presenter. newBaseAuthPresenter takes already-resolved values for callers that have them. Unlike
 * the module factories, no null check is applied to the result, since a constructor cannot return
 * null.
 */
package com.renritro.ladyfly.ui.auth;

import com.renritro.ladyfly.data.model.auth.AuthModel;
import com.renritro.ladyfly.data.preference.PreferenceManager;
import com.renritro.ladyfly.utils.system.SystemResources;
import com.renritro.ladyfly.utils.validator.Validator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseAuthPresenter_Factory implements Factory<BaseAuthPresenter> {
  private final Provider<Validator> validatorProvider;

  private final Provider<SystemResources> systemResourcesProvider;

  private final Provider<AuthModel> authModelProvider;

  /**
   * Source of the PreferenceManager passed as the constructor's last argument.
   */
  private final Provider<PreferenceManager> prefsProvider;

  public BaseAuthPresenter_Factory(Provider<Validator> validatorProvider,
      Provider<SystemResources> systemResourcesProvider, Provider<AuthModel> authModelProvider,
      Provider<PreferenceManager> prefsProvider) {
    this.validatorProvider = validatorProvider;
    this.systemResourcesProvider = systemResourcesProvider;
    this.authModelProvider = authModelProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public BaseAuthPresenter get() {
    return provideInstance(validatorProvider, systemResourcesProvider, authModelProvider, prefsProvider);
  }

  public static BaseAuthPresenter provideInstance(Provider<Validator> validatorProvider,
      Provider<SystemResources> systemResourcesProvider, Provider<AuthModel> authModelProvider,
      Provider<PreferenceManager> prefsProvider) {
    // The get calls run left to right, so any side effects of resolving a dependency happen in
    // parameter order.
    return new BaseAuthPresenter(validatorProvider.get(), systemResourcesProvider.get(), authModelProvider.get(), prefsProvider.get());
  }

  public static BaseAuthPresenter_Factory create(Provider<Validator> validatorProvider,
      Provider<SystemResources> systemResourcesProvider, Provider<AuthModel> authModelProvider,
      Provider<PreferenceManager> prefsProvider) {
    return new BaseAuthPresenter_Factory(validatorProvider, systemResourcesProvider, authModelProvider, prefsProvider);
  }

  public static BaseAuthPresenter newBaseAuthPresenter(Validator validator,
      SystemResources systemResources, AuthModel authModel, PreferenceManager prefs) {
    return new BaseAuthPresenter(validator, systemResources, authModel, prefs);
  }
}
