/*
 * Supplies a WeeklyPlanService built from a Retrofit instance. get() delegates to the static
 * provideInstance, which obtains the Retrofit from its provider and hands it to
 * proxyProvideWeeklyPlanService; that calls ApiModule.Companion.provideWeeklyPlanService and
 * refuses a null result. create offers the same wiring as the constructor.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.data.model.weekly_plan.WeeklyPlanService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_Companion_ProvideWeeklyPlanServiceFactory implements Factory<WeeklyPlanService> {
  private final ApiModule.Companion module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_Companion_ProvideWeeklyPlanServiceFactory(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WeeklyPlanService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static WeeklyPlanService provideInstance(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    // The Retrofit is fetched on every get(), so whether one Retrofit is shared is decided by the
    // provider given.
    return proxyProvideWeeklyPlanService(module, retrofitProvider.get());
  }

  public static ApiModule_Companion_ProvideWeeklyPlanServiceFactory create(
      ApiModule.Companion module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_Companion_ProvideWeeklyPlanServiceFactory(module, retrofitProvider);
  }

  public static WeeklyPlanService proxyProvideWeeklyPlanService(ApiModule.Companion instance,
      Retrofit retrofit) {
    // A null from provideWeeklyPlanService becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideWeeklyPlanService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
