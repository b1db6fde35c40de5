/*
 * Builds WeeklyPlanModel objects for Dagger, passing each the WeeklyPlanService returned by the
 * held provider. newWeeklyPlanModel takes a service directly for callers that already have one.
 */
package com.renritro.ladyfly.data.model.weekly_plan;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeeklyPlanModel_Factory implements Factory<WeeklyPlanModel> {
  private final Provider<WeeklyPlanService> serviceProvider;

  public WeeklyPlanModel_Factory(Provider<WeeklyPlanService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public WeeklyPlanModel get() {
    return provideInstance(serviceProvider);
  }

  public static WeeklyPlanModel provideInstance(Provider<WeeklyPlanService> serviceProvider) {
    // Each call makes a new model; the provider is asked for the service only at this point, not
    // when the factory is created.
    return new WeeklyPlanModel(serviceProvider.get());
  }

  public static WeeklyPlanModel_Factory create(Provider<WeeklyPlanService> serviceProvider) {
    return new WeeklyPlanModel_Factory(serviceProvider);
  }

  public static WeeklyPlanModel newWeeklyPlanModel(WeeklyPlanService service) {
    return new WeeklyPlanModel(service);
  }
}
