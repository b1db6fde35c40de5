/*
 * Assigns a PreferenceManager and a RoutinesDao into an AlarmNotificationReceiver by writing its
 * fields directly. create wraps the two providers, and injectMembers then fetches a value from
 * each provider and passes it to the matching static setter. The static setters can also be called
 * on their own with ready-made objects.
 */
package com.renritro.ladyfly.utils.notification;

import com.renritro.ladyfly.data.preference.PreferenceManager;
import com.renritro.ladyfly.db.routine.RoutinesDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmNotificationReceiver_MembersInjector implements MembersInjector<AlarmNotificationReceiver> {
  private final Provider<PreferenceManager> prefsProvider;

  private final Provider<RoutinesDao> routinesDaoProvider;

  public AlarmNotificationReceiver_MembersInjector(Provider<PreferenceManager> prefsProvider,
      Provider<RoutinesDao> routinesDaoProvider) {
    this.prefsProvider = prefsProvider;
    this.routinesDaoProvider = routinesDaoProvider;
  }

  public static MembersInjector<AlarmNotificationReceiver> create(
      Provider<PreferenceManager> prefsProvider, Provider<RoutinesDao> routinesDaoProvider) {
    return new AlarmNotificationReceiver_MembersInjector(prefsProvider, routinesDaoProvider);
  }

  @Override
  public void injectMembers(AlarmNotificationReceiver instance) {
    // prefs is set before routinesDao, and each call asks both providers again, so any reuse of
    // instances depends on how those providers are scoped.
    injectPrefs(instance, prefsProvider.get());
    injectRoutinesDao(instance, routinesDaoProvider.get());
  }

  /**
   * There is no null check, so a null argument is stored as is.
   */
  public static void injectPrefs(AlarmNotificationReceiver instance, PreferenceManager prefs) {
    instance.prefs = prefs;
  }

  public static void injectRoutinesDao(AlarmNotificationReceiver instance,
      RoutinesDao routinesDao) {
    instance.routinesDao = routinesDao;
  }
}
