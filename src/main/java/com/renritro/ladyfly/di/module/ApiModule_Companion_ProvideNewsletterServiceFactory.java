/*
 * Supplies a NewsletterService built from a Retrofit. get() calls the static provideInstance,
 * which obtains the Retrofit from retrofitProvider and hands it to proxyProvideNewsletterService;
 * that method invokes ApiModule.Companion.provideNewsletterService and refuses a null result.
 * create offers the same wiring as the constructor.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.data.model.newsletter.NewsletterService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_Companion_ProvideNewsletterServiceFactory implements Factory<NewsletterService> {
  private final ApiModule.Companion module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_Companion_ProvideNewsletterServiceFactory(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NewsletterService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static NewsletterService provideInstance(ApiModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    // Nothing is cached: every get() triggers a new provider lookup and a new call to
    // provideNewsletterService.
    return proxyProvideNewsletterService(module, retrofitProvider.get());
  }

  public static ApiModule_Companion_ProvideNewsletterServiceFactory create(
      ApiModule.Companion module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_Companion_ProvideNewsletterServiceFactory(module, retrofitProvider);
  }

  public static NewsletterService proxyProvideNewsletterService(ApiModule.Companion instance,
      Retrofit retrofit) {
    // If provideNewsletterService returns null, a NullPointerException with this message is
    // thrown.
    return Preconditions.checkNotNull(instance.provideNewsletterService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
