/*
 * Fills a WeekFragment's injected fields through the base-fragment injector's setters alone. It
 * holds a dialog provider and a preferences provider but defines no setters of its own. Each
 * injectMembers call asks both providers again.
 */
package com.renritro.ladyfly.ui.calendar;

import com.renritro.ladyfly.data.preference.PreferenceManager;
import com.renritro.ladyfly.ui.base.DialogProvider;
import com.renritro.ladyfly.ui.base.inject.BaseInjectFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeekFragment_MembersInjector implements MembersInjector<WeekFragment> {
  private final Provider<DialogProvider> dialogProvider;

  private final Provider<PreferenceManager> prefsProvider;

  public WeekFragment_MembersInjector(Provider<DialogProvider> dialogProvider,
      Provider<PreferenceManager> prefsProvider) {
    this.dialogProvider = dialogProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<WeekFragment> create(Provider<DialogProvider> dialogProvider,
      Provider<PreferenceManager> prefsProvider) {
    return new WeekFragment_MembersInjector(dialogProvider, prefsProvider);
  }

  @Override
  public void injectMembers(WeekFragment instance) {
    // The dialog is set before the preferences, in the same order the base-fragment injector's two
    // setters appear here.
    BaseInjectFragment_MembersInjector.injectDialog(instance, dialogProvider.get());
    BaseInjectFragment_MembersInjector.injectPrefs(instance, prefsProvider.get());
  }
}
