/*
 * Fills the prefs field of an AlarmReceiver that already exists. injectMembers asks its provider
 * for a PreferenceManager, while the static injectPrefs takes one directly, so
 * AlarmReceiver_Factory can reuse the same assignment.
 */
package com.renritro.ladyfly.ui.tasks.timer;

import com.renritro.ladyfly.data.preference.PreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmReceiver_MembersInjector implements MembersInjector<AlarmReceiver> {
  private final Provider<PreferenceManager> prefsProvider;

  public AlarmReceiver_MembersInjector(Provider<PreferenceManager> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<AlarmReceiver> create(
      Provider<PreferenceManager> prefsProvider) {
    return new AlarmReceiver_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(AlarmReceiver instance) {
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectPrefs(AlarmReceiver instance, PreferenceManager prefs) {
    // The field is written directly, so prefs cannot be private to AlarmReceiver.
    instance.prefs = prefs;
  }
}
