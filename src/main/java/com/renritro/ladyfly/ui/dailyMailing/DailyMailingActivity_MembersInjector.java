/*
 * Fills the injectable fields of a DailyMailingActivity from two Dagger providers. The dialog
 * declared on the base activity is set first through BaseInjectActivity_MembersInjector, and then
 * the activity's own presenter field. Each injectMembers call asks both providers again, so
 * whether activities share one presenter depends on how that binding is scoped.
 */
package com.renritro.ladyfly.ui.dailyMailing;

import com.renritro.ladyfly.ui.base.DialogProvider;
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DailyMailingActivity_MembersInjector implements MembersInjector<DailyMailingActivity> {
  private final Provider<DailyMailingPresenter> presenterProvider;

  private final Provider<DialogProvider> dialogProvider;

  public DailyMailingActivity_MembersInjector(Provider<DialogProvider> dialogProvider,
      Provider<DailyMailingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
    this.dialogProvider = dialogProvider;
  }

  /**
   * The parameter order (dialog, then presenter) matches the constructor, not the order in which
   * the fields are declared.
   */
  public static MembersInjector<DailyMailingActivity> create(
      Provider<DialogProvider> dialogProvider,
      Provider<DailyMailingPresenter> presenterProvider) {
    return new DailyMailingActivity_MembersInjector(dialogProvider, presenterProvider);
  }

  @Override
  public void injectMembers(DailyMailingActivity instance) {
    BaseInjectActivity_MembersInjector.injectDialog(instance, dialogProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * This writes the field directly, so presenter must be visible from this package. It can also be
   * called on its own to set a presenter without any providers.
   */
  public static void injectPresenter(DailyMailingActivity instance,
      DailyMailingPresenter presenter) {
    instance.presenter = presenter;
  }
}
