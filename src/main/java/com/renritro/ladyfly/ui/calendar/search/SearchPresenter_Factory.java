/*
 * Builds SearchPresenter objects for injection, each wrapping the CalendarPresenter that the held
 * provider returns at the moment get runs.
 */
package com.renritro.ladyfly.ui.calendar.search;

import com.renritro.ladyfly.data.model.calendar.CalendarPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final Provider<CalendarPresenter> presenterProvider;

  public SearchPresenter_Factory(Provider<CalendarPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SearchPresenter get() {
    return provideInstance(presenterProvider);
  }

  /**
   * Calls the provider once per instance, so two presenters share a CalendarPresenter only if the
   * provider returns the same one twice.
   */
  public static SearchPresenter provideInstance(Provider<CalendarPresenter> presenterProvider) {
    return new SearchPresenter(presenterProvider.get());
  }

  public static SearchPresenter_Factory create(Provider<CalendarPresenter> presenterProvider) {
    return new SearchPresenter_Factory(presenterProvider);
  }

  /**
   * Takes a ready CalendarPresenter and uses no provider.
   */
  public static SearchPresenter newSearchPresenter(CalendarPresenter presenter) {
    return new SearchPresenter(presenter);
  }
}
