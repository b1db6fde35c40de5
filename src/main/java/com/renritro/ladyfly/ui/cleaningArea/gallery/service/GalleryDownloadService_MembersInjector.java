/*
 * Sets the repository and dao fields of a GalleryDownloadService from an AreaPresenter provider
 * and a GalleryDao provider stored at construction. Each injectMembers call resolves the
 * repository first, then the DAO. It hands both to static setters that can also be called with
 * values in hand.
 */
package com.renritro.ladyfly.ui.cleaningArea.gallery.service;

import com.renritro.ladyfly.data.model.area.AreaPresenter;
import com.renritro.ladyfly.db.gallery.GalleryDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GalleryDownloadService_MembersInjector implements MembersInjector<GalleryDownloadService> {
  private final Provider<AreaPresenter> repositoryProvider;

  private final Provider<GalleryDao> daoProvider;

  public GalleryDownloadService_MembersInjector(Provider<AreaPresenter> repositoryProvider,
      Provider<GalleryDao> daoProvider) {
    this.repositoryProvider = repositoryProvider;
    this.daoProvider = daoProvider;
  }

  public static MembersInjector<GalleryDownloadService> create(
      Provider<AreaPresenter> repositoryProvider, Provider<GalleryDao> daoProvider) {
    return new GalleryDownloadService_MembersInjector(repositoryProvider, daoProvider);
  }

  @Override
  public void injectMembers(GalleryDownloadService instance) {
    injectRepository(instance, repositoryProvider.get());
    injectDao(instance, daoProvider.get());
  }

  /**
   * The field named repository receives an AreaPresenter; the setter writes it directly, so the
   * field cannot be private.
   */
  public static void injectRepository(GalleryDownloadService instance, AreaPresenter repository) {
    instance.repository = repository;
  }

  public static void injectDao(GalleryDownloadService instance, GalleryDao dao) {
    instance.dao = dao;
  }
}
