/*
 * Produces TasksProvider objects for Dagger by combining a TasksService and a TasksDao taken from
 * two stored providers. get routes through provideInstance, while create and newTasksProvider
 * offer factory-level and direct construction.
 */
package com.renritro.ladyfly.data.model.task;

import com.renritro.ladyfly.db.TasksDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TasksProvider_Factory implements Factory<TasksProvider> {
  private final Provider<TasksService> serviceProvider;

  private final Provider<TasksDao> daoTasksProvider;

  public TasksProvider_Factory(
      Provider<TasksService> serviceProvider, Provider<TasksDao> daoTasksProvider) {
    this.serviceProvider = serviceProvider;
    this.daoTasksProvider = daoTasksProvider;
  }

  @Override
  public TasksProvider get() {
    return provideInstance(serviceProvider, daoTasksProvider);
  }

  public static TasksProvider provideInstance(
      Provider<TasksService> serviceProvider, Provider<TasksDao> daoTasksProvider) {
    // The service comes first and the DAO second, matching the constructor. Both providers are
    // queried on every call, so each TasksProvider gets freshly resolved dependencies unless the
    // providers themselves return cached ones.
    return new TasksProvider(serviceProvider.get(), daoTasksProvider.get());
  }

  public static TasksProvider_Factory create(
      Provider<TasksService> serviceProvider, Provider<TasksDao> daoTasksProvider) {
    return new TasksProvider_Factory(serviceProvider, daoTasksProvider);
  }

  public static TasksProvider newTasksProvider(TasksService service, TasksDao daoTasks) {
    return new TasksProvider(service, daoTasks);
  }
}
