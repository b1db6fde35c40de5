/*
 * Builds a CreateEventPresenter around the data-model CalendarPresenter. get() delegates to
 * provideInstance, which pulls a dependency from the provider and constructs a new presenter on
 * every call.
 */
package com.renritro.ladyfly.ui.calendar.create;

import com.renritro.ladyfly.data.model.calendar.CalendarPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateEventPresenter_Factory implements Factory<CreateEventPresenter> {
  private final Provider<CalendarPresenter> presenterProvider;

  public CreateEventPresenter_Factory(Provider<CalendarPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CreateEventPresenter get() {
    return provideInstance(presenterProvider);
  }

  public static CreateEventPresenter provideInstance(
      Provider<CalendarPresenter> presenterProvider) {
    return new CreateEventPresenter(presenterProvider.get());
  }

  public static CreateEventPresenter_Factory create(
      Provider<CalendarPresenter> presenterProvider) {
    return new CreateEventPresenter_Factory(presenterProvider);
  }

  /**
   * Constructs the presenter from a CalendarPresenter the caller already has, without using any
   * provider.
   */
  public static CreateEventPresenter newCreateEventPresenter(CalendarPresenter presenter) {
    return new CreateEventPresenter(presenter);
  }
}
