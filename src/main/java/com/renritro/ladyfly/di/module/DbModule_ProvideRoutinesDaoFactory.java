/*
 * Supplies a RoutinesDao by handing an AppDatabase to the static DbModule.provideRoutinesDao.
 * get() runs provideInstance, which resolves the database from its provider on every call; the
 * factory retains no DAO, so each call builds through the module method anew.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.db.AppDatabase;
import com.renritro.ladyfly.db.routine.RoutinesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideRoutinesDaoFactory implements Factory<RoutinesDao> {
  /**
   * Asked for the database only when get() is called.
   */
  private final Provider<AppDatabase> databaseProvider;

  public DbModule_ProvideRoutinesDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RoutinesDao get() {
    return provideInstance(databaseProvider);
  }

  public static RoutinesDao provideInstance(Provider<AppDatabase> databaseProvider) {
    return proxyProvideRoutinesDao(databaseProvider.get());
  }

  public static DbModule_ProvideRoutinesDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new DbModule_ProvideRoutinesDaoFactory(databaseProvider);
  }

  /**
   * Throws NullPointerException with the quoted message whenever provideRoutinesDao returns null.
   */
  public static RoutinesDao proxyProvideRoutinesDao(AppDatabase database) {
    return Preconditions.checkNotNull(DbModule.provideRoutinesDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
