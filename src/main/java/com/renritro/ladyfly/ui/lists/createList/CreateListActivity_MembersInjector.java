/*
 * Injects a CreateListActivity in three steps: the base activity's dialog, then the presenter,
 * then the RxEventBus. Each injectMembers call reads each provider once, in that order. The
 * presenter built by CreateListPresenter_Factory also requests an event bus, so it receives its
 * bus before the activity's own field is set. Whether the activity and its presenter hold the same
 * bus depends on the bus binding's scope.
 */
package com.renritro.ladyfly.ui.lists.createList;

import com.renritro.ladyfly.events.RxEventBus;
import com.renritro.ladyfly.ui.base.DialogProvider;
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateListActivity_MembersInjector implements MembersInjector<CreateListActivity> {
  private final Provider<CreateListPresenter> presenterProvider;

  private final Provider<RxEventBus> rxEventBusProvider;

  private final Provider<DialogProvider> dialogProvider;

  /**
   * The constructor takes dialog, presenter and bus in that order, and create() forwards them in
   * the same order.
   */
  public CreateListActivity_MembersInjector(Provider<DialogProvider> dialogProvider,
      Provider<CreateListPresenter> presenterProvider, Provider<RxEventBus> rxEventBusProvider) {
    this.presenterProvider = presenterProvider;
    this.rxEventBusProvider = rxEventBusProvider;
    this.dialogProvider = dialogProvider;
  }

  public static MembersInjector<CreateListActivity> create(
      Provider<DialogProvider> dialogProvider,
      Provider<CreateListPresenter> presenterProvider,
      Provider<RxEventBus> rxEventBusProvider) {
    return new CreateListActivity_MembersInjector(dialogProvider, presenterProvider, rxEventBusProvider);
  }

  @Override
  public void injectMembers(CreateListActivity instance) {
    BaseInjectActivity_MembersInjector.injectDialog(instance, dialogProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectRxEventBus(instance, rxEventBusProvider.get());
  }

  public static void injectPresenter(CreateListActivity instance,
      CreateListPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * A plain assignment, so rxEventBus needs package or wider visibility for this class to compile.
   */
  public static void injectRxEventBus(CreateListActivity instance, RxEventBus rxEventBus) {
    instance.rxEventBus = rxEventBus;
  }
}
