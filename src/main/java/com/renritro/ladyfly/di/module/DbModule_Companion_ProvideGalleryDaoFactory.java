/*
 * Supplies a GalleryDao by resolving an AppDatabase and handing it to provideGalleryDao on the
 * stored DbModule.Companion. Each get() resolves the database provider and calls the module method
 * again, with nothing kept between calls. Whether the database is shared across DAOs depends on
 * the provider passed to create().
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.db.AppDatabase;
import com.renritro.ladyfly.db.gallery.GalleryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_Companion_ProvideGalleryDaoFactory implements Factory<GalleryDao> {
  /**
   * Target of the provideGalleryDao call, so it must be non-null when get() runs.
   */
  private final DbModule.Companion module;

  /**
   * The database is resolved lazily, on each request.
   */
  private final Provider<AppDatabase> databaseProvider;

  public DbModule_Companion_ProvideGalleryDaoFactory(
      DbModule.Companion module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public GalleryDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static GalleryDao provideInstance(
      DbModule.Companion module, Provider<AppDatabase> databaseProvider) {
    return proxyProvideGalleryDao(module, databaseProvider.get());
  }

  public static DbModule_Companion_ProvideGalleryDaoFactory create(
      DbModule.Companion module, Provider<AppDatabase> databaseProvider) {
    return new DbModule_Companion_ProvideGalleryDaoFactory(module, databaseProvider);
  }

  public static GalleryDao proxyProvideGalleryDao(
      DbModule.Companion instance, AppDatabase database) {
    // Throws NullPointerException with this message if provideGalleryDao returns null.
    return Preconditions.checkNotNull(
        instance.provideGalleryDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
