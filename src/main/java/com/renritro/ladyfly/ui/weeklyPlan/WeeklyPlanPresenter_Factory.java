/*
 * Supplies WeeklyPlanPresenter through its constructor: get() passes both providers to
 * provideInstance, which asks each for one value, model first and then preferences. Unlike the
 * receiver factory, nothing is set after construction.
 */
package com.renritro.ladyfly.ui.weeklyPlan;

import com.renritro.ladyfly.data.model.weekly_plan.WeeklyPlanModel;
import com.renritro.ladyfly.data.preference.PreferenceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeeklyPlanPresenter_Factory implements Factory<WeeklyPlanPresenter> {
  private final Provider<WeeklyPlanModel> modelProvider;

  private final Provider<PreferenceManager> prefsProvider;

  public WeeklyPlanPresenter_Factory(Provider<WeeklyPlanModel> modelProvider,
      Provider<PreferenceManager> prefsProvider) {
    this.modelProvider = modelProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public WeeklyPlanPresenter get() {
    return provideInstance(modelProvider, prefsProvider);
  }

  public static WeeklyPlanPresenter provideInstance(Provider<WeeklyPlanModel> modelProvider,
      Provider<PreferenceManager> prefsProvider) {
    // Each call yields a new presenter, and the providers decide whether model and prefs are
    // shared.
    return new WeeklyPlanPresenter(modelProvider.get(), prefsProvider.get());
  }

  public static WeeklyPlanPresenter_Factory create(Provider<WeeklyPlanModel> modelProvider,
      Provider<PreferenceManager> prefsProvider) {
    return new WeeklyPlanPresenter_Factory(modelProvider, prefsProvider);
  }

  /**
   * Builds a presenter from values the caller already holds, without going through any provider.
   */
  public static WeeklyPlanPresenter newWeeklyPlanPresenter(WeeklyPlanModel model,
      PreferenceManager prefs) {
    return new WeeklyPlanPresenter(model, prefs);
  }
}
