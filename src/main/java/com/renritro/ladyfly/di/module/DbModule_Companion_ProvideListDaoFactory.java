/*
 * Supplies a ListDao by taking an AppDatabase from its provider and passing it to provideListDao
 * on the held DbModule.Companion instance. The chain runs from get() through provideInstance to
 * proxyProvideListDao, and the result is not cached. The database itself is only as shared as the
 * given provider makes it.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.db.AppDatabase;
import com.renritro.ladyfly.db.ListDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_Companion_ProvideListDaoFactory implements Factory<ListDao> {
  /**
   * Receiver for provideListDao, so it must be non-null for get() to succeed.
   */
  private final DbModule.Companion module;

  /**
   * Resolved on each get(), not at construction.
   */
  private final Provider<AppDatabase> databaseProvider;

  public DbModule_Companion_ProvideListDaoFactory(
      DbModule.Companion module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ListDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static ListDao provideInstance(
      DbModule.Companion module, Provider<AppDatabase> databaseProvider) {
    return proxyProvideListDao(module, databaseProvider.get());
  }

  public static DbModule_Companion_ProvideListDaoFactory create(
      DbModule.Companion module, Provider<AppDatabase> databaseProvider) {
    return new DbModule_Companion_ProvideListDaoFactory(module, databaseProvider);
  }

  public static ListDao proxyProvideListDao(DbModule.Companion instance, AppDatabase database) {
    // A null from provideListDao raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideListDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
