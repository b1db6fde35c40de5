/*
 * Sets the dialog and presenter of a SetScheduleActivity from two providers kept since
 * construction. injectMembers first sets the dialog through the base activity's injector, since
 * that field belongs to the base class. It then sets the SetSchedulePresenter through this class's
 * static setter.
 */
package com.renritro.ladyfly.ui.cleaningArea.schedule;

import com.renritro.ladyfly.ui.base.DialogProvider;
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetScheduleActivity_MembersInjector implements MembersInjector<SetScheduleActivity> {
  private final Provider<DialogProvider> dialogProvider;

  private final Provider<SetSchedulePresenter> presenterProvider;

  public SetScheduleActivity_MembersInjector(Provider<DialogProvider> dialogProvider,
      Provider<SetSchedulePresenter> presenterProvider) {
    this.dialogProvider = dialogProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SetScheduleActivity> create(
      Provider<DialogProvider> dialogProvider,
      Provider<SetSchedulePresenter> presenterProvider) {
    return new SetScheduleActivity_MembersInjector(dialogProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SetScheduleActivity instance) {
    BaseInjectActivity_MembersInjector.injectDialog(instance, dialogProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Direct assignment to a field that must be accessible from this package; a repeat call replaces
   * any presenter already set.
   */
  public static void injectPresenter(SetScheduleActivity instance, SetSchedulePresenter presenter) {
    instance.presenter = presenter;
  }
}
