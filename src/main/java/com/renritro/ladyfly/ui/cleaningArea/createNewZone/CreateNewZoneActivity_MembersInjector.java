/*
 * Injects a CreateNewZoneActivity. The DialogProvider goes to the activity base class's injector,
 * and the presenter, gallery DAO and two event bus fields are set directly. One RxEventBus
 * provider feeds both eventBus and rxEventBus, but through separate get calls. Whether the two
 * fields share one bus therefore depends on how that provider is scoped.
 */
package com.renritro.ladyfly.ui.cleaningArea.createNewZone;

import com.renritro.ladyfly.db.gallery.GalleryDao;
import com.renritro.ladyfly.events.RxEventBus;
import com.renritro.ladyfly.ui.base.DialogProvider;
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateNewZoneActivity_MembersInjector implements MembersInjector<CreateNewZoneActivity> {
  private final Provider<DialogProvider> dialogProvider;

  private final Provider<CreateNewZonePresenter> presenterProvider;

  private final Provider<RxEventBus> rxEventBusProvider;

  private final Provider<GalleryDao> daoProvider;

  public CreateNewZoneActivity_MembersInjector(Provider<DialogProvider> dialogProvider,
      Provider<CreateNewZonePresenter> presenterProvider, Provider<RxEventBus> rxEventBusProvider,
      Provider<GalleryDao> daoProvider) {
    this.dialogProvider = dialogProvider;
    this.presenterProvider = presenterProvider;
    this.rxEventBusProvider = rxEventBusProvider;
    this.daoProvider = daoProvider;
  }

  public static MembersInjector<CreateNewZoneActivity> create(
      Provider<DialogProvider> dialogProvider, Provider<CreateNewZonePresenter> presenterProvider,
      Provider<RxEventBus> rxEventBusProvider, Provider<GalleryDao> daoProvider) {
    return new CreateNewZoneActivity_MembersInjector(dialogProvider, presenterProvider, rxEventBusProvider, daoProvider);
  }

  /**
   * The order is dialog, presenter, eventBus, dao, then rxEventBus, so the event bus provider is
   * asked twice per injection: once before the DAO and once after it.
   */
  @Override
  public void injectMembers(CreateNewZoneActivity instance) {
    BaseInjectActivity_MembersInjector.injectDialog(instance, dialogProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectEventBus(instance, rxEventBusProvider.get());
    injectDao(instance, daoProvider.get());
    injectRxEventBus(instance, rxEventBusProvider.get());
  }

  /**
   * Setters store the argument as given, with no null check.
   */
  public static void injectPresenter(CreateNewZoneActivity instance,
      CreateNewZonePresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * eventBus and rxEventBus are distinct fields with their own setters, so either one can be set
   * alone.
   */
  public static void injectEventBus(CreateNewZoneActivity instance, RxEventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectDao(CreateNewZoneActivity instance, GalleryDao dao) {
    instance.dao = dao;
  }

  public static void injectRxEventBus(CreateNewZoneActivity instance, RxEventBus rxEventBus) {
    instance.rxEventBus = rxEventBus;
  }
}
