/*
 * Fills the injected fields of a CalendarActivity from three providers. injectMembers takes one
 * value from each provider and passes the dialog to the base-activity injector. It then sets the
 * presenter and preferences fields directly. Every injectMembers call calls get() on all three
 * providers again, so what the activity receives depends on how each provider is scoped.
 */
package com.renritro.ladyfly.ui.calendar;

import com.renritro.ladyfly.data.preference.PreferenceManager;
import com.renritro.ladyfly.ui.base.DialogProvider;
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalendarActivity_MembersInjector implements MembersInjector<CalendarActivity> {
  private final Provider<DialogProvider> dialogProvider;

  private final Provider<CalendarPresenter> presenterProvider;

  private final Provider<PreferenceManager> prefsProvider;

  public CalendarActivity_MembersInjector(Provider<DialogProvider> dialogProvider,
      Provider<CalendarPresenter> presenterProvider, Provider<PreferenceManager> prefsProvider) {
    this.dialogProvider = dialogProvider;
    this.presenterProvider = presenterProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<CalendarActivity> create(Provider<DialogProvider> dialogProvider,
      Provider<CalendarPresenter> presenterProvider, Provider<PreferenceManager> prefsProvider) {
    return new CalendarActivity_MembersInjector(dialogProvider, presenterProvider, prefsProvider);
  }

  @Override
  public void injectMembers(CalendarActivity instance) {
    BaseInjectActivity_MembersInjector.injectDialog(instance, dialogProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * Static, so it can be called without an injector instance. It writes the field directly, which
   * requires presenter to be non-private and reachable from this package.
   */
  public static void injectPresenter(CalendarActivity instance, CalendarPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPrefs(CalendarActivity instance, PreferenceManager prefs) {
    instance.prefs = prefs;
  }
}
