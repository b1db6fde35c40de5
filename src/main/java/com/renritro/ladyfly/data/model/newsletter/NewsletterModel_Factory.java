/*
 * Builds NewsletterModel objects from a single NewsletterService provider: get forwards to
 * provideInstance, which takes one service and wraps it in a new model, and newNewsletterModel
 * does the same for a service already in hand.
 */
package com.renritro.ladyfly.data.model.newsletter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsletterModel_Factory implements Factory<NewsletterModel> {
  private final Provider<NewsletterService> serviceProvider;

  public NewsletterModel_Factory(Provider<NewsletterService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public NewsletterModel get() {
    return provideInstance(serviceProvider);
  }

  public static NewsletterModel provideInstance(Provider<NewsletterService> serviceProvider) {
    // Each call makes a new model, built from a fresh provider lookup.
    return new NewsletterModel(serviceProvider.get());
  }

  public static NewsletterModel_Factory create(Provider<NewsletterService> serviceProvider) {
    return new NewsletterModel_Factory(serviceProvider);
  }

  public static NewsletterModel newNewsletterModel(NewsletterService service) {
    return new NewsletterModel(service);
  }
}
