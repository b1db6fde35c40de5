/*
 * Builds ProfilesModel objects for a Dagger object graph, giving each one a ProfilesService drawn
 * from the stored provider. get delegates to the static provideInstance, while create and
 * newProfilesModel build the factory or a model directly.
 */
package com.renritro.ladyfly.data.model.profiles;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfilesModel_Factory implements Factory<ProfilesModel> {
  private final Provider<ProfilesService> serviceProvider;

  public ProfilesModel_Factory(Provider<ProfilesService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ProfilesModel get() {
    return provideInstance(serviceProvider);
  }

  public static ProfilesModel provideInstance(Provider<ProfilesService> serviceProvider) {
    // A new model is made on every call; whether the service is shared depends only on what the
    // provider returns.
    return new ProfilesModel(serviceProvider.get());
  }

  public static ProfilesModel_Factory create(Provider<ProfilesService> serviceProvider) {
    return new ProfilesModel_Factory(serviceProvider);
  }

  public static ProfilesModel newProfilesModel(ProfilesService service) {
    return new ProfilesModel(service);
  }
}
