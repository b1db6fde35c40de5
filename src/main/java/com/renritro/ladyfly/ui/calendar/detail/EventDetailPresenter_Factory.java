/*
 * Builds an EventDetailPresenter wrapping the data-model CalendarPresenter. get() goes through
 * provideInstance, so each call fetches a dependency from the provider and returns a newly
 * constructed presenter.
 */
package com.renritro.ladyfly.ui.calendar.detail;

import com.renritro.ladyfly.data.model.calendar.CalendarPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventDetailPresenter_Factory implements Factory<EventDetailPresenter> {
  private final Provider<CalendarPresenter> presenterProvider;

  public EventDetailPresenter_Factory(Provider<CalendarPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public EventDetailPresenter get() {
    return provideInstance(presenterProvider);
  }

  public static EventDetailPresenter provideInstance(
      Provider<CalendarPresenter> presenterProvider) {
    return new EventDetailPresenter(presenterProvider.get());
  }

  public static EventDetailPresenter_Factory create(
      Provider<CalendarPresenter> presenterProvider) {
    return new EventDetailPresenter_Factory(presenterProvider);
  }

  /**
   * Constructs the presenter from a CalendarPresenter the caller supplies, bypassing the provider.
   */
  public static EventDetailPresenter newEventDetailPresenter(CalendarPresenter presenter) {
    return new EventDetailPresenter(presenter);
  }
}
