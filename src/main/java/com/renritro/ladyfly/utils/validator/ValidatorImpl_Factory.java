/*
 * Builds ValidatorImpl objects around a SystemResources dependency obtained through a Provider.
 * create wraps the provider, and get calls provideInstance, which fetches SystemResources and
 * constructs a fresh ValidatorImpl on each call. newValidatorImpl constructs one directly from an
 * existing SystemResources.
 */
package com.renritro.ladyfly.utils.validator;

import com.renritro.ladyfly.utils.system.SystemResources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValidatorImpl_Factory implements Factory<ValidatorImpl> {
  private final Provider<SystemResources> systemResourcesProvider;

  public ValidatorImpl_Factory(Provider<SystemResources> systemResourcesProvider) {
    this.systemResourcesProvider = systemResourcesProvider;
  }

  @Override
  public ValidatorImpl get() {
    return provideInstance(systemResourcesProvider);
  }

  public static ValidatorImpl provideInstance(
      Provider<SystemResources> systemResourcesProvider) {
    // Each validator triggers one provider lookup, so whether validators share a SystemResources
    // depends entirely on that provider's scoping.
    return new ValidatorImpl(systemResourcesProvider.get());
  }

  public static ValidatorImpl_Factory create(
      Provider<SystemResources> systemResourcesProvider) {
    return new ValidatorImpl_Factory(systemResourcesProvider);
  }

  public static ValidatorImpl newValidatorImpl(SystemResources systemResources) {
    return new ValidatorImpl(systemResources);
  }
}
