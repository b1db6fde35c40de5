/*
 * Builds DailyMailingPresenter instances for Dagger, taking a NewsletterModel from the stored
 * provider on each get(). The static helpers can build the presenter without a factory instance,
 * either from a provider or from a model the caller already has.
 */
package com.renritro.ladyfly.ui.dailyMailing;

import com.renritro.ladyfly.data.model.newsletter.NewsletterModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DailyMailingPresenter_Factory implements Factory<DailyMailingPresenter> {
  private final Provider<NewsletterModel> modelProvider;

  public DailyMailingPresenter_Factory(Provider<NewsletterModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public DailyMailingPresenter get() {
    return provideInstance(modelProvider);
  }

  /**
   * Calls modelProvider.get() once for each presenter, so an unscoped model binding gives every
   * presenter its own model.
   */
  public static DailyMailingPresenter provideInstance(Provider<NewsletterModel> modelProvider) {
    return new DailyMailingPresenter(modelProvider.get());
  }

  public static DailyMailingPresenter_Factory create(Provider<NewsletterModel> modelProvider) {
    return new DailyMailingPresenter_Factory(modelProvider);
  }

  /**
   * Skips providers entirely, and the caller supplies the model.
   */
  public static DailyMailingPresenter newDailyMailingPresenter(NewsletterModel model) {
    return new DailyMailingPresenter(model);
  }
}
