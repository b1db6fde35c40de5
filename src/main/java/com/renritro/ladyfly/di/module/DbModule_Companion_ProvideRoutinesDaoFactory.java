/*
 * Supplies a RoutinesDao by taking an AppDatabase from its provider and passing it to
 * provideRoutinesDao on the held DbModule.Companion instance. Control moves from get() through
 * provideInstance, which resolves the database, to proxyProvideRoutinesDao, which calls the module
 * and checks the result. Nothing is cached, so each request repeats the whole chain.
 */
package com.renritro.ladyfly.di.module;

import com.renritro.ladyfly.db.AppDatabase;
import com.renritro.ladyfly.db.routine.RoutinesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_Companion_ProvideRoutinesDaoFactory implements Factory<RoutinesDao> {
  /**
   * Receiver of provideRoutinesDao, so it must be non-null when get() runs.
   */
  private final DbModule.Companion module;

  /**
   * Not resolved in the constructor, only when a DAO is requested.
   */
  private final Provider<AppDatabase> databaseProvider;

  public DbModule_Companion_ProvideRoutinesDaoFactory(
      DbModule.Companion module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RoutinesDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static RoutinesDao provideInstance(
      DbModule.Companion module, Provider<AppDatabase> databaseProvider) {
    return proxyProvideRoutinesDao(module, databaseProvider.get());
  }

  public static DbModule_Companion_ProvideRoutinesDaoFactory create(
      DbModule.Companion module, Provider<AppDatabase> databaseProvider) {
    return new DbModule_Companion_ProvideRoutinesDaoFactory(module, databaseProvider);
  }

  public static RoutinesDao proxyProvideRoutinesDao(
      DbModule.Companion instance, AppDatabase database) {
    // A null from provideRoutinesDao raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideRoutinesDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
