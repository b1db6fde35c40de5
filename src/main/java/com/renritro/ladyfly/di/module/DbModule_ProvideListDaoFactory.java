/*
 * Supplies a ListDao by passing an AppDatabase to the static DbModule.provideListDao. Each get()
 * resolves the database through provideInstance and keeps nothing, so every call reaches the
 * module method again.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.db.AppDatabase;
import com.renritro.ladyfly.db.ListDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideListDaoFactory implements Factory<ListDao> {
  /**
   * Resolved per get() call rather than held as a database.
   */
  private final Provider<AppDatabase> databaseProvider;

  public DbModule_ProvideListDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ListDao get() {
    return provideInstance(databaseProvider);
  }

  public static ListDao provideInstance(Provider<AppDatabase> databaseProvider) {
    return proxyProvideListDao(databaseProvider.get());
  }

  public static DbModule_ProvideListDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new DbModule_ProvideListDaoFactory(databaseProvider);
  }

  /**
   * Turns a null from provideListDao into a NullPointerException with the quoted message.
   */
  public static ListDao proxyProvideListDao(AppDatabase database) {
    return Preconditions.checkNotNull(DbModule.provideListDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
