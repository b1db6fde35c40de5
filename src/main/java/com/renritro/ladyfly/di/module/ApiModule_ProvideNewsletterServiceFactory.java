/*
 * Supplies a NewsletterService by taking a Retrofit from the provider and passing it to
 * ApiModule.provideNewsletterService. Control runs from get() through provideInstance, which
 * resolves the provider, to proxyProvideNewsletterService, which calls the module and checks the
 * result.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.data.model.newsletter.NewsletterService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideNewsletterServiceFactory
    implements Factory<NewsletterService> {
  /**
   * Consulted on each get(), not when the factory is built.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideNewsletterServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NewsletterService get() {
    return provideInstance(retrofitProvider);
  }

  public static NewsletterService provideInstance(Provider<Retrofit> retrofitProvider) {
    return proxyProvideNewsletterService(retrofitProvider.get());
  }

  public static ApiModule_ProvideNewsletterServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideNewsletterServiceFactory(retrofitProvider);
  }

  public static NewsletterService proxyProvideNewsletterService(Retrofit retrofit) {
    // A null result is turned into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        ApiModule.provideNewsletterService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
