/*
 * Injects a WeeklyPlanActivity's fields in two steps: first the dialog held by the base activity,
 * through BaseInjectActivity_MembersInjector, then the activity's own presenter field. Each
 * injectMembers call asks both providers for a value, so whether instances are shared depends on
 * how those providers are scoped.
 */
package com.renritro.ladyfly.ui.weeklyPlan;

import com.renritro.ladyfly.ui.base.DialogProvider;
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeeklyPlanActivity_MembersInjector implements MembersInjector<WeeklyPlanActivity> {
  private final Provider<DialogProvider> dialogProvider;

  private final Provider<WeeklyPlanPresenter> presenterProvider;

  public WeeklyPlanActivity_MembersInjector(Provider<DialogProvider> dialogProvider,
      Provider<WeeklyPlanPresenter> presenterProvider) {
    this.dialogProvider = dialogProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WeeklyPlanActivity> create(
      Provider<DialogProvider> dialogProvider, Provider<WeeklyPlanPresenter> presenterProvider) {
    return new WeeklyPlanActivity_MembersInjector(dialogProvider, presenterProvider);
  }

  @Override
  public void injectMembers(WeeklyPlanActivity instance) {
    // The inherited dialog field goes through the base class's injector, so this class needs no
    // access to that field.
    BaseInjectActivity_MembersInjector.injectDialog(instance, dialogProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(WeeklyPlanActivity instance, WeeklyPlanPresenter presenter) {
    instance.presenter = presenter;
  }
}
