package com.renritro.ladyfly.ui.partition;

import android.content.Context;

import com.renritro.ladyfly.data.model.routines.RoutineRepository;
import com.renritro.ladyfly.data.model.routines.RoutinesNetworkService;
import com.renritro.ladyfly.events.RxEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a CreatePartitionPresenter from four providers. The RoutineRepository provider is stored
 * as routinesServiceLocalProvider.
 */
public final class CreatePartitionPresenter_Factory implements Factory<CreatePartitionPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<RxEventBus> rxEventBusProvider;

  private final Provider<RoutinesNetworkService> routinesNetworkServiceProvider;

  private final Provider<RoutineRepository> routinesServiceLocalProvider;

  public CreatePartitionPresenter_Factory(Provider<Context> contextProvider,
      Provider<RxEventBus> rxEventBusProvider,
      Provider<RoutinesNetworkService> routinesNetworkServiceProvider,
      Provider<RoutineRepository> routinesServiceLocalProvider) {
    this.contextProvider = contextProvider;
    this.rxEventBusProvider = rxEventBusProvider;
    this.routinesNetworkServiceProvider = routinesNetworkServiceProvider;
    this.routinesServiceLocalProvider = routinesServiceLocalProvider;
  }

  @Override
  public CreatePartitionPresenter get() {
    return provideInstance(contextProvider, rxEventBusProvider, routinesNetworkServiceProvider, routinesServiceLocalProvider);
  }

  public static CreatePartitionPresenter provideInstance(Provider<Context> contextProvider,
      Provider<RxEventBus> rxEventBusProvider,
      Provider<RoutinesNetworkService> routinesNetworkServiceProvider,
      Provider<RoutineRepository> routinesServiceLocalProvider) {
    // Java evaluates arguments left to right, so the providers are queried in
    // constructor-parameter order. The arguments must stay aligned with Context, RxEventBus,
    // RoutinesNetworkService, RoutineRepository.
    return new CreatePartitionPresenter(contextProvider.get(), rxEventBusProvider.get(), routinesNetworkServiceProvider.get(), routinesServiceLocalProvider.get());
  }

  public static CreatePartitionPresenter_Factory create(Provider<Context> contextProvider,
      Provider<RxEventBus> rxEventBusProvider,
      Provider<RoutinesNetworkService> routinesNetworkServiceProvider,
      Provider<RoutineRepository> routinesServiceLocalProvider) {
    return new CreatePartitionPresenter_Factory(contextProvider, rxEventBusProvider, routinesNetworkServiceProvider, routinesServiceLocalProvider);
  }

  /**
   * Takes dependencies that are already resolved, for callers that build the presenter without
   * providers. The parameter order is the same as provideInstance.
   */
  public static CreatePartitionPresenter newCreatePartitionPresenter(Context context,
      RxEventBus rxEventBus, RoutinesNetworkService networkService,
      RoutineRepository localService) {
    return new CreatePartitionPresenter(context, rxEventBus, networkService, localService);
  }
}
