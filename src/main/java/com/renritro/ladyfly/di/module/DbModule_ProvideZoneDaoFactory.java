/*
 * Supplies a ZonesDao through the static DbModule.provideZoneDao rather than a companion instance
 * method. Each get() fetches the database via provideInstance, and nothing is stored between
 * calls.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.db.AppDatabase;
import com.renritro.ladyfly.db.ZonesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideZoneDaoFactory implements Factory<ZonesDao> {
  /**
   * Consulted on every get(), not at construction.
   */
  private final Provider<AppDatabase> databaseProvider;

  public DbModule_ProvideZoneDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ZonesDao get() {
    return provideInstance(databaseProvider);
  }

  public static ZonesDao provideInstance(Provider<AppDatabase> databaseProvider) {
    return proxyProvideZoneDao(databaseProvider.get());
  }

  public static DbModule_ProvideZoneDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new DbModule_ProvideZoneDaoFactory(databaseProvider);
  }

  /**
   * Throws NullPointerException with the quoted message if provideZoneDao returns null.
   */
  public static ZonesDao proxyProvideZoneDao(AppDatabase database) {
    return Preconditions.checkNotNull(DbModule.provideZoneDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
