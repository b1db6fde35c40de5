/*
 * Fills the routineRepository field of an existing App: the provider kept at construction is asked
 * for one RoutineRepository in injectMembers, which hands it to the static injectRoutineRepository
 * to write the field directly.
 */
package com.renritro.ladyfly;

import com.renritro.ladyfly.data.model.routines.RoutineRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<RoutineRepository> routineRepositoryProvider;

  public App_MembersInjector(Provider<RoutineRepository> routineRepositoryProvider) {
    this.routineRepositoryProvider = routineRepositoryProvider;
  }

  public static MembersInjector<App> create(Provider<RoutineRepository> routineRepositoryProvider) {
    return new App_MembersInjector(routineRepositoryProvider);
  }

  @Override
  public void injectMembers(App instance) {
    injectRoutineRepository(instance, routineRepositoryProvider.get());
  }

  /**
   * The field is written directly, so App's routineRepository cannot be private, and a second
   * injection overwrites the first value.
   */
  public static void injectRoutineRepository(App instance, RoutineRepository routineRepository) {
    instance.routineRepository = routineRepository;
  }
}
