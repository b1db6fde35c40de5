/*
 * Builds TasksPresenter objects from a PreferenceManager and a TasksProvider. get resolves both
 * providers on every call and passes the results to the constructor, while newTasksPresenter takes
 * values that are already in hand.
 */
package com.renritro.ladyfly.ui.tasks;

import com.renritro.ladyfly.data.model.task.TasksProvider;
import com.renritro.ladyfly.data.preference.PreferenceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TasksPresenter_Factory implements Factory<TasksPresenter> {
  private final Provider<PreferenceManager> prefsProvider;

  private final Provider<TasksProvider> providerProvider;

  public TasksPresenter_Factory(Provider<PreferenceManager> prefsProvider,
      Provider<TasksProvider> providerProvider) {
    this.prefsProvider = prefsProvider;
    this.providerProvider = providerProvider;
  }

  @Override
  public TasksPresenter get() {
    return provideInstance(prefsProvider, providerProvider);
  }

  /**
   * prefsProvider.get() is called before providerProvider.get(), because Java evaluates
   * constructor arguments left to right. A factory made by create holds the providers but resolves
   * nothing until get is called.
   */
  public static TasksPresenter provideInstance(Provider<PreferenceManager> prefsProvider,
      Provider<TasksProvider> providerProvider) {
    return new TasksPresenter(prefsProvider.get(), providerProvider.get());
  }

  public static TasksPresenter_Factory create(Provider<PreferenceManager> prefsProvider,
      Provider<TasksProvider> providerProvider) {
    return new TasksPresenter_Factory(prefsProvider, providerProvider);
  }

  public static TasksPresenter newTasksPresenter(PreferenceManager prefs,
      TasksProvider provider) {
    return new TasksPresenter(prefs, provider);
  }
}
