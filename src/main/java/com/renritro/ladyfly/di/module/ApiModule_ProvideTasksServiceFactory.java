/*
 * Supplies a TasksService by resolving a Retrofit and passing it to ApiModule.provideTasksService.
 * Each get() repeats the resolve and the module call, and no instance is stored here.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.data.model.task.TasksService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideTasksServiceFactory implements Factory<TasksService> {
  /**
   * Resolved on every get(), not when the factory is built.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideTasksServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TasksService get() {
    return provideInstance(retrofitProvider);
  }

  public static TasksService provideInstance(Provider<Retrofit> retrofitProvider) {
    // Resolving the provider here means direct static callers get the same null check as get().
    return proxyProvideTasksService(retrofitProvider.get());
  }

  public static ApiModule_ProvideTasksServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideTasksServiceFactory(retrofitProvider);
  }

  public static TasksService proxyProvideTasksService(Retrofit retrofit) {
    // A null from the module method raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        ApiModule.provideTasksService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
