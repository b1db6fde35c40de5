/*
 * Builds ListRepository objects from three providers for the ListDao, the TasksProvider and the
 * ListService: get hands them to provideInstance, which takes one value from each and calls the
 * ListRepository constructor, while newListRepository takes the values directly.
 */
package com.renritro.ladyfly.data.model.list;

import com.renritro.ladyfly.data.model.task.TasksProvider;
import com.renritro.ladyfly.db.ListDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListRepository_Factory implements Factory<ListRepository> {
  private final Provider<ListDao> daoProvider;

  /**
   * The TasksProvider dependency is itself reached through a Provider here, and only the result of
   * its get is passed to the repository.
   */
  private final Provider<TasksProvider> taskProvider;

  private final Provider<ListService> serviceProvider;

  public ListRepository_Factory(Provider<ListDao> daoProvider,
      Provider<TasksProvider> taskProvider, Provider<ListService> serviceProvider) {
    this.daoProvider = daoProvider;
    this.taskProvider = taskProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ListRepository get() {
    return provideInstance(daoProvider, taskProvider, serviceProvider);
  }

  public static ListRepository provideInstance(Provider<ListDao> daoProvider,
      Provider<TasksProvider> taskProvider, Provider<ListService> serviceProvider) {
    // Arguments go DAO, tasks, service, the order the ListRepository constructor expects, and a
    // new repository comes out of every call.
    return new ListRepository(daoProvider.get(), taskProvider.get(), serviceProvider.get());
  }

  public static ListRepository_Factory create(Provider<ListDao> daoProvider,
      Provider<TasksProvider> taskProvider, Provider<ListService> serviceProvider) {
    return new ListRepository_Factory(daoProvider, taskProvider, serviceProvider);
  }

  public static ListRepository newListRepository(ListDao dao, TasksProvider tasksProvider,
      ListService service) {
    return new ListRepository(dao, tasksProvider, service);
  }
}
