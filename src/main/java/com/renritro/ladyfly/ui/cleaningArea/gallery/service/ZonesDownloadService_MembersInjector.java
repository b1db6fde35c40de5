/*
 * Gives a ZonesDownloadService its AreaPresenter and GalleryDao through two providers kept since
 * construction. injectMembers resolves both on each call, repository before DAO, and passes each
 * to its static setter. The setters can also be used directly with resolved values.
 */
package com.renritro.ladyfly.ui.cleaningArea.gallery.service;

import com.renritro.ladyfly.data.model.area.AreaPresenter;
import com.renritro.ladyfly.db.gallery.GalleryDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZonesDownloadService_MembersInjector implements MembersInjector<ZonesDownloadService> {
  private final Provider<AreaPresenter> repositoryProvider;

  private final Provider<GalleryDao> daoProvider;

  public ZonesDownloadService_MembersInjector(Provider<AreaPresenter> repositoryProvider,
      Provider<GalleryDao> daoProvider) {
    this.repositoryProvider = repositoryProvider;
    this.daoProvider = daoProvider;
  }

  public static MembersInjector<ZonesDownloadService> create(
      Provider<AreaPresenter> repositoryProvider, Provider<GalleryDao> daoProvider) {
    return new ZonesDownloadService_MembersInjector(repositoryProvider, daoProvider);
  }

  @Override
  public void injectMembers(ZonesDownloadService instance) {
    injectRepository(instance, repositoryProvider.get());
    injectDao(instance, daoProvider.get());
  }

  /**
   * Direct field write with no check; a second injection overwrites the earlier repository.
   */
  public static void injectRepository(ZonesDownloadService instance, AreaPresenter repository) {
    instance.repository = repository;
  }

  public static void injectDao(ZonesDownloadService instance, GalleryDao dao) {
    instance.dao = dao;
  }
}
