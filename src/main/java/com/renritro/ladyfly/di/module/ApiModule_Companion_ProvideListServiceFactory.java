/*
 * Supplies a ListService by resolving a Retrofit and passing it to
 * ApiModule.Companion.provideListService. get() goes through the static provideInstance, which
 * fetches the Retrofit and calls proxyProvideListService; a null service there triggers an
 * exception, so a ListService handed out is never null.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.data.model.list.ListService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_Companion_ProvideListServiceFactory implements Factory<ListService> {
  private final ApiModule.Companion module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_Companion_ProvideListServiceFactory(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ListService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static ListService provideInstance(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    // Each get() asks the provider again; the factory itself stores only the module and the
    // provider.
    return proxyProvideListService(module, retrofitProvider.get());
  }

  public static ApiModule_Companion_ProvideListServiceFactory create(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_Companion_ProvideListServiceFactory(module, retrofitProvider);
  }

  public static ListService proxyProvideListService(ApiModule.Companion instance,
      Retrofit retrofit) {
    // A null return from provideListService throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideListService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
