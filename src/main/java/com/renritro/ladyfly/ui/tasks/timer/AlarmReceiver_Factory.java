/*
 * Builds AlarmReceiver instances: get() delegates to provideInstance, which creates a receiver
 * with its no-argument constructor and then sets its prefs field through
 * AlarmReceiver_MembersInjector. A PreferenceManager is taken from the provider on each call.
 */
package com.renritro.ladyfly.ui.tasks.timer;

import com.renritro.ladyfly.data.preference.PreferenceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlarmReceiver_Factory implements Factory<AlarmReceiver> {
  private final Provider<PreferenceManager> prefsProvider;

  public AlarmReceiver_Factory(Provider<PreferenceManager> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public AlarmReceiver get() {
    return provideInstance(prefsProvider);
  }

  public static AlarmReceiver provideInstance(Provider<PreferenceManager> prefsProvider) {
    AlarmReceiver instance = new AlarmReceiver();
    AlarmReceiver_MembersInjector.injectPrefs(instance, prefsProvider.get());
    return instance;
  }

  public static AlarmReceiver_Factory create(Provider<PreferenceManager> prefsProvider) {
    return new AlarmReceiver_Factory(prefsProvider);
  }

  /**
   * Leaves prefs unset, so it stays at its default until injectPrefs or a members injector fills
   * it.
   */
  public static AlarmReceiver newAlarmReceiver() {
    return new AlarmReceiver();
  }
}
