/*
 * Supplies ListsPresenter objects to Dagger, each built around a ListRepository taken from the
 * stored provider. get() delegates to the static provideInstance, and newListsPresenter does the
 * same construction from a repository the caller has already obtained.
 */
package com.renritro.ladyfly.ui.lists;

import com.renritro.ladyfly.data.model.list.ListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListsPresenter_Factory implements Factory<ListsPresenter> {
  private final Provider<ListRepository> repositoryProvider;

  public ListsPresenter_Factory(Provider<ListRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ListsPresenter get() {
    return provideInstance(repositoryProvider);
  }

  /**
   * Makes one repositoryProvider.get() call per presenter created, so the repository binding's
   * scope decides whether presenters share a repository.
   */
  public static ListsPresenter provideInstance(Provider<ListRepository> repositoryProvider) {
    return new ListsPresenter(repositoryProvider.get());
  }

  public static ListsPresenter_Factory create(Provider<ListRepository> repositoryProvider) {
    return new ListsPresenter_Factory(repositoryProvider);
  }

  public static ListsPresenter newListsPresenter(ListRepository repository) {
    return new ListsPresenter(repository);
  }
}
