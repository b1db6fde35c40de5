/*
 * Builds CalendarPresenter objects from a CalendarService provider and an EventsDao provider: get
 * forwards to the static provideInstance, which draws one value from each and passes them to the
 * constructor, and newCalendarPresenter does the same with ready values.
 */
package com.renritro.ladyfly.data.model.calendar;

import com.renritro.ladyfly.db.EventsDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarPresenter_Factory implements Factory<CalendarPresenter> {
  private final Provider<CalendarService> serviceProvider;

  private final Provider<EventsDao> daoProvider;

  public CalendarPresenter_Factory(Provider<CalendarService> serviceProvider,
      Provider<EventsDao> daoProvider) {
    this.serviceProvider = serviceProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public CalendarPresenter get() {
    return provideInstance(serviceProvider, daoProvider);
  }

  public static CalendarPresenter provideInstance(Provider<CalendarService> serviceProvider,
      Provider<EventsDao> daoProvider) {
    // The service is fetched before the DAO, matching the constructor's parameter order, and each
    // call yields a new presenter.
    return new CalendarPresenter(serviceProvider.get(), daoProvider.get());
  }

  public static CalendarPresenter_Factory create(Provider<CalendarService> serviceProvider,
      Provider<EventsDao> daoProvider) {
    return new CalendarPresenter_Factory(serviceProvider, daoProvider);
  }

  public static CalendarPresenter newCalendarPresenter(CalendarService service, EventsDao dao) {
    return new CalendarPresenter(service, dao);
  }
}
