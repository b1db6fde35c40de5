/*
 * Builds SetSchedulePresenter objects from a SettingsModel and a PreferenceManager. get() goes
 * through provideInstance, which resolves both providers each time and calls the constructor, so
 * each call returns a new presenter. newSetSchedulePresenter skips the providers and builds from
 * values passed in directly.
 */
package com.renritro.ladyfly.ui.cleaningArea.schedule;

import com.renritro.ladyfly.data.model.settings.SettingsModel;
import com.renritro.ladyfly.data.preference.PreferenceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetSchedulePresenter_Factory implements Factory<SetSchedulePresenter> {
  private final Provider<SettingsModel> modelProvider;

  private final Provider<PreferenceManager> prefsProvider;

  public SetSchedulePresenter_Factory(Provider<SettingsModel> modelProvider,
      Provider<PreferenceManager> prefsProvider) {
    this.modelProvider = modelProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public SetSchedulePresenter get() {
    return provideInstance(modelProvider, prefsProvider);
  }

  public static SetSchedulePresenter provideInstance(Provider<SettingsModel> modelProvider,
      Provider<PreferenceManager> prefsProvider) {
    return new SetSchedulePresenter(modelProvider.get(), prefsProvider.get());
  }

  public static SetSchedulePresenter_Factory create(Provider<SettingsModel> modelProvider,
      Provider<PreferenceManager> prefsProvider) {
    // The factory keeps the providers unresolved, so nothing is built until get() is called.
    return new SetSchedulePresenter_Factory(modelProvider, prefsProvider);
  }

  public static SetSchedulePresenter newSetSchedulePresenter(SettingsModel model,
      PreferenceManager prefs) {
    return new SetSchedulePresenter(model, prefs);
  }
}
