/*
 * Produces RoutinesPresenter objects for Dagger from four collaborators: the weekly plan model,
 * the profiles model, the routine repository and the preference manager. The providers are stored
 * and resolved on each get(), so every call builds a new presenter from whatever the providers
 * return at that moment. create wraps the providers in a factory, while newRoutinesPresenter
 * builds directly from values.
 */
package com.renritro.ladyfly.ui.routines;

import com.renritro.ladyfly.data.model.profiles.ProfilesModel;
import com.renritro.ladyfly.data.model.routines.RoutineRepository;
import com.renritro.ladyfly.data.model.weekly_plan.WeeklyPlanModel;
import com.renritro.ladyfly.data.preference.PreferenceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoutinesPresenter_Factory implements Factory<RoutinesPresenter> {
  private final Provider<WeeklyPlanModel> weeklyModelProvider;

  private final Provider<ProfilesModel> profilesModelProvider;

  private final Provider<RoutineRepository> routinesRepositoryProvider;

  private final Provider<PreferenceManager> prefsProvider;

  public RoutinesPresenter_Factory(Provider<WeeklyPlanModel> weeklyModelProvider,
      Provider<ProfilesModel> profilesModelProvider,
      Provider<RoutineRepository> routinesRepositoryProvider,
      Provider<PreferenceManager> prefsProvider) {
    this.weeklyModelProvider = weeklyModelProvider;
    this.profilesModelProvider = profilesModelProvider;
    this.routinesRepositoryProvider = routinesRepositoryProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public RoutinesPresenter get() {
    // Keeps get() and the static path on a single construction route.
    return provideInstance(weeklyModelProvider, profilesModelProvider, routinesRepositoryProvider, prefsProvider);
  }

  public static RoutinesPresenter provideInstance(
      Provider<WeeklyPlanModel> weeklyModelProvider,
      Provider<ProfilesModel> profilesModelProvider,
      Provider<RoutineRepository> routinesRepositoryProvider,
      Provider<PreferenceManager> prefsProvider) {
    // Resolution follows the constructor order: weekly model, profiles model, repository, prefs. A
    // failing get() means no presenter is constructed.
    return new RoutinesPresenter(weeklyModelProvider.get(), profilesModelProvider.get(), routinesRepositoryProvider.get(), prefsProvider.get());
  }

  public static RoutinesPresenter_Factory create(
      Provider<WeeklyPlanModel> weeklyModelProvider,
      Provider<ProfilesModel> profilesModelProvider,
      Provider<RoutineRepository> routinesRepositoryProvider,
      Provider<PreferenceManager> prefsProvider) {
    return new RoutinesPresenter_Factory(weeklyModelProvider, profilesModelProvider, routinesRepositoryProvider, prefsProvider);
  }

  /**
   * Takes ready instances, so no provider is consulted and the caller decides whether objects are
   * shared.
   */
  public static RoutinesPresenter newRoutinesPresenter(WeeklyPlanModel weeklyModel,
      ProfilesModel profilesModel, RoutineRepository routinesRepository,
      PreferenceManager prefs) {
    return new RoutinesPresenter(weeklyModel, profilesModel, routinesRepository, prefs);
  }
}
