/*
 * Supplies a GalleryDao by handing an AppDatabase to the static DbModule.provideGalleryDao. get()
 * goes through provideInstance, which fetches the database from its provider on every call; this
 * class stores no DAO, so reuse across calls is up to whoever wraps it.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.db.AppDatabase;
import com.renritro.ladyfly.db.gallery.GalleryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideGalleryDaoFactory implements Factory<GalleryDao> {
  /**
   * Only asked for the database when get() runs, not when the factory is built.
   */
  private final Provider<AppDatabase> databaseProvider;

  public DbModule_ProvideGalleryDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public GalleryDao get() {
    return provideInstance(databaseProvider);
  }

  public static GalleryDao provideInstance(Provider<AppDatabase> databaseProvider) {
    return proxyProvideGalleryDao(databaseProvider.get());
  }

  public static DbModule_ProvideGalleryDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new DbModule_ProvideGalleryDaoFactory(databaseProvider);
  }

  /**
   * Throws NullPointerException with the quoted message if provideGalleryDao returns null.
   */
  public static GalleryDao proxyProvideGalleryDao(AppDatabase database) {
    return Preconditions.checkNotNull(DbModule.provideGalleryDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
