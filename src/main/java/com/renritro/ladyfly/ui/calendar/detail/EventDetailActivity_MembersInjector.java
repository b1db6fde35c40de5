/*
 * Fills an EventDetailActivity's dialog and presenter fields. injectMembers first passes the
 * dialog provider's value to the shared base-activity setter, then assigns the presenter. Both
 * providers are asked again on each call, so repeated injection may replace earlier values.
 */
package com.renritro.ladyfly.ui.calendar.detail;

import com.renritro.ladyfly.ui.base.DialogProvider;
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventDetailActivity_MembersInjector implements MembersInjector<EventDetailActivity> {
  private final Provider<DialogProvider> dialogProvider;

  private final Provider<EventDetailPresenter> presenterProvider;

  public EventDetailActivity_MembersInjector(Provider<DialogProvider> dialogProvider,
      Provider<EventDetailPresenter> presenterProvider) {
    this.dialogProvider = dialogProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EventDetailActivity> create(
      Provider<DialogProvider> dialogProvider, Provider<EventDetailPresenter> presenterProvider) {
    return new EventDetailActivity_MembersInjector(dialogProvider, presenterProvider);
  }

  @Override
  public void injectMembers(EventDetailActivity instance) {
    BaseInjectActivity_MembersInjector.injectDialog(instance, dialogProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so it can be called without an injector instance. It writes the presenter field
   * directly, so that field must not be private.
   */
  public static void injectPresenter(EventDetailActivity instance, EventDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
