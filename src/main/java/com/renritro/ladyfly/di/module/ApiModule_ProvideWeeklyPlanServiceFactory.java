/*
 * Supplies a WeeklyPlanService by taking a Retrofit from the provider and handing it to
 * ApiModule.provideWeeklyPlanService. Control goes get(), then provideInstance, then
 * proxyProvideWeeklyPlanService, and the result is not cached, so each request calls the module
 * again.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.data.model.weekly_plan.WeeklyPlanService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideWeeklyPlanServiceFactory
    implements Factory<WeeklyPlanService> {
  /**
   * Only consulted at request time.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideWeeklyPlanServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WeeklyPlanService get() {
    return provideInstance(retrofitProvider);
  }

  public static WeeklyPlanService provideInstance(Provider<Retrofit> retrofitProvider) {
    // Resolves the Retrofit and delegates to the checked module call.
    return proxyProvideWeeklyPlanService(retrofitProvider.get());
  }

  public static ApiModule_ProvideWeeklyPlanServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideWeeklyPlanServiceFactory(retrofitProvider);
  }

  public static WeeklyPlanService proxyProvideWeeklyPlanService(Retrofit retrofit) {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(
        ApiModule.provideWeeklyPlanService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
