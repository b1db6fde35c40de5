/*
 * Creates CleaningAreaPresenter instances from five dependencies: an AreaPresenter, a
 * TasksProvider, a ProfilesModel, a SettingsModel and a PreferenceManager. get delegates to the
 * static provideInstance, which resolves every provider and passes the results to the constructor
 * in that fixed order. create wraps the providers in a new factory, and newCleaningAreaPresenter
 * takes objects that are already built.
 */
package com.renritro.ladyfly.ui.cleaningArea;

import com.renritro.ladyfly.data.model.area.AreaPresenter;
import com.renritro.ladyfly.data.model.profiles.ProfilesModel;
import com.renritro.ladyfly.data.model.settings.SettingsModel;
import com.renritro.ladyfly.data.model.task.TasksProvider;
import com.renritro.ladyfly.data.preference.PreferenceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CleaningAreaPresenter_Factory implements Factory<CleaningAreaPresenter> {
  private final Provider<AreaPresenter> presenterProvider;

  private final Provider<TasksProvider> taskProvider;

  private final Provider<ProfilesModel> profilesModelProvider;

  private final Provider<SettingsModel> modelProvider;

  private final Provider<PreferenceManager> prefsProvider;

  /**
   * Field names do not all match the types they hold: modelProvider supplies the SettingsModel,
   * while profilesModelProvider supplies the ProfilesModel.
   */
  public CleaningAreaPresenter_Factory(Provider<AreaPresenter> presenterProvider,
      Provider<TasksProvider> taskProvider, Provider<ProfilesModel> profilesModelProvider, 
      Provider<SettingsModel> modelProvider, Provider<PreferenceManager> prefsProvider) {
    this.presenterProvider = presenterProvider;
    this.taskProvider = taskProvider;
    this.profilesModelProvider = profilesModelProvider;
    this.modelProvider = modelProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public CleaningAreaPresenter get() {
    return provideInstance(presenterProvider, taskProvider, profilesModelProvider, modelProvider, prefsProvider);
  }

  /**
   * Providers are resolved left to right, once per call. If the third one throws, the first two
   * have already been asked for values and no presenter is built.
   */
  public static CleaningAreaPresenter provideInstance(Provider<AreaPresenter> presenterProvider,
      Provider<TasksProvider> taskProvider, Provider<ProfilesModel> profilesModelProvider, 
      Provider<SettingsModel> modelProvider, Provider<PreferenceManager> prefsProvider) {
    return new CleaningAreaPresenter(presenterProvider.get(), taskProvider.get(), profilesModelProvider.get(), modelProvider.get(), prefsProvider.get());
  }

  public static CleaningAreaPresenter_Factory create(Provider<AreaPresenter> presenterProvider,
      Provider<TasksProvider> taskProvider, Provider<ProfilesModel> profilesModelProvider, 
      Provider<SettingsModel> modelProvider, Provider<PreferenceManager> prefsProvider) {
    return new CleaningAreaPresenter_Factory(presenterProvider, taskProvider, profilesModelProvider, modelProvider, prefsProvider);
  }

  /**
   * Despite the parameter names, these are plain dependency objects, not providers, and they go
   * straight to the constructor.
   */
  public static CleaningAreaPresenter newCleaningAreaPresenter(AreaPresenter presenter,
      TasksProvider taskProvider, ProfilesModel profilesModelProvider, 
      SettingsModel modelProvider, PreferenceManager prefsProvider) {
    return new CleaningAreaPresenter(presenter, taskProvider, profilesModelProvider, modelProvider, prefsProvider);
  }
}
