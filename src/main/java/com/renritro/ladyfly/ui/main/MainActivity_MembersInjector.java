/*
 * Sets up a MainActivity's dialog and preference manager from two providers. Unlike the lists and
 * notes injectors, it injects no presenter. The dialog goes through
 * BaseInjectActivity_MembersInjector, and prefs is written straight onto MainActivity's own field
 * by injectPrefs.
 */
package com.renritro.ladyfly.ui.main;

import com.renritro.ladyfly.data.preference.PreferenceManager;
import com.renritro.ladyfly.ui.base.DialogProvider;
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DialogProvider> dialogProvider;

  private final Provider<PreferenceManager> prefsProvider;

  public MainActivity_MembersInjector(Provider<DialogProvider> dialogProvider,
      Provider<PreferenceManager> prefsProvider) {
    this.dialogProvider = dialogProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<DialogProvider> dialogProvider,
      Provider<PreferenceManager> prefsProvider) {
    return new MainActivity_MembersInjector(dialogProvider, prefsProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The dialog is injected before prefs, and each injectMembers call fetches both values again.
    BaseInjectActivity_MembersInjector.injectDialog(instance, dialogProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * Assigns MainActivity.prefs, a field on the activity itself, unlike the dialog, which is set
   * through the base-class helper.
   */
  public static void injectPrefs(MainActivity instance, PreferenceManager prefs) {
    instance.prefs = prefs;
  }
}
