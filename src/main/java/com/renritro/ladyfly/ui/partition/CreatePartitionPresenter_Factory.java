/*
 * Supplies CreatePartitionPresenter objects to Dagger by combining an Android Context, the event
 * bus, the routines network service and the routine repository. The factory keeps the providers
 * rather than their values, so every get() call resolves all four again and constructs a separate
 * presenter. The static provideInstance holds the shared construction path.
 * newCreatePartitionPresenter takes ready values for callers that already hold them.
 */
package com.renritro.ladyfly.ui.partition;

import android.content.Context;

import com.renritro.ladyfly.data.model.routines.RoutineRepository;
import com.renritro.ladyfly.data.model.routines.RoutinesNetworkService;
import com.renritro.ladyfly.events.RxEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a CreatePartitionPresenter from four providers.
 */
public final class CreatePartitionPresenter_Factory implements Factory<CreatePartitionPresenter> {
  /**
   * The Context handed to the presenter is whatever this provider is bound to. The factory neither
   * checks nor wraps it.
   */
  private final Provider<Context> contextProvider;

  private final Provider<RxEventBus> rxEventBusProvider;

  private final Provider<RoutinesNetworkService> routinesNetworkServiceProvider;

  private final Provider<RoutineRepository> repositoryProvider;

  public CreatePartitionPresenter_Factory(Provider<Context> contextProvider,
      Provider<RxEventBus> rxEventBusProvider,
      Provider<RoutinesNetworkService> routinesNetworkServiceProvider,
      Provider<RoutineRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.rxEventBusProvider = rxEventBusProvider;
    this.routinesNetworkServiceProvider = routinesNetworkServiceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CreatePartitionPresenter get() {
    // Passes the stored providers through unchanged, so the argument order must match the
    // parameter order of provideInstance.
    return provideInstance(contextProvider, rxEventBusProvider, routinesNetworkServiceProvider, repositoryProvider);
  }

  public static CreatePartitionPresenter provideInstance(Provider<Context> contextProvider,
      Provider<RxEventBus> rxEventBusProvider,
      Provider<RoutinesNetworkService> routinesNetworkServiceProvider,
      Provider<RoutineRepository> repositoryProvider) {
    // The providers are resolved left to right in constructor order: context, bus, network
    // service, repository. An exception from any get() stops construction before the later
    // providers are asked.
    return new CreatePartitionPresenter(contextProvider.get(), rxEventBusProvider.get(), routinesNetworkServiceProvider.get(), repositoryProvider.get());
  }

  public static CreatePartitionPresenter_Factory create(Provider<Context> contextProvider,
      Provider<RxEventBus> rxEventBusProvider,
      Provider<RoutinesNetworkService> routinesNetworkServiceProvider,
      Provider<RoutineRepository> repositoryProvider) {
    return new CreatePartitionPresenter_Factory(contextProvider, rxEventBusProvider, routinesNetworkServiceProvider, repositoryProvider);
  }

  /**
   * The parameter order matches the presenter constructor. The network service parameter is named
   * networkService here, unlike the provider field.
   */
  public static CreatePartitionPresenter newCreatePartitionPresenter(Context context,
      RxEventBus rxEventBus, RoutinesNetworkService networkService,
      RoutineRepository repository) {
    return new CreatePartitionPresenter(context, rxEventBus, networkService, repository);
  }
}
