/*
 * Sets the four injected fields of a CreatePartitionActivity. The dialog helper goes through the
 * base activity injector, then the presenter, event bus and preference manager are assigned
 * directly. A component builds one injector with create and calls injectMembers for each activity
 * instance, and every call fetches values from all providers again. The static inject methods let
 * the same assignments be made one field at a time.
 */
package com.renritro.ladyfly.ui.partition;

import com.renritro.ladyfly.data.preference.PreferenceManager;
import com.renritro.ladyfly.events.RxEventBus;
import com.renritro.ladyfly.ui.base.DialogProvider;
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreatePartitionActivity_MembersInjector implements MembersInjector<CreatePartitionActivity> {
  private final Provider<DialogProvider> dialogProvider;

  private final Provider<CreatePartitionPresenter> presenterProvider;

  private final Provider<RxEventBus> rxEventBusProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  public CreatePartitionActivity_MembersInjector(Provider<DialogProvider> dialogProvider,
      Provider<CreatePartitionPresenter> presenterProvider,
      Provider<RxEventBus> rxEventBusProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.dialogProvider = dialogProvider;
    this.presenterProvider = presenterProvider;
    this.rxEventBusProvider = rxEventBusProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  public static MembersInjector<CreatePartitionActivity> create(
      Provider<DialogProvider> dialogProvider,
      Provider<CreatePartitionPresenter> presenterProvider,
      Provider<RxEventBus> rxEventBusProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new CreatePartitionActivity_MembersInjector(dialogProvider, presenterProvider, rxEventBusProvider, preferenceManagerProvider);
  }

  @Override
  public void injectMembers(CreatePartitionActivity instance) {
    // The base-class dialog is set before the subclass fields, following the inheritance order. If
    // any provider throws, the fields after it stay unassigned.
    BaseInjectActivity_MembersInjector.injectDialog(instance, dialogProvider.get());
    injectPresenter(instance, presenterProvider.get());
    // The bus is injected here separately, even though CreatePartitionPresenter also receives an
    // RxEventBus. Whether the two are the same object depends on how the bus provider is bound.
    injectRxEventBus(instance, rxEventBusProvider.get());
    injectPreferenceManager(instance, preferenceManagerProvider.get());
  }

  /**
   * Each static setter writes a single package-visible field and does no null check, so passing
   * null simply clears that field.
   */
  public static void injectPresenter(CreatePartitionActivity instance,
      CreatePartitionPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRxEventBus(CreatePartitionActivity instance, RxEventBus rxEventBus) {
    instance.rxEventBus = rxEventBus;
  }

  public static void injectPreferenceManager(CreatePartitionActivity instance,
      PreferenceManager preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }
}
