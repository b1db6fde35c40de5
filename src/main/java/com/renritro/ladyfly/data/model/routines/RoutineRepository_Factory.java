/*
 * Supplies RoutineRepository instances to Dagger by pulling four dependencies from stored
 * providers: a network service, a routines service, a tasks provider and a routines DAO. The
 * instance method get and the static provideInstance share one path, so the constructor argument
 * order is fixed in a single place. newRoutineRepository skips providers altogether for callers
 * that already hold the four objects.
 */
package com.renritro.ladyfly.data.model.routines;

import com.renritro.ladyfly.data.model.task.TasksProvider;
import com.renritro.ladyfly.db.routine.RoutinesDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoutineRepository_Factory implements Factory<RoutineRepository> {
  /**
   * Providers are kept instead of resolved values, so each get call resolves the dependencies at
   * the moment a repository is requested.
   */
  private final Provider<RoutinesNetworkService> networkServiceProvider;

  private final Provider<RoutinesService> routinesServiceProvider;

  private final Provider<TasksProvider> taskProvider;

  private final Provider<RoutinesDao> daoProvider;

  public RoutineRepository_Factory(
      Provider<RoutinesNetworkService> networkServiceProvider,
      Provider<RoutinesService> routinesServiceProvider,
      Provider<TasksProvider> taskProvider,
      Provider<RoutinesDao> daoProvider) {
    this.networkServiceProvider = networkServiceProvider;
    this.routinesServiceProvider = routinesServiceProvider;
    this.taskProvider = taskProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public RoutineRepository get() {
    return provideInstance(
        networkServiceProvider, routinesServiceProvider, taskProvider, daoProvider);
  }

  public static RoutineRepository provideInstance(
      Provider<RoutinesNetworkService> networkServiceProvider,
      Provider<RoutinesService> routinesServiceProvider,
      Provider<TasksProvider> taskProvider,
      Provider<RoutinesDao> daoProvider) {
    // Arguments must follow the RoutineRepository constructor order: network service, routines
    // service, tasks provider, DAO. Java evaluates them left to right, so all four providers are
    // queried before construction, and a provider that throws stops the repository from being
    // built.
    return new RoutineRepository(
        networkServiceProvider.get(),
        routinesServiceProvider.get(),
        taskProvider.get(),
        daoProvider.get());
  }

  public static RoutineRepository_Factory create(
      Provider<RoutinesNetworkService> networkServiceProvider,
      Provider<RoutinesService> routinesServiceProvider,
      Provider<TasksProvider> taskProvider,
      Provider<RoutinesDao> daoProvider) {
    return new RoutineRepository_Factory(
        networkServiceProvider, routinesServiceProvider, taskProvider, daoProvider);
  }

  public static RoutineRepository newRoutineRepository(
      RoutinesNetworkService networkService,
      RoutinesService routinesService,
      TasksProvider taskProvider,
      RoutinesDao dao) {
    return new RoutineRepository(networkService, routinesService, taskProvider, dao);
  }
}
