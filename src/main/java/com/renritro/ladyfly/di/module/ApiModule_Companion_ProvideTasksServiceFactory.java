/*
 * Supplies a TasksService from a Retrofit. get() calls the static provideInstance, which pulls the
 * Retrofit from retrofitProvider and passes it to proxyProvideTasksService; that invokes
 * ApiModule.Companion.provideTasksService and rejects null, so an injected TasksService is never
 * null.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.data.model.task.TasksService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_Companion_ProvideTasksServiceFactory implements Factory<TasksService> {
  private final ApiModule.Companion module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_Companion_ProvideTasksServiceFactory(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TasksService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static TasksService provideInstance(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    // No caching occurs here: every call repeats the provider lookup and calls provideTasksService
    // again.
    return proxyProvideTasksService(module, retrofitProvider.get());
  }

  public static ApiModule_Companion_ProvideTasksServiceFactory create(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_Companion_ProvideTasksServiceFactory(module, retrofitProvider);
  }

  public static TasksService proxyProvideTasksService(ApiModule.Companion instance,
      Retrofit retrofit) {
    // If provideTasksService yields null, a NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(instance.provideTasksService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
