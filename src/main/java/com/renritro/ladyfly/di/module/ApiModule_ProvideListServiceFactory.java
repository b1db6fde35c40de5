/*
 * Supplies a ListService by resolving a Retrofit and passing it to ApiModule.provideListService.
 * create() and the constructor only store the provider, and the real work is done when get() or
 * provideInstance is called.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.data.model.list.ListService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideListServiceFactory implements Factory<ListService> {
  /**
   * Not touched until get() runs, so building this factory does not build Retrofit.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideListServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ListService get() {
    return provideInstance(retrofitProvider);
  }

  public static ListService provideInstance(Provider<Retrofit> retrofitProvider) {
    return proxyProvideListService(retrofitProvider.get());
  }

  public static ApiModule_ProvideListServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideListServiceFactory(retrofitProvider);
  }

  public static ListService proxyProvideListService(Retrofit retrofit) {
    // A null from the module method raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        ApiModule.provideListService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
