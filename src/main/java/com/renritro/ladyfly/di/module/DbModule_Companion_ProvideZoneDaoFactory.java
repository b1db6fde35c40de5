/*
 * Supplies a ZonesDao by asking the companion module object to build one from an AppDatabase.
 * get() delegates to provideInstance, which pulls the database from its provider and hands it to
 * proxyProvideZoneDao. This class keeps no result, so each get() runs the chain again.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.db.AppDatabase;
import com.renritro.ladyfly.db.ZonesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_Companion_ProvideZoneDaoFactory implements Factory<ZonesDao> {
  /**
   * Companion object that owns provideZoneDao; a method is invoked on it, so a null here fails at
   * get() time.
   */
  private final DbModule.Companion module;

  /**
   * Read on each get(), not at construction, so the database is resolved lazily.
   */
  private final Provider<AppDatabase> databaseProvider;

  public DbModule_Companion_ProvideZoneDaoFactory(DbModule.Companion module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ZonesDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static ZonesDao provideInstance(DbModule.Companion module,
      Provider<AppDatabase> databaseProvider) {
    return proxyProvideZoneDao(module, databaseProvider.get());
  }

  public static DbModule_Companion_ProvideZoneDaoFactory create(DbModule.Companion module,
      Provider<AppDatabase> databaseProvider) {
    return new DbModule_Companion_ProvideZoneDaoFactory(module, databaseProvider);
  }

  /**
   * A null from provideZoneDao is turned into a NullPointerException carrying the quoted message.
   */
  public static ZonesDao proxyProvideZoneDao(DbModule.Companion instance, AppDatabase database) {
    return Preconditions.checkNotNull(instance.provideZoneDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
