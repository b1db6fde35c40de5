/*
 * Creates CreateListPresenter objects from a ListRepository and an RxEventBus, both held as
 * providers. get() defers to provideInstance, which resolves both providers at the moment it is
 * called. create() wraps the providers in a reusable factory, and newCreateListPresenter builds
 * directly from objects that are already resolved.
 */
package com.renritro.ladyfly.ui.lists.createList;

import com.renritro.ladyfly.data.model.list.ListRepository;
import com.renritro.ladyfly.events.RxEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateListPresenter_Factory implements Factory<CreateListPresenter> {
  private final Provider<ListRepository> repositoryProvider;

  private final Provider<RxEventBus> rxEventBusProvider;

  public CreateListPresenter_Factory(Provider<ListRepository> repositoryProvider,
      Provider<RxEventBus> rxEventBusProvider) {
    this.repositoryProvider = repositoryProvider;
    this.rxEventBusProvider = rxEventBusProvider;
  }

  @Override
  public CreateListPresenter get() {
    return provideInstance(repositoryProvider, rxEventBusProvider);
  }

  /**
   * The repository provider is resolved before the event bus provider, because Java evaluates
   * arguments left to right. Any side effects of resolving them happen in that order.
   */
  public static CreateListPresenter provideInstance(Provider<ListRepository> repositoryProvider,
      Provider<RxEventBus> rxEventBusProvider) {
    return new CreateListPresenter(repositoryProvider.get(), rxEventBusProvider.get());
  }

  public static CreateListPresenter_Factory create(Provider<ListRepository> repositoryProvider,
      Provider<RxEventBus> rxEventBusProvider) {
    return new CreateListPresenter_Factory(repositoryProvider, rxEventBusProvider);
  }

  /**
   * The argument order must stay repository, then bus, to match the presenter constructor.
   */
  public static CreateListPresenter newCreateListPresenter(ListRepository repository,
      RxEventBus rxEventBus) {
    return new CreateListPresenter(repository, rxEventBus);
  }
}
