/*
 * Builds the calendar screen's CalendarPresenter around an instance of the data-model
 * CalendarPresenter. The data-model class shares the simple name, so it must be written fully
 * qualified inside this package. get() delegates to provideInstance, which asks the provider again
 * each time, so every get() constructs a new presenter.
 */
package com.renritro.ladyfly.ui.calendar;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarPresenter_Factory implements Factory<CalendarPresenter> {
  private final Provider<com.renritro.ladyfly.data.model.calendar.CalendarPresenter> presenterProvider;

  public CalendarPresenter_Factory(
      Provider<com.renritro.ladyfly.data.model.calendar.CalendarPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CalendarPresenter get() {
    return provideInstance(presenterProvider);
  }

  public static CalendarPresenter provideInstance(
      Provider<com.renritro.ladyfly.data.model.calendar.CalendarPresenter> presenterProvider) {
    return new CalendarPresenter(presenterProvider.get());
  }

  public static CalendarPresenter_Factory create(
      Provider<com.renritro.ladyfly.data.model.calendar.CalendarPresenter> presenterProvider) {
    return new CalendarPresenter_Factory(presenterProvider);
  }

  /**
   * Builds a presenter from a dependency the caller already holds, without going through any
   * provider.
   */
  public static CalendarPresenter newCalendarPresenter(
      com.renritro.ladyfly.data.model.calendar.CalendarPresenter presenter) {
    return new CalendarPresenter(presenter);
  }
}
