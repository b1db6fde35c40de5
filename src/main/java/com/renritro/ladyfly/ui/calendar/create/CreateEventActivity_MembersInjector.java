/*
 * Fills a CreateEventActivity's dialog and presenter fields. injectMembers passes the dialog
 * provider's value to the base-activity setter and then assigns the presenter through
 * injectPresenter. Each call asks both providers again.
 */
package com.renritro.ladyfly.ui.calendar.create;

import com.renritro.ladyfly.ui.base.DialogProvider;
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateEventActivity_MembersInjector implements MembersInjector<CreateEventActivity> {
  private final Provider<DialogProvider> dialogProvider;

  private final Provider<CreateEventPresenter> presenterProvider;

  public CreateEventActivity_MembersInjector(Provider<DialogProvider> dialogProvider,
      Provider<CreateEventPresenter> presenterProvider) {
    this.dialogProvider = dialogProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreateEventActivity> create(
      Provider<DialogProvider> dialogProvider, Provider<CreateEventPresenter> presenterProvider) {
    return new CreateEventActivity_MembersInjector(dialogProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CreateEventActivity instance) {
    BaseInjectActivity_MembersInjector.injectDialog(instance, dialogProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so it can be called without an injector instance. It assigns the presenter field
   * directly, which requires that field to be non-private and reachable from this package.
   */
  public static void injectPresenter(CreateEventActivity instance, CreateEventPresenter presenter) {
    instance.presenter = presenter;
  }
}
