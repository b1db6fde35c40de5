/*
 * Fills a BaseInjectFragment's dialog and prefs fields from two Dagger providers. Each value is
 * fetched only when injectMembers runs and is passed to a static setter that can also be called
 * directly.
 */
package com.renritro.ladyfly.ui.base.inject;

import com.renritro.ladyfly.data.preference.PreferenceManager;
import com.renritro.ladyfly.ui.base.DialogProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseInjectFragment_MembersInjector implements MembersInjector<BaseInjectFragment> {
  private final Provider<DialogProvider> dialogProvider;
  private final Provider<PreferenceManager> prefsProvider;

  public BaseInjectFragment_MembersInjector(
      Provider<DialogProvider> dialogProvider,
      Provider<PreferenceManager> prefsProvider) {
    this.dialogProvider = dialogProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<BaseInjectFragment> create(Provider<DialogProvider> dialogProvider,
      Provider<PreferenceManager> prefsProvider) {
    return new BaseInjectFragment_MembersInjector(dialogProvider, prefsProvider);
  }

  @Override
  public void injectMembers(BaseInjectFragment instance) {
    injectDialog(instance, dialogProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * Distinct from the activity's injectDialog because it takes a BaseInjectFragment, and it does
   * no null check.
   */
  public static void injectDialog(BaseInjectFragment instance, DialogProvider dialog) {
    instance.dialog = dialog;
  }

  public static void injectPrefs(BaseInjectFragment instance, PreferenceManager prefs) {
    instance.prefs = prefs;
  }
}
