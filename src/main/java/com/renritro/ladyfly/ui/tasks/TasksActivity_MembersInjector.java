/*
 * Sets three injected fields on a TasksActivity for Dagger, reading the dialog, prefs and
 * presenter providers in that order on each injectMembers call.
 */
package com.renritro.ladyfly.ui.tasks;

import com.renritro.ladyfly.data.preference.PreferenceManager;
import com.renritro.ladyfly.ui.base.DialogProvider;
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TasksActivity_MembersInjector implements MembersInjector<TasksActivity> {
  private final Provider<DialogProvider> dialogProvider;

  private final Provider<PreferenceManager> prefsProvider;

  private final Provider<TasksPresenter> presenterProvider;

  public TasksActivity_MembersInjector(Provider<DialogProvider> dialogProvider,
      Provider<PreferenceManager> prefsProvider, Provider<TasksPresenter> presenterProvider) {
    this.dialogProvider = dialogProvider;
    this.prefsProvider = prefsProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TasksActivity> create(Provider<DialogProvider> dialogProvider,
      Provider<PreferenceManager> prefsProvider, Provider<TasksPresenter> presenterProvider) {
    return new TasksActivity_MembersInjector(dialogProvider, prefsProvider, presenterProvider);
  }

  @Override
  public void injectMembers(TasksActivity instance) {
    // The dialog goes through the base activity injector. Prefs and presenter are written by the
    // static setters below into fields that must be visible in this package.
    BaseInjectActivity_MembersInjector.injectDialog(instance, dialogProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPrefs(TasksActivity instance, PreferenceManager prefs) {
    instance.prefs = prefs;
  }

  /**
   * The presenter is stored as given. Whether the TasksPresenter is new or shared depends on how
   * its provider is bound, for example through TasksPresenter_Factory.
   */
  public static void injectPresenter(TasksActivity instance, TasksPresenter presenter) {
    instance.presenter = presenter;
  }
}
