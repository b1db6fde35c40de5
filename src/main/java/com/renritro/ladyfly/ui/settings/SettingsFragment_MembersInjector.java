/*
 * Fills the injected fields of a SettingsFragment for Dagger. It keeps two providers, and on each
 * injectMembers call it asks each one for a value and hands that value to the static helpers of
 * BaseInjectFragment_MembersInjector, which set the fields.
 */
package com.renritro.ladyfly.ui.settings;

import com.renritro.ladyfly.data.preference.PreferenceManager;
import com.renritro.ladyfly.ui.base.DialogProvider;
import com.renritro.ladyfly.ui.base.inject.BaseInjectFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<DialogProvider> dialogProvider;

  private final Provider<PreferenceManager> prefsProvider;

  public SettingsFragment_MembersInjector(Provider<DialogProvider> dialogProvider,
      Provider<PreferenceManager> prefsProvider) {
    this.dialogProvider = dialogProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<DialogProvider> dialogProvider,
      Provider<PreferenceManager> prefsProvider) {
    return new SettingsFragment_MembersInjector(dialogProvider, prefsProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // The dialog provider is read before the prefs provider, and each provider's get() runs once
    // per injectMembers call.
    BaseInjectFragment_MembersInjector.injectDialog(instance, dialogProvider.get());
    BaseInjectFragment_MembersInjector.injectPrefs(instance, prefsProvider.get());
  }
}
