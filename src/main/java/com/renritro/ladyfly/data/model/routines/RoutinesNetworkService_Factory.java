/*
 * Creates RoutinesNetworkService objects for Dagger, wrapping a RoutinesService obtained from the
 * held provider. get resolves that provider on each call and passes the result to the constructor
 * through provideInstance. newRoutinesNetworkService builds one directly from a service the caller
 * already has.
 */
package com.renritro.ladyfly.data.model.routines;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoutinesNetworkService_Factory implements Factory<RoutinesNetworkService> {
  private final Provider<RoutinesService> routinesServiceProvider;

  public RoutinesNetworkService_Factory(
      Provider<RoutinesService> routinesServiceProvider) {
    this.routinesServiceProvider = routinesServiceProvider;
  }

  @Override
  public RoutinesNetworkService get() {
    return provideInstance(routinesServiceProvider);
  }

  public static RoutinesNetworkService provideInstance(
      Provider<RoutinesService> routinesServiceProvider) {
    // RoutineRepository_Factory also takes a RoutinesService provider, so both objects receive
    // whatever instances the provider hands out, shared or not.
    return new RoutinesNetworkService(routinesServiceProvider.get());
  }

  public static RoutinesNetworkService_Factory create(
      Provider<RoutinesService> routinesServiceProvider) {
    return new RoutinesNetworkService_Factory(routinesServiceProvider);
  }

  public static RoutinesNetworkService newRoutinesNetworkService(RoutinesService service) {
    return new RoutinesNetworkService(service);
  }
}
