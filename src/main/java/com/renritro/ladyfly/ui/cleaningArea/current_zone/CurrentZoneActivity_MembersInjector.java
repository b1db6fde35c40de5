/*
 * Sets the rxEventBus field of a CurrentZoneActivity from a provider kept since construction. Each
 * injectMembers call asks that provider for a bus and passes it to the static setter, which also
 * works alone with a bus already in hand.
 */
package com.renritro.ladyfly.ui.cleaningArea.current_zone;

import com.renritro.ladyfly.events.RxEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CurrentZoneActivity_MembersInjector implements MembersInjector<CurrentZoneActivity> {
  private final Provider<RxEventBus> rxEventBusProvider;

  public CurrentZoneActivity_MembersInjector(Provider<RxEventBus> rxEventBusProvider) {
    this.rxEventBusProvider = rxEventBusProvider;
  }

  public static MembersInjector<CurrentZoneActivity> create(Provider<RxEventBus> rxEventBusProvider) {
    return new CurrentZoneActivity_MembersInjector(rxEventBusProvider);
  }

  @Override
  public void injectMembers(CurrentZoneActivity instance) {
    injectRxEventBus(instance, rxEventBusProvider.get());
  }

  /**
   * Writes the field directly, so that field in CurrentZoneActivity cannot be private.
   */
  public static void injectRxEventBus(CurrentZoneActivity instance, RxEventBus rxEventBus) {
    instance.rxEventBus = rxEventBus;
  }
}
