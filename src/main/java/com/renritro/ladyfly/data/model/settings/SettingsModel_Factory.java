/*
 * Builds SettingsModel objects for Dagger from a SettingsService supplied by the stored provider,
 * either through get and provideInstance or directly through newSettingsModel.
 */
package com.renritro.ladyfly.data.model.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsModel_Factory implements Factory<SettingsModel> {
  private final Provider<SettingsService> serviceProvider;

  public SettingsModel_Factory(Provider<SettingsService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SettingsModel get() {
    return provideInstance(serviceProvider);
  }

  public static SettingsModel provideInstance(Provider<SettingsService> serviceProvider) {
    // No instance is cached, so repeated get calls return distinct SettingsModel objects, each
    // given the service the provider returns at that moment.
    return new SettingsModel(serviceProvider.get());
  }

  public static SettingsModel_Factory create(Provider<SettingsService> serviceProvider) {
    return new SettingsModel_Factory(serviceProvider);
  }

  public static SettingsModel newSettingsModel(SettingsService service) {
    return new SettingsModel(service);
  }
}
